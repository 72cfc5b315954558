/*
 * Drives user sign-in for a screen: it checks phone and password input, and it starts QQ or WeChat
 * authorization through UmengLoginPluginUtil. Each path becomes a UserActionCreator request tagged
 * with one of the AT_ constants. Results arrive on the event bus in httpResult, which passes them
 * to the registered HandlerRequestResultListener. The caller then hands a successful UserLogin to
 * successLogin, which stores it and picks the next screen. initDependencies must run before login
 * or the register methods, because it creates the action creator and the SystemHandler they use.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengLoginPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.BindPhoneActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.view.BindAccountTipsDialog;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.Map;

public class LoginHandler extends BaseHandler implements
    UmengLoginPluginUtil.AuthLoginListener {
  /**
   * Action tags: each request carries one so httpResult can route its result, and the listener
   * gets the same string as its type.
   */
  public static final String AT_LOGIN = "LoginHandler_login";
  public static final String AT_LOGIN_QQ = "LoginHandler_login_qq";
  public static final String AT_LOGIN_WECHAT = "LoginHandler_login_wechat";
  private static final String CLASSNAME = "LoginHandler";
  private UserActionCreator mActionCreator;
  private UmengLoginPluginUtil mUmengLoginPluginUtil;
  private SystemHandler mSystemHandler;
  /**
   * Stays false unless setNeedStart(true) is called; while false, successLogin stores the user and
   * shows the bind-account dialog instead of opening another screen.
   */
  private boolean isNeedStartNewActivity = false;

  public interface HandlerRequestResultListener {

    /**
     * Receives the action tag, whether the request succeeded, and the event's payload object.
     */
    public void requestState(String type, boolean state, Object object);
  }

  private HandlerRequestResultListener mRequestResultListener;

  public LoginHandler(Activity activity) {
    super(activity);
    init();
  }

  public LoginHandler(Fragment fragment) {
    super(fragment);
    init();
  }

  @Override public Intent getIntentIds(Intent intent) {
    return null;
  }

  /**
   * Runs in both constructors after super, so the plugin is built from mActivity and reports
   * authorization results to authLogin.
   */
  private void init() {
    mUmengLoginPluginUtil = new UmengLoginPluginUtil(mActivity);
    mUmengLoginPluginUtil.setAuthLoginListener(this);
  }

  @Override public void initDependencies() {
    super.initDependencies();
    mActionCreator = new UserActionCreator(mDispatcher);
    mSystemHandler = new SystemHandler(mActivity);
  }

  /**
   * Registers this handler and the SystemHandler together; unDispatchRegisterHandler undoes both
   * and should be paired with it.
   */
  public void dispatchRegisterHandler() {
    super.dispatchRegister(this);
    mSystemHandler.dispatchRegisterHandler();
  }

  public void unDispatchRegisterHandler() {
    super.unDispatchRegister(this);
    mSystemHandler.unDispatchRegisterHandler();
  }

  /**
   * Checks stop at the first failure: empty phone, then empty password, then phone format; only
   * when all pass is a progress dialog shown and the request sent under AT_LOGIN.
   */
  public void login(String phone, String pwd) {
    if (StringUtil.isNullOrEmpty(phone)) {
      toast("用户名不能为空!");
    } else if (StringUtil.isNullOrEmpty(pwd)) {
      toast("密码不能为空！");
    } else if (!ToolsUtil.isMobileNo(phone)) {
      toast("请输入正确的手机号!");
    } else {
      startProgressDialog("登录中...");
      mActionCreator.loginByPhoneV5(AT_LOGIN, phone, pwd);
    }
  }

  public void authQQ() {
    mUmengLoginPluginUtil.oAuthQQ();
  }

  public void deleteQQOauth() {
    mUmengLoginPluginUtil.deleteQQOauth();
  }

  public void authWeChat() {
    mUmengLoginPluginUtil.oAuthweChat();
  }

  /**
   * Error 0 means authorization succeeded: the map is sent to the server and stored in UserModule.
   * The data is stored right after the request starts, not after the reply. Any other error, or
   * another platform, only logs the keys.
   */
  @Override
  public void authLogin(UserModule.LoginType platform, int error, Map<String, String> data) {
    if (error == 0) {
      if (platform == UserModule.LoginType.QQ) {
        authQQLogin(data);
        storeUser(data, UserModule.LoginType.QQ);
      } else if(platform == UserModule.LoginType.WeChat){
        LogUtil.e("wechat login data:" + (data == null ? null : data.keySet()));
        authWeChatLogin(data);
        storeUser(data, UserModule.LoginType.WeChat);
      }
    }

    LogUtil.e(error + ";login data:" + (data == null ? null : data.keySet()));

  }

  private void authQQLogin(Map<String, String> param) {
    startProgressDialog("QQ登录数据加载中...");
    mActionCreator.loginQQ(AT_LOGIN_QQ, param);
  }

  private void authQQLogin(String qq_id) {
    startProgressDialog("QQ登录数据加载中...");
    mActionCreator.loginQQ(AT_LOGIN_QQ, qq_id);
  }

  private void authWeChatLogin(String app_id, String unionid) {
    mActionCreator.loginWeChat(AT_LOGIN_WECHAT, app_id, unionid);
  }

  /**
   * Copies every entry into a flat JsonObject of string properties, e.g. {k1=v1, k2=v2} becomes
   * {"k1":"v1","k2":"v2"}, sent as the WeChat login body.
   */
  private void authWeChatLogin(Map<String, String> param) {
    startProgressDialog("微信登录数据加载中...");
    Iterator it = param.keySet().iterator();
    JsonObject json = new JsonObject();
    while (it.hasNext()) {
      String key = (String) it.next();
      String value = param.get(key);
      json.addProperty(key, value);
    }
    mActionCreator.loginByWeChatV5(AT_LOGIN_WECHAT, json);
  }

  /**
   * user_id and create_by both carry the user's id; isNeedBind comes from UserModule's current
   * state, not from the login data.
   */
  public void startHomeActivity(UserLogin userLogin) {
    Intent intent = new Intent(mActivity, HomeActivity.class);
    boolean is_gold = UserModule.getInstance().isNeedBindAccount();
    intent.putExtra("isNeedBind", is_gold);
    intent.putExtra("user_id", userLogin.getUserId());
    intent.putExtra("create_by", userLogin.getUserId());
    startActivity(intent);
  }

  public void startRegisterActivity() {
    startRegisterOrForgetPwdActivity(1);
  }

  public void startForgetPasswordActivity() {
    startRegisterOrForgetPwdActivity(2);
  }

  /**
   * Tag 1 opens registration and 2 password recovery in the same RegisterActivity; the result
   * returns with request code 101.
   */
  private void startRegisterOrForgetPwdActivity(int tag) {
    Intent intent = new Intent(mActivity, RegisterActivity.class);
    intent.putExtra("tag", tag);
    startIdsActivityForResult(intent, 101);
  }

  /**
   * With navigation enabled, a type named "2" whose login data has type 2 goes to
   * BindPhoneActivity with both preferences set to 2; every other case goes home with both set to
   * 1. Any held LoginV5Activity instance is then finished.
   */
  public void successLogin(UserLogin loginData, UserModule.LoginType type) {
    LogUtil.i(" successLogin:" + loginData.toString() + ";type:" + type.getName() + ";" + type.isLogin());
    storeUser(loginData, type);
    if(isNeedStartNewActivity) {
      if("2".equals(type.getName())) {
        if(loginData.getType() == 2) {
          PreferencesUtil.put(mActivity, "is_bind_phone", 2);
          PreferencesUtil.put(mActivity, "ReLogin_v1", 2);
          startActivity(new Intent(mActivity, BindPhoneActivity.class));
          if(LoginV5Activity.getInstance() != null) {
            LoginV5Activity.getInstance().finish();
          }
        } else {
          PreferencesUtil.put(mActivity, "is_bind_phone", 1);
          PreferencesUtil.put(mActivity, "ReLogin_v1", 1);
          startHomeActivity(loginData);
          if(LoginV5Activity.getInstance() != null) {
            LoginV5Activity.getInstance().finish();
          }
        }
      }else{
        PreferencesUtil.put(mActivity, "is_bind_phone", 1);
        PreferencesUtil.put(mActivity, "ReLogin_v1", 1);
        startHomeActivity(loginData);
        if(LoginV5Activity.getInstance() != null) {
          LoginV5Activity.getInstance().finish();
        }
      }
    }else{
      BindAccountTipsDialog.getInstance().initDialog(mActivity).show();
    }

  }

  /**
   * Only the three AT_ tags are forwarded; other event types are ignored, and nothing is forwarded
   * while no listener is set.
   */
  @Subscribe public void httpResult(BaseStore.HttpResultEvent event) {
    String type = event.getType();
    Object o = event.getObject();
    boolean state = event.isState();
    switch (type) {
      case AT_LOGIN:
        if (mRequestResultListener != null) {
          mRequestResultListener.requestState(type, state, o);
        }
        break;

      case AT_LOGIN_QQ:
        if (mRequestResultListener != null) {
          mRequestResultListener.requestState(type, state, o);
        }
        break;
      case AT_LOGIN_WECHAT:
        if (mRequestResultListener != null) {
          mRequestResultListener.requestState(type, state, o);
        }
        break;
    }
  }

  public void setRequestResultListener(HandlerRequestResultListener listener) {
    mRequestResultListener = listener;
  }

  public void storeUser(Map<String,String> data, UserModule.LoginType type){
    UserModule.getInstance().storeOAuthUserData(data, type);
  }

  public void storeUser(UserLogin user, UserModule.LoginType type){
    UserModule.getInstance().storeLoginUserData(user, type);
  }

  public void setNeedStart(boolean needStart){
    isNeedStartNewActivity = needStart;
  }
}
