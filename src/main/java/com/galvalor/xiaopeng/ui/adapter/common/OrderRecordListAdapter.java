/*
 * Binds exchange order records into rows showing the goods icon, order number, goods name, total,
 * quantity, express details and exchange time. Each field is written on every bind, so recycled
 * rows show only the current record.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.OrderRecordBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class OrderRecordListAdapter extends BaseQuickAdapter<OrderRecordBean,BaseViewHolder> {

    public OrderRecordListAdapter(int layoutResId, @Nullable List<OrderRecordBean> data) {
        super( layoutResId, data );
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean item) {
        ImageView ivGoodsImage = helper.getView( R.id.tv_goods_icon );

        ImageUtil.loadImageIcon( mContext,item.goods_icon,ivGoodsImage );

        // Labels are prepended to raw fields; for example order_sn 123 shows as 订单号：123 and
        // goods_num 2 as ×️2.
        helper.setText( R.id.tv_order_number, "订单号：" + item.order_sn );
        helper.setText( R.id.tv_goods_name, item.goods_name );
        helper.setText( R.id.tv_goods_price, item.total_money);
        helper.setText( R.id.tv_goods_num, "×️" + item.goods_num );
        if (item.is_delivery == 1) {//1是有物流 0是无物流
            helper.setText( R.id.tv_express, item.express_name + ":" + item.express_sn );
        } else {
            // Clearing the text matters because recycled rows would otherwise keep the express
            // line of an earlier delivered order.
            helper.setText( R.id.tv_express, "" );
        }
        helper.setText( R.id.tv_order_time, item.exchange_time );
    }
}
