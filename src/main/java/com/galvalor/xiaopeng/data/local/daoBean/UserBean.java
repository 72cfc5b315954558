/*
 * Holds a single user_id string, set by constructor or setter; the no-argument constructor leaves
 * it null.
 */
package com.galvalor.xiaopeng.data.local.daoBean;

/**
 * 用户表的实体类
 */
public class UserBean {

    private String user_id;

    public UserBean(String user_id) {
        this.user_id = user_id;
    }

    public UserBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
