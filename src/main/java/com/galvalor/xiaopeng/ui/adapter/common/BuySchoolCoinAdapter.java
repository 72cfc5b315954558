/*
 * Binds school coin price options into rows, showing the coin amount followed by the 荣誉币 unit and
 * the price prefixed with ¥; for example anum 100 and price 10 show as 100荣誉币 and ¥10.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SchoolCoinPriceBean;

import java.util.List;

public class BuySchoolCoinAdapter extends BaseQuickAdapter<SchoolCoinPriceBean,BaseViewHolder> {

    public BuySchoolCoinAdapter(int layoutResId, @Nullable List<SchoolCoinPriceBean> data) {
        super( layoutResId, data );
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolCoinPriceBean item) {
        helper.setText( R.id.tv_school_coin_num, item.anum+"荣誉币" );
        helper.setText( R.id.tv_school_coin_price,"¥"+item.price );
    }
}
