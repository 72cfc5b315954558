/*
 * Collects the fields of a class group to be sent as a request. Values go in only through the
 * setters, and toString is the only place in the class that reads them back.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 创建 / 修改班级分组的请求体
 */
public class ClassGroupWrap {

    private String class_group_id;
    private String class_group_name;
    private String class_group_icon;
    private String class_subject_id;
    /**
     * A primitive int, so a caller who never calls setScore sends 0 rather than leaving the score
     * out.
     */
    private int score;
    private String create_by;
    private String create_at;
    private String status;
    /**
     * Members are kept as one string, not a list. The class does no joining or splitting, so the
     * caller must build the exact text.
     */
    private String members;

    public void setClass_group_id(String class_group_id) {
        this.class_group_id = class_group_id;
    }

    public void setClass_group_name(String class_group_name) {
        this.class_group_name = class_group_name;
    }

    public void setClass_group_icon(String class_group_icon) {
        this.class_group_icon = class_group_icon;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * Strings print quoted and score unquoted, so an untouched wrapper shows class_group_id='null'
     * next to score=0.
     */
    @Override
    public String toString() {
        return "ClassGroupWrap{" +
                "class_group_id='" + class_group_id + '\'' +
                ", class_group_name='" + class_group_name + '\'' +
                ", class_group_icon='" + class_group_icon + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", score=" + score +
                ", create_by='" + create_by + '\'' +
                ", create_at='" + create_at + '\'' +
                ", status='" + status + '\'' +
                ", members='" + members + '\'' +
                '}';
    }
}
