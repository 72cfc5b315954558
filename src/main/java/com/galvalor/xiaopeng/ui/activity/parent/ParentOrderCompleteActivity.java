/*
 * Shows the payment-success screen. onCreate and onNewIntent copy the order and child extras into
 * fields, and initView displays the payment method and both amounts and wires two buttons. "See
 * detail" opens ParentSubscribeDetailsActivity with isPay true under request code 110.
 * onActivityResult closes this screen too when that screen returns result 220. "See report" passes
 * the class and child to DataAsyncHelper.notifySeeReport and then finishes.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;

public class ParentOrderCompleteActivity extends BaseActivity {

    private TextView mTvPayType;
    private TextView mTvPayMoney;
    private TextView mTvFavorablePrice;
    private TextView mBtnSeeDetail;
    private TextView mBtnSeeReport;

    private int mType;
    private String mprice;
    private String mDiscountPrice;

    private String mChildId; //学生id
    private String mClassId; //课程id

    private String mClassName; //班级名称
    private String mChildName; //学生名字
    private String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildId = getIntent().getStringExtra("child_id");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mChildName = getIntent().getStringExtra("child_name");
        mEndTime = getIntent().getStringExtra("time_end");
        mprice = getIntent().getStringExtra("Price");
        mDiscountPrice = getIntent().getStringExtra("discountPrice");
        // initView uses type to pick the payment label: 1 is WeChat and 2 is Alipay. When the
        // extra is missing, the default 1 shows WeChat.
        mType = getIntent().getIntExtra("type",1);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras rather than the ones that
        // first started this instance.
        setIntent(intent);
        mChildId = getIntent().getStringExtra("child_id");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mChildName = getIntent().getStringExtra("child_name");
        mEndTime = getIntent().getStringExtra("time_end");
        mprice = getIntent().getStringExtra("Price");
        mDiscountPrice = getIntent().getStringExtra("discountPrice");
        mType = getIntent().getIntExtra("type",1);
        // Running initView again redraws the texts and reattaches both click listeners, so they
        // use the refreshed fields.
        initView();
    }

    private void initView() {
        super.initToolBar(this, "订单支付成功");
        super.setToolbarBgColor(R.color.white);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvFavorablePrice = (TextView) findViewById(R.id.tv_favorable_price);

        // Any type other than 1 or 2 leaves the pay-type text as the layout set it.
        if(mType == 1){
            mTvPayType.setText("微信支付");
        }else if(mType == 2){
            mTvPayType.setText("支付宝支付");
        }
        mTvPayMoney.setText("¥ " + mprice);
        mTvFavorablePrice.setText("¥ " + mDiscountPrice);

        mBtnSeeDetail = (TextView) findViewById(R.id.tvBtn_see_detail);
        mBtnSeeReport = (TextView) findViewById(R.id.tvBtn_see_report);

        mBtnSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentOrderCompleteActivity.this, ParentSubscribeDetailsActivity.class);
                // With isPay true, the details screen opens on the purchased tab and builds its
                // hint from the class name and time_end passed here, without asking for expiry
                // data.
                intent.putExtra("isPay", true);
                intent.putExtra("child_id", mChildId);
                intent.putExtra("class_id", mClassId);
                intent.putExtra("child_name", mChildName);
                intent.putExtra("class_name", mClassName);
                intent.putExtra("time_end", mEndTime);
                startActivityForResult(intent, 110);

            }
        });

        mBtnSeeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataAsyncHelper.getInstance().notifySeeReport(mClassId, mChildId, mClassName, mChildName);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 220 is the result ParentSubscribeDetailsActivity.goSeeReport sets before finishing, so
        // picking a report there closes this screen as well; any other result keeps it open.
        if(requestCode == 110){
            if(resultCode == 220){
                finish();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_order_complete;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }
}
