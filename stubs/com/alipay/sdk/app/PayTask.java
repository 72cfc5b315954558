// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), in place of the served SDK: Alipay's servers can't be
// had here, and a billing stand-in must answer unpaid. Only what Xiaopeng calls.
// By default the user cancels (resultStatus "6001") and nothing is paid. Only a test's own call to
// setPaysForTest(true) makes it pay: it sends Alipay's payment notice for the order to the notify_url that the
// order string carries (the backend alone marks the order paid), then answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sPays;

    public PayTask(Activity activity) {
    }

    /** Tests only: whether the user pays (true) or cancels (false, the default). */
    public static void setPaysForTest(boolean pays) {
        sPays = pays;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!sPays) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        Uri order = Uri.parse("alipay://pay?" + orderInfo);
        JsonObject biz = JsonParser.parseString(order.getQueryParameter("biz_content")).getAsJsonObject();
        String tradeNo = "2019" + System.currentTimeMillis();
        String notice = "trade_status=TRADE_SUCCESS"
                + "&out_trade_no=" + Uri.encode(biz.get("out_trade_no").getAsString())
                + "&total_amount=" + Uri.encode(biz.get("total_amount").getAsString())
                + "&trade_no=" + tradeNo
                + "&app_id=" + Uri.encode(order.getQueryParameter("app_id"));
        if (!notify(order.getQueryParameter("notify_url"), notice)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
            return result;
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", "10000");
        response.addProperty("msg", "Success");
        response.addProperty("out_trade_no", biz.get("out_trade_no").getAsString());
        response.addProperty("trade_no", tradeNo);
        response.addProperty("total_amount", biz.get("total_amount").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("alipay_trade_app_pay_response", response);
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", answer.toString());
        return result;
    }

    /** The notice is a form POST; the merchant's server accepts it with error_code 0. */
    private static boolean notify(String notifyUrl, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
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
        } catch (IOException e) {
            return false;
        }
    }
}
