// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share SDK's entry point; no platform app is installed here, so none ever answers an activity result. */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Logs in with the platform's app and fetches the user's profile: the app is not installed here,
     * so the listener hears onStart then onError, as the SDK reports it without the app.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new Throwable("没有安装" + clientName(platform) + "客户端"));
    }

    /** Drops the stored authorization of the platform: none was ever stored here, so it is done at once. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
    }

    private static String clientName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            default:
                return "QQ";
        }
    }
}
