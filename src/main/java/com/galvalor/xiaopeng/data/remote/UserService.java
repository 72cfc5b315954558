/*
 * Retrofit calls for user accounts. They cover user detail, several sign-in routes (password, QQ,
 * app openid, mobile login), registration, account and phone binding, token refresh, assets and
 * coin counts, password and profile changes, shipping addresses, and price lists. Each returns an
 * RxJava Observable of HttpResult and sends its request only when subscribed. Several endpoints
 * have two methods, one taking a caller-built map or RequestBody and one taking named fields. Both
 * reach the same path, so they differ in how keys are supplied and sometimes in the declared
 * result type; qqSignIn, for example, parses into UserLogin or User.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AccountV5;
import com.galvalor.xiaopeng.models.bean.AddressBean;
import com.galvalor.xiaopeng.models.bean.BindPhoneBean;
import com.galvalor.xiaopeng.models.bean.CheckBind;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.CoinNumBean;
import com.galvalor.xiaopeng.models.bean.Introduce;
import com.galvalor.xiaopeng.models.bean.SchoolCoinPriceBean;
import com.galvalor.xiaopeng.models.bean.TeacherVipPriceBean;
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.models.bean.UserToken;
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

import rx.Observable;

/**
 * Form methods drop null field arguments: deleteMyAddress with a null address_id sends only
 * user_id. FieldMap methods throw on a null key or value instead. update sends a User object
 * serialized by the Retrofit converter, not a form. Methods returning a raw HttpResult, such as
 * update, logout, savePassword and the address changes, give callers no typed payload.
 * getTeacherVipPriceList has no arguments and no FormUrlEncoded marker, so Retrofit posts it with
 * an empty body. bindMobile here returns a raw HttpResult, unlike the field-based method on the
 * same path in SystemService.
 */
public interface UserService {

    /**
     * 根据id查询用户信息
     * @param id
     * @return
     */
    @GET("/v3/user/detail/format/json")
    Observable<HttpResult<User>> getDetail(@Query("id") String id);

    /**
     * 用户登录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/sign_in/format/json")
    Observable<HttpResult<User>> sign_in_v3(@FieldMap Map<String, String> map);
    /**
     * 用户登录
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/sign_in/format/json")
    Observable<HttpResult<User>> sign_in(@Field("username") String username,@Field("password") String password);

    /**
     * 保存用户账号
     * @param user
     * @return
     */
    @POST("/v3/user/update/format/json")
    Observable<HttpResult> update(@Body User user);

    /**
     * 注销用户，接触设备
     * @param user_id
     * @return
     */
    @GET("/v3/user/logout/format/json")
    Observable<HttpResult> logout(@Query("user_id") String user_id, @Query("role_id") String role_id);

    /**
     * 用户QQ登录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/qqSignIn/format/json")
    Observable<HttpResult<UserLogin>> qqSignIn(@FieldMap Map<String,String> map);
    /**
     * 用户QQ登录
     * @param qq_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/qqSignIn/format/json")
    Observable<HttpResult<User>> qqSignIn(@Field("qq_id") String qq_id);

    /**
     * app注册登录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/appSignIn/format/json")
    Observable<HttpResult<User>> appSignIn(@FieldMap Map<String,String> map);
    /**
     * app注册登录
     * @param app_openid
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/appSignIn/format/json")
    Observable<HttpResult<User>> appSignIn(@Field("app_openid") String app_openid, @Field("unionid") String unionid);


    /**
     * 关联用户账号
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/user/bindAccount/format/json")
    Observable<HttpResult<User>> bindAccount(@FieldMap Map<String,String> map);

    /**
     * 验证二级邀请者
     * @param user_id
     * @return
     */
    @GET("/v3/user/checkIntroducer/format/json")
    Observable<HttpResult> checkIntroducer(@Query("introducer") String user_id);

    /**
     * 查看二级邀请者
     * @param user_id
     * @return
     */
    @GET("/v3/user/introducers/format/json")
    Observable<HttpResult<List<Introduce>>> introducers(@Query("id") String user_id);

    /**
     * create takes every field from the caller's map and returns only a Chip. The caller must
     * therefore supply every key the endpoint needs under the exact name, and a null value in the
     * map makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("/v3/user/create/format/json")
    Observable<HttpResult<Chip>> create(@FieldMap Map<String, String> map);

    /**
     * refreshToken sends user_id, secret and platform as form fields and returns a UserToken. A
     * null argument is left out of the form rather than sent empty, so the server receives fewer
     * fields instead of a blank one.
     */
    @FormUrlEncoded
    @POST("/v3/user/refreshToken/format/json")
    Observable<HttpResult<UserToken>> refreshToken(@Field("user_id") String user_id,
                                                   @Field("secret") String secret,
                                                   @Field("platform") String platform
    );

    /**
     * 获取用户账户信息
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/getUserAssets/format/json")
    Observable<HttpResult<AccountV5>> getUserAssets(@Field("user_id") String user_id);

    /**
     * v5获取详细用户信息
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/getPersonal/format/json")
    Observable<HttpResult<UserBind>> getDetailV5(@Field("user_id") String user_id);

    /**
     * v5设置账号密码
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/savePassword/format/json")
    Observable<HttpResult> savePassword(@Field("password") String password,
                                        @Field("mobile") String mobile,
                                        @Field("yzm_code") String yzm_code
    );

    /**
     * v5更新用户信息
     * @param body
     * @return
     */
    @POST("/v5/personal/updatePersonal/format/json")
    Observable<HttpResult> updatePersonal(@Body RequestBody body);

    /**
     * v5绑定微信，
     * @param body
     * @return
     */
    @POST("/v5/personal/bindWechat/format/json")
    Observable<HttpResult> bindWechat(@Body RequestBody body);

    /**
     * v5绑定手机号
     * @param body
     * @return
     */
    @POST("/v5/personal/bindMobile/format/json")
    Observable<HttpResult> bindMobile(@Body RequestBody body);

    /**
     * 手机号
     * @return
     */
    @POST("/v5/personal/userLogin/format/json")
    Observable<HttpResult<UserLogin>> userLogin(@Body RequestBody body);

    /**
     * 注册
     * @param body
     * @return
     */
    @POST("/v5/personal/userRegister/format/json")
    Observable<HttpResult<UserLogin>> userRegister(@Body RequestBody body);

    /**
     * 校验微信信息
     * @param mobile
     * @param unionid
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/checkMobileWechatData/format/json")
    Observable<HttpResult<CheckBind>> checkMobileWeChatData(
            @Field("mobile") String mobile,
            @Field("unionid") String unionid
    );

    /**
     * 获取绑定信息
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/index/bundlingPhone/format/json")
    Observable<HttpResult<BindPhoneBean>> bundlingPhone(@Field("user_id") String user_id);

    /**
     * 返回学校金币对应价格表
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/child/goldCoinList/format/json")
    Observable<HttpResult<List<SchoolCoinPriceBean>>> getSchoolCoinPriceList(@Field("type") String type);

    /**
     * 返回金币数量
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/goods/getMyMoneyNum/format/json")
    Observable<HttpResult<CoinNumBean>> getMyMoneyNum(@Field("user_id") String user_id);

    /**
     * 保存收货地址
     * @param user_id
     * @param linkman
     * @param mobile
     * @param address 地址全部
     * @param is_default 是否设置默认
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/goods/addMyAddress/format/json")
    Observable<HttpResult> addMyAddress(@Field("user_id") String user_id,
                                        @Field("linkman") String linkman,
                                        @Field("mobile") String mobile,
                                        @Field("address") String address,
                                        @Field("is_default") String is_default
    );

    /**
     * 获取收货地址
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/goods/getMyAddress/format/json")
    Observable<HttpResult<List<AddressBean>>> getMyAddress(@Field("user_id") String user_id,
                                                           @Field("type") String type
            /*是否展示所有地址，
            1代表只显示默认地址，
            2代表显示全部地址*/
    );

    /**
     * 删除收货地址
     * @param user_id
     * @param address_id 不填写表示删除全部地址
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/goods/deleteMyAddress/format/json")
    Observable<HttpResult> deleteMyAddress(@Field("user_id") String user_id,
                                         @Field("address_id") String address_id
    );

    /**
     * 修改收货地址
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/goods/editMyAddress/format/json")
    Observable<HttpResult> editMyAddress(@Field("user_id") String user_id,
                                       @Field("address_id") String address_id,
                                       @Field("linkman") String linkman,
                                       @Field("mobile") String mobile,
                                       @Field("address") String address,
                                       @Field("is_default") String is_default
    );

    /**
     * 教师成为vip价格信息表
     * @return
     */
    @POST("/v5/member/membershipPrice/format/json")
    Observable<HttpResult<List<TeacherVipPriceBean>>> getTeacherVipPriceList();
}
