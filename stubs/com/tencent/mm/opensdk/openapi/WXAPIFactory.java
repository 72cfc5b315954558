// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served 6.x lacks IWXAPI.isWXAppSupportAPI(), which Xiaopeng calls; only what Xiaopeng calls.
// WeChat and WeChat Pay's servers can't be had here. WeChat counts as not installed, and payments as declined, unless
// a test's own call says otherwise (setWeChatForTest). Once installed, sendReq(PayReq) leaves for "WeChat": when it
// pays, it first sends WeChat Pay's payment notice to the notify address of the unified order (which WeChat's servers
// would keep; the backend's prepay id carries it), and WeChat's answer (a PayResp) comes back as on a phone: WeChat
// starts the app's <package>.wxapi.WXPayEntryActivity, which reads it with handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    private static volatile boolean sInstalled;
    private static volatile boolean sPays;

    /** Tests only: whether WeChat is installed, and whether its user pays (true) or cancels (false). */
    public static void setWeChatForTest(boolean installed, boolean pays) {
        sInstalled = installed;
        sPays = pays;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return sInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return sInstalled;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return sInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!sInstalled) {
                    return false;
                }
                if (req instanceof PayReq) {
                    pay(context.getApplicationContext(), (PayReq) req, sPays);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != new PayResp().getType()) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** WeChat's side of the payment, away from the app's main thread; the answer comes back on it. */
    private static void pay(final Context context, final PayReq req, final boolean pays) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int errCode = pays ? (notifyPaid(req.prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM)
                        : BaseResp.ErrCode.ERR_USER_CANCEL;
                final Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_TYPE, new PayResp().getType());
                intent.putExtra(EXTRA_ERR_CODE, errCode);
                intent.putExtra(EXTRA_ERR_STR, errCode == BaseResp.ErrCode.ERR_OK ? "" : "支付未完成");
                intent.putExtra(EXTRA_PREPAY_ID, req.prepayId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /** Sends WeChat Pay's notice (a form POST) to the unified order's notify address; accepted with error_code 0. */
    private static boolean notifyPaid(String prepayId) {
        try {
            Uri order = Uri.parse("weixin://pay?" + new String(Base64.decode(prepayId.substring(2),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
            String form = "result_code=SUCCESS&return_code=SUCCESS"
                    + "&out_trade_no=" + Uri.encode(order.getQueryParameter("out_trade_no"))
                    + "&total_fee=" + Uri.encode(order.getQueryParameter("total_fee"))
                    + "&transaction_id=4200" + System.currentTimeMillis();
            HttpURLConnection connection = (HttpURLConnection) new URL(order.getQueryParameter("notify_url"))
                    .openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] body = new byte[8192];
                int n = in.read(body);
                return connection.getResponseCode() == 200
                        && new String(body, 0, Math.max(n, 0), StandardCharsets.UTF_8).contains("\"error_code\":0");
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
