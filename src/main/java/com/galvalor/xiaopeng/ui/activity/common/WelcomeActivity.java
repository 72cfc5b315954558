/*
 * Shows two intro slides when isFirstUsed() is true and otherwise finishes at once. Both ways end
 * in finish(), which is overridden to open the home page, so every exit leads to HomeActivity.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.fragment.common.WelcomeFragment;
import com.galvalor.xiaopeng.utils.LogUtil;

import agency.tango.materialintroscreen.MaterialIntroActivity;

/**
 * 启动页：新安装或升级后第一次打开时显示引导页，看完(或返回)后进入首页；否则直接进入首页
 */
public class WelcomeActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstUsed = UserModule.getInstance().isFirstUsed();
        LogUtil.i("welcome isFirstUsed:" + isFirstUsed);
        if (isFirstUsed) {
            addSlide(WelcomeFragment.newInstance(R.drawable.welcome2));
            addSlide(WelcomeFragment.newInstance(R.drawable.welcome4));
        } else {
            // Skipping the intro still goes through the overridden finish(), so the home page
            // opens.
            finish();
        }
    }

    /**
     * 引导页在最后一页点击完成时也会调用finish，统一在这里进入首页
     */
    @Override
    public void finish() {
        // isFinishing() is true after the first finish(), so a second call does not start the home
        // page twice.
        if (!isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.finish();
    }
}
