/*
 * Declares the Retrofit HTTP contract for class report endpoints, plus school-coin, VIP and
 * custom-report payment orders, report subscriptions and recommended articles. Each method binds
 * one server path and returns an rx Observable of HttpResult, either typed with a bean or left raw
 * so its data is not parsed. Several paths are declared twice or more with a different request
 * encoding or a different result type, and the caller picks the overload that fits. The interface
 * holds no state.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.ChildReportV5;
import com.galvalor.xiaopeng.models.bean.ClassReport;
import com.galvalor.xiaopeng.models.bean.ClassReportBean;
import com.galvalor.xiaopeng.models.bean.ClassReportDetail;
import com.galvalor.xiaopeng.models.bean.ClassReportWrap;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.GroupScoreResult;
import com.galvalor.xiaopeng.models.bean.NewsBean;
import com.galvalor.xiaopeng.models.bean.PayWeChatBean;
import com.galvalor.xiaopeng.models.bean.PayZhiFuBaoBean;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations at runtime. Every return type is
 * rx.Observable, so the Retrofit instance needs an RxJava 1 call adapter. Each request then runs
 * only when the returned Observable is subscribed.
 */
public interface ClassReportService{
    /**
     * A leading slash makes Retrofit resolve the path against the host of the base URL and drop
     * any path the base URL carries. This overload sends the caller's RequestBody unchanged, so
     * the caller sets its content type, and the reply data is parsed as ClassScoreIds.
     */
    @POST("/v3/class_report/createBatch/format/json")
    Observable<HttpResult<ClassScoreIds>> createBatch(@Body RequestBody Addwrap);

    /**
     * This is the same endpoint, but the reports go out as a single form field named reports. The
     * reply stays a raw HttpResult. Retrofit leaves out a form field whose value is null.
     */
    @FormUrlEncoded
    @POST("/v3/class_report/createBatch/format/json")
    Observable<HttpResult> createBatch(@Field("reports") String Addwrap);

    /**
     * The ClassReportWrap becomes the request body through whatever converter is registered on the
     * Retrofit instance, and the reply is not parsed into a bean.
     */
    @POST("/v3/class_report/createBatchGroup/format/json")
    Observable<HttpResult> createBatchGroup(@Body ClassReportWrap Addwrap);

    /**
     * This hits the same group endpoint with a prebuilt body, and only this overload reads back a
     * GroupScoreResult.
     */
    @POST("/v3/class_report/createBatchGroup/format/json")
    Observable<HttpResult<GroupScoreResult>> createBatchGroup(@Body RequestBody body);

    /**
     * This is the single-group counterpart of the batch group call, with the wrap serialized by
     * the registered converter.
     */
    @POST("/v3/class_report/createGroup/format/json")
    Observable<HttpResult> createGroup(@Body ClassReportWrap wrap);

    /**
     * The ClassReport object is serialized by the registered converter, and the result carries no
     * typed data.
     */
    @POST("/v3/class_report/create/format/json")
    Observable<HttpResult> create(@Body ClassReport classReport);

    /**
     * This object-body overload of createSubject leaves the reply raw.
     */
    @POST("/v3/class_report/createSubject/format/json")
    Observable<HttpResult> createSubject(@Body ClassReport classReport);

    /**
     * This RequestBody overload shares the path of the one above but is the only one that parses
     * ClassScoreIds from the reply.
     */
    @POST("/v3/class_report/createSubject/format/json")
    Observable<HttpResult<ClassScoreIds>> createSubject(@Body RequestBody body);

    /**
     * Each map entry becomes a query parameter, with its value turned into a string. Retrofit
     * throws if a key or value in a QueryMap is null, so absent parameters must be left out of the
     * map rather than set to null.
     */
    @GET("/v3/class_report/list/format/json")
    Observable<HttpResult<ClassReportDetail>> getList(@QueryMap Map<String, Object> parames);

    /**
     * This uses the same map handling and the same ClassReportDetail result as getList, but a
     * different path.
     */
    @GET("/v3/class_report/listChild/format/json")
    Observable<HttpResult<ClassReportDetail>>  listChild(@QueryMap Map<String, Object> parames);

    /**
     * Unlike the two lists above, the map here is String to String and the data is parsed as a
     * list of ClassReport.
     */
    @GET("/v3/class_report/listClass/format/json")
    Observable<HttpResult<List<ClassReport>>> getListClass(@QueryMap Map<String, String> parames);

    /**
     * Each map entry becomes a form field, and a null key or value makes Retrofit throw, just as
     * with QueryMap.
     */
    @FormUrlEncoded
    @POST("/v3/class_report/comment/format/json")
    Observable<HttpResult> comment(@FieldMap Map<String, String> parames);

    /**
     * The batch comment takes a prebuilt body instead of form fields, so the caller controls its
     * encoding and content type.
     */
    @POST("/v3/class_report/commentBatch/format/json")
    Observable<HttpResult> commentBatch(@Body RequestBody parames);

    /**
     * The ids to delete travel in a caller-built body, and the reply data is read as
     * ClassScoreIds.
     */
    @POST("/v3/class_report/delete/format/json")
    Observable<HttpResult<ClassScoreIds>> delete(@Body RequestBody classIds);

    /**
     * This posts a prebuilt body and does not parse the reply into a bean.
     */
    @POST("/v3/class_report/newCreateBatch/format/json")
    Observable<HttpResult> newCreateBatch(@Body RequestBody ids);

    /**
     * This is the group counterpart of newCreateBatch, with the same raw handling.
     */
    @POST("/v3/class_report/newCreateBatchGroup/format/json")
    Observable<HttpResult> newCreateBatchGroup(@Body RequestBody ids);

    /**
     * 获取班级报告列表
     * user_id            	        用户ID
     page            	                页数
     limit            	                显示条数
     * @param parames
     * @return
     */
    @GET("/v5/class_report/list/format/json")
    Observable<HttpResult<ClassReportBean>> getClassReportList(@QueryMap Map<String,Object> parames);

    /**
     * 获取孩子的家庭表现册
     */
    @POST("/v5/child/childPresentationList/format/json")
    Observable<HttpResult<ChildReportV5>> getChildReport(@Body RequestBody params);

    /**
     *  获取学校币充值的微信支付订单信息
     user_id: 0
     gold_id: 0
     price: 0
     pay_type: alipay|wechat
     role_id: 0
     * @param userId
     * @param goldId
     * @param price
     * @param payType
     * @param roleId
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/buymoney/buyMoney/format/json")
    Observable<HttpResult<PayWeChatBean>> getSchoolCoinWeChatOrder(@Field("user_id")String userId,
                                                      @Field("gold_id")String goldId,
                                                      @Field("price")String price,
                                                      @Field("pay_type")String payType,
                                                      @Field("role_id")String roleId);

    /**
     * 获取学校币充值的支付宝支付信息
     user_id: 0
     gold_id: 0
     price: 0
     pay_type: alipay|wechat
     role_id: 0
     * @param userId
     * @param goldId
     * @param price
     * @param payType
     * @param roleId
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/buymoney/buyMoney/format/json")
    Observable<HttpResult<PayZhiFuBaoBean>> getSchoolCoinZhifubaoOrder(@Field("user_id") String userId,
                                                         @Field("gold_id")String goldId,
                                                         @Field("price")String price,
                                                         @Field("pay_type")String payType,
                                                         @Field("role_id")String roleId);

    /**
     * This builds a VIP purchase order. It posts the same path and the same six fields as
     * getVipZhifubaoOrder, and the two differ only in the bean the reply data is parsed into, so
     * the caller picks the method whose type fits the pay_type it sends.
     */
    @FormUrlEncoded
    @POST("/v5/member/userBuyMember/format/json")
    Observable<HttpResult<PayWeChatBean>> getVipWeChatOrder(@Field("user_id") String userId,
                                                               @Field("vip_id") String vipId,
                                                               @Field("price") String price,
                                                               @Field("mobile_type") String mobileType,
                                                               @Field("pay_type")String payType,
                                                               @Field("role_id")String roleId);

    /**
     * This is the counterpart of getVipWeChatOrder with the identical request, but the data is
     * read as PayZhiFuBaoBean. Fields passed as null are left out of the form.
     */
    @FormUrlEncoded
    @POST("/v5/member/userBuyMember/format/json")
    Observable<HttpResult<PayZhiFuBaoBean>> getVipZhifubaoOrder(@Field("user_id")String userId,
                                                   @Field("vip_id")String vipId,
                                                   @Field("price")String price,
                                                   @Field("mobile_type")String mobileType,
                                                   @Field("pay_type")String payType,
                                                   @Field("role_id")String roleId);


    /**
     * 获取 家庭表现册——报告定制  花钱的微信API
     user_id: 0
     child_id: 0
     class_id: 0
     sub_id: 0
     price: 0
     pay_type: alipay|wechat
     mobile_type: ios|android
     * @param userId
     * @param childId
     * @param classId
     * @param subId
     * @param price
     * @param mobileType
     * @param payType
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/child/newPlaceAnOrder/format/json")
    Observable<HttpResult<PayWeChatBean>> getWeChatPlaceAnOrder(@Field("user_id") String userId,
                                                                   @Field("child_id") String childId,
                                                                   @Field("class_id") String classId,
                                                                   @Field("sub_id") String subId,
                                                                   @Field("price") String price,
                                                                   @Field("mobile_type") String mobileType,
                                                                   @Field("pay_type") String payType);

    /**
     * 获取 家庭表现册——报告定制  花钱的 支付宝 API
     user_id: 0
     child_id: 0
     class_id: 0
     sub_id: 0
     price: 0
     pay_type: alipay|wechat
     mobile_type: ios|android
     * @param userId
     * @param childId
     * @param classId
     * @param subId
     * @param price
     * @param mobileType
     * @param payType
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/child/newPlaceAnOrder/format/json")
    Observable<HttpResult<PayZhiFuBaoBean>> getZhifubaoPlaceAnOrder(@Field("user_id") String userId,
                                                                       @Field("child_id") String childId,
                                                                       @Field("class_id") String classId,
                                                                       @Field("sub_id") String subId,
                                                                       @Field("price") String price,
                                                                       @Field("mobile_type") String mobileType,
                                                                       @Field("pay_type") String payType);

    /**
    *  获取 定制报告列表
    * */
    @POST("/v5/child/newChildReportSubscribeList/format/json")
    Observable<HttpResult<List<ReportSubscribeBean>>> newChildReportSubscribeList();

    /**
     * 创建成功后 添加消息通知
     user_id            用户id
     */
    @FormUrlEncoded
    @POST("/v5/child/addChildReportSupStatus/format/json")
    Observable<HttpResult> addChildReportSupStatus(@Field("user_id") String userId);

    /**
     * 获取订阅列表
     * user_id            用户id
     type            */
    @FormUrlEncoded
    @POST("/v5/child/getSubChildList/format/json")
    Observable<HttpResult<List<SubscribeResultBean>>> getSubChildList(@Field("user_id") String userId,@Field("type") String type);

    /**
     * 获取订阅列表  根据班级 id
     * user_id            用户id
     type            */
    @FormUrlEncoded
    @POST("/v5/child/getSubChildList/format/json")
    Observable<HttpResult<SubscribeResultBean>> getSubChildClass(@Field("user_id") String userId,@Field("type") String type);

    /*
    * 获取更多推荐的文章列表
    * */
    @GET("/v5/article/getMoreArticle/format/json")
    Observable<HttpResult<List<NewsBean>>> getMoreArticle(@Query("page")int pager, @Query("limit") int limit);
}
