// Part of the stand-in for Xiaopeng's backend server (see BackendServer): paid orders (coins, VIP, later report
// subscriptions), the WeChat Pay / Alipay order answers that carry this server's notify address, and the notify
// routes where the payment stand-ins send the payment notice. Only a notice marks an order paid and grants it.
package xiaopeng.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderStore {

    static final String PAY_ALIPAY = "3";
    static final String PAY_WECHAT = "4";

    /** 订单付款后发放所购之物（由收到支付通知的线程调用） */
    interface Grant {
        void grant(Order order);
    }

    static class Order {
        String mOrderSn;
        UserStore.User mUser;
        String mKind;           // "coin" 校币, "vip" 会员, …
        String mItemId;         // 所购之物在价目表里的 id
        String mSubject;        // 商品名
        BigDecimal mAmount;     // 金额（元）
        String mPayType;        // PAY_ALIPAY / PAY_WECHAT
        long mTime;
        boolean isPaid;
        long mPaidTime;
        Grant mGrant;
    }

    private final BackendServer mServer;
    private final Map<String, Order> mOrders = new HashMap<>();
    private long mNextSn = System.currentTimeMillis() % 100000000L * 100;

    OrderStore(BackendServer server) {
        mServer = server;
        server.route("/pay/notify/alipay", this::alipayNotify);
        server.route("/pay/notify/wechat", this::wechatNotify);
    }

    /** 下单：未付款，付款通知到了才发放 */
    synchronized Order create(UserStore.User user, String kind, String itemId, String subject, String amount,
                              String payType, Grant grant) {
        if (!PAY_ALIPAY.equals(payType) && !PAY_WECHAT.equals(payType)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "不支持的支付方式: " + payType);
        }
        Order order = new Order();
        order.mOrderSn = String.valueOf(mNextSn++);
        order.mUser = user;
        order.mKind = kind;
        order.mItemId = itemId;
        order.mSubject = subject;
        order.mAmount = new BigDecimal(amount);
        order.mPayType = payType;
        order.mTime = System.currentTimeMillis();
        order.mGrant = grant;
        mOrders.put(order.mOrderSn, order);
        return order;
    }

    /** 该用户某类的订单，旧的在前 */
    synchronized List<Order> of(UserStore.User user, String kind) {
        List<Order> list = new ArrayList<>();
        for (Order order : mOrders.values()) {
            if (order.mUser == user && order.mKind.equals(kind)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(a.mTime, b.mTime));
        return list;
    }

    /** 下单的回答：微信为 PayWeChatBean 的字段，支付宝为 PayZhiFuBaoBean 的字段；都带着本服务的通知地址 */
    JsonElement payAnswer(Order order) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        if (PAY_WECHAT.equals(order.mPayType)) {
            // 真实的预支付单（含通知地址）存在微信的服务器上；这里由 prepay id 带着，微信支付的替身读取
            String unified = "notify_url=" + encode(mServer.getBaseUrl() + "/pay/notify/wechat")
                    + "&out_trade_no=" + order.mOrderSn
                    + "&total_fee=" + order.mAmount.movePointRight(2).intValueExact();
            data.addProperty("prepayid", "wx" + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(unified.getBytes(StandardCharsets.UTF_8)));
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            data.addProperty("timestamp", String.valueOf(now));
            // The sign is the upper-cased hex of String.hashCode over the unified-order text,
            // unlike WeChat Pay, whose app-payment sign is an MD5 or HMAC-SHA256 digest of the
            // sorted fields and the merchant key.
            data.addProperty("sign", Integer.toHexString(unified.hashCode()).toUpperCase());
            data.addProperty("end_time", String.valueOf(now + 1800));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", order.mOrderSn);
            biz.addProperty("total_amount", order.mAmount.toPlainString());
            biz.addProperty("subject", order.mSubject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String orderInfo = "app_id=2016000000000000&biz_content=" + encode(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + encode(mServer.getBaseUrl() + "/pay/notify/alipay")
                    + "&sign_type=RSA2&timestamp=" + now + "&version=1.0";
            data.addProperty("order_sn", order.mOrderSn);
            data.addProperty("total_fee", order.mAmount.toPlainString());
            data.addProperty("subject", order.mSubject);
            // The sign is the hex of String.hashCode, though sign_type says RSA2; Alipay's RSA2
            // sign is a Base64 SHA256withRSA signature made with the merchant's private key.
            data.addProperty("orderInfo", orderInfo + "&sign=" + encode(Integer.toHexString(orderInfo.hashCode())));
            data.addProperty("end_time", String.valueOf(now + 1800));
        }
        return data;
    }

    /** 支付宝异步通知：{out_trade_no, trade_status, total_amount（元）, trade_no} */
    private JsonElement alipayNotify(Request request) {
        // Alipay's notice carries a sign for the receiver to verify; here no sign is read.
        if (!"TRADE_SUCCESS".equals(request.require("trade_status"))) {
            return new JsonObject();
        }
        paid(request.require("out_trade_no"), new BigDecimal(request.require("total_amount")));
        return new JsonObject();
    }

    /** 微信支付结果通知：{out_trade_no, result_code, total_fee（分）, transaction_id} */
    private JsonElement wechatNotify(Request request) {
        // WeChat Pay sends its notice as a signed XML body; here the fields come as plain request
        // parameters and no sign is read.
        if (!"SUCCESS".equals(request.require("result_code"))) {
            return new JsonObject();
        }
        paid(request.require("out_trade_no"), new BigDecimal(request.require("total_fee")).movePointLeft(2));
        return new JsonObject();
    }

    /** 标记已付款并发放；同一订单的重复通知不再发放 */
    private void paid(String orderSn, BigDecimal amount) {
        Order order;
        synchronized (this) {
            order = mOrders.get(orderSn);
            if (order == null) {
                throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "订单不存在");
            }
            if (order.mAmount.compareTo(amount) != 0) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "金额不符");
            }
            if (order.isPaid) {
                return;
            }
            order.isPaid = true;
            order.mPaidTime = System.currentTimeMillis();
        }
        System.out.println("order " + orderSn + " paid: " + order.mKind + " " + order.mSubject);
        order.mGrant.grant(order);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
