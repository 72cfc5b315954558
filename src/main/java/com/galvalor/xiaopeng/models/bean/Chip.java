/*
 * Holds a small result of four string values, read through getters only. The class never assigns
 * the fields itself, so any value not filled in from outside stays null.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 接口返回的小结果: id, token, 评论 id, 邀请码
 */
public class Chip {

    private String id;
    private String token;
    private String com_id;
    private String inviteCode;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getCom_id() {
        return com_id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * A null field still prints inside quotes, as id='null'.
     */
    @Override
    public String toString() {
        return "Chip{" +
                "id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", com_id='" + com_id + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }
}
