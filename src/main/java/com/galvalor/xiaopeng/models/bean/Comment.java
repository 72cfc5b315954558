/*
 * Describes one comment by id, parent id, author and addressee. Every field has a setter, but
 * content is the only one with a getter, so the rest can be read back only through toString.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 动态的评论
 */
public class Comment {

    private String com_id;
    private String parent_id;
    private String content;
    private String user_id;
    private String user_name;
    private String user_icon;
    /**
     * The two to_user fields are set separately from user_id and user_name. The class ties none of
     * them together, so a caller must keep each pair consistent itself.
     */
    private String to_user_id;
    private String to_user_name;

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    /**
     * A subclass that overrides toString, such as CommentReply, drops these fields from its
     * output.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "com_id='" + com_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_icon='" + user_icon + '\'' +
                ", to_user_id='" + to_user_id + '\'' +
                ", to_user_name='" + to_user_name + '\'' +
                '}';
    }
}
