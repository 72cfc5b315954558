/*
 * Retrofit calls for app-wide services: icon lists, an upload token, system table data, version
 * settings, SMS codes, push device registration, PC QR-code login, phone binding and WeChat data
 * checks. Each returns an RxJava Observable of HttpResult that sends its request when subscribed.
 * Calls that carry many values either list them as form fields, where a null argument is simply
 * omitted, or take a RequestBody whose format the caller decides.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.CheckMobileWechatDataBean;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.SysBean;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.models.bean.Version;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * bindMobile and checkMobileWechatData post to the same paths as the similarly named methods in
 * UserService. Here they take different fields and declare different result types, so the same
 * response is parsed into UserLogin or CheckMobileWechatDataBean. The int sys_model in
 * addJpushDeviceId is sent as its decimal text.
 */
public interface SystemService {

    /**
     * The map values are typed Object, so Retrofit turns each one into a string when it builds the
     * query. A null key or value makes it throw before any request is made.
     */
    @GET("/v3/icon/list/format/json")
    Observable<HttpResult<List<Icon>>> getListIcon(@QueryMap Map<String, Object> map);

    /**
     * 获取七牛云授权Token
     *
     * @return
     */
    @GET("/v3/qiniu/getToken/format/json")
    Observable<HttpResult<Chip>> getToken();

    /**
     * 根据用户id查询系统表数据，一对多
     * @return
     */
    @POST("/v3/sys/listAll/format/json")
    Observable<HttpResult<List<SysBean>>> listAll(@Body RequestBody body);

    /**
     * 获取授权码
     * @param mobile
     * @return
     */
    @GET("/v3/sms/codeReset/format/json")
    Observable<HttpResult<Chip>> codeReset(
            @Query("telephone") String mobile
    );

    /**
     * 配置信息
     * @param ua
     * @return
     */
    @GET("/v3/version/getVersion/format/json")
    Observable<HttpResult<Version>> getVersion(@Query("ua") String ua);

    /**
     * 统计登录信息
     * @param cid
     * @param user_id
     * @param device_id
     * @param sys_type
     * @param role_id
     * @param sys_model
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/jpush/addJpushDeviceId/format/json")
    Observable<HttpResult> addJpushDeviceId(
            @Field("cid") String cid,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("sys_type") String sys_type,
            @Field("role_id") String role_id,
            @Field("sys_model") int sys_model
    );

    /**
     * pc扫码登录
     * @param auth_key
     * @return
     */
    @POST("/v5/qr_login/app/format/json")
    Observable<HttpResult> qrLogin(
            @Body RequestBody auth_key
    );

    /**
     * 绑定手机号
     * @param user_id
     * @param mobile
     * @param yzm_code
     * @param data_id
     * @param type
     * @param data_type 唯一标示
     * @param password
     * @param role_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/bindMobile/format/json")
    Observable<HttpResult<UserLogin>> bindMobile(
            @Field("user_id") String user_id,
            @Field("mobile") String mobile,
            @Field("yzm_code") String yzm_code,
            @Field("data_id") String data_id,
            @Field("type") String type,
            @Field("data_type") String data_type,
            @Field("password") String password,
            @Field("role_id") String role_id
    );



    /**
     * 校验微信信息
     * @param mobile
     * @param unionid
     * @param role_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/checkMobileWechatData/format/json")
    Observable<HttpResult<CheckMobileWechatDataBean>> checkMobileWechatData(
            @Field("mobile") String mobile,
            @Field("unionid") String unionid,
            @Field("role_id") String role_id
    );


    /**
     * 发送短信验证码
     * @param body
     * @return
     */
    @POST("/v5/sms/send/format/json")
    Observable<HttpResult> getVerifyCode(@Body RequestBody body);

}
