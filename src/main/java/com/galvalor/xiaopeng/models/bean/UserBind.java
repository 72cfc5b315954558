/*
 * A user's profile together with their binding status: name, avatar, sex, birthday, school, three
 * membership fields, and two int flags for WeChat and mobile binding. The fields have getters only
 * and nothing in the class assigns them, so on a new instance the strings are null and both flags
 * are 0.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 个人资料和绑定状态
 */
public class UserBind {

    private String username;
    private String avatar;
    private String sex;
    private String birthday;
    private String school_id;
    private String school_name;
    /**
     * isvip is a string, not a boolean, so callers compare its text; nothing in this class says
     * which values mean a member.
     */
    private String isvip;
    private String vip_name;
    private String expiry_time;
    /**
     * Both bind flags are ints with no range check, and an unset flag reads the same as one
     * explicitly set to 0.
     */
    private int is_bindWechat;
    private int is_bindMobile;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public int getIs_bindWechat() {
        return is_bindWechat;
    }

    public int getIs_bindMobile() {
        return is_bindMobile;
    }

    @Override
    public String toString() {
        return "UserBind{" +
                "username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", school_id='" + school_id + '\'' +
                ", school_name='" + school_name + '\'' +
                ", isvip='" + isvip + '\'' +
                ", vip_name='" + vip_name + '\'' +
                ", expiry_time='" + expiry_time + '\'' +
                ", is_bindWechat=" + is_bindWechat +
                ", is_bindMobile=" + is_bindMobile +
                '}';
    }
}
