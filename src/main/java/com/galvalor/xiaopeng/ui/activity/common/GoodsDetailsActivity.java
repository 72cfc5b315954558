/*
 * Shows one goods item in full and starts the exchange flow for it. onCreate reads a serializable
 * GoodsBean from the "goods" extra and the user's balance from "Monery", then initViews fills the
 * header, the HTML text sections and an image gallery from the bean. The redeem button passes both
 * values unchanged to GoodsExchangeActivity. While registered, the activity listens on the
 * DataAsyncHelper singleton and finishes when an exchange completes, so this page leaves the back
 * stack once an order succeeds.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullListView;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullListViewAdapter;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullViewHolder;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements DataAsyncHelper.ExchangeCompleteListener {
    private ImageView mGoodsImage;
    private TextView mGoodsName;
    private TextView mGoodsPrice;
    private TextView mGoodsValue;
    private TextView mGoodsDescribe;
    private NestFullListView mImageLayout;
    private TextView mGoodsExchangeRules;
    private TextView mGoodsAfterSaleTreatment;
    private TextView mBtnRedeemNow;

    private GoodsBean mGoodsBean;
    /**
     * The balance passed in by the caller. It is never shown on this page, only handed on to the
     * exchange page.
     */
    private double mMoneryNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGoodsBean = (GoodsBean) getIntent().getSerializableExtra("goods");
        // Defaults to 0 when the caller sent no balance.
        mMoneryNum = getIntent().getDoubleExtra("Monery",0);

        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "商品详情");
        mGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        mGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
        mGoodsDescribe = (TextView) findViewById(R.id.tv_goods_describe);
        mImageLayout = (NestFullListView) findViewById(R.id.goods_details_images);
        mGoodsExchangeRules = (TextView) findViewById(R.id.tv_goods_exchange_rules);
        mGoodsAfterSaleTreatment = (TextView) findViewById(R.id.tv_goods_after_sale_treatment);
        mBtnRedeemNow = (TextView) findViewById(R.id.tvBtn_redeem_now);

        // The listener reads the fields at click time, so it forwards whatever bean and balance
        // onCreate stored.
        mBtnRedeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsExchangeActivity.class);
                intent.putExtra("goods", mGoodsBean);
                intent.putExtra("Monery", mMoneryNum);

                startActivity(intent);
            }
        });
        // With no bean, the views keep their layout defaults and no gallery adapter is set.
        if(mGoodsBean != null) {
            ImageUtil.loadImageIcon(this,mGoodsBean.goods_icon,mGoodsImage);
            mGoodsName.setText(mGoodsBean.goods_name);
            // Concatenating with "" makes the argument a String, so the String overload of setText
            // is used and not the resource-id overload.
            mGoodsPrice.setText(""+mGoodsBean.money);
            mGoodsValue.setText("荣誉币/价值" + mGoodsBean.goods_value + "元");
            // Each HTML section is set only when non-empty; otherwise the view keeps its layout
            // text. Html.fromHtml renders the markup stored in the bean.
            if (!TextUtils.isEmpty(mGoodsBean.describe)) {
                mGoodsDescribe.setText(Html.fromHtml(mGoodsBean.describe));
            }
            linearLayout(mGoodsBean.goods_atlas);
            if (!TextUtils.isEmpty(mGoodsBean.exchange_rules)) {
                mGoodsExchangeRules.setText(Html.fromHtml(mGoodsBean.exchange_rules));
            }
            if (!TextUtils.isEmpty(mGoodsBean.after_sale_treatment)) {
                mGoodsAfterSaleTreatment.setText(Html.fromHtml(mGoodsBean.after_sale_treatment));
            }
        }
    }

    /**
     * 显示商品图集，点击图片进入大图浏览
     */
    private void linearLayout(final List<String> images){
        // Binds one item_goods_detail_image row per URL in the list and loads each image through
        // ImageUtil.
        mImageLayout.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_goods_detail_image, images) {
            @Override
            public void onBind(int pos, String url, NestFullViewHolder holder) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_activity_detail_image_iv);
                ImageUtil.loadQiNiuSrcImage(GoodsDetailsActivity.this,url,imageView);
            }
        });

        mImageLayout.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                Intent intent = new Intent(GoodsDetailsActivity.this ,ImagePagerActivity.class);
                // The cast requires goods_atlas to be an ArrayList at runtime, because that is the
                // serializable list type putExtra is given here.
                intent.putExtra("image_urls", (ArrayList<String>) images);
                // The pager receives the whole list plus the tapped position, so it opens at the
                // chosen image; for example, position 2 shows the third image.
                intent.putExtra("image_index",position);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {
        // Paired with the removal in unDispatchRegister, so the singleton drops its reference to
        // this activity when it is unregistered.
        DataAsyncHelper.getInstance().addExchangeCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        DataAsyncHelper.getInstance().removeExchangeCompleteListener(this);
    }

    @Override
    public void notifyExchangeComplete() {
        // Called through DataAsyncHelper when GoodsExchangeActivity reports a successful order.
        finish();
    }
}
