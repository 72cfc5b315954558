/*
 * Holds one comment entry of a detail list as public string fields, filled by whatever parses the
 * response. As a Content it is a level-one, expandable row whose children are Reply items. Its
 * item type 2 is what lets a multi-item adapter pick the comment layout.
 */
package com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType;

public class CommentContent extends Content {

    /**
     * id : 0a971f1cb6224a02be2bf8d9928d15d3
     * parent_id : c4fed2bececd40c0ae08a6af0236a596
     * type : 1
     * content : g1231222222222222222
     * user_id : 0a867bff2ca44a29afc22842db32b5ba
     * user_name : 示例老师
     * user_icon : 5cf4409f9491471d8b5ea8678b43fa8d_02.jpg
     * create_at : 2017-10-12 11:10:56
     */

    public String id;
    public String parent_id;
    public String type;
    public String content;
    public String user_id;
    public String user_name;
    public String user_icon;
    public String create_at;

    @Override
    public int getItemType() {
        // Must stay different from GiftContent's 1 and Reply's 3, because two row kinds with the
        // same value would be bound with the same layout.
        return 2;
    }

    @Override
    public String toString() {
        return "CommentContent{" +
                "id='" + id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_icon='" + user_icon + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
