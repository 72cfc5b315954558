/*
 * Looks up one application-level meta-data entry through the package manager and returns it as
 * text.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest.xml 中 application 的 meta-data
 */
public class AppGetMetadataUtil {

    /**
     * @param name meta-data 的名字
     * @return 它的值，没有时为 null
     */
    public static String getApplication(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all.
            Bundle metaData = appInfo.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // Values are read as Object and converted with toString, so a numeric or boolean
            // meta-data value comes back as its string form.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package lookup failure is logged and then treated like a missing key.
            LogUtil.e("get meta-data " + name + " failure:" + e.getMessage());
            return null;
        }
    }
}
