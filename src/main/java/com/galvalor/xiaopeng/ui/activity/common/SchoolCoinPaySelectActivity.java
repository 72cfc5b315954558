/*
 * Lets the user pay for a school-coin top-up with either WeChat or Alipay. Tapping an option asks
 * SchoolCoinParSelectHandler for an order, and the order arrives as an Otto HttpResultEvent in
 * httpResult, which passes the bean to WeChatPay or ZhifubaoPay. The WeChat outcome comes back
 * through DataAsyncHelper's WeChatPayListener callback, notifyWeChatPay. The Alipay outcome is
 * sent from a worker thread to mHandler on the main thread. Both success paths call
 * notifySchoolCoinPayComplete and then finish.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.PayResult;
import com.galvalor.xiaopeng.models.bean.PayWeChatBean;
import com.galvalor.xiaopeng.models.bean.PayZhiFuBaoBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.SchoolCoinParSelectHandler;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 *  校园币充值 -> 选择支付方式
 */
public class SchoolCoinPaySelectActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        DataAsyncHelper.WeChatPayListener {
    /**
     * The what value that marks Alipay result messages posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in initDependencies. Both click listeners call it.
     */
    private SchoolCoinParSelectHandler mPayHandler;
    private LinearLayout mWeChatPay;
    private LinearLayout mZhiFuBaoPay;

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intView();
    }

    private void intView() {
        super.initToolBar(this, "选择支付");
        super.setToolbarBgColor(R.color.white);

        mWeChatPay = (LinearLayout) findViewById(R.id.pay_wechat_layout);
        mZhiFuBaoPay = (LinearLayout) findViewById(R.id.pay_zhifubao_layout);

        // The API object is built from the app key in resources and is used both for the client
        // checks and for sending the payment request.
        iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.plugin_wechat_key));
        mWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order is requested only if the WeChat client is installed and supports the
                // API. Otherwise the user gets a toast and no request is made.
                if (iwxapi.isWXAppInstalled()) {//是否安装微信
                    if (iwxapi.isWXAppSupportAPI()) {//检测支持
                        mPayHandler.getWeChatOrder();
                    } else {
                        toast("您的微信版本太低，不支持微信支付");
                    }
                } else {
                    toast("您未安装微信客户端");
                }
            }
        });
        mZhiFuBaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay needs no client check here. The order request is sent straight away.
                mPayHandler.getZhifubaoOrder();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_pay_select;
    }

    @Override
    protected void initDependencies() {
        mPayHandler = new SchoolCoinParSelectHandler(this);
        mPayHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mPayHandler.dispatchRegister(this);
        // Registered along with event dispatch and removed in unDispatchRegister, so WeChat
        // callbacks reach this screen only while it is registered.
        DataAsyncHelper.getInstance().addWeCahtPayListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mPayHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeWeCahtPayListener(this);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // The progress dialog is closed whatever the outcome. A failed order request shows nothing
        // more, and other event types are ignored.
        switch (type) {
            case "SchoolCoinParSelectHandler_get_school_coin_wechat_order":
                //获取微信订单号
                progressDialogEnd();
                if (state) {
                    PayWeChatBean bean = (PayWeChatBean) object;
                    WeChatPay(bean);
                }
                break;
            case "SchoolCoinParSelectHandler_get_school_coin_zhifubao_order":
                //获取支付宝订单号
                progressDialogEnd();
                if (state) {
                    PayZhiFuBaoBean bean = (PayZhiFuBaoBean) object;
                    ZhifubaoPay(bean);
                }
                break;
        }
    }

    private void WeChatPay(PayWeChatBean data) {
        // A null order bean is treated as a failed order.
        if (data == null) {
            toast("获取订单失败");
        } else {
            PayReq req = new PayReq();
            req.appId = data.appid;
            req.partnerId = data.partnerid;
            req.prepayId = data.prepayid;
            req.packageValue = data.packageValue;
            req.nonceStr = data.noncestr;
            req.timeStamp = data.timestamp;
            req.sign = data.sign;
            //向微信注册app ID
            iwxapi.registerApp(data.appid);
            iwxapi.sendReq(req);//往微信发起请求
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned on the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        // On success, listeners are notified and the screen closes. On failure it
                        // stays open so another method can be chosen.
                        DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                        finish();
                    } else {
                        toast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    private void ZhifubaoPay(PayZhiFuBaoBean data) {
        if (data == null) {
            toast("获取订单失败");
        } else {
            // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result is
            // handed back through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(SchoolCoinPaySelectActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(data.orderInfo, true);
                    Log.i("msp", result.toString());
                    // The result map is wrapped with SDK_PAY_FLAG so handleMessage picks it up.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void notifyWeChatPay() {
        DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
        finish();
    }
}
