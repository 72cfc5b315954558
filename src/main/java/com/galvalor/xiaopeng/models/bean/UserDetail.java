/*
 * A write-only payload for updating a user profile. It has seven setters and no getters, so apart
 * from toString nothing in the class reads the fields back. Any field not set stays null, which
 * matters when only some values change.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 修改用户资料
 */
public class UserDetail {

    private String userId;
    private String username;
    private String avatar;
    private String gender;
    private String role_id;
    /**
     * initial_role_id and role_id are separate fields, each with its own setter; setting one never
     * touches the other.
     */
    private String initial_role_id;
    private String introducer;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setInitial_role_id(String initial_role_id) {
        this.initial_role_id = initial_role_id;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    @Override
    public String toString() {
        return "UserDetail{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", role_id='" + role_id + '\'' +
                ", initial_role_id='" + initial_role_id + '\'' +
                ", introducer='" + introducer + '\'' +
                '}';
    }
}
