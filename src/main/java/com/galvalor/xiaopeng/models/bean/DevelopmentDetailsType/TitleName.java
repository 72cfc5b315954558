/*
 * Top-level expandable row whose children are Content items. Every instance reports level 0 and
 * item type 0, and title is a public field that can be changed.
 */
package com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一级列表
 * 礼物列表、热门评论
 */
public class TitleName extends AbstractExpandableItem<Content> implements MultiItemEntity {

    public String title;

    public TitleName(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
