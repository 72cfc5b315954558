/*
 * Shows results of an AMap POI search, one PoiItem per row, in the layout passed in.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;

import java.util.List;

/**
 * 选择学校: 搜索到的学校 (高德 POI)
 */
public class SelectSchoolSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public SelectSchoolSearchAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Only the POI title is bound, into tv_school_name, so the row layout must contain that
        // id.
        helper.setText(R.id.tv_school_name, item.getTitle());
    }
}
