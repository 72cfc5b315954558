/*
 * Shows the sign-in screen and passes phone/password, QQ and WeChat sign-in to a LoginHandler,
 * which reports back through two callbacks. The handler is built in initDependencies and
 * registered or unregistered through the base class hooks. It calls startProgressDialog when a
 * request begins and requestState when it ends. requestState maps the result type to a
 * UserModule.LoginType, completes the login through the handler and closes the screen on success.
 * SSO results arriving in onActivityResult are forwarded to UMShareAPI.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivitySigninBinding;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.ui.logic.user.TelephoneValidator;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录页面
 */

public class LoginV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener, LoginHandler.HandlerRequestResultListener {

    private LoginHandler mHandler;
    private ActivitySigninBinding mBinding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied to the window before super.onCreate runs.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The binding comes from the base class, so it is only available after super.onCreate;
        // setClick wires the layout's click handlers to the onClick methods below.
        mBinding = (ActivitySigninBinding) this.getDataBinding();
        mBinding.setClick(this);
        this.initViews();
        super.initSuperActivity(this);
    }

    @Override public int getContentViewId() {
        return R.layout.activity_signin;
    }

    @Override protected void initDependencies() {
        // setNeedStart(true) and both listeners are set here, before any click can reach the
        // handler, so every request result lands in requestState.
        mHandler = new LoginHandler(this);
        mHandler.setNeedStart(true);
        mHandler.setProgressDialogListener(this);
        mHandler.setRequestResultListener(this);
    }

    @Override protected void dispatchRegister() {
        mHandler.dispatchRegisterHandler();
    }

    @Override public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override public void requestState(String type, boolean state, Object object) {
        // The dialog is closed first, whatever the type or outcome.
        progressDialogEnd();
        UserModule.LoginType loginType = null;
        // Any type other than the three listed leaves loginType null, and on success that null is
        // still passed to successLogin.
        switch (type) {
        case "LoginHandler_login":
            loginType = UserModule.LoginType.Mobile;
            break;
        case "LoginHandler_login_wechat":
            loginType = UserModule.LoginType.WeChat;
            break;
        case "LoginHandler_login_qq":
            loginType = UserModule.LoginType.QQ;
            break;
        }
        if (state) {
            toast("登录成功");
            // The returned object is cast to UserLogin only when state is true.
            mHandler.successLogin((UserLogin) object, loginType);
            finish();
        } else {
            toast("登录失败，请检查用户名或密码");
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // When a child screen returns this request/result pair, the sign-in screen closes as well.
        if (requestCode == 101 && resultCode == 201) {
            this.finish();
        }
    }

    @Override protected void unDispatchRegister() {
        mHandler.unDispatchRegisterHandler();
    }

    @Override protected void onPause() {
        super.onPause();
        // Closes any progress dialog still open when the screen leaves the foreground.
        progressDialogEnd();
    }

    private void initViews() {
        // Attaches a TelephoneValidator to the phone field, given the error text and the password
        // field.
        mBinding.etPhoneLogin.addValidator(new TelephoneValidator("输入的手机号不正确", mBinding.etPwdLogin));
    }

    /**
     * 点击跳转到注册页面
     *
     * @param view 注册view
     */
    public void onClickRegisterActivity(View view) {
        mHandler.startRegisterActivity();
    }

    /**
     * 点击跳转到找回密码页面
     *
     * @param view 找回密码view
     */
    public void onClickForgetPwd(View view) {
        mHandler.startForgetPasswordActivity();
    }

    /**
     * 通过手机号登录
     *
     * @param view 登录view
     */
    public void onClickPhoneLogin(View view) {
        String phone = mBinding.etPhoneLogin.getText().toString();
        String pwd = mBinding.etPwdLogin.getText().toString();
        // Raw text is passed as typed; any checking is left to the handler and the validator.
        mHandler.login(phone, pwd);
    }

    /**
     * 通过QQ登录
     *
     * @param view
     */
    public void onClickQQLogin(View view) {
        mHandler.authQQ();
    }

    /**
     * 通过微信授权登录
     *
     * @param view
     */
    public void onClickWeChatLogin(View view) {
        mHandler.authWeChat();
    }

}
