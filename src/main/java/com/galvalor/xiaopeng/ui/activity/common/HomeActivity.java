/*
 * Routes the app to the right main page and then closes itself with finish(), so it does not stay
 * in the back stack. The main page is chosen by isTeacher(), and the user_id and create_by extras
 * are copied over when present. When isNeedBind is set, the bind-phone page is started after the
 * main page, so it opens on top of it.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.utils.LogUtil;

/**
 * 首页入口：启动页、登录、注册、绑定手机和退出登录后都进入这里，
 * 按版本的角色打开老师端(ClassMainActivity)或家长端(ParentMainActivity)的主页，
 * 账号未绑定手机号时再打开绑定手机页面
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMainActivity();
        finish();
    }

    private void startMainActivity() {
        Intent intent = getIntent();
        // The role is read when the page opens, so the same intent can lead to either main page
        // depending on the current account.
        Intent mainIntent = new Intent(this, isTeacher() ? ClassMainActivity.class : ParentMainActivity.class);
        // 已有主页(如游客状态下登录)时关闭它及其上的页面，重新打开
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each extra is copied only if the incoming intent has it, so the main page never gets a
        // null user_id or create_by key that was not sent.
        if (intent.hasExtra("user_id")) {
            mainIntent.putExtra("user_id", intent.getStringExtra("user_id"));
        }
        if (intent.hasExtra("create_by")) {
            mainIntent.putExtra("create_by", intent.getStringExtra("create_by"));
        }
        LogUtil.i("home start main activity isTeacher:" + isTeacher() + ";isLogin:" + isLogin());
        startActivity(mainIntent);

        // The extra defaults to false, so callers that do not pass isNeedBind never see the bind
        // page.
        if (intent.getBooleanExtra("isNeedBind", false)) {
            // 账号还没有绑定手机号
            startActivity(new Intent(this, BindPhoneActivity.class));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initDependencies() {
    }

    @Override
    protected void dispatchRegister() {
    }

    @Override
    protected void unDispatchRegister() {
    }
}
