/*
 * Extends Comment with a community id, a creation time, a type and a list of replies.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 评论的回复
 */
public class CommentReply extends Comment {

    private String community_id;
    private String create_at;
    private String type;
    /**
     * Elements are plain Comment, not CommentReply, so in this shape a reply cannot hold replies
     * of its own.
     */
    private List<Comment> reply;

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Comment> getReply() {
        return reply;
    }

    public void setReply(List<Comment> reply) {
        this.reply = reply;
    }

    /**
     * Prints only the four fields added here. Inherited Comment fields such as content are left
     * out.
     */
    @Override
    public String toString() {
        return "CommentReply{" +
                "community_id='" + community_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", type='" + type + '\'' +
                ", reply=" + reply +
                '}';
    }
}
