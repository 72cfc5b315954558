/*
 * Holds one subject entry of an exam: exam and class-subject ids, title, creation time, subject
 * name, and total and average scores. All are strings behind plain getters and setters with no
 * checking or conversion, so any numeric use of the scores must parse them where they are used.
 */
package com.galvalor.xiaopeng.models.bean;

public class Exams {


    private String class_subject_id;
    private String title;
    private String ave_score;
    private String exam_id;
    private String subject_name;
    private String total_score;
    private String create_at;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Returned as raw text; comparing two totals as strings orders "9" after "10", so parse before
     * comparing or summing.
     */
    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    /**
     * Also text; an average such as "85.5" needs Double.parseDouble rather than Integer.parseInt.
     */
    public String getAve_score() {
        return ave_score;
    }

    public void setAve_score(String ave_score) {
        this.ave_score = ave_score;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }


}
