/*
 * Models a class report detail as read from JSON: a ClassReportCount with positive and negative
 * totals, a list of ReportInfo entries and a list of Subject items. Gson fills the fields by name,
 * or by the @SerializedName key where one is given. The getters and setters pass the same
 * references in and out without copying them. Every value stays a string, so any arithmetic on
 * counts or scores has to parse them first, and a missing key leaves its field null.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassReportDetail {
    public ClassReportCount reportCount;
    public List<ReportInfo> reports;
    public List<Subject> Subjects;

    public List<Subject> getSubjects() {
        return Subjects;
    }

    public List<ReportInfo> getReports() {
        return reports;
    }

    public void setReports(List<ReportInfo> reports) {
        this.reports = reports;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSubjects.
     */
    public void setSubjects(List<Subject> subjects) {
        Subjects = subjects;
    }

    public ClassReportCount getReportCount() {
        return reportCount;
    }

    public void setReportCount(ClassReportCount reportCount) {
        this.reportCount = reportCount;
    }

    @Override
    public String toString() {
        // Relies on List.toString to print each ReportInfo and Subject through their own toString;
        // any null part appears as the text null.
        return "ClassReportDetail{" +
                "reportCount=" + reportCount +
                ", reports=" + reports +
                ", Subjects=" + Subjects +
                '}';
    }

    /**
     * Holds the two totals as strings exactly as received; nothing here checks that they are
     * numeric, so a value such as "12" or an empty string is kept as it is.
     */
    public static class ClassReportCount {
        // the server spells this key "postiveNum"
        @SerializedName("postiveNum")
        private String positiveNum;
        /**
         * Has no annotation, so unlike positiveNum it is read from a key spelled the same as the
         * field.
         */
        private String negativeNum;

        public String getPositiveNum() {
            return positiveNum;
        }

        public void setPositiveNum(String positiveNum) {
            this.positiveNum = positiveNum;
        }

        public String getNegativeNum() {
            return negativeNum;
        }

        public void setNegativeNum(String negativeNum) {
            this.negativeNum = negativeNum;
        }

        @Override
        public String toString() {
            return "ClassReportCount{" +
                    "positiveNum='" + positiveNum + '\'' +
                    ", negativeNum='" + negativeNum + '\'' +
                    '}';
        }
    }

    /**
     * One report entry, with snake_case fields named after the JSON keys they are read from; every
     * value, score and create_at included, is kept as a raw string.
     */
    public static class ReportInfo {

        private String bType;

        private String class_group_icon;

        private String id;
        private String description;
        private String class_report_type;
        private String class_subject_name;
        private String class_group_name;
        private String class_group_id;
        private String score;
        private String create_at;
        private String class_behavior_name;
        private String class_behavior_icon;
        private String type;
        private String student_name;
        private String student_icon;
        /**
         * The key read for this field is spelled teacher_ame, as is the field, and the getter and
         * setter keep the same spelling.
         */
        private String teacher_ame;
        private String teacher_icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setClass_group_name(String class_group_name) {
            this.class_group_name = class_group_name;
        }

        public String getClass_group_id() {
            return class_group_id;
        }

        public void setClass_group_id(String class_group_id) {
            this.class_group_id = class_group_id;
        }

        public void setClass_group_icon(String class_group_icon) {
            this.class_group_icon = class_group_icon;
        }

        /**
         * getbType/setbType and getBType/setBType further down read and write the same bType
         * field, so either pair gives the same value.
         */
        public String getbType() {
            return bType;
        }

        public void setbType(String bType) {
            this.bType = bType;
        }

        public String getClass_group_icon() {
            return class_group_icon;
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

        @Override
        public String toString() {
            // description, class_group_name, class_group_id and class_group_icon are printed
            // without quotes, so an empty string there shows as nothing between the equals sign
            // and the next comma.
            return "ReportInfo{" +
                    "id='" + id + '\'' +
                    ", description=" + description +
                    ", class_report_type='" + class_report_type + '\'' +
                    ", class_subject_name='" + class_subject_name + '\'' +
                    ", class_group_name=" + class_group_name +
                    ", class_group_id=" + class_group_id +
                    ", class_group_icon=" + class_group_icon +
                    ", score='" + score + '\'' +
                    ", create_at='" + create_at + '\'' +
                    ", class_behavior_name='" + class_behavior_name + '\'' +
                    ", class_behavior_icon='" + class_behavior_icon + '\'' +
                    ", bType='" + bType + '\'' +
                    ", type='" + type + '\'' +
                    ", student_name='" + student_name + '\'' +
                    ", student_icon='" + student_icon + '\'' +
                    ", teacher_ame='" + teacher_ame + '\'' +
                    ", teacher_icon='" + teacher_icon + '\'' +
                    '}';
        }
    }
}
