/*
 * Sends account requests: sign-in by password, mobile, QQ or WeChat, registration, profile and
 * password changes, account binding, token refresh, logout, price lists, delivery addresses and
 * coin balance. Each method labels an HttpCallback with the caller's type string and gets an
 * Observable from the UserService proxy built in the constructor. Both then go to the inherited
 * toObservable. Request data goes out as string maps, as plain arguments, or as a JsonObject
 * wrapped by createRequestBody. signIn, login and registerV5 read the role from the UserModule
 * singleton at call time, so they send whichever role it holds at that moment.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.UserService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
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
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class UserBaseService extends ActionsCreatorFactory {

  /**
   * Service proxy created once in the constructor and used by every request method below.
   */
  private UserService mUserService;

  public UserBaseService(Dispatcher dispatcher) {
    super(dispatcher);
    mUserService = createService(UserService.class);
  }

  /**
   * 登陆
   *
   * @param type
   * @param username
   * @param password
   */
  public final void signIn(String type, String username, String password) {
    HttpCallback<HttpResult<User>> callback = new HttpCallback<HttpResult<User>>(this, type);
    Map<String, String> params = new HashMap<String, String>(3);
    params.put("username", username);
    params.put("password", password);
    // role_id comes from UserModule when the call is made, and platform is fixed to "1"; neither
    // is a parameter.
    params.put("role_id", UserModule.getInstance().getRoleID());
    params.put("platform", "1");
    Observable<HttpResult<User>> observable = mUserService.sign_in_v3(params);
    toObservable(observable, callback);
  }

  public final void login(
    String type,
    String mobile,
    String password,
    JsonObject userInfo,
    String login_type) {
    HttpCallback<HttpResult<UserLogin>> callback = new HttpCallback<HttpResult<UserLogin>>(this, type);
    JsonObject params = new JsonObject();
    // mobile and password are sent only as a pair. If either is null or empty, both are left out,
    // and the body then carries only role_id, platform, type and any userInfo.
    if (!StringUtil.isNullOrEmpty(mobile) && !StringUtil.isNullOrEmpty(password)) {
      params.addProperty("mobile", mobile);
      params.addProperty("password", password);
    }
    params.addProperty("role_id", UserModule.getInstance().getRoleID());
    params.addProperty("platform", "1");
    params.addProperty("type", login_type);
    // userInfo is nested as a JSON object when given; null leaves the key out.
    if (userInfo != null) {
      params.add("userInfo",userInfo);
    }

    RequestBody body = createRequestBody(params);
    Observable<HttpResult<UserLogin>> observable = mUserService.userLogin(body);
    toObservable(observable, callback);
  }

  public final void registerV5(
      String type,
      String mobile,
      String password,
      String yzm_code,
      String invite_code) {
    HttpCallback<HttpResult<UserLogin>> callback = new HttpCallback<HttpResult<UserLogin>>(this, type);
    JsonObject params = new JsonObject();
    params.addProperty("mobile",mobile);
    params.addProperty("password",password);
    // The role goes under initial_role_id here, not role_id as in login. invite_code is sent under
    // the key inviter_code, and reg_from is fixed to "1".
    params.addProperty("initial_role_id",UserModule.getInstance().getRoleID());
    params.addProperty("yzm_code",yzm_code);
    params.addProperty("inviter_code",invite_code);
    params.addProperty("reg_from","1");

    RequestBody body = createRequestBody(params);
    Observable<HttpResult<UserLogin>> observable = mUserService.userRegister(body);
    toObservable(observable, callback);
  }

  /**
   * QQ登陆
   */
  public final void qqSignIn(String type, String qq_id) {
    HttpCallback<HttpResult<User>> callback = new HttpCallback<HttpResult<User>>(this, type);
    // Only qq_id is sent; this overload expects a User, while the map overload below expects a
    // UserLogin.
    Observable<HttpResult<User>> observable = mUserService.qqSignIn(qq_id);
    toObservable(observable, callback);
  }

  public final void qqSignIn(String type, Map<String,String> params) {
    HttpCallback<HttpResult<UserLogin>> callback = new HttpCallback<HttpResult<UserLogin>>(this, type);
    // The caller's map is sent as given and the reply is parsed as UserLogin.
    Observable<HttpResult<UserLogin>> observable = mUserService.qqSignIn(params);
    toObservable(observable, callback);
  }

  /**
   * 微信登陆
   */
  public final void weChatSignIn(String type, String app_openid, String unionid) {
    HttpCallback<HttpResult<User>> callback = new HttpCallback<HttpResult<User>>(this, type);
    // Only the two ids are sent; the longer overload adds the profile fields as a map.
    Observable<HttpResult<User>> observable = mUserService.appSignIn(app_openid, unionid);
    toObservable(observable, callback);
  }

  /**
   * 微信登陆
   */
  public final void weChatSignIn(String type,
                                    String tp_name,
                                    String app_openid,
                                    String unionid,
                                    String tp_sex,
                                    String tp_city,
                                    String tp_province,
                                    String tp_country,
                                    String tp_avatar) {
    HttpCallback<HttpResult<User>> callback = new HttpCallback<HttpResult<User>>(this, type);
    // The eight fields go in under their own names, nulls included; the map overload below lets
    // the caller build this map.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("tp_name", tp_name);
    params.put("app_openid", app_openid);
    params.put("unionid", unionid);
    params.put("tp_sex", tp_sex);
    params.put("tp_city", tp_city);
    params.put("tp_province", tp_province);
    params.put("tp_country", tp_country);
    params.put("tp_avatar", tp_avatar);
    Observable<HttpResult<User>> observable = mUserService.appSignIn(params);
    toObservable(observable, callback);

  }

  /**
   * 微信登陆
   */
  public final void weChatSignIn(String type, Map<String, String> map) {
    HttpCallback<HttpResult<User>> callback = new HttpCallback<HttpResult<User>>(this, type);
    // The caller's map goes to the same appSignIn service method as the eight-field overload.
    Observable<HttpResult<User>> observable = mUserService.appSignIn(map);
    toObservable(observable, callback);

  }

  /**
   * 注册
   *
   * @param type
   * @param username
   * @param password
   * @param realname
   * @param telephone
   */
  public final void register(String type, String username, String password, String realname, String telephone) {
    HttpCallback<HttpResult<Chip>> callback = new HttpCallback<HttpResult<Chip>>(this, type);
    // Four fixed keys go out as a form map; the register(type, map) overload lets the caller
    // choose the keys.
    HashMap<String, String> params = new HashMap<String, String>(4);
    params.put("username", username);
    params.put("password", password);
    params.put("realname", realname);
    params.put("telephone", telephone);
    Observable<HttpResult<Chip>> observable = mUserService.create(params);
    toObservable(observable, callback);
  }

  /**
   * 注册
   *
   * @param type
   * @param params
   */
  public final void register(String type, Map<String, String> params) {
    HttpCallback<HttpResult<Chip>> callback = new HttpCallback<HttpResult<Chip>>(this, type);
    // The map is passed through unchanged to the same create call.
    Observable<HttpResult<Chip>> observable = mUserService.create(params);
    toObservable(observable, callback);
  }

  /**
   * 修改个人用户信息
   *
   * @param type
   */
  public void updateUser(String type, String userID, String userName, String avatar, String birthday, String sex, String schoolID) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    JsonObject jb = new JsonObject();
    // user_id is always sent; each other field is added only when StringUtil.isNullOrEmpty reports
    // it non-empty. A call with only avatar set sends just user_id and avatar.
    jb.addProperty("user_id", userID);
    if (!StringUtil.isNullOrEmpty(userName)) {
      jb.addProperty("username", userName);
    }
    if (!StringUtil.isNullOrEmpty(avatar)) {
      jb.addProperty("avatar", avatar);
    }
    if (!StringUtil.isNullOrEmpty(birthday)) {
      jb.addProperty("birthday", birthday);
    }
    if (!StringUtil.isNullOrEmpty(sex)) {
      jb.addProperty("sex", sex);
    }

    if (!StringUtil.isNullOrEmpty(schoolID)) {
      jb.addProperty("school_id", schoolID);
    }
    RequestBody body = createRequestBody(jb);
    Observable<HttpResult> observable =
      mUserService.updatePersonal(body);
    toObservable(observable, callback);
  }

  /**
   * 校验推荐码
   *
   * @param type
   */
  public void checkIntroducer(String type, String content) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);

    // The recommendation code text is passed through unchanged.
    Observable<HttpResult> observable = mUserService.checkIntroducer(content);
    toObservable(observable, callback);
  }

  /**
   * 获取用户详情
   *
   * @param type
   */
  public void getUserDetail(String type, String user_id) {
    HttpCallback<HttpResult<User>> callback =
      new HttpCallback<HttpResult<User>>(this, type);

    Observable<HttpResult<User>> observable =
      mUserService.getDetail(user_id);
    toObservable(observable, callback);
  }

  /**
   * 获取用户账户信息
   *
   * @param type
   */
  public void getUserAccount(String type, String user_id) {
    HttpCallback<HttpResult<AccountV5>> callback =
      new HttpCallback<HttpResult<AccountV5>>(this, type);

    Observable<HttpResult<AccountV5>> observable =
      mUserService.getUserAssets(user_id);
    toObservable(observable, callback);
  }


  /**
   * 修改密码
   *
   * @param type
   */
  public void resetPassword(String type, String mobile, String password, String sign) {
    HttpCallback<HttpResult> callback =
      new HttpCallback<HttpResult>(this, type);

    Observable<HttpResult> observable =
      mUserService.savePassword(password, mobile, sign);
    toObservable(observable, callback);
  }

  /**
   * 介绍人列表
   *
   * @param type
   * @param user_id
   */
  public void introducer(String type, String user_id) {
    HttpCallback<HttpResult<List<Introduce>>> callback =
      new HttpCallback<HttpResult<List<Introduce>>>(this, type);

    Observable<HttpResult<List<Introduce>>> observable =
      mUserService.introducers(user_id);

    toObservable(observable, callback);
  }

  /**
   * 绑定账号
   *
   * @param type
   * @param map
   */
  public final void bindAccount(String type, Map<String, String> map) {
    HttpCallback<HttpResult<User>> callback =
      new HttpCallback<HttpResult<User>>(this, type);
    // The caller's map is sent as given; the reply is parsed as a User.
    Observable<HttpResult<User>> observable = mUserService.bindAccount(map);
    toObservable(observable, callback);
  }

  /**
   * 退出登陆
   */
  public void logout(String type, String id, String roleId) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    // id and roleId are passed through in that order.
    Observable<HttpResult> observable = mUserService.logout(id, roleId);
    toObservable(observable, callback);
  }

  public void refreshToken(String type, String userId, String refreshToken, String platform) {
    HttpCallback<HttpResult<UserToken>> callback = new HttpCallback<HttpResult<UserToken>>(this, type);
    // userId, refreshToken and platform pass through in that order, and the reply is parsed as a
    // UserToken.
    Observable<HttpResult<UserToken>> observable = mUserService.refreshToken(userId, refreshToken, platform);
    toObservable(observable, callback);
  }

  /**
   * 获取用户详情
   *
   * @param type
   */
  public void getUserDetailV5(String type, String user_id) {
    HttpCallback<HttpResult<UserBind>> callback =
      new HttpCallback<HttpResult<UserBind>>(this, type);

    Observable<HttpResult<UserBind>> observable =
      mUserService.getDetailV5(user_id);
    toObservable(observable, callback);
  }

  /**
   * 绑定微信
   */
  public void bindWeChat(String type, String user_id, JsonObject userInfo,
                         String data_id,int islogin) {
    HttpCallback<HttpResult> callback =
      new HttpCallback<HttpResult>(this, type);
    JsonObject js = new JsonObject();
    js.addProperty("user_id", user_id);
    // Unlike login, there is no null check here, so a null userInfo is stored as a JSON null.
    js.add("userInfo",userInfo);
    js.addProperty("data_id",data_id);
    // The int islogin is sent as a JSON number under the key type.
    js.addProperty("type",islogin);
    // Logs the full body, including userInfo.
    LogUtil.d("bind weChat:"+js);
    RequestBody body = createRequestBody(js);
    Observable<HttpResult> observable =
      mUserService.bindWechat(body);
    toObservable(observable, callback);
  }

  public void bindMobile(String type, String user_id, String mobile,
                         String password, String yzm_code,
                         String data_id,
                         int islogin){
    HttpCallback<HttpResult> callback =
      new HttpCallback<HttpResult>(this, type);
    JsonObject js = new JsonObject();
    js.addProperty("user_id", user_id);
    js.addProperty("mobile",mobile);
    js.addProperty("password",password);
    js.addProperty("yzm_code",yzm_code);
    js.addProperty("data_id",data_id);
    // Same data_id and type pair as bindWeChat, with mobile, password and yzm_code in place of
    // userInfo.
    js.addProperty("type",islogin);

    RequestBody body = createRequestBody(js);
    Observable<HttpResult> observable =
      mUserService.bindMobile(body);
    toObservable(observable, callback);
  }

  public void checkMobileWeChatData(String type,String mobile,String unionid) {
    HttpCallback<HttpResult<CheckBind>> callback =
      new HttpCallback<HttpResult<CheckBind>>(this, type);
    Observable<HttpResult<CheckBind>> observable =
      mUserService.checkMobileWeChatData(mobile,unionid);
    toObservable(observable, callback);
  }

  public void getTeacherVipPriceList(final String type) {
    HttpCallback<HttpResult<List<TeacherVipPriceBean>>> callback =new HttpCallback<HttpResult<List<TeacherVipPriceBean>>>(this, type);
    // Takes nothing but type; the reply is a list of TeacherVipPriceBean entries.
    Observable<HttpResult<List<TeacherVipPriceBean>>> observable = mUserService.getTeacherVipPriceList();
    toObservable(observable, callback);
  }

  public void getSchoolCoinPriceList(final String type) {
    HttpCallback<HttpResult<List<SchoolCoinPriceBean>>> callback =new HttpCallback<HttpResult<List<SchoolCoinPriceBean>>>(this, type);
    Observable<HttpResult<List<SchoolCoinPriceBean>>> observable = mUserService.getSchoolCoinPriceList("1"); //1代表校园币
    toObservable(observable, callback);
  }

  public void getIsBindPhone(String type, String user_id) {
    HttpCallback<HttpResult<BindPhoneBean>> callback =new HttpCallback<HttpResult<BindPhoneBean>>(this, type);
    // The bundlingPhone service method answers this check; only user_id is sent.
    Observable<HttpResult<BindPhoneBean>> observable = mUserService.bundlingPhone(user_id);
    toObservable(observable, callback);
  }

  public void addMyAddress(String type, String user_id, String realname, String telephone, String address, String is_default){
    HttpCallback<HttpResult> callback =new HttpCallback<HttpResult>(this, type);
    // Every field, is_default included, is passed as a string in this order.
    Observable<HttpResult> observable = mUserService.addMyAddress(user_id,realname,telephone,address,is_default);
    toObservable(observable, callback);
  }

  public void editMyAddress(String type, String user_id, String address_id, String realname, String telephone, String address_str, String is_default){
    HttpCallback<HttpResult> callback =new HttpCallback<HttpResult>(this, type);
    // address_id identifies the entry; the other values pass through in the order shown.
    Observable<HttpResult> observable = mUserService.editMyAddress(user_id,address_id,realname,telephone,address_str,is_default);
    toObservable(observable, callback);
  }

  public void deleteMyAddress(String type, String user_id, String address_id){
    HttpCallback<HttpResult> callback =new HttpCallback<HttpResult>(this, type);
    // Only user_id and address_id are sent.
    Observable<HttpResult> observable = mUserService.deleteMyAddress(user_id,address_id);
    toObservable(observable, callback);
  }

  public void getMyAddress(String type, String user_id, String page){
    HttpCallback<HttpResult<List<AddressBean>>> callback =new HttpCallback<HttpResult<List<AddressBean>>>(this, type);
    // page is a string passed straight through; the reply is a list of AddressBean entries.
    Observable<HttpResult<List<AddressBean>>> observable = mUserService.getMyAddress(user_id,page);
    toObservable(observable, callback);
  }

  public void getMyMoneyNum(String type, String user_id){
    HttpCallback<HttpResult<CoinNumBean>> callback =new HttpCallback<HttpResult<CoinNumBean>>(this, type);
    // Only user_id is sent; the reply is parsed as a CoinNumBean.
    Observable<HttpResult<CoinNumBean>> observable = mUserService.getMyMoneyNum(user_id);
    toObservable(observable, callback);
  }
}
