/*
 * Sends the scanned QR text together with the current user id to the server through
 * UserActionCreator. The request is tagged AT_QR_SCANNER_LOGIN so the response can be matched to
 * this page. An optional loginType from the starting intent decides which qrLogin overload is
 * used. A progress dialog is shown before the request is sent.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

/**
 * 扫码登录网页端的逻辑：把扫到的二维码内容和当前用户提交给服务器
 */
public class QRLoginHandler extends BaseHandler {
    /**
     * Action tag attached to the request, used to recognise its response.
     */
    public static final String AT_QR_SCANNER_LOGIN = "QRLoginHandler_qr_scanner_login";

    private UserActionCreator mActionCreator;
    // 在父类构造方法中(getIntentIds)赋值，不能有初始值
    private String mLoginType;

    public QRLoginHandler(Activity activity) {
        super(activity);
    }

    /**
     * loginType: 1 网页登录，2 批量添加学生，3 上传成绩；未传时为普通扫码登录
     */
    @Override
    public Intent getIntentIds(Intent intent) {
        // Null when the starting intent carries no "loginType" extra, which selects the plain
        // scan-login request.
        mLoginType = intent.getStringExtra("loginType");
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Needs mDispatcher, so it must run after super.initDependencies().
        mActionCreator = new UserActionCreator(mDispatcher);
    }

    /**
     * 提交扫到的二维码
     */
    public void qrLogin(String qrString) {
        // A null or empty scan only shows a toast and sends no request.
        if (StringUtil.isNullOrEmpty(qrString)) {
            toast("未识别到二维码！");
            return;
        }
        LogUtil.i("qr login loginType:" + mLoginType + ";qr:" + qrString);
        startProgressDialog("登录中...");
        // Without a login type, only the QR text and user id are sent. Otherwise the type and
        // getClass_subject_id() are added too.
        if (StringUtil.isNullOrEmpty(mLoginType)) {
            mActionCreator.qrLogin(AT_QR_SCANNER_LOGIN, qrString, getUserId());
        } else {
            mActionCreator.qrLogin(AT_QR_SCANNER_LOGIN, qrString, getUserId(), mLoginType, getClass_subject_id());
        }
    }
}
