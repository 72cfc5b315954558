/*
 * Pairs a class group id with that group's integer score.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 *  分组信息
 */
public class GroupScoreId {


    private String class_group_id;  // 分组 ID
    /**
     * Defaults to 0 when it is never set, which looks the same as a real score of zero.
     */
    private int score;  //分组分数

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getClass_group_id() {
        return class_group_id;
    }

    public void setClass_group_id(String class_group_id) {
        this.class_group_id = class_group_id;
    }

    @Override
    public String toString() {
        return "GroupScoreId{" +
                "score=" + score +
                ", class_group_id='" + class_group_id + '\'' +
                '}';
    }
}
