/*
 * Sends the app's system-level requests: version check, upload token, icon lists, system info, SMS
 * codes, QR login, phone and WeChat checks and binding, and push device registration. Nearly every
 * public method follows one path. It builds an HttpCallback labelled with this creator and the
 * caller's type string, gets an Observable from the SystemService proxy made once in the
 * constructor, and hands both to the inherited toObservable. Request data reaches the service as
 * plain arguments, as a map, or as a JsonObject wrapped by createRequestBody. The only state is
 * mSystemService, and nothing carries over between calls.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.SystemService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.CheckMobileWechatDataBean;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.HttpResultChip;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.SysBean;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.models.bean.Version;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.wenming.library.encryption.imp.MD5Encode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class SystemBaseService extends ActionsCreatorFactory {

  /**
   * Service proxy created once in the constructor; every request method below goes through it.
   */
  private SystemService mSystemService;

  public SystemBaseService(Dispatcher dispatcher) {
    super(dispatcher);
    mSystemService = createService(SystemService.class);
  }

  public final void getVersion(String type, String platform) {
    // The type string only labels the callback; platform is the one value passed to the service.
    HttpCallback<HttpResult<Version>> callback = new HttpCallback<HttpResult<Version>>(this, type);
    Observable<HttpResult<Version>> observable = mSystemService.getVersion(platform);
    toObservable(observable, callback);
  }

  /**
   * 获取七牛token
   * @param type
   */
  public final void getQiNiuToken(String type){
    HttpCallback<HttpResult<Chip>> callback = new HttpCallback<HttpResult<Chip>>(this, type);
    Observable<HttpResult<Chip>> observable = mSystemService.getToken();
    toObservable(observable, callback);
  }

  //通过 subscriber 获取七牛token
  public final void getToken(Subscriber<HttpResultChip> subscriber) {
    // This is the same token request as getQiNiuToken, but the Observable goes to toObservable
    // with the caller's own Subscriber instead of a type-labelled HttpCallback.
    Observable<HttpResult<Chip>> observable = mSystemService.getToken();
    toObservable(observable, subscriber);
  }

  public void getIconList(String type, String slug, int limit) {
    iconList( type,  slug,  limit);
  }

  public void getIconList(String type, String slug) {
    // Passing 0 as limit makes iconList leave the limit key out of the request map.
    iconList( type,  slug,  0);
  }


  /**
   * icon list
   * @param type
   * @param slug
   * @param limit
   */
  private void iconList(String type, String slug, int limit) {
    HttpCallback<HttpResult<List<Icon>>> callback = new HttpCallback<HttpResult<List<Icon>>>(this, type);
    // slug is always put in the map, whatever its value; limit is the only optional key.
    Map<String,Object> map = new HashMap<>(3);
    map.put("slug", slug);
    // Only a positive limit is sent. getIconList(t, "s", 5) sends slug and limit=5, while a limit
    // of 0 or below sends slug alone.
    if(limit > 0){
      map.put("limit", limit);
    }
    LogUtil.d("get icon list:"+slug);
    Observable<HttpResult<List<Icon>>> observable = mSystemService.getListIcon(map);
    toObservable(observable, callback);
  }

  public void getSysInfo(String type, JsonObject map){
    HttpCallback<HttpResult<List<SysBean>>> callback = new HttpCallback<HttpResult<List<SysBean>>>(this, type);
    // The caller's JsonObject becomes the request body as given; nothing is added or checked here.
    RequestBody body = createRequestBody(map);
    Observable<HttpResult<List<SysBean>>> observable = mSystemService.listAll(body);
    toObservable(observable, callback);
  }

  /**
   * 获取验证码
   * @param type
   * @param telephone
   * @param getType
   */
  public void getSmsCode(String type,String telephone, String getType){
    HttpCallback callback = new HttpCallback<HttpResult>(this, type);
    JsonObject ja = new JsonObject();
    // sign is the MD5 of the telephone with a fixed suffix appended, computed on the client before
    // the request is sent.
    String mobileSign = telephone + "SMS_SIGN_SALT_PLACEHOLDER";
    String sign = MD5Encode.encrypt(mobileSign);
    ja.addProperty("sign", sign);
    ja.addProperty("type", getType);
    ja.addProperty("telephone", telephone);
    RequestBody body = createRequestBody(ja);
    // getVerifyCode below builds the identical sign, type and telephone body and calls this same
    // service method.
    Observable<HttpResult> observable = mSystemService.getVerifyCode(body);
    toObservable(observable, callback);
  }

  /**
   * 验证码
   * @param type
   * @param telephone
   */
  public void getSmsCodeReset(String type,String telephone){
    HttpCallback callback = new HttpCallback<HttpResult<Chip>>(this, type);
    // Only the telephone is sent; unlike getSmsCode, no sign is computed for this request.
    Observable<HttpResult<Chip>> observable = mSystemService.codeReset(telephone);
    toObservable(observable, callback);
  }

  public void qrLogin(String type, String qrString, String user_id) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    // This overload sends two keys; the five-argument overload sends the same two plus type and
    // class_subject_id to the same endpoint.
    JsonObject ja = new JsonObject();
    ja.addProperty("qr_code", qrString);
    ja.addProperty("user_id", user_id);
    RequestBody body = createRequestBody(ja);
    Observable<HttpResult> observable = mSystemService.qrLogin(body);
    toObservable(observable, callback);
  }

  public void qrLogin(String type, String qrString, String user_id, String role_id, String key) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    JsonObject ja = new JsonObject();
    ja.addProperty("qr_code", qrString);
    ja.addProperty("user_id", user_id);
    // role_id travels under the key type, and key travels under class_subject_id.
    ja.addProperty("type", role_id);
    ja.addProperty("class_subject_id", key);
    RequestBody body = createRequestBody(ja);
    Observable<HttpResult> observable = mSystemService.qrLogin(body);
    toObservable(observable, callback);
  }

  public void getVerifyCode(String type, String tel, String codeType) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    JsonObject ja = new JsonObject();
    // Same derivation as getSmsCode: MD5 of the number plus the fixed suffix goes under sign.
    String mobileSign = tel + "SMS_SIGN_SALT_PLACEHOLDER";
    String sign = MD5Encode.encrypt(mobileSign);
    ja.addProperty("sign", sign);
    ja.addProperty("type", codeType);
    ja.addProperty("telephone", tel);
    RequestBody body = createRequestBody(ja);
    Observable<HttpResult> observable = mSystemService.getVerifyCode(body);
    toObservable(observable, callback);
  }

  public void checkMobileWechatData(String type, String mobile, String unionid, String roleId) {
    HttpCallback<HttpResult<CheckMobileWechatDataBean>> callback = new HttpCallback<HttpResult<CheckMobileWechatDataBean>>(this, type);
    // mobile, unionid and roleId are passed straight through; the reply is a
    // CheckMobileWechatDataBean.
    Observable<HttpResult<CheckMobileWechatDataBean>> observable = mSystemService.checkMobileWechatData(mobile, unionid, roleId);
    toObservable(observable, callback);
  }
  public void bindMobile(String type, String mobile, String describe, String unionid, String userId, String is_bind_mobile, String bind_mobile, String pw, String roleId) {
    HttpCallback<HttpResult<UserLogin>> callback = new HttpCallback<HttpResult<UserLogin>>(this, type);
    // All eight values go to the service in the parameter order shown, with no checks or defaults
    // applied here.
    Observable<HttpResult<UserLogin>> observable = mSystemService.bindMobile(mobile,describe,unionid,userId,is_bind_mobile,bind_mobile,pw,roleId);
    toObservable(observable, callback);
  }

  /**
   * 极光推送 添加设备id
   */
  public void addJpushDeviceId(String type, String cId, String uuid,String roleId,int loginType) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    // The third and fourth service arguments are fixed to an empty string and "1"; cId, uuid,
    // roleId and loginType pass through unchanged.
    Observable<HttpResult> observable = mSystemService.addJpushDeviceId(cId, uuid, "", "1", roleId,loginType);
    toObservable(observable, callback);
  }
}
