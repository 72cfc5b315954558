/*
 * A subject record built to be sent to the server. It has the same eleven fields as Subject, but
 * it offers setters only and no getters, so within the class its values are read back only by
 * toString. Any field left unset stays null, except score, which stays 0.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 提交给服务器的科目
 */
public class ServerSubject {

    private String class_subject_id;
    private String subject_id;
    private String class_id;
    private String name;
    private String icon;
    /**
     * score is the only primitive field, so when unset it is 0 rather than null; a zero score and
     * a missing score look the same here.
     */
    private int score;
    private String owner;
    private String active_flag;
    private String status;
    private String create_by;
    private String create_at;

    /**
     * Each setter stores its argument unchecked; null and empty strings are accepted as given.
     */
    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setActive_flag(String active_flag) {
        this.active_flag = active_flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    @Override
    public String toString() {
        return "ServerSubject{" +
                "class_subject_id='" + class_subject_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", score=" + score +
                ", owner='" + owner + '\'' +
                ", active_flag='" + active_flag + '\'' +
                ", status='" + status + '\'' +
                ", create_by='" + create_by + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
