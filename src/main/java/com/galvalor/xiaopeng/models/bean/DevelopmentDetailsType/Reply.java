/*
 * Holds one reply beneath a comment or gift row: who wrote it, whom it answers and when, all as
 * public strings. It is not expandable itself. Its item type 3 lets the adapter draw it as a child
 * row under a Content parent, which keeps it in its sub-item list.
 */
package com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Reply implements MultiItemEntity {

    /**
     * id : d3de4e73aa4b4caf8811e5da85ec736a
     * parent_id : 0a971f1cb6224a02be2bf8d9928d15d3
     * type : 2
     * content : 回复回复回复
     * user_id : 9fda6090d7675376c38e6b46b9f4d809
     * user_name : demo_user
     * user_icon : 2ff12d6b3bb04fac83c6a14cd76ca67a.jpg
     * to_user_id : 9fda6090d7675376c38e6b46b9f4d809
     * to_user_name : demo_user
     * create_at : 2017-10-12 11:10:57
     */


    public String id;
    /**
     * In the sample this equals the id of the comment it answers, so linking a reply to its parent
     * row is a plain string match.
     */
    public String parent_id;
    public String type;
    public String content;
    public String user_id;
    public String user_name;
    public String user_icon;
    /**
     * The target of the reply, which can differ from the author fields above; both pairs are
     * needed to show who answered whom.
     */
    public String to_user_id;
    public String to_user_name;
    public String create_at;


    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String toString() {
        return "Reply{" +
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
