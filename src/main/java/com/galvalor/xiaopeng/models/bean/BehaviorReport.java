/*
 * Models a behavior report response made of a summary with positive and negative counts and a list
 * of individual entries. Each entry carries a score, subject, behavior name and icon, a timestamp,
 * and teacher and student names and icons. Everything is plain getters and setters with no checks,
 * so each field stays null until it is set, and counts and scores are kept as strings that callers
 * must parse themselves.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * Top-level holder whose two fields match the two keys in the sample below, so a report missing
 * either key leaves that field null.
 */
public class BehaviorReport {


    /**
     * reportCount : {"postiveNum":"14","negativeNum":"3"}
     * reports : list of ReportsBean
     */

    private ReportCountBean reportCount;
    /**
     * Entries in response order; there is no sorting or deduplication here.
     */
    private List<ReportsBean> reports;

    /**
     * Returns the summary exactly as set, so callers should check for null before reading counts
     * from it.
     */
    public ReportCountBean getReportCount() {
        return reportCount;
    }

    public void setReportCount(ReportCountBean reportCount) {
        this.reportCount = reportCount;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so changes made through it are
     * seen by this report and by anyone else holding it.
     */
    public List<ReportsBean> getReports() {
        return reports;
    }

    public void setReports(List<ReportsBean> reports) {
        this.reports = reports;
    }

    /**
     * Summary counts kept as strings, so the sample values 14 and 3 must be parsed before any
     * arithmetic, and a missing key gives null rather than zero.
     */
    public static class ReportCountBean {
        /**
         * postiveNum : 14
         * negativeNum : 3
         */

        private String postiveNum;
        private String negativeNum;

        /**
         * Getter and setter keep the field's spelling postiveNum, so any code that looks this
         * value up by name must use it as written.
         */
        public String getPostiveNum() {
            return postiveNum;
        }

        public void setPostiveNum(String postiveNum) {
            this.postiveNum = postiveNum;
        }

        public String getNegativeNum() {
            return negativeNum;
        }

        public void setNegativeNum(String negativeNum) {
            this.negativeNum = negativeNum;
        }
    }

    /**
     * One report entry whose field names match the keys in the sample above, underscores included.
     */
    public static class ReportsBean {
        /**
         * id : 3
         * type : 2
         * scoreSum : 4
         * description : null
         * class_report_type : 3
         * class_subject_name : 语文
         * class_group_name : null
         * class_group_id : null
         * score : +2
         * create_at : 2017-04-18 10:13:47
         * class_behavior_name : 爱劳动
         * bType : 1
         */

        private String id;
        private String type;
        /**
         * Typed as Object because the sample shows null here; whatever value is set is stored
         * unchanged, so callers must check its type before using it.
         */
        private Object description;
        private String class_report_type;
        private String class_subject_name;
        private Object class_group_name;
        private Object class_group_id;
        /**
         * Kept as text with its sign, as in the sample +2, so it needs parsing before scores can
         * be summed or compared.
         */
        private String score;
        private String create_at;
        private String class_behavior_name;
        /**
         * The behavior icon, teacher and student fields below have no entry in the sample above
         * and stay null when a response leaves them out.
         */
        private String class_behavior_icon;
        private String bType;
        private String teacher_ame;
        private String teacher_icon;
        private String student_name;
        private String student_icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getClass_report_type() {
            return class_report_type;
        }

        public void setClass_report_type(String class_report_type) {
            this.class_report_type = class_report_type;
        }

        public String getClass_subject_name() {
            return class_subject_name;
        }

        public void setClass_subject_name(String class_subject_name) {
            this.class_subject_name = class_subject_name;
        }

        public Object getClass_group_name() {
            return class_group_name;
        }

        public void setClass_group_name(Object class_group_name) {
            this.class_group_name = class_group_name;
        }

        public Object getClass_group_id() {
            return class_group_id;
        }

        public void setClass_group_id(Object class_group_id) {
            this.class_group_id = class_group_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getClass_behavior_name() {
            return class_behavior_name;
        }

        public void setClass_behavior_name(String class_behavior_name) {
            this.class_behavior_name = class_behavior_name;
        }

        public String getClass_behavior_icon() {
            return class_behavior_icon;
        }

        public void setClass_behavior_icon(String class_behavior_icon) {
            this.class_behavior_icon = class_behavior_icon;
        }

        public String getBType() {
            return bType;
        }

        public void setBType(String bType) {
            this.bType = bType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getStudent_icon() {
            return student_icon;
        }

        public void setStudent_icon(String student_icon) {
            this.student_icon = student_icon;
        }

        /**
         * Accessor names keep the field's spelling teacher_ame, so code that reads this value must
         * use that name as it stands.
         */
        public String getTeacher_ame() {
            return teacher_ame;
        }

        public void setTeacher_ame(String teacher_ame) {
            this.teacher_ame = teacher_ame;
        }

        public String getTeacher_icon() {
            return teacher_icon;
        }

        public void setTeacher_icon(String teacher_icon) {
            this.teacher_icon = teacher_icon;
        }
    }
}
