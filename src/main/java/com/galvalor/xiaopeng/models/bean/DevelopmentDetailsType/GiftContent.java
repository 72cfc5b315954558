/*
 * Holds one gift entry of a detail list as public string fields and shows it as item type 1 in the
 * same expandable, multi-item list as comments, with Reply rows as its possible children. Every
 * value, including the count and the tag data, is kept as text. Any arithmetic or list handling
 * therefore happens in the code that reads it.
 */
package com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType;

public class GiftContent extends Content {


    /**
     * g_id :
     * dy_id : dy_0a971f1cb6224a02be2bf8d9928d15d3
     * user_id : 9fda6090d7675376c38e6b46b9f4d809
     * gift_id : 3
     * num : 1
     * create_at : 2017-10-12 11:10:58
     * tag : [{"id":"dy_tag_0c74ad720f6343d8a4ba1c23a9cd7a0a","dy_id":"dy_0a971f1cb6224a02be2bf8d9928d15d3","uuids":"9fda6090d7675376c38e6b46b9f4d809,0a867bff2ca44a29afc22842db32b5ba","tags":"黑色,白色","tags_name":"小白菜,太阳眼镜"}]
     * gift_name : 微信
     * icon :
     * tags_name : 小白菜,太阳眼镜
     * user_name : demo_user
     * avatar : 2ff12d6b3bb04fac83c6a14cd76ca67a.jpg
     */

    public String g_id;
    public String dy_id;
    public String user_id;
    public String gift_id;
    /**
     * Stored as text, not a number, so parse it before counting or summing, and handle empty or
     * non-numeric input at that point.
     */
    public String num;
    public String create_at;
    public String tag;
    public String gift_name;
    public String icon;
    /**
     * In the sample this is several names joined by commas, but it is kept whole here, so split it
     * before showing the names one by one.
     */
    public String tags_name;
    public String user_name;
    public String avatar;

    @Override
    public int getItemType() {
        // Distinct from CommentContent's 2 and Reply's 3, so the adapter can tell a gift row from
        // the other row kinds.
        return 1;
    }

    @Override
    public String toString() {
        return "GiftContent{" +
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
