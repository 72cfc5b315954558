/*
 * Read-only pair of user_id and notice_id strings. There are no setters, so the values stay null
 * unless set reflectively.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 班级动态
 */
public class AffairV5 {

    private String user_id;
    private String notice_id;

    public String getUser_id() {
        return user_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    @Override
    public String toString() {
        return "AffairV5{" +
                "user_id='" + user_id + '\'' +
                ", notice_id='" + notice_id + '\'' +
                '}';
    }
}
