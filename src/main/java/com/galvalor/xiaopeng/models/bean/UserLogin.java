/*
 * A login or registration result with user id, name, avatar, telephone, gender, introducer and an
 * int type. Nothing in the class assigns the fields, so the strings stay null and type stays 0
 * until they are filled. The class gives type no meaning and no range check.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 登录 / 注册结果
 */
public class UserLogin {

    private String userId;
    private String username;
    private String avatar;
    private String telephone;
    private String gender;
    private String introducer;
    private int type;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getGender() {
        return gender;
    }

    public String getIntroducer() {
        return introducer;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UserLogin{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telephone='" + telephone + '\'' +
                ", gender='" + gender + '\'' +
                ", introducer='" + introducer + '\'' +
                ", type=" + type +
                '}';
    }
}
