/*
 * A mobile number check, the last three digits of a phone number, and the app's version code.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 常用工具
 */
public class ToolsUtil {

    /**
     * 是否为手机号 (1 开头的 11 位数字)
     */
    public static boolean isMobileNo(String mobile) {
        // Whole-string match: "1" followed by ten digits, eleven in all, so spaces or a "+86"
        // prefix fail.
        return mobile != null && mobile.matches("1[0-9]{10}");
    }

    /**
     * 手机号后三位
     */
    public static String getTelephoneLastThree(String telephone) {
        // Needs at least three characters; "12345678901" gives "901".
        return telephone.substring(telephone.length() - 3);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("get version code failure:" + e.getMessage());
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }
}
