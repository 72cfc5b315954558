// Part of the stand-in for Xiaopeng's backend server (see BackendServer): buying school coins and the teacher VIP
// (orders in OrderStore, granted on the payment notice), the coin shop (goods, exchange orders) and delivery
// addresses. Price lists and goods are the operators' data, read from data.json beside this file.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ShopStore {

    private static final String KIND_COIN = "coin";
    private static final String KIND_VIP = "vip";

    /** 收货地址 */
    private static class Address {
        String mId;
        UserStore.User mUser;
        String mLinkman;
        String mMobile;
        String mAddress;
        boolean isDefault;
    }

    /** 兑换订单 */
    private static class Exchange {
        String mOrderSn;
        UserStore.User mUser;
        JsonObject mGoods;
        int mNum;
        int mTotal;
        Address mAddress;
        long mTime;
    }

    private final BackendServer mServer;
    private final JsonArray mCoinPrices;
    private final JsonArray mVipPrices;
    private final JsonArray mGoods;
    private final List<Address> mAddresses = new ArrayList<>();
    private final List<Exchange> mExchanges = new ArrayList<>();
    private int mNextAddressId = 1;
    private long mNextExchangeSn = 18102200000L;

    ShopStore(BackendServer server) {
        mServer = server;
        JsonObject data = readData();
        mCoinPrices = data.getAsJsonArray("coin_prices");
        mVipPrices = data.getAsJsonArray("vip_prices");
        mGoods = data.getAsJsonArray("goods");

        server.route("/v5/child/goldCoinList/format/json", request -> mCoinPrices);
        server.route("/v5/buymoney/buyMoney/format/json", this::buyMoney);
        server.route("/v5/member/membershipPrice/format/json", request -> mVipPrices);
        server.route("/v5/member/userBuyMember/format/json", this::buyMember);
        server.route("/v5/goods/getMyMoneyNum/format/json", this::myMoneyNum);
        server.route("/v5/goods/getGoodsList/format/json", this::goodsList);
        server.route("/v5/goods/exchangePlaceAnOrder/format/json", this::exchange);
        server.route("/v5/goods/getMyExchangeList/format/json", this::exchangeList);
        server.route("/v5/goods/getMyAddress/format/json", this::myAddress);
        server.route("/v5/goods/addMyAddress/format/json", this::addAddress);
        server.route("/v5/goods/editMyAddress/format/json", this::editAddress);
        server.route("/v5/goods/deleteMyAddress/format/json", this::deleteAddress);
    }

    private static JsonObject readData() {
        try (Reader reader = new InputStreamReader(ShopStore.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("xiaopeng/backend/data.json 不在类路径上", e);
        }
    }

    private static JsonObject find(JsonArray list, String key, String id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "商品不存在");
    }

    private static String now(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    // ---------------------------------------------------------------- 校币、会员

    /** 购买校币：{user_id, gold_id, price, pay_type, role_id}，付款通知到后加校币 */
    private JsonElement buyMoney(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject price = find(mCoinPrices, "gold_id", request.require("gold_id"));
        int coins = price.get("anum").getAsInt();
        OrderStore.Order order = mServer.orders().create(user, KIND_COIN, request.require("gold_id"),
                coins + "荣誉币", price.get("price").getAsString(), request.require("pay_type"),
                paid -> mServer.users().addAssets(paid.mUser, coins, 0, "购买" + paid.mSubject));
        return mServer.orders().payAnswer(order);
    }

    /** 购买会员：{user_id, vip_id, price, mobile_type, pay_type, role_id}，付款通知到后设会员名与到期日 */
    private JsonElement buyMember(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject vip = find(mVipPrices, "id", request.require("vip_id"));
        int months = vip.get("term").getAsInt();
        OrderStore.Order order = mServer.orders().create(user, KIND_VIP, vip.get("id").getAsString(),
                vip.get("name").getAsString(), vip.get("price").getAsString(), request.require("pay_type"),
                paid -> grantVip(paid.mUser, paid.mSubject, months));
        return mServer.orders().payAnswer(order);
    }

    /** 会员期限从今天或未过期的到期日起算 */
    private void grantVip(UserStore.User user, String name, int months) {
        synchronized (mServer.users()) {
            String today = now("yyyy-MM-dd", System.currentTimeMillis());
            Calendar expiry = Calendar.getInstance();
            try {
                String from = user.mExpiryTime.compareTo(today) > 0 ? user.mExpiryTime : today;
                expiry.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(from));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            expiry.add(Calendar.MONTH, months);
            user.mVipName = name;
            user.mExpiryTime = now("yyyy-MM-dd", expiry.getTimeInMillis());
        }
    }

    // ---------------------------------------------------------------- 商城

    /** 我的校币：{user_id} → CoinNumBean {money} */
    private JsonElement myMoneyNum(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject data = new JsonObject();
        synchronized (mServer.users()) {
            data.addProperty("money", user.mCoins);
        }
        return data;
    }

    /** 商品：{user_id, type: "1" 全部 / "2" 校币够兑的, page, limit} */
    private JsonElement goodsList(Request request) {
        UserStore.User user = mServer.currentUser(request);
        boolean affordable = "2".equals(request.param("type"));
        JsonArray list = new JsonArray();
        for (JsonElement goods : mGoods) {
            if (!affordable || goods.getAsJsonObject().get("money").getAsDouble() <= coins(user)) {
                list.add(goods);
            }
        }
        return request.page(list);
    }

    private int coins(UserStore.User user) {
        synchronized (mServer.users()) {
            return user.mCoins;
        }
    }

    /** 兑换下单：{user_id, address_id, goods_id, goods_num}，扣校币 */
    private JsonElement exchange(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject goods = find(mGoods, "goods_id", request.require("goods_id"));
        int num = Integer.parseInt(request.require("goods_num"));
        if (num < 1) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "兑换数量有误");
        }
        int total = (int) Math.round(goods.get("money").getAsDouble() * num);
        Exchange exchange = new Exchange();
        synchronized (this) {
            exchange.mAddress = address(user, request.param("address_id"), "请添加收货地址");
            synchronized (mServer.users()) {
                if (user.mCoins < total) {
                    throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "校币不足");
                }
                mServer.users().addAssets(user, -total, 0, "兑换" + goods.get("goods_name").getAsString());
            }
            exchange.mOrderSn = String.valueOf(mNextExchangeSn++);
            exchange.mUser = user;
            exchange.mGoods = goods;
            exchange.mNum = num;
            exchange.mTotal = total;
            exchange.mTime = System.currentTimeMillis();
            mExchanges.add(exchange);
        }
        return new JsonObject();
    }

    /** 兑换记录：{user_id, page, limit}，新的在前，字段为 OrderRecordBean 的 */
    private JsonElement exchangeList(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (int i = mExchanges.size() - 1; i >= 0; i--) {
                Exchange exchange = mExchanges.get(i);
                if (exchange.mUser != user) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("order_sn", exchange.mOrderSn);
                item.addProperty("goods_name", exchange.mGoods.get("goods_name").getAsString());
                item.addProperty("goods_icon", exchange.mGoods.get("goods_icon").getAsString());
                item.addProperty("describe", exchange.mGoods.get("describe").getAsString());
                item.addProperty("goods_num", exchange.mNum);
                item.addProperty("total_money", String.valueOf(exchange.mTotal));
                item.addProperty("exchange_time", now("yyyy-MM-dd HH:mm", exchange.mTime));
                item.addProperty("is_delivery", 0);
                item.addProperty("is_confirm", "0");
                item.addProperty("linkman", exchange.mAddress.mLinkman);
                item.addProperty("mobile", exchange.mAddress.mMobile);
                item.addProperty("address", exchange.mAddress.mAddress);
                list.add(item);
            }
        }
        return request.page(list);
    }

    // ---------------------------------------------------------------- 收货地址

    private Address address(UserStore.User user, String addressId, String msg) {
        for (Address address : mAddresses) {
            if (address.mUser == user && address.mId.equals(addressId)) {
                return address;
            }
        }
        throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, msg);
    }

    /** 我的地址：{user_id, type: "1" 只要默认地址 / "2" 全部（默认在前）} → AddressBean 列表 */
    private synchronized JsonElement myAddress(Request request) {
        UserStore.User user = mServer.currentUser(request);
        boolean defaultOnly = "1".equals(request.param("type"));
        JsonArray list = new JsonArray();
        for (Address address : mAddresses) {
            if (address.mUser == user && address.isDefault) {
                list.add(json(address));
            }
        }
        for (Address address : mAddresses) {
            if (address.mUser == user && !address.isDefault && !defaultOnly) {
                list.add(json(address));
            }
        }
        return list;
    }

    private static JsonObject json(Address address) {
        JsonObject item = new JsonObject();
        item.addProperty("address_id", address.mId);
        item.addProperty("user_id", address.mUser.mUserId);
        item.addProperty("is_default", address.isDefault ? "1" : "2");
        item.addProperty("linkman", address.mLinkman);
        item.addProperty("mobile", address.mMobile);
        item.addProperty("address", address.mAddress);
        return item;
    }

    /** 新增地址：{user_id, linkman, mobile, address, is_default: "1" 默认 / "2"}；第一个地址即为默认 */
    private synchronized JsonElement addAddress(Request request) {
        Address address = new Address();
        address.mUser = mServer.currentUser(request);
        address.mId = String.valueOf(mNextAddressId++);
        fill(address, request);
        mAddresses.add(address);
        return new JsonObject();
    }

    /** 修改地址：{user_id, address_id, linkman, mobile, address, is_default} */
    private synchronized JsonElement editAddress(Request request) {
        Address address = address(mServer.currentUser(request), request.require("address_id"), "地址不存在");
        fill(address, request);
        return new JsonObject();
    }

    private void fill(Address address, Request request) {
        address.mLinkman = request.require("linkman");
        address.mMobile = request.require("mobile");
        address.mAddress = request.require("address");
        boolean hasDefault = false;
        for (Address other : mAddresses) {
            if (other.mUser == address.mUser && other != address && other.isDefault) {
                hasDefault = true;
                if ("1".equals(request.param("is_default"))) {
                    other.isDefault = false;
                }
            }
        }
        // 只有一个默认地址
        address.isDefault = "1".equals(request.param("is_default")) || !hasDefault;
    }

    /** 删除地址：{user_id, address_id}；删了默认地址时，最早的另一个成为默认 */
    private synchronized JsonElement deleteAddress(Request request) {
        UserStore.User user = mServer.currentUser(request);
        Address address = address(user, request.require("address_id"), "地址不存在");
        mAddresses.remove(address);
        if (address.isDefault) {
            for (Address other : mAddresses) {
                if (other.mUser == user) {
                    other.isDefault = true;
                    break;
                }
            }
        }
        return new JsonObject();
    }
}
