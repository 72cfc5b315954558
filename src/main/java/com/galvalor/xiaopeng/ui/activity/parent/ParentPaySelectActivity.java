/*
 * Lets a parent pay for an order through WeChat or Alipay. Tapping either option asks
 * ParentParSelectHandler to place the order. The reply arrives as an Otto HttpResultEvent in
 * httpResult, which keeps the order's end time and passes the bean to WeChatPay or ZhifubaoPay.
 * WeChat completion comes back later through DataAsyncHelper's notifyWeChatPay callback, and
 * Alipay's through mHandler. Both paths broadcast notifyPayComplete, open the order-complete
 * screen with type 1 or 2 and the saved end time, then finish. mPayHandler comes from
 * initDependencies and must exist before any click or registration happens.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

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
import com.galvalor.xiaopeng.ui.logic.parent.ParentParSelectHandler;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ParentPaySelectActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
                                                        DataAsyncHelper.WeChatPayListener{

    private LinearLayout mWeChatPay;
    private LinearLayout mZhiFuBaoPay;

    private IWXAPI iwxapi;

    private ParentParSelectHandler mPayHandler; //订单处理
    /**
     * Taken from whichever order reply arrived last and forwarded to the order-complete screen; it
     * stays null until a reply comes.
     */
    private String mEndTime; //订单到期时间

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

        // One instance serves both purposes: it checks the installed client on click and later
        // sends the pay request.
        iwxapi =  WXAPIFactory.createWXAPI(this, getResources().getString(R.string.plugin_wechat_key));

        mWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is requested only when WeChat is installed and its version supports
                // the API, so no order request is made from a phone that cannot pay.
                if(iwxapi.isWXAppInstalled()){
                    if(iwxapi.isWXAppSupportAPI()){
                        mPayHandler.getWeChatPlaceAnOrder();
                    }else{
                        toast("您的微信版本太低，不支持微信支付");
                    }
                }else{
                    toast("您未安装微信客户端");
                }
            }
        });

        mZhiFuBaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayHandler.getZhifubaoPlaceAnOrder();
            }
        });
    }


    /**
     * Otto delivers every HttpResultEvent here, and the type string picks the payment kind; other
     * types are ignored. The progress dialog closes whether or not the request succeeded, and a
     * failed request does nothing more.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "ParentParSelectHandler_get_wechat_pay_order":
                progressDialogEnd();
                if(state){
                    PayWeChatBean weChatBean = (PayWeChatBean) object;
                    // Saved before paying because both completion paths read mEndTime when they
                    // open the order-complete screen.
                    mEndTime = weChatBean.end_time;
                    WeChatPay(weChatBean);
                }
                break;

            case "ParentParSelectHandler_get_zhifubao_pay_order":
                progressDialogEnd();
                if(state){
                    PayZhiFuBaoBean payZhiFuBaoBean = (PayZhiFuBaoBean) object;
                    mEndTime = payZhiFuBaoBean.end_time;
                    ZhifubaoPay(payZhiFuBaoBean);
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_pay_select;
    }

    @Override
    protected void initDependencies() {
        mPayHandler = new ParentParSelectHandler(this);
        mPayHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mPayHandler.dispatchRegister(this);
        // Registering here lets DataAsyncHelper call notifyWeChatPay once WeChat finishes.
        // unDispatchRegister removes the listener so a closed screen gets no callback.
        DataAsyncHelper.getInstance().addWeCahtPayListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mPayHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeWeCahtPayListener(this);
    }

    //----------------------微信支付方法--------------------------------------
    private void WeChatPay(PayWeChatBean data) {
        // A successful reply whose bean is null still ends up here and shows the "order failed"
        // toast.
        if(data == null){
            toast("获取订单失败");
        }else{
            PayReq req = new PayReq();
            req.appId = data.appid;
            req.partnerId = data.partnerid;
            req.prepayId = data.prepayid;
            req.packageValue = data.packageValue;
            req.nonceStr= data.noncestr;
            req.timeStamp= data.timestamp;
            req.sign = data.sign;

            // registerApp uses the appid from the order reply, then sendReq passes the signed
            // request to the WeChat client. The outcome comes back asynchronously through
            // notifyWeChatPay.
            iwxapi.registerApp(data.appid);
            iwxapi.sendReq(req);
        }
    }
    //---------------------支付宝支付方法--------------------------------------
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built without a Looper in a field initializer, so it is bound to the thread that constructs
     * the activity, normally the main thread. This lets the pay thread's result show toasts and
     * start a screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        DataAsyncHelper.getInstance().notifyPayComplete();
                        // Type 2 marks Alipay on the order-complete screen. Any status other than
                        // "9000" shows the failure toast and leaves this screen open so the parent
                        // can try again.
                        mPayHandler.startOrderCompleteActivity(2, mEndTime);
                        finish();

                    } else {
                        toast("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };




    private void ZhifubaoPay(final PayZhiFuBaoBean data) {
        if(data == null){
            toast("获取订单失败");
        }else{
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {

                    PayTask alipay = new PayTask(ParentPaySelectActivity.this);
                    // payV2 blocks until the Alipay flow ends and returns its result as a map,
                    // which is why the call runs on its own thread.
                    Map<String, String> result = alipay.payV2(data.orderInfo, true);
                    Log.i("msp", result.toString());

                    // The map reaches mHandler as msg.obj under SDK_PAY_FLAG, and PayResult parses
                    // it there on the handler's thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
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
        DataAsyncHelper.getInstance().notifyPayComplete();
        mPayHandler.startOrderCompleteActivity(1, mEndTime);
        finish();
    }
}
