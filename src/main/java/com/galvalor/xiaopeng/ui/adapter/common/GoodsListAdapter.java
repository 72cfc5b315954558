/*
 * Binds goods entries into rows with the goods icon loaded through ImageUtil, the name, and the
 * price in 荣誉币, for example money 50 shown as 50荣誉币.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder>{

    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super( layoutResId, data );
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView ivGoodsImage = helper.getView( R.id.iv_goods_image );

        // mContext comes from BaseQuickAdapter and is used here only to load the icon.
        ImageUtil.loadImageIcon( mContext,item.goods_icon,ivGoodsImage );
        helper.setText( R.id.tv_goods_name, item.goods_name );
        helper.setText( R.id.tv_goods_price, item.money+"荣誉币" );
    }
}
