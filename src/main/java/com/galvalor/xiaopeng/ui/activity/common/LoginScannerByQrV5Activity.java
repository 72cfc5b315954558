/*
 * Submits the content of a scanned QR code to log in on the web side. The layout gets an extra
 * input view inflated into its root. Its button sends the trimmed text through the handler. The
 * outcome comes back as an HTTP result event on the Otto bus, which this activity receives while
 * registered through dispatchRegister. On success the page closes; on failure it stays open and
 * shows the message.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityQrScannerLoginV5Binding;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.QRLoginHandler;
import com.squareup.otto.Subscribe;

/**
 * 扫码登录网页端(loginType: 1 网页登录，2 批量添加学生，3 上传成绩)。
 * 这里没有相机扫码库：扫到的二维码内容由输入框给出，确认后提交登录
 */
public class LoginScannerByQrV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private ActivityQrScannerLoginV5Binding mBinding;
    private QRLoginHandler mHandler;
    private EditText mContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityQrScannerLoginV5Binding) getDataBinding();
        initViews();
        initSuperActivity(this);
    }

    private void initViews() {
        super.initToolBar(this, "扫码登录");
        ViewGroup root = (ViewGroup) mBinding.getRoot();
        // attachToRoot is true, so the input view becomes a child of the binding root and can be
        // found from root below.
        LayoutInflater.from(this).inflate(R.layout.activity_login_scanner_by_qr_v5_input, root, true);
        mContentEt = (EditText) root.findViewById(R.id.qr_scanner_content_et);
        root.findViewById(R.id.qr_scanner_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogin(v);
            }
        });
    }

    /**
     * 提交扫到的二维码
     */
    public void onClickLogin(View view) {
        // The text is trimmed but not checked, so an empty string is passed to the handler as is.
        // mHandler must already exist, which initDependencies ensures.
        mHandler.qrLogin(mContentEt.getText().toString().trim());
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        // Only the QR login result is handled. Events of any other type that reach this subscriber
        // are ignored.
        switch (type) {
            case QRLoginHandler.AT_QR_SCANNER_LOGIN:
                // The progress dialog is closed before either outcome, so a failed login does not
                // leave it spinning.
                progressDialogEnd();
                if (state) {
                    toast("登录成功");
                    finish();
                } else {
                    // The event object carries the error text on failure. When it is null, a
                    // generic failure message is shown instead.
                    toast(object != null ? object.toString() : "登录失败");
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_qr_scanner_login_v5;
    }

    @Override
    protected void initDependencies() {
        mHandler = new QRLoginHandler(this);
        // The handler shows its progress through startProgressDialog below.
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers this activity for the handler's events, which is how httpResult receives
        // results.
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
}
