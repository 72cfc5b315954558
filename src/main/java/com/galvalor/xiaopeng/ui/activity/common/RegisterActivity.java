/*
 * Runs the registration, password-reset and phone-binding screen, with RegisterOrForgetPwdHandler
 * deciding which mode is active and doing the actual work. Click methods bound from the layout
 * read the input fields and pass them to the handler. The handler's replies come back as Otto
 * HttpResultEvent events in httpResult, which is keyed by type string and shows toasts, closes the
 * progress dialog and navigates. initViews shows or hides the login entry, invite code and
 * agreement views from the handler's mode flags, so it needs mHandler to already exist.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityRegisterBinding;
import com.galvalor.xiaopeng.models.bean.CheckBind;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.RegisterOrForgetPwdHandler;
import com.galvalor.xiaopeng.ui.logic.user.TelephoneValidator;
import com.squareup.otto.Subscribe;

/**
 * 用户注册/忘记密码Activity
 */
public class RegisterActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {
    private ActivityRegisterBinding mBinding;
    private RegisterOrForgetPwdHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the fullscreen flag is already on the window when the
        // base setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The cast relies on the layout being activity_register, as getContentViewId returns.
        mBinding = (ActivityRegisterBinding) getDataBinding();
        // Gives the layout's click bindings this activity, so they can call the onClick methods
        // below.
        mBinding.setClick(this);
        initViews();
        initSuperActivity(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initDependencies() {
        mHandler = new RegisterOrForgetPwdHandler(this);
        // With this listener set, the handler can open the progress dialog through
        // startProgressDialog, and httpResult later closes it with progressDialogEnd.
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        // Event types not listed here are ignored. The first case has no break, so both SMS-code
        // requests share one branch that toasts only on failure and never closes the progress
        // dialog.
        switch (type) {
            case "RegisterOrForgetPwdHandler_get_sms_code":
                //获取注册验证码
            case "RegisterOrForgetPwdHandler_get_reset_sms_code":
                //获取重置密码验证码
                if (!state) {
                    toast(object.toString());
                }
                break;
            case "RegisterOrForgetPwdHandler_v5_register":
                //注册
                if (state) {
                    // A success event with no payload is still reported as a failure.
                    if (object != null) {
                        UserLogin user = (UserLogin) object;
                        String userId = user.getUserId();
                        Log.i("zc", "==userId==" + userId);
                        String telephone = user.getTelephone();
                        Log.i("zc", "==telephone==" + telephone);
                        String avatar = user.getAvatar();
                        Log.i("zc", "==avatar==" + avatar);
                        mHandler.startHomeActivity(telephone, userId, avatar);
                        // The result is set before finish so the caller receives it when this
                        // screen closes.
                        setResult(201);
                        finish();
                    } else {
                        toast("失败");
                    }
                } else {
                    // A failure payload may be null, so a fixed message stands in for it.
                    toast(object != null ? object.toString() : "失败");
                }
                progressDialogEnd();
                break;
            case "RegisterOrForgetPwdHandler_reset_password":
                //修改密码
                toastResult(state);
                if (state) {
                    mHandler.startLoginActivity();
                    finish();
                }
                progressDialogEnd();
                break;
            case "RegisterOrForgetPwdHandler_check_mobile_weChat_data":
                //检查手机号与当前微信号关联的信息
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    // When state is true the payload is assumed to be a CheckBind.
                    CheckBind bind = (CheckBind) object;
                    showDataSelectedDialog(bind);
                }
                break;
            case "RegisterOrForgetPwdHandler_bind_mobile":
                //微信关联手机号
                progressDialogEnd();
                toast(state ? "绑定成功" : "绑定失败");
                if (state) {
                    mHandler.bindMobileSuccess();
                }
                break;
        }
    }

    /**
     * 选择数据对话框
     *
     * @param bind
     */
    private void showDataSelectedDialog(CheckBind bind) {
        // Position 0 picks bind.getSys() and any other position picks bind.getTp(). For example,
        // tapping the second item (position 1) sends the tp bean's data id and data type to
        // bindTelephone.
        new MaterialDialog.Builder(this)
                .title("选择使用账号数据")
                .titleGravity(GravityEnum.CENTER)
                .items("使用手机号数据", "使用微信号数据")
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        CheckBind.DataBean bean;
                        if (position == 0) {
                            bean = bind.getSys();
                        } else {
                            bean = bind.getTp();
                        }
                        String dataId = bean.getData_id();
                        int loginType = bean.getData_type();
                        mHandler.bindTelephone(dataId, loginType);
                    }
                })
                .show();
    }

    private void initViews() {
        // The validator is also given the verification field along with the phone field.
        mBinding.etTelephoneRegister.addValidator(new TelephoneValidator("输入的手机号不正确", mBinding.etPhoneVerification));
        //绑定账号或修改密码时，隐藏登录入口
        boolean isGoneLoginTv = mHandler.isBindAccount() || mHandler.isModifyPwd();
        mBinding.llLogin.setVisibility(isGoneLoginTv ? View.GONE : View.VISIBLE);
        //若是注册，显示邀请码；否则，隐藏
        boolean isVisible = mHandler.isRegister();
        mBinding.actRegisterInviteCodeEt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        //若是注册操作，显示服务协议；否则，隐藏
        mBinding.agreementLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The confirm button's label comes from the handler, so it matches the current mode.
        mBinding.bnRegister.setText(mHandler.fromTAGTitle());
    }

    public void onClickGetVerification(View view) {
        String telephone = mBinding.etTelephoneRegister.getText().toString().trim();
        // getVerification reports whether a code request was started, and only then does the
        // button start its countdown.
        boolean start = mHandler.getVerification(telephone);
        if (start) mHandler.timerBtn(mBinding.btGetVerification);
    }

    public void onClickRegisterActivity(View view) {
        mHandler.startRegisterActivity();
    }

    public void onClickLoginActivity(View view) {
        mHandler.startLoginActivity();
    }

    public void onClickRegister(View view) {
        String telephone = mBinding.etTelephoneRegister.getText().toString();
        String verification = mBinding.etPhoneVerification.getText().toString();
        String password = mBinding.etPwdRegister.getText().toString();
        // Fields go to confirm untrimmed, in the order verification, telephone, password, invite
        // code. The invite code is read even when its field is hidden.
        mHandler.confirm(verification, telephone, password, mBinding.actRegisterInviteCodeEt.getText().toString());
    }

    //服务协议
    public void onClickServiceAgreement(View view) {
        // Opens WebActivity with the service agreement page and its title, with sharing turned
        // off.
        String url = "https://h5.app.example/web/#/pages/serviceAgreement/index";
        String title = "服务协议";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //隐私政策
    public void onClickPrivacyAgreement(View view) {
        // Same as the service agreement, but for the privacy policy page.
        String url = "https://h5.app.example/web/#/pages/privacyAgreement/index";
        String title = "隐私政策";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
