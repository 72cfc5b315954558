/*
 * Lets a teacher pay for VIP through WeChat or Alipay. Tapping an option asks mPayHandler for a
 * server-made order, which comes back as an HttpResultEvent, and the order fields are then passed
 * to the WeChat open SDK or to an Alipay PayTask. The Alipay call blocks, so it runs on a worker
 * thread and posts its result map to mHandler, which shows a toast and closes the screen on
 * success. WeChat's outcome arrives instead through notifyWeChatPay from DataAsyncHelper. Both
 * success paths call notifyVipPayComplete before finish.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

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
import com.galvalor.xiaopeng.ui.logic.user.TeacherVipParSelectHandler;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class TeacherVipPaySelectActivity extends BaseActivity implements BaseHandler.ProgressDialogListener, DataAsyncHelper.WeChatPayListener {

    private TeacherVipParSelectHandler mPayHandler;
    //微信支付
    private LinearLayout mWeChatPay;
    private LinearLayout mZhiFuBaoPay;
    private IWXAPI iwxapi;

    /**
     * Message code that links the worker thread's posted result to its case in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built when the activity is constructed, so it is bound to that thread's looper;
     * handleMessage therefore runs there, where toast and finish may be called.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is always the map returned by payV2 in ZhifubaoPay, which makes this
                    // unchecked cast hold.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toast("支付成功");
                        // The completion notice goes out before finish, matching the WeChat path
                        // in notifyWeChatPay.
                        DataAsyncHelper.getInstance().notifyVipPayComplete();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，以服务端的异步通知为准。
                        toast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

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
        //微信注册
        iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.plugin_wechat_key));
        // The order is requested only when WeChat is installed and its API is supported, so a
        // failed check leaves only a toast and starts no request.
        mWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                if (iwxapi.isWXAppInstalled()){
                    if (iwxapi.isWXAppSupportAPI()){
                        mPayHandler.getWeChatOrder();
                    }else {
                        toast("您的微信版本太低，不支持微信支付");
                    }
                }else {
                    toast("您未安装微信客户端");
                }
            }
        });

        // Unlike the WeChat option, this one has no client check and always requests an order.
        mZhiFuBaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝支付
                mPayHandler.getZhifubaoOrder();
            }
        });
    }

    /**
     * Both order results end the progress dialog whether or not they succeeded; a failed request
     * shows nothing further.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event){
        switch (event.getType()){
            case "TeacherVipParSelectHandler_get_vip_wechat_order":
                progressDialogEnd();
                if (event.isState()){
                    //拉起微信支付
                    PayWeChatBean data = (PayWeChatBean) event.getObject();
                    WeChatPay(data);
                }
                break;
            case "TeacherVipParSelectHandler_get_vip_zhifubao_order":
                progressDialogEnd();
                if (event.isState()){
                    PayZhiFuBaoBean data = (PayZhiFuBaoBean) event.getObject();
                    ZhifubaoPay(data);
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_pay_select;
    }

    /**
     * Registering this activity as the progress listener lets the handler open the dialog through
     * startProgressDialog before each order request.
     */
    @Override
    protected void initDependencies() {
        mPayHandler = new TeacherVipParSelectHandler(this);
        mPayHandler.setProgressDialogListener(this);
    }

    /**
     * Adds two registrations, the event bus and the WeChat result listener; unDispatchRegister
     * must remove both, or DataAsyncHelper would keep this activity as a listener after it is
     * gone.
     */
    @Override
    protected void dispatchRegister() {
        mPayHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addWeCahtPayListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mPayHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeWeCahtPayListener(this);
    }

    /**
     * A successful event that carries no order data only shows a toast.
     */
    private void WeChatPay(PayWeChatBean data){
        if (data == null){
            toast("获取订单失败");
        }else {
            PayReq req = new PayReq();
            req.appId = data.appid;
            req.partnerId = data.partnerid;
            req.prepayId = data.prepayid;
            req.packageValue = data.packageValue;
            req.nonceStr = data.noncestr;
            req.timeStamp = data.timestamp;
            req.sign = data.sign;
            // The app is registered with the appid from the order itself right before the request
            // is sent.
            iwxapi.registerApp(data.appid);
            iwxapi.sendReq(req);

        }
    }

    private void ZhifubaoPay(PayZhiFuBaoBean data){
        if (data == null){
            toast("获取订单失败");
        }else {
            // payV2 blocks until the Alipay flow ends, which is why it runs on the new thread
            // started below instead of the caller's.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(TeacherVipPaySelectActivity.this);
                    Map<String, String> result = alipay.payV2(data.orderInfo, true);
                    Log.i("msp", result.toString());

                    // The result goes back through mHandler because the toast and finish calls in
                    // handleMessage must not run on this worker thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Called by the handler through ProgressDialogListener; it forwards the message text to the
     * base activity's dialog.
     */
    @Override
    public void startProgressDialog(String s) {
        progressDialogStart(s);
    }

    /**
     * Called by DataAsyncHelper when a WeChat payment reports back; it follows the same completion
     * and close steps as the Alipay success case.
     */
    @Override
    public void notifyWeChatPay() {
        DataAsyncHelper.getInstance().notifyVipPayComplete();
        finish();
    }
}
