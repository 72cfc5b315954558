/*
 * Binds a phone number for a WeChat-signed-in user. getVerifyCode requests a code and timerBtn
 * runs a sixty-second button countdown. checkMobileWechatData checks the phone against the stored
 * WeChat union id, and bindMobile sends the binding, both with role id "1" for teachers and "2"
 * otherwise. storeUser then saves the login as WeChat type, opens HomeActivity and records
 * "is_bind_phone" in preferences.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.TimeCountUtil;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.PreferencesUtil;

public class BindPhoneHandler extends BaseHandler {
    public static final String AT_GET_VERIFY_CODE = "BindPhoneHandler_get_verify_code";
    public static final String AT_BIND_PHONE = "BindPhoneHandler_get_bind_phone";
    public static final String AT_CHECK_MOBILE_WECHAT_DATA = "BindPhoneHandler_check_mobile_wechat+_data";

    private static final String CLASSNAME = "BindPhoneHandler";
    private UserActionCreator mActionCreator;

    public BindPhoneHandler(Activity activity) {
        super(activity);
        // Logs the user id under tag "ssss" each time the handler is constructed.
        Log.i("ssss","======用户id====="+getUserId());
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }

    public void getVerifyCode(String phoneNum){
        // The third argument is always the fixed string "3".
        mActionCreator.getVerifyCode(AT_GET_VERIFY_CODE,phoneNum,"3");
    }

    public void timerBtn(Button btn){
        TimeCountUtil timer = new TimeCountUtil(mActivity, 60000, 1000, btn);
        timer.start();
    }

    public void checkMobileWechatData(String phone) {
        String unionid = UserModule.getInstance().getWeChatUnionid();
        String role_id = "";
        // isTeacher() gives "1", anything else "2"; bindMobile repeats the same mapping.
        if(isTeacher()) {
            role_id="1";
        } else {
            role_id = "2";
        }
        mActionCreator.checkMobileWechat(AT_CHECK_MOBILE_WECHAT_DATA,phone,unionid,role_id);
    }

    public void bindMobile(String user_id, String code, String password, String login_name, String role_name) {
        startProgressDialog("请稍等");
        String role_id = "";
        if(isTeacher()) {
            role_id="1";
        } else {
            role_id = "2";
        }

        // Argument order matters: the current user id comes first, then the caller's user_id,
        // code, password, a fixed "1", login_name, role_name and the derived role_id.
        mActionCreator.bindMobile(AT_BIND_PHONE, getUserId(), user_id, code, password, "1", login_name, role_name, role_id);
    }

    public void storeUser(UserLogin user) {
        UserModule.LoginType mLoginType = UserModule.LoginType.WeChat;
        // The login is always stored as WeChat, whatever the user object holds.
        UserModule.getInstance().storeLoginUserData(user, mLoginType);
        startHomeActivity(user);
        // The preference is written after startActivity returns, within the same call.
        PreferencesUtil.put(mActivity,"is_bind_phone",1);
    }

    public void startHomeActivity(UserLogin user) {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        boolean isNeedBind = UserModule.getInstance().isNeedBindAccount();
        intent.putExtra("isNeedBind", isNeedBind);
        // The same user id is sent under both "user_id" and "create_by".
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("create_by", user.getUserId());
        startActivity(intent);
    }
}
