/*
 * Lists school-coin top-up amounts for the signed-in user and opens payment selection for the
 * amount that is tapped. The header shows the avatar, name and current balance from the handler.
 * The price list is requested at start and delivered to httpResult, which fills the adapter. The
 * screen closes itself when a pay-complete notification arrives through DataAsyncHelper.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SchoolCoinPriceBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.common.BuySchoolCoinAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.BuySchoolCoinHandler;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 校园币充值: 选择充值金额 -> 选择支付方式
 */
public class BuySchoolCoinActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        DataAsyncHelper.SchoolCoinPayCompleteListener {

    private BuySchoolCoinHandler mHandler;
    private BuySchoolCoinAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews uses mHandler, so initDependencies must already have created it by the time
        // onCreate reaches this call.
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "校园币充值");

        ImageView photoIv = (ImageView) findViewById(R.id.activity_buy_school_coin_photo_iv);
        TextView nameTv = (TextView) findViewById(R.id.activity_buy_school_coin_name_tv);
        TextView numTv = (TextView) findViewById(R.id.activity_buy_school_coin_num_tv);
        photoIv.setImageDrawable(mHandler.getAvatar());
        nameTv.setText(mHandler.getUserName());
        String num = mHandler.getmSchoolCoinNum();
        // A null balance is shown as 0.
        numTv.setText("当前校园币：" + (num == null ? "0" : num));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_buy_school_coin_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. The price list fills it once the request result
        // arrives.
        mAdapter = new BuySchoolCoinAdapter(R.layout.activity_buy_school_coin_item, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped price bean is taken from the adapter's current data by position and
                // handed to the payment selection.
                mHandler.startPaySelectActivity(mAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        mHandler.getSchoolCoinPriceList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "BuySchoolCoinHandler_get_school_coin_price":
                // The event is matched by its string type. The cast assumes the handler sends a
                // List of SchoolCoinPriceBean for this type.
                progressDialogEnd();
                if (state && object != null) {
                    mAdapter.setNewData((List<SchoolCoinPriceBean>) object);
                } else {
                    toast("获取充值价格失败");
                }
                break;
        }
    }

    /**
     * 支付完成, 关闭充值页面
     */
    @Override
    public void notifySchoolCoinPayComplete() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_buy_school_coin;
    }

    @Override
    protected void initDependencies() {
        mHandler = new BuySchoolCoinHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Pay completion comes through DataAsyncHelper rather than as an activity result. The
        // listener is added together with the event registration and removed together with it, so
        // a closed activity is not kept as a listener.
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        // Lets the handler open this activity's progress dialog, which httpResult closes.
        progressDialogStart(msg);
    }
}
