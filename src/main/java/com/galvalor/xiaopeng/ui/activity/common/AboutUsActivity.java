/*
 * Shows the about screen with the app version and official phone, and offers actions to open the
 * website, dial, copy the WeChat official account name, file a complaint or check for updates. A
 * SystemHandler built in initDependencies supplies the phone number and runs the update check. It
 * reports progress through startProgressDialog and its outcome through httpFinished, both
 * implemented here as its listener. dispatchRegister and unDispatchRegister hook the handler into
 * and out of event dispatch, and initViews needs the handler to exist already.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityAboutUsBinding;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.AppUtil;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.galvalor.xiaopeng.utils.ShowDialDialogUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class AboutUsActivity extends BaseActivity implements BaseHandler.ProgressDialogListener, SystemHandler.HttpFinishedListener {

    private ActivityAboutUsBinding mBinding;
    private SystemHandler mSystemHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAboutUsBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    @Override
    protected void initHttpRequest() {

    }

    private void initViews() {
        super.initToolBar(this, "关于我们");
        String versionName = AppUtil.getVersionName(getApplicationContext());
        // Appends the update hint to the version text, so a version name of 1.0 is shown as "1.0
        // (检查更新)".
        mBinding.activityPersonalVersionTv.setDesc(versionName + " (检查更新)");
        // mSystemHandler is read here, so initDependencies must have created it before onCreate
        // calls initViews, or this line throws a NullPointerException.
        mBinding.activityAboutUsOfficialPhoneLl.setDesc(mSystemHandler.getTelephone());
    }

    /**
     * 打开官网
     */
    public void onClickOpenWeb(View view) {
        String url = "https://www.school-app.example/index.php/Mobile/Index/index.html";
        String title = "校朋官网";
        Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void onClickCallTelephone(View view) {
        String telephone = mSystemHandler.getTelephone();
        // The number is read from the handler again at click time and shown in the dial dialog
        // under the official-phone title.
        ShowDialDialogUtil.showDialDialog(this, "官方电话", telephone);
    }

    @SuppressLint("WrongConstant")
    public void onClickUpdate(View view) {
        // The update check runs only from onGranted, so if READ_PHONE_STATE is refused,
        // checkVersionUpdate is never called; the string is the explanation handed to the
        // permission helper.
        MyPermissionUtils.requestPermissions("拒绝将会影响更新检测", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                mSystemHandler.checkVersionUpdate();
            }
        }, Manifest.permission.READ_PHONE_STATE);

    }

    public void onClickCopyInfo(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; the account name is the plain text the user can paste.
        ClipData mClipData = ClipData.newPlainText("Label", "official-account-003");
        cm.setPrimaryClip(mClipData);
        toast("微信公众号复制成功!");
    }

    /**
     * 投诉
     */
    public void onClickComplaint(View view) {
        String url = "https://h5.school-app.example/web/#/pages/toReport/index?user_id=%s&platform=%s";
        String title = "应用投诉";
        Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
        String newUrl;
        // The platform parameter is 1 for a teacher and 2 for anyone else, so a teacher whose
        // Bugly user id is abc gets user_id=abc&platform=1.
        if (isTeacher()) {
            newUrl = "" + String.format(url, CrashReport.getUserId(), "1");
        } else {
            newUrl = "" + String.format(url, CrashReport.getUserId(), "2");
        }
        intent.putExtra("url", newUrl);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initDependencies() {
        mSystemHandler = new SystemHandler(this);
        mSystemHandler.setProgressDialogListener(this);
        mSystemHandler.setHttpFinishedListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    protected void unDispatchRegister() {
        mSystemHandler.unDispatchRegisterHandler();
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void httpFinished(String httpType, boolean isHttpSuccess, boolean hasData, Object data) {
        // Closes the dialog opened through startProgressDialog, then shows the already-up-to-date
        // toast whenever hasData is false; httpType and isHttpSuccess are not consulted, so any
        // finished request from this handler that has no data produces that message.
        progressDialogEnd();
        if (!hasData) {
            toast("已经是最新版本，无须更新!");
        }
    }
}
