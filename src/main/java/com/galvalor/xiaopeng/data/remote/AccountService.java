/*
 * Declares the account endpoints as a Retrofit interface. Each method maps to one HTTP request
 * whose verb, path and parameters come from its annotations. Each returns an RxJava Observable
 * that emits the parsed HttpResult. The v3 routes send GET query strings or a raw request body,
 * while most v5 routes post form-encoded fields. The methods share no state, and Retrofit
 * Observables are cold, so each subscription issues its own request. getGoldDetail and
 * getMoneyDetail post to the same balance route; they differ only in whether the reply is parsed
 * as IncomeGold or IncomeMoney.
 */
package com.galvalor.xiaopeng.data.remote;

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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 账号相关接口
 */
public interface AccountService {
    /**
     * The user id is sent in the URL query string rather than the request body, unlike the
     * form-encoded v5 calls below.
     */
    @GET("/v3/account/task/format/json")
    Observable<HttpResult<TaskList>> task(@Query("user_id") String user);

    /**
     * Takes no arguments, so the request carries nothing from this method beyond the path; the
     * reply is parsed as a list of AccountGold.
     */
    @GET("/v3/account/goldList/format/json")
    Observable<HttpResult<List<AccountGold>>> goldList();

    /**
     * The RequestBody is sent as given, so the caller sets both its content type and its encoding;
     * the reply is read only as the bare HttpResult wrapper with no typed payload.
     */
    @POST("/v3/account/convert/format/json")
    Observable<HttpResult> convert(@Body RequestBody body);

    /**
     * 获取用户账户
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/getUserAssets/format/json")
    Observable<HttpResult<AccountDetail>> getUserAssets(@Field("user_id") String user_id);

    /**
     * 获取用户的基本数据
     * @param user_id
     * @param role_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/getUserBaseData/format/json")
    Observable<HttpResult<ClassHomeData>> getUserBaseData(@Field("user_id") String user_id, @Field("role_id") String role_id);

    /**
     * 获取金币列表
     * @param params
     * @return
     */
    @POST("/v5/personal/balanceofpayments/format/json")
    Observable<HttpResult<IncomeGold>> getGoldDetail(@Body RequestBody params);

    /**
     * 获取钱币列表
     * @param params
     * @return
     */
    @POST("/v5/personal/balanceofpayments/format/json")
    Observable<HttpResult<IncomeMoney>> getMoneyDetail(@Body RequestBody params);

    /**
     * 充值
     * @param params
     * @return
     */
    @POST("/api/alipay/getCharge/format/json")
    Observable<HttpResult<PayResult>> getCharge(@Body RequestBody params);

    /**
     * 获取任务列表
     * @param type
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/getUserTaskList/format/json")
    Observable<HttpResult<List<TaskV5>>> getUserTaskList(@Field("user_id") String user_id, @Field("type") String type);

    /**
     * Form-posts only the user id; the bare HttpResult gives the caller the wrapper's fields but
     * no typed data.
     */
    @FormUrlEncoded
    @POST("/v5/personal/userSign/format/json")
    Observable<HttpResult> signIn(@Field("user_id") String user_id);

    /**
     * Both values go into the form; a null task_key is left out of the form rather than sent as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("/v5/personal/sendRedPotion/format/json")
    Observable<HttpResult> sendRedPotion(@Field("user_id") String user_id, @Field("task_key") String task_key);

    /**
     * The int type is written into the form as its decimal text, for example 3 becomes type=3.
     */
    @FormUrlEncoded
    @POST("/v5/personal/activityFeedback/format/json")
    Observable<HttpResult> activityFeedback(@Field("user_id") String user_id, @Field("activity_id") String activity_id,
                                            @Field("role_id") String role_id,@Field("type") int type );

    /**
     * All four values go into the query string, with the ints rendered as decimal text, e.g.
     * user_id, type, then limit=20&page=2.
     */
    @GET("/v3/account/flowerRecord/format/json")
    Observable<HttpResult<List<CommunityGift>>> flowerRecord(@Query("user_id") String user_id,
                                                             @Query("type") String type,
                                                             @Query("limit") int limit,
                                                             @Query("page") int page);
}
