/*
 * Top-level expandable header that holds Guide children; level 0 marks it as the root, and item
 * type 0 sets it apart from its child rows.
 */
package com.galvalor.xiaopeng.models.bean.ReportGuideType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一级列表
 * 点评、推文
 */

public class ReportGuideTitle extends AbstractExpandableItem<Guide> implements MultiItemEntity {
    public String title;
    public int type;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
