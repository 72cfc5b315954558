/*
 * Reads this app's version name from the package manager and combines it with the OS release and
 * the device model into a user-agent string.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 版本名，如 "5.1.0"
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("get version name failure:" + e.getMessage());
            // Returns an empty string on failure, so getUserAgent still builds a string, with
            // nothing after the slash.
            return "";
        }
    }

    /**
     * 检查版本时告诉服务器的客户端标识: 应用版本、系统版本和机型
     */
    public static String getUserAgent(Context context) {
        // Shape: Xiaopeng/<versionName> (Android <release>; <model>).
        return "Xiaopeng/" + getVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
