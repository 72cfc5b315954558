/*
 * Records one like as an affair id plus a user id and a user name. The affair id can be set but
 * has no getter.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 班级事务的赞
 */
public class CommentLike {

    /**
     * Write-only within the class: toString is the only place that reads it.
     */
    private String class_affair_id;
    private String user_id;
    private String user_name;

    public void setClass_affair_id(String class_affair_id) {
        this.class_affair_id = class_affair_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "CommentLike{" +
                "class_affair_id='" + class_affair_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }
}
