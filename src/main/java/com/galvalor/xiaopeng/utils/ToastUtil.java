/*
 * Shows short toasts. showDebug shows one only when AppConfig.isDebug is true, and showCheckIn
 * uses the application instance so it needs no caller context.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.widget.Toast;

import com.galvalor.xiaopeng.XiaopengApplication;
import com.galvalor.xiaopeng.constant.AppConfig;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只在调试版本中提示
     */
    public static void showDebug(Context context, String msg) {
        if (AppConfig.isDebug) {
            show(context, msg);
        }
    }

    /**
     * 签到成功的提示
     */
    public static void showCheckIn() {
        show(XiaopengApplication.getInstance(), "签到成功");
    }
}
