// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The share SDK's entry point; the platforms answer a login at once, so none ever answers an activity result. */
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
     * Logs in with the platform's app and fetches the user's profile: the platform answers with this device's
     * account on it (ids derived from the device and the platform, a name and an avatar URL), on the main
     * thread after the app switch, with the keys the SDK gives (uid, openid, unionid, name, iconurl, gender…).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = Build.FINGERPRINT;
        }
        boolean weChat = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        String account = hex(device + ":" + (weChat ? "weixin" : "qq"));
        final Map<String, String> data = new HashMap<>();
        String openid = weChat ? "o" + account.substring(0, 27) : account.toUpperCase(Locale.ROOT);
        data.put("openid", openid);
        data.put("uid", weChat ? "o" + hex(account + ":unionid").substring(0, 27) : openid);
        if (weChat) {
            data.put("unionid", data.get("uid"));
        }
        data.put("name", clientName(platform) + "用户" + account.substring(0, 4));
        data.put("gender", "男");
        data.put("city", "深圳");
        data.put("province", "广东");
        data.put("country", "中国");
        data.put("iconurl", weChat ? "https://thirdwx.qlogo.cn/mmopen/" + account + "/132"
                : "https://thirdqq.qlogo.cn/g?b=oidb&k=" + account + "&s=100");
        data.put("accessToken", hex(account + ":" + System.nanoTime()));
        final SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(media, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    private static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
