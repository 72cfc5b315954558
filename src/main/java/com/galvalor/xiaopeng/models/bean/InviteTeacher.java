/*
 * Holds an invited teacher's username and telephone. username has a setter; telephone does not, so
 * no method here can change it and it stays null unless filled from outside.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 邀请的老师
 */
public class InviteTeacher {

    private String username;
    private String telephone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public String toString() {
        return "InviteTeacher{" +
                "username='" + username + '\'' +
                ", telephone='" + telephone + '\'' +
                '}';
    }
}
