/*
 * Lets the user choose a quantity and a delivery address, then places an exchange order for one
 * goods item. onCreate takes the GoodsBean and balance from the intent, asks GoodsListHandler for
 * the default address, and builds the views. The plus and minus buttons keep the quantity at 1 or
 * more and recompute the total as price times quantity. Replies arrive asynchronously in the
 * Otto-subscribed httpResult, keyed by event type. The default address fills the address card, and
 * a successful order notifies DataAsyncHelper listeners, closes this page and opens the order
 * record. An address picked in AddressManageActivity arrives through onActivityResult and replaces
 * the current one.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AddressBean;
import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.user.GoodsListHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 商品兑换页面
 */

public class GoodsExchangeActivity extends BaseActivity {
    private ImageView mGoodsImage;
    private TextView mGoodsName;
    private TextView mGoodsPrice;
    private TextView mOwnerCoin;
    private LinearLayout mAddressSetting;
    private LinearLayout mAddressDetail;
    private TextView mHint;
    private TextView mName;
    private TextView mPhone;
    private TextView mAddress;
    private ImageView mBtnJia;
    private TextView mTvNum;
    private TextView mTvTotal;
    private ImageView mBtnJian;
    private TextView mBtnRedeemNow;

    private GoodsBean mGoodsBean;
    /**
     * The coin balance handed over by the caller. It is only compared against the total when
     * redeeming.
     */
    private double mMoneryNum;
    private GoodsListHandler mHandler;
    /**
     * Stays null until the default-address reply or the address picker supplies a value. Redeeming
     * refuses while it is null.
     */
    private AddressBean mAddressBean;
    /**
     * The unit price copied from the bean. Multiplied by mNum it gives the total, e.g. 30 × 3 =
     * 90.0, a double.
     */
    private double mPrice;
    /**
     * Quantity starts at 1, and the minus button never takes it below 1.
     */
    private int mNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsBean = (GoodsBean) getIntent().getSerializableExtra("goods");
        mMoneryNum = getIntent().getDoubleExtra("Monery",0);
        // Dereferences the bean directly, so the caller must always pass "goods".
        mPrice = mGoodsBean.money;

        // mHandler is assigned in initDependencies. This call only starts the request; the reply
        // arrives later in httpResult.
        mHandler.getMyDefAddress();
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "兑换商品");
        mGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        mGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mOwnerCoin = (TextView) findViewById(R.id.tv_owner_coin);
        mAddressSetting = (LinearLayout) findViewById(R.id.ll_address_setting);
        mAddressDetail = (LinearLayout) findViewById(R.id.ll_address_detail);
        mHint = (TextView) findViewById(R.id.tv_address_hint);
        mName = (TextView) findViewById(R.id.tv_name);
        mPhone = (TextView) findViewById(R.id.tv_phone);
        mAddress = (TextView) findViewById(R.id.tv_address);
        mBtnJia = (ImageView) findViewById(R.id.ivBtn_jia);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mBtnJian = (ImageView) findViewById(R.id.ivBtn_jian);
        mBtnRedeemNow = (TextView) findViewById(R.id.tvBtn_redeem_now);

        if(mGoodsBean != null){
            ImageUtil.loadImageIcon(this,mGoodsBean.goods_icon,mGoodsImage);
            mGoodsName.setText(mGoodsBean.goods_name);
            mGoodsPrice.setText("所需校币："+ mGoodsBean.money + "/件");
            mOwnerCoin.setText("可用校币：" + mMoneryNum);
            // The total shown at start is the price times a quantity of 1.
            mTvTotal.setText("合计：" + mPrice * mNum);
        }

        mBtnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNum++;
                mTvNum.setText(""+ mNum);
                // The total is recomputed from mPrice on every change, so it always matches the
                // quantity shown.
                mTvTotal.setText("合计：" + mPrice * mNum);
            }
        });

        mBtnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return keeps the quantity at its floor of 1.
                if(mNum == 1){
                    return;
                }else {
                    mNum--;
                    mTvNum.setText(""+ mNum);
                    mTvTotal.setText("合计：" + mPrice * mNum);
                }
            }
        });

        mAddressSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsExchangeActivity.this, AddressManageActivity.class);
                intent.putExtra("tag","tag_select");
                // onActivityResult matches request code 101, together with result code 201 from
                // the picker. The "tag" extra carries "tag_select" to the address page.
                startActivityForResult(intent,101);
            }
        });


        mBtnRedeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: balance 100, price 30 and quantity 4 give a total of 120, so the
                // balance check fails and no order is sent.
                final double Total = mPrice * mNum;

                // The balance is checked before the address, so a user short of coins sees that
                // message even when no address is set.
                if (mMoneryNum < Total){
                    toast("校币不足");
                }else if (mAddressBean == null){
                    toast("请添加收货地址");
                }else {
                    // Only the address id, goods id and quantity are sent. The outcome arrives as
                    // the "GoodsListHandler_exchange_place_and_order" event.
                    mHandler.exchangePlaceAnOrder(mAddressBean.address_id, mGoodsBean.goods_id,mNum);
                }
            }
        });
    }

    /**
     * Otto delivers HttpResultEvents here. The switch on type handles the two replies this page
     * requests and ignores any other type, since there is no default branch.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        final String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "GoodsListHandler_get_def_address":
                if(state){
                    List<AddressBean> data = (List<AddressBean>) object;
                    // Takes the first entry as the default address. An empty list or a failed
                    // reply leaves the hint visible and mAddressBean null.
                    if(data.size() > 0){
                        mAddressBean = data.get(0);
                        mAddressDetail.setVisibility(View.VISIBLE);
                        mHint.setVisibility(View.GONE);

                        mName.setText("收件人：" + mAddressBean.linkman);
                        mPhone.setText("联系电话：" + mAddressBean.mobile);
                        mAddress.setText("收货地址：" + mAddressBean.address);
                    }
                }
                break;
            case "GoodsListHandler_exchange_place_and_order":
                if(state){
                    toast("兑换成功");
                    // Listeners are notified before this page finishes: the detail page closes
                    // itself and the list page re-requests the balance.
                    DataAsyncHelper.getInstance().notifyExchangeComplete();
                    finish();
                    // The order record opens in place of this page, which finish has already
                    // marked for removal.
                    startActivity(new Intent(GoodsExchangeActivity.this, OrderRecordActivity.class));

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 201 from request 101 is accepted, so cancelling the picker keeps the current
        // address.
        if(requestCode == 101 && resultCode == 201){
            mAddressBean = (AddressBean) data.getSerializableExtra("addressBean");
            mAddressDetail.setVisibility(View.VISIBLE);
            mHint.setVisibility(View.GONE);
            mName.setText("收件人：" + mAddressBean.linkman);
            mPhone.setText("联系电话：" + mAddressBean.mobile);
            mAddress.setText("收货地址：" + mAddressBean.address);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_exchange;
    }

    @Override
    protected void initDependencies() {
        // The handler both issues this page's requests and is used to register and unregister it
        // for their results.
        mHandler = new GoodsListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);

    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
