/*
 * Drives four account flows chosen by the starting intent's "tag" extra: register, forget
 * password, modify password and bind mobile. getIntentIds reads the mode, and the page's input
 * goes through getVerification and confirm, which validate the phone number, code and password
 * before sending a UserActionCreator request tagged with one of the AT_ constants. confirm stores
 * the phone, code and password in fields, so the binding steps can reuse them later. The binding
 * steps are checkOrBindAccount, bindTelephone and bindMobileSuccess. bindMobileSuccess and
 * startHomeActivity finish a flow by saving user data locally through UserModule.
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
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

/**
 * 注册 / 忘记密码 / 修改密码 / 绑定手机号 页面的逻辑，由启动页面时的 tag 区分:
 * 1 注册，2 忘记密码，3 修改密码，4 绑定手机号
 */
public class RegisterOrForgetPwdHandler extends BaseHandler {
    /**
     * Each request has its own tag, so the page can tell the responses apart.
     */
    public static final String AT_GET_SMS_CODE = "RegisterOrForgetPwdHandler_get_sms_code";
    public static final String AT_GET_RESET_SMS_CODE = "RegisterOrForgetPwdHandler_get_reset_sms_code";
    public static final String AT_V5_REGISTER = "RegisterOrForgetPwdHandler_v5_register";
    public static final String AT_RESET_PASSWORD = "RegisterOrForgetPwdHandler_reset_password";
    public static final String AT_CHECK_MOBILE_WECHAT_DATA = "RegisterOrForgetPwdHandler_check_mobile_weChat_data";
    public static final String AT_BIND_MOBILE = "RegisterOrForgetPwdHandler_bind_mobile";

    /**
     * Mode values read from the "tag" extra. A missing extra or an unknown value behaves as
     * register in confirm and fromTAGTitle.
     */
    private static final int TAG_REGISTER = 1;
    private static final int TAG_FORGET_PWD = 2;
    private static final int TAG_MODIFY_PWD = 3;
    private static final int TAG_BIND_ACCOUNT = 4;

    /**
     * Account-type codes sent to the server with a bind request.
     */
    private static final int LOGIN_TYPE_SERVER_MOBILE = 1;
    private static final int LOGIN_TYPE_SERVER_WECHAT = 2;

    // 以下两个字段在父类构造方法中(getIntentIds)赋值，不能有初始值
    private int mTag;
    /**
     * True when the "doubleData" extra asks for the linked-data check before binding. Defaults to
     * false.
     */
    private boolean isBindDoubleData;

    private UserActionCreator mActionCreator;
    /**
     * Filled by confirm and bindTelephone, and read by the later bind and success steps.
     */
    private String mTelephone, mVerification, mBindUserId, mPassword;

    public RegisterOrForgetPwdHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mTag = intent.getIntExtra("tag", TAG_REGISTER);
        isBindDoubleData = intent.getBooleanExtra("doubleData", false);
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }

    public boolean isRegister() {
        return mTag == TAG_REGISTER;
    }

    public boolean isModifyPwd() {
        return mTag == TAG_MODIFY_PWD;
    }

    public boolean isBindAccount() {
        return mTag == TAG_BIND_ACCOUNT;
    }

    /**
     * 确认按钮的文字
     */
    public String fromTAGTitle() {
        // Any value other than 2, 3 or 4 falls through to the register title.
        switch (mTag) {
            case TAG_FORGET_PWD:
                return "重置密码";
            case TAG_MODIFY_PWD:
                return "修改密码";
            case TAG_BIND_ACCOUNT:
                return "绑定手机";
            default:
                return "注册";
        }
    }

    /**
     * 获取验证码
     *
     * @return 手机号正确、已发出请求时返回true，此时开始倒计时
     */
    public boolean getVerification(String telephone) {
        // Stays false when either check fails, so the caller starts no countdown.
        boolean result = false;
        if (StringUtil.isNullOrEmpty(telephone)) {
            toast("手机号码不能为空！");
        } else if (!ToolsUtil.isMobileNo(telephone)) {
            toast("请输入正确的手机号码!");
        } else {
            // Only register asks for a register SMS code. Forget, modify and bind all request the
            // reset code.
            if (isRegister()) {
                mActionCreator.getSmsCode(AT_GET_SMS_CODE, telephone);
            } else {
                mActionCreator.getResetSmsCode(AT_GET_RESET_SMS_CODE, telephone);
            }
            result = true;
        }
        return result;
    }

    public void timerBtn(Button btn) {
        // 60000 ms total with a 1000 ms step, which gives a 60-second countdown on the button.
        TimeCountUtil timer = new TimeCountUtil(mActivity, 60000, 1000, btn);
        timer.start();
    }

    /**
     * 确认：注册、重置密码或绑定手机号
     *
     * @param codeStr     验证码
     * @param telephone   手机号
     * @param passwordStr 密码
     * @param inviteCode  邀请码(注册时选填)
     */
    public void confirm(String codeStr, String telephone, String passwordStr, String inviteCode) {
        // Checks run in order: phone present, phone format, code, password. Only the first failure
        // is toasted, and nothing is sent.
        if (StringUtil.isNullOrEmpty(telephone)) {
            toast("手机号码不能为空！");
        } else if (!ToolsUtil.isMobileNo(telephone)) {
            toast("请输入正确的手机号码!");
        } else if (StringUtil.isNullOrEmpty(codeStr)) {
            toast("验证码不能为空！");
        } else if (StringUtil.isNullOrEmpty(passwordStr)) {
            toast("密码不能为空！");
        } else {
            // Saved before any request, because checkOrBindAccount, bindTelephone and
            // bindMobileSuccess read these fields rather than taking arguments.
            mTelephone = telephone;
            mVerification = codeStr;
            mPassword = passwordStr;
            switch (mTag) {
                // Forget and modify share the same reset request, with the phone, new password and
                // code.
                case TAG_FORGET_PWD:
                case TAG_MODIFY_PWD:
                    startProgressDialog("提交中...");
                    mActionCreator.resetPassword(AT_RESET_PASSWORD, telephone, passwordStr, codeStr);
                    break;
                case TAG_BIND_ACCOUNT:
                    checkOrBindAccount();
                    break;
                // Covers register and any unknown tag. inviteCode is passed through as given, even
                // when empty.
                default:
                    startProgressDialog("注册中...");
                    mActionCreator.registerV5(AT_V5_REGISTER, telephone, passwordStr, codeStr, inviteCode);
                    break;
            }
        }
    }

    /**
     * 手机号与微信号都有数据时，先检查关联信息由用户选择使用哪边的数据；否则直接绑定
     */
    private void checkOrBindAccount() {
        // With data on both the phone and the other account, only a check request is sent here.
        // bindTelephone is public, so it can be called afterwards with the user id the user picks.
        if (isBindDoubleData) {
            startProgressDialog("检测绑定中...");
            String union_id = UserModule.getInstance().getWeChatUnionid();
            mActionCreator.checkMobileWeChatData(AT_CHECK_MOBILE_WECHAT_DATA, mTelephone, union_id);
        } else {
            startProgressDialog("绑定中...");
            String data_id = UserModule.getInstance().getUserId();
            // A mobile-login user sends type 1, and any other login sends type 2.
            int userLoginType = UserModule.getInstance().isMobileLogin() ? LOGIN_TYPE_SERVER_MOBILE : LOGIN_TYPE_SERVER_WECHAT;
            bindTelephone(data_id, userLoginType);
        }
    }

    /**
     * 绑定手机号
     *
     * @param data_id       使用哪个账号的数据
     * @param userLoginType 该数据的账号类型: 1 手机号，2 微信
     */
    public void bindTelephone(String data_id, int userLoginType) {
        // Remembered so bindMobileSuccess saves the id whose data was actually bound.
        mBindUserId = data_id;
        // getUserId() is the logged-in user, while data_id names the account whose data is kept.
        // The two can differ.
        mActionCreator.bindMobile(AT_BIND_MOBILE, getUserId(), mTelephone, mPassword, mVerification, data_id, userLoginType);
    }

    /**
     * 绑定成功：保存手机号和使用的账号，返回上一页
     */
    public void bindMobileSuccess() {
        // Saves the new phone and the bound user id locally before the page closes.
        UserModule.getInstance().saveLocalUserData("telephone", mTelephone);
        UserModule.getInstance().saveLocalUserData("user_id", mBindUserId);
        finishCurrentActivity();
    }

    /**
     * 注册成功：保存为手机号登录用户，进入首页
     */
    public void startHomeActivity(String telephone, String user_id, String avatar) {
        // The user is stored as a phone-registered user before the home page is opened.
        UserModule.getInstance().initPhoneRegisterUser(telephone, user_id, avatar);
        Intent intent = new Intent(mActivity, HomeActivity.class);
        startActivity(intent);
    }

    public void startRegisterActivity() {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        // The register tag is set explicitly so the new page opens in register mode whatever this
        // page's mode is.
        intent.putExtra("tag", TAG_REGISTER);
        startActivity(intent, false);
    }
}
