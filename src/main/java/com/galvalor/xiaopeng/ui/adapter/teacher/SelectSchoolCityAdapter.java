/*
 * Builds a two-level province and city picker on one RecyclerView. Province rows expand or
 * collapse their cities in place, and tapping a city passes it, together with its province, to the
 * registered CityClickListener. Expansion uses the adapter's built-in expand and collapse, so
 * ProvinceType items must be expandable entries that carry their cities and report their own
 * expanded state.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.CityType;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.ProvinceType;

import java.util.List;

/**
 * @des 选择学校城市适配器
 */

public class SelectSchoolCityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;
    private CityClickListener mCityClickListener;

    public interface CityClickListener{
        void OnClickCity(ProvinceType provinceType, CityType cityType);
    }
    public void setCityClickListener(CityClickListener l) {
        mCityClickListener = l;
    }

    public SelectSchoolCityAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PROVINCE, R.layout.select_school_province_list_item);
        addItemType(TYPE_CITY, R.layout.select_school_city_list_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_PROVINCE:
                final ProvinceType provinceType = (ProvinceType) item;
                holder.setText(R.id.tv_province_name, provinceType.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, because
                        // expanding or collapsing an earlier province shifts every row below it.
                        int pos = holder.getAdapterPosition();
                        if (provinceType.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CITY:
                final CityType cityType = (CityType) item;
                holder.setText(R.id.tv_city_name, cityType.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getParentPosition finds the index of the province row that owns this
                        // city in the flat data list, so the province is looked up afresh on every
                        // tap.
                        int cp = getParentPosition(cityType);
                        ProvinceType provinceType = (ProvinceType) getData().get(cp);
                        // With no listener set, a city tap does nothing.
                        if (mCityClickListener != null) {
                            mCityClickListener.OnClickCity(provinceType, cityType);
                        }
                    }
                });
                break;
        }
    }

}
