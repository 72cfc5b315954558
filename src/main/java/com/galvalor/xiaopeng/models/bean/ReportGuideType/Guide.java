/*
 * Base second-level row that reports item type 1 unless a subclass overrides it.
 */
package com.galvalor.xiaopeng.models.bean.ReportGuideType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 二级列表
 */
public class Guide implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }

}
