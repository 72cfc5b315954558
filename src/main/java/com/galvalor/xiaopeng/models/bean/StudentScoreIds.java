package com.galvalor.xiaopeng.models.bean;

/**
 * 学生积分
 */
public class StudentScoreIds {

    private String student_id;
    private int score;

    public String getStudent_id() {
        return student_id;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        // student_id is printed in quotes, so a null id shows as 'null'.
        return "StudentScoreIds{" +
                "student_id='" + student_id + '\'' +
                ", score=" + score +
                '}';
    }
}
