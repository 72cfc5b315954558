/*
 * Pairs a score with a class subject id. The score is an int and reads as 0 when never set, so a
 * missing score looks the same as a zero.
 */
package com.galvalor.xiaopeng.models.bean;

public class SubjectScoreIds {

    private int score;

    /* 班级学科id */
    private String class_subject_id;


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }


    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    @Override
    public String toString() {
        return "SubjectScoreIds{" +
                "score=" + score +
                ", class_subject_id='" + class_subject_id + '\'' +
                '}';
    }
}
