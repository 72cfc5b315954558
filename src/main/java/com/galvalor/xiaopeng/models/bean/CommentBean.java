/*
 * Represents a comment together with the replies made to it; each ReplyBean repeats the comment's
 * fields and adds to_user_id and to_user_name.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class CommentBean {
    public String id;
    public String parent_id;
    public String type;
    public String content;
    public String user_id;
    public String user_name;
    public String user_icon;
    public String create_at;

    /**
     * Stays null until set, so code must check it before iterating.
     */
    public List<ReplyBean> reply;

    /**
     * Non-static inner class: creating one in Java code needs an enclosing CommentBean, as in
     * comment.new ReplyBean().
     */
    public class ReplyBean {
        public String id;
        public String parent_id;
        public String type;
        public String content;
        public String user_id;
        public String user_name;
        public String user_icon;
        public String to_user_id;
        public String to_user_name;
        public String create_at;

        /**
         * Wraps each value in quotes, so a null prints as 'null'.
         */
        @Override
        public String toString() {
            return "ReplyBean{" +
                    "id='" + id + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", type='" + type + '\'' +
                    ", content='" + content + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_icon='" + user_icon + '\'' +
                    ", to_user_id='" + to_user_id + '\'' +
                    ", to_user_name='" + to_user_name + '\'' +
                    ", create_at='" + create_at + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the replies through List.toString, which calls ReplyBean.toString for each entry,
        // so every reply appears nested inside the comment's text.
        return "CommentBean{" +
                "id='" + id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_icon='" + user_icon + '\'' +
                ", create_at='" + create_at + '\'' +
                ", reply=" + reply +
                '}';
    }
}
