/*
 * Third-party login dialog that wraps a MaterialDialog around a data-bound layout offering QQ,
 * WeChat, phone registration and phone login. The constructor builds the dialog and show()
 * displays it. Each click handler starts its action first and then dismisses the dialog. QQ and
 * WeChat login go through the supplied LoginHandler, and the phone options start activities.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.DialogLoginBinding;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;

/**
 *  三方登录
 */
public class AuthLoginDialog {

    private Activity mActivity;
    private MaterialDialog mMaterialDialog;
    private LoginHandler mHandler;

    public AuthLoginDialog(Activity activity,LoginHandler loginHandler){
        mActivity = activity;
        mHandler = loginHandler;
        DialogLoginBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.dialog_login,null,false);
        // Passing this as the click variable lets the layout call the onClick handlers below.
        binding.setClick(this);
        mMaterialDialog = new MaterialDialog.Builder(activity).customView(binding.getRoot(),true).build();
        // A touch outside the dialog cancels it without starting any login.
        mMaterialDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 使用QQ登录
     */
    public void onClickQQLogin(View view){
        mHandler.authQQ();
        mMaterialDialog.dismiss();
    }

    /**
     * 使用微信登录
     */
    public void onClickWeChatLogin(View view){
        mHandler.authWeChat();

        mMaterialDialog.dismiss();
    }

    /**
     * 跳转到注册页面
     */
    public void onClickTelephoneRegister(View view){
        mActivity.startActivity(new Intent(mActivity,RegisterActivity.class));
        mMaterialDialog.dismiss();
    }

    /**
     * 跳转到登录页面
     */
    public void onClickTelephoneLogin(View view){
        startLoginActivity();
        mMaterialDialog.dismiss();
    }

    /**
     * 跳转到登录页
     */
    public void startLoginActivity() {
        mActivity.startActivity(new Intent(mActivity,LoginV5Activity.class));
    }

    public void show() {
        mMaterialDialog.show();
    }
}
