/*
 * Second-level row for a comment entry under a report guide title, carrying icon, name, user, time
 * and score, with item type 1.
 */
package com.galvalor.xiaopeng.models.bean.ReportGuideType;

/**
 * 二级列表
 * 点评
 */
public class CommentGuide extends Guide {

    public String class_behavior_icon;
    public String class_behavior_name;
    public String username;
    public String create_at;
    public String score;

    @Override
    public int getItemType() {
        return 1;
    }
}
