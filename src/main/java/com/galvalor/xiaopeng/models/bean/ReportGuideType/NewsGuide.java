package com.galvalor.xiaopeng.models.bean.ReportGuideType;

/**
 * 二级列表
 * 推文
 */
public class NewsGuide extends Guide {
    /**
     * title : 标题
     * digest : 摘要
     * url : 图文页的URL
     * thumb_url : 图文消息的封面图片素材id
     * content_source_url : 素材库中的图文消息id
     * show_cover_pic : 是否显示封面，1为显示，0为不显示
     * create_time : 在公众号中创建图文时间
     */

    public String title;
    public String digest;
    public String url;
    public String thumb_url;
    public String content_source_url;
    /**
     * Held as a string, so compare against "1" or "0", not a number.
     */
    public String show_cover_pic;
    public String create_time;

    /**
     * Item type 2 keeps article rows apart from comment rows, which report 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
