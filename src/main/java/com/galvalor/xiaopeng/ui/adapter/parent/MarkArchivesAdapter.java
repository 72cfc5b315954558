/*
 * Score archive list adapter built on BaseQuickAdapter, with String items and a row layout chosen
 * by the caller.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 成绩档案列表
 */
public class MarkArchivesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * data may be null and is handed straight to BaseQuickAdapter.
     */
    public MarkArchivesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 每一项的内容由布局给出，页面的数据还只是占位的条目
    }
}
