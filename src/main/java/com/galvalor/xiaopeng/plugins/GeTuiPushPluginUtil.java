/*
 * Static helpers over the GeTui PushManager singleton. isPushTurnedOn is only a null check on
 * getClientId, so both give a positive answer only once registration has produced a client id.
 */
package com.galvalor.xiaopeng.plugins;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 个推推送
 */
public class GeTuiPushPluginUtil {

    /**
     * 推送是否已打开: 已向个推注册并拿到 client id
     */
    public static boolean isPushTurnedOn(Context context) {
        return getClientId(context) != null;
    }

    /**
     * 个推的 client id，注册成功前为 null
     */
    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }
}
