/*
 * Holds one comment's id, text, author and addressee. Every field has a getter, and every field
 * but com_id has a setter.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 班级事务的评论
 */
public class CommentItem {

    /**
     * Has a getter but no setter, so an object created with new keeps this null.
     */
    private String com_id;
    private String content;
    private String user_id;
    private String user_name;
    /**
     * to_user_id and to_user_name have separate setters, so changing one leaves the other as it
     * was.
     */
    private String to_user_id;
    private String to_user_name;

    public String getCom_id() {
        return com_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    /**
     * Unset fields print as 'null' in quotes, for example to_user_name='null' when no name was
     * set.
     */
    @Override
    public String toString() {
        return "CommentItem{" +
                "com_id='" + com_id + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", to_user_id='" + to_user_id + '\'' +
                ", to_user_name='" + to_user_name + '\'' +
                '}';
    }
}
