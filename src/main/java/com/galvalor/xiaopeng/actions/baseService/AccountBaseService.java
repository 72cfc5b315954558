/*
 * Sends account requests for gold packages, tasks, received gifts, sign-in, payment charges,
 * income records, red packets, activity feedback and user assets, with one public method per call
 * on the AccountService proxy. Every method builds an HttpCallback from this instance and the
 * caller's type string, gets an Observable from the proxy and hands both to the inherited
 * toObservable. The type string is what the caller passes to tell results apart. Methods that post
 * a body first assemble a Gson JsonObject and turn it into a request body with createRequestBody.
 * The rest pass their arguments straight to the proxy, and no state is kept besides the proxy
 * itself.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.AccountService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AccountGold;
import com.galvalor.xiaopeng.models.bean.ClassHomeData;
import com.galvalor.xiaopeng.models.bean.CommunityGift;
import com.galvalor.xiaopeng.models.bean.IncomeGold;
import com.galvalor.xiaopeng.models.bean.IncomeMoney;
import com.galvalor.xiaopeng.models.bean.PayResult;
import com.galvalor.xiaopeng.models.bean.TaskList;
import com.galvalor.xiaopeng.models.bean.TaskV5;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

import rx.Observable;

/**
 * 类描述：账户
 */
public class AccountBaseService extends ActionsCreatorFactory {
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body. So createService is called once per instance, after ActionsCreatorFactory has received
     * the dispatcher.
     */
    private AccountService mAccountService = createService(AccountService.class);

    public AccountBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getAccountGoldList(final String type) {
        HttpCallback callback = new HttpCallback<List<AccountGold>>(this, type);
        Observable<HttpResult<List<AccountGold>>> observable = mAccountService.goldList();
        toObservable(observable, callback);
    }

    public void getTaskList(final String type, final String user_id) {
        HttpCallback callback = new HttpCallback<TaskList>(this, type);
        Observable<HttpResult<TaskList>> observable = mAccountService.task(user_id);
        toObservable(observable, callback);
    }

    public void getTaskListV5(final String type, final String user_id, final String tType) {
        HttpCallback callback = new HttpCallback<List<TaskV5>>(this, type);
        Observable<HttpResult<List<TaskV5>>> observable = mAccountService.getUserTaskList(user_id, tType);
        toObservable(observable, callback);
    }

    public void getReceivedGiftList(final String type, final String user_id, final String gOrigin, final int limit, final int page) {
        HttpCallback callback = new HttpCallback<List<CommunityGift>>(this, type);
        Observable<HttpResult<List<CommunityGift>>> observable = mAccountService.flowerRecord(user_id, gOrigin, limit, page);
        toObservable(observable, callback);
    }

    public void changeFlower(final String type, final String user_id, final String goldNum) {
        HttpCallback callback = new HttpCallback<>(this, type);
        // The body is {"user_id": ..., "gold_num": ...}, and goldNum goes in as a JSON string, not
        // a number, because it arrives as a String.
        JsonObject param = new JsonObject();
        param.addProperty("user_id", user_id);
        param.addProperty("gold_num", goldNum);
        okhttp3.RequestBody body = createRequestBody(param);
        Observable<HttpResult> observable = mAccountService.convert(body);
        toObservable(observable, callback);
    }

    public void signIn(final String type, final String user_id) {
        HttpCallback callback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mAccountService.signIn(user_id);
        toObservable(observable, callback);
    }

    /**
     * Builds a nested charge request whose top level holds only "charge". That object carries
     * body, channel, client_ip and subject, plus a "metadata" object with gold_id, user_id,
     * order_code and app_type.
     */
    public void getCharge(final String type, String order_no, String channel, String subject, String body, String gold_id, String user_id, boolean isTeacher) {
        HttpCallback callback = new HttpCallback<PayResult>(this, type);
        String ip = NetworkUtils.getIPAddress(true);

        JsonObject chargeObject = new JsonObject();
        chargeObject.addProperty("body", body);
        chargeObject.addProperty("channel", channel);
        // When no address is found, the loopback address is sent instead, so client_ip is never
        // null or empty in the request.
        if (StringUtil.isNullOrEmpty(ip)) {
            ip = "127.0.0.1";
        }
        chargeObject.addProperty("client_ip", ip);
        chargeObject.addProperty("subject", subject);

        JsonObject metaObject = new JsonObject();
        metaObject.addProperty("gold_id", gold_id);
        metaObject.addProperty("user_id", user_id);
        // order_no is sent under the key order_code, not order_no.
        metaObject.addProperty("order_code", order_no);
        // isTeacher = true gives app_type "1" and false gives "2", so a non-teacher charge ends
        // its metadata with "app_type":"2".
        metaObject.addProperty("app_type", isTeacher ? "1" : "2");

        chargeObject.add("metadata", metaObject);

        JsonObject param = new JsonObject();
        param.add("charge", chargeObject);

        okhttp3.RequestBody requestBody = createRequestBody(param);
        Observable<HttpResult<PayResult>> observable = mAccountService.getCharge(requestBody);
        toObservable(observable, callback);
    }

    /**
     * Posts {"user_id", "type", "limit", "page"} for gold income records; here "type" carries
     * data_type and has nothing to do with the callback's type. limit and page are added as JSON
     * numbers, so limit 20 and page 1 are sent as "limit":20,"page":1.
     */
    public void getIncomeGold(final String type, String userId, String data_type, int limit, int page) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);

        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);
        object.addProperty("type", data_type);

        object.addProperty("limit", limit);
        object.addProperty("page", page);

        okhttp3.RequestBody body = createRequestBody(object);
        Observable<HttpResult<IncomeGold>> observable = mAccountService.getGoldDetail(body);
        toObservable(observable, httpCallback);
    }

    /**
     * Uses the same body layout as getIncomeGold and differs only in calling getMoneyDetail and
     * expecting IncomeMoney.
     */
    public void getIncomeMoney(final String type, String userId, String data_type, int limit, int page) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);

        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);
        object.addProperty("type", data_type);

        object.addProperty("limit", limit);
        object.addProperty("page", page);

        okhttp3.RequestBody body = createRequestBody(object);
        Observable<HttpResult<IncomeMoney>> observable = mAccountService.getMoneyDetail(body);
        toObservable(observable, httpCallback);
    }

    public void obtainRedPacket(final String type, String user_id, String task_key) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);

        // user_id and task_key go straight to sendRedPotion, and the reply is handled as an
        // untyped HttpResult.
        Observable<HttpResult> observable = mAccountService.sendRedPotion(user_id, task_key);
        toObservable(observable, httpCallback);
    }

    public void activityFeedback(final String type, String user_id, String activityId, String roleId, int mType) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);

        // mType is passed as an int, unlike the string ids before it.
        Observable<HttpResult> observable = mAccountService.activityFeedback(user_id, activityId, roleId, mType);
        toObservable(observable, httpCallback);
    }

    public void getUserBaseData(final String type, String user_id, String roleId) {
        HttpCallback httpCallback = new HttpCallback<ClassHomeData>(this, type);

        Observable<HttpResult<ClassHomeData>> observable = mAccountService.getUserBaseData(user_id, roleId);
        toObservable(observable, httpCallback);
    }

    public void getUserAssets(final String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback<AccountDetail>(this, type);

        Observable<HttpResult<AccountDetail>> observable = mAccountService.getUserAssets(user_id);
        toObservable(observable, httpCallback);
    }

}
