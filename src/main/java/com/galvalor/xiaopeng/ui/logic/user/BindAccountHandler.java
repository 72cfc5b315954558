/*
 * Binds a phone number to the signed-in account. getVerification validates the number and requests
 * an SMS code, and timerBtn runs a countdown on the send button. checkOrBindAccount validates
 * code, phone and password, stores them, then sends either a mobile/WeChat conflict check or the
 * bind itself via bindTelephone. After a successful bind, bindMobileSuccess saves the phone and
 * bound id locally, opens ClassMainActivity and finishes the current screen.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.TimeCountUtil;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

public class BindAccountHandler extends BaseHandler {
    public static final String AT_GET_SMS_CODE = "BindAccountHandler_get_sms_code";
    public static final String AT_BIND_MOBILE = "BindAccountHandler_bind_mobile";
    public static final String AT_CHECK_MOBILE_WECHAT_DATA = "BindAccountHandler_check_mobile_weChat_data";

    private static final String CLASSNAME = "BindAccountHandler";
    private UserActionCreator mActionCreator;

    /**
     * Server login-type codes: 1 for mobile, 2 for WeChat; bindTelephone maps them back to
     * UserModule.LoginType.
     */
    private int LOGIN_TYPE_SERVER_MOBILE = 1;
    private int LOGIN_TYPE_SERVER_WECHAT = 2;
    /**
     * Chooses the check-first path in checkOrBindAccount; it is private and nothing in this class
     * assigns it, so it keeps its default false.
     */
    private boolean isBindDoubleData;
    /**
     * Written by checkOrBindAccount and bindTelephone and read later by bindTelephone and
     * bindMobileSuccess, so those rely on an earlier call that passed validation.
     */
    private String mTelephone, mVerification, mBindUserId, mPassword;
    private UserModule.LoginType mBindLginType;

    public BindAccountHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return  intent;
    }

    /**
     * Returns true only when the code request was actually sent; null, empty or malformed numbers
     * show a toast and return false.
     */
    public boolean getVerification(String telephone){
        boolean result = false;
        if(StringUtil.isNullOrEmpty(telephone)) {
            toast("手机号码不能为空！");
        } else if (!ToolsUtil.isMobileNo(telephone)) {
            toast("请输入正确的手机号码!");
        } else {
            mActionCreator.getResetSmsCode(AT_GET_SMS_CODE,telephone);
            result = true;
        }
        return result;
    }

    public void timerBtn(Button btn){
        // 60000 ms total with 1000 ms ticks, i.e. sixty one-second updates on btn.
        TimeCountUtil timer = new TimeCountUtil(mActivity, 60000, 1000, btn);
        timer.start();
    }

    public void checkOrBindAccount(String codeStr, String name, String passwordStr) {
        // Checks run in order code, phone, password; the first empty one shows its toast and
        // nothing is stored or sent.
        if(StringUtil.isNullOrEmpty(codeStr)) {
            toast("验证码不能为空！");
        } else if(StringUtil.isNullOrEmpty(name)) {
            toast("手机号码不能为空！");
        } else if(StringUtil.isNullOrEmpty(passwordStr)) {
            toast("密码不能为空！");
        } else {
            mTelephone = name;
            mVerification = codeStr;
            mPassword = passwordStr;

            if (isBindDoubleData) {
                startProgressDialog("检测绑定中...");
                String union_id = UserModule.getInstance().getWeChatUnionid();
                mActionCreator.checkMobileWeChatData(AT_CHECK_MOBILE_WECHAT_DATA, name, union_id);
            } else {
                startProgressDialog("绑定中...");
                String data_id = UserModule.getInstance().getUserId();
                // For example, a mobile login sends 1 and any other login sends 2.
                int userLoginType = UserModule.getInstance().isMobileLogin() ? LOGIN_TYPE_SERVER_MOBILE : LOGIN_TYPE_SERVER_WECHAT;
                bindTelephone(data_id, userLoginType);
            }
        }
    }

    public boolean isCheckBindDoubleData(){
        return isBindDoubleData();
    }

    public boolean isBindDoubleData() {
        return isBindDoubleData;
    }

    public void bindTelephone(String data_id, int userLoginType) {
        mBindUserId = data_id;
        // Any code other than 1 is treated as WeChat.
        boolean isMoblie = userLoginType == LOGIN_TYPE_SERVER_MOBILE;
        mBindLginType = isMoblie ? UserModule.LoginType.Mobile : UserModule.LoginType.WeChat;

        // Sends the phone, password and code stored by checkOrBindAccount, so calling this
        // directly first leaves them null.
        mActionCreator.bindMobile(AT_BIND_MOBILE, getUserId(), mTelephone, mPassword, mVerification, data_id, userLoginType);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();

        mActionCreator = new UserActionCreator(mDispatcher);
    }

    public void startRegisterActivity() {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        startIdsActivity(intent);
    }

    public void startHomeActivity(String telephone, String user_id, String role_id) {
        // The user is initialised in UserModule before HomeActivity is started.
        UserModule.getInstance().initPhoneRegisterUser(telephone, user_id, role_id);
        Intent intent = new Intent(mActivity, HomeActivity.class);
        startActivity(intent);
    }

    public void saveBindTelephone(String telephone, String user_id) {
        UserModule.getInstance().saveLocalUserData(telephone, user_id);
    }

    public void bindMobileSuccess() {
        // Each call puts a key name in the first slot and the value in the second, so
        // saveLocalUserData receives ("telephone", phone) and ("user_id", bound id).
        saveBindTelephone("telephone", mTelephone);
        saveBindTelephone("user_id", mBindUserId);
        // The next screen is started before the current one is finished.
        startClassMainActivity();
        finishCurrentActivity();
    }

    private void startParentMainActivity() {
    }

    public void startClassMainActivity() {
        Intent intent = new Intent(mActivity, ClassMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the screen in a new task, and EXCLUDE_FROM_RECENTS keeps
        // that task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }


}
