/*
 * Sets up process-wide state at startup. It keeps the instance for static access and records the
 * screen width. It then initializes the utility libraries, the app's modules and the database
 * helper with this Application, and starts the push SDK last.
 */
package com.galvalor.xiaopeng;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.galvalor.xiaopeng.data.local.daoHelper.DBHelper;
import com.galvalor.xiaopeng.modules.AppModule;
import com.galvalor.xiaopeng.modules.UserModule;
import com.igexin.sdk.PushManager;
import com.thefinestartist.Base;

/**
 * 应用入口
 */
public class XiaopengApplication extends Application {

    private static XiaopengApplication sInstance;

    /**
     * 屏幕宽度 (px)
     */
    public static int mDisplayWitdh;

    public static XiaopengApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so getInstance already returns this object while
        // they run.
        sInstance = this;
        // Read once here in pixels and never refreshed, for example after rotation.
        mDisplayWitdh = getResources().getDisplayMetrics().widthPixels;

        // 第三方工具库需要的 context
        Utils.init(this);
        Base.initialize(this);

        AppModule.init(this);
        UserModule.init(this);
        DBHelper.init(this);

        // 个推: 主页读取 client id (GeTuiPushPluginUtil) 并上传
        PushManager.getInstance().initialize(this);
    }
}
