/*
 * Plain holder of twelve string fields describing one gift record. All twelve have getters, nine
 * have setters, and toString prints every field.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 动态收到的礼物记录
 */
public class AffairGift {

    /**
     * g_id, dy_id and gift_name have no setters, so they stay null unless filled reflectively.
     */
    private String g_id;
    private String dy_id;
    private String user_id;
    private String gift_id;
    /**
     * num is kept as a string even though it reads like a count. Arithmetic on it needs a parse
     * that handles null or non-numeric text.
     */
    private String num;
    /**
     * create_at is stored as raw text with no date parsing here.
     */
    private String create_at;
    private String tag;
    private String gift_name;
    private String icon;
    private String tags_name;
    private String user_name;
    private String avatar;

    public String getG_id() {
        return g_id;
    }

    public String getDy_id() {
        return dy_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * user_id, gift_id, num, create_at, tag, icon, tags_name, user_name and avatar can all be
     * replaced on an existing record through these setters.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, so a field that was never set shows up as null.
        return "AffairGift{" +
                "g_id='" + g_id + '\'' +
                ", dy_id='" + dy_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", gift_id='" + gift_id + '\'' +
                ", num='" + num + '\'' +
                ", create_at='" + create_at + '\'' +
                ", tag='" + tag + '\'' +
                ", gift_name='" + gift_name + '\'' +
                ", icon='" + icon + '\'' +
                ", tags_name='" + tags_name + '\'' +
                ", user_name='" + user_name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
