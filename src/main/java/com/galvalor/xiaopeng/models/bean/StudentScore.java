/*
 * Carries one student's score in one class subject, with private fields behind getters and
 * setters. The five-argument constructor sets the long id, class, subject, student and score,
 * leaving the score record id and status null until they are set. The empty constructor leaves
 * every field at its default so a bean-style reader can fill it.
 */
package com.galvalor.xiaopeng.models.bean;

public class StudentScore {

    private String student_score_id;

    private String status;

    /* 班级id */
    private String class_id;

    /* 学生ID */
    private String student_id;

    /* 科目id */
    private String class_subject_id;

    /**
     * A boxed Long, so it can be null before a record exists. By contrast score defaults to 0 and
     * cannot tell "not set" from a real zero.
     */
    private Long id;

    private int score;

    /**
     * The subject id comes before the student id here, unlike the field order; all three ids are
     * Strings, so swapped arguments still compile but store the wrong ids.
     */
    public StudentScore(Long id, String class_id, String class_subject_id, String student_id, int score) {
        this.id = id;
        this.class_id = class_id;
        this.class_subject_id = class_subject_id;
        this.student_id = student_id;
        this.score = score;
    }

    public StudentScore(){

    }

    public String getStudent_score_id() {
        return student_score_id;
    }

    public void setStudent_score_id(String student_score_id) {
        this.student_score_id = student_score_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public int getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        return "StudentScore{" +
                "id=" + id +
                ", student_score_id='" + student_score_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", student_id='" + student_id + '\'' +
                ", score=" + score +
                ", status='" + status + '\'' +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
