/*
 * Binds a phone number to the account that signed in through WeChat. Tapping get code validates
 * the number, requests a code and starts the button countdown. Tapping bind validates all three
 * inputs, keeps them in fields and asks the server which data the phone and the WeChat account
 * hold. The check result arrives as an event in httpResult. selectData then picks whose data to
 * keep, asking the user when both exist, and bindMobile sends the stored inputs. A successful bind
 * stores the returned user and closes the screen.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.CheckMobileWechatDataBean;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.BindPhoneHandler;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;
import com.squareup.otto.Subscribe;

/**
 * 微信登录后绑定手机号：获取验证码，检查手机号与微信号各自的数据，选择使用哪边的数据后绑定
 */
public class BindPhoneActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private BindPhoneHandler mHandler;

    private EditText mTelephoneEt;
    private EditText mCodeEt;
    private EditText mPasswordEt;
    private Button mGetCodeBtn;

    // 点击绑定时的输入，检查完账号数据后绑定
    private String mTelephone, mCode, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initSuperActivity(this);
    }

    private void initViews() {
        super.initToolBar(this, "绑定手机号");
        mTelephoneEt = (EditText) findViewById(R.id.bind_phone_telephone_et);
        mCodeEt = (EditText) findViewById(R.id.bind_phone_code_et);
        mPasswordEt = (EditText) findViewById(R.id.bind_phone_password_et);
        mGetCodeBtn = (Button) findViewById(R.id.bind_phone_get_code_btn);
        mGetCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickGetVerifyCode(v);
            }
        });
        findViewById(R.id.bind_phone_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBind(v);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initDependencies() {
        mHandler = new BindPhoneHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers this activity for the Otto events that deliver request results to httpResult.
        // unDispatchRegister undoes this.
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

    /**
     * 获取验证码
     */
    public void onClickGetVerifyCode(View view) {
        String telephone = mTelephoneEt.getText().toString().trim();
        if (isMobileNo(telephone)) {
            mHandler.getVerifyCode(telephone);
            // timerBtn is called right after the request is sent, before any result arrives, so
            // the countdown runs whether or not the code is delivered.
            mHandler.timerBtn(mGetCodeBtn);
        }
    }

    /**
     * 绑定：先检查手机号与当前微信号关联的数据
     */
    public void onClickBind(View view) {
        String telephone = mTelephoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // The password is not trimmed, unlike the phone number and code, so surrounding spaces
        // stay part of it.
        String password = mPasswordEt.getText().toString();
        if (!isMobileNo(telephone)) {
            return;
        }
        if (StringUtil.isNullOrEmpty(code)) {
            toast("验证码不能为空！");
        } else if (StringUtil.isNullOrEmpty(password)) {
            toast("密码不能为空！");
        } else {
            // The inputs are saved because the bind happens later, after the check result arrives.
            // bindMobile reads these fields, not the edit texts.
            mTelephone = telephone;
            mCode = code;
            mPassword = password;
            progressDialogStart("检测绑定中...");
            mHandler.checkMobileWechatData(telephone);
        }
    }

    /**
     * Shows its own toast on failure, so callers only need to return. It checks for an empty
     * number first, then the number's format.
     */
    private boolean isMobileNo(String telephone) {
        if (StringUtil.isNullOrEmpty(telephone)) {
            toast("手机号码不能为空！");
            return false;
        } else if (!ToolsUtil.isMobileNo(telephone)) {
            toast("请输入正确的手机号码!");
            return false;
        }
        return true;
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        switch (type) {
            case BindPhoneHandler.AT_GET_VERIFY_CODE:
                //获取验证码
                if (!state) {
                    // Only failure is reported. The error object's text is shown when one is
                    // present.
                    toast(object != null ? object.toString() : "获取验证码失败");
                }
                break;
            case BindPhoneHandler.AT_CHECK_MOBILE_WECHAT_DATA:
                //检查手机号与当前微信号关联的数据
                progressDialogEnd();
                if (state && object != null) {
                    selectData((CheckMobileWechatDataBean) object);
                } else {
                    toast(object != null ? object.toString() : "检测失败");
                }
                break;
            case BindPhoneHandler.AT_BIND_PHONE:
                //绑定手机号
                progressDialogEnd();
                if (state && object != null) {
                    toast("绑定成功");
                    // A successful bind returns the user, which is stored before the screen
                    // finishes.
                    mHandler.storeUser((UserLogin) object);
                    finish();
                } else {
                    toast(object != null ? object.toString() : "绑定失败");
                }
                break;
        }
    }

    /**
     * 手机号已有可用的数据时由用户选择使用哪边的数据，否则使用微信号的数据
     */
    private void selectData(final CheckMobileWechatDataBean bean) {
        // The user is asked to choose only when the phone's data exists and is marked available
        // (is_available == 1) and WeChat data also exists. Otherwise WeChat data is used, then the
        // phone's data. Example: sys present with is_available 0 and tp present binds with tp's
        // data without asking.
        if (bean.sys != null && bean.sys.is_available == 1 && bean.tp != null) {
            new MaterialDialog.Builder(this)
                    .title("选择使用账号数据")
                    .titleGravity(GravityEnum.CENTER)
                    .items("使用手机号数据", "使用微信号数据")
                    .itemsGravity(GravityEnum.CENTER)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Item 0 is the phone's data and item 1 is the WeChat account's data,
                            // matching the order of the items above.
                            if (position == 0) {
                                bindMobile(bean.sys.data_id, bean.sys.data_type);
                            } else {
                                bindMobile(bean.tp.data_id, bean.tp.data_type);
                            }
                        }
                    })
                    .show();
        } else if (bean.tp != null) {
            bindMobile(bean.tp.data_id, bean.tp.data_type);
        } else if (bean.sys != null) {
            bindMobile(bean.sys.data_id, bean.sys.data_type);
        } else {
            toast("检测失败");
        }
    }

    /**
     * 服务器参数依次为 mobile, yzm_code, data_id, data_type, password
     */
    private void bindMobile(String dataId, String dataType) {
        // Uses the inputs saved in onClickBind, so it only makes sense after that method has
        // stored them.
        mHandler.bindMobile(mTelephone, mCode, dataId, dataType, mPassword);
    }
}
