/*
 * Runs QQ or WeChat sign-in through Umeng's UMShareAPI and reports the outcome to one
 * AuthLoginListener. oAuthQQ and oAuthweChat request the platform profile, and their results come
 * back to the shared mAuthListener. authLogin then maps the platform to a UserModule.LoginType
 * and, when data is present, converts it with toUserInfo before calling the listener.
 * setAuthLoginListener has to be called before any request, because authLogin calls the listener
 * without a null check.
 */
package com.galvalor.xiaopeng.plugins;

import android.app.Activity;

import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟第三方登录: QQ、微信授权并取得用户资料，结果交给 {@link AuthLoginListener}
 */
public class UmengLoginPluginUtil {

    /** 授权成功 */
    private static final int AUTH_SUCCESS = 0;
    /** 授权失败 */
    private static final int AUTH_ERROR = 1;
    /** 用户取消授权 */
    private static final int AUTH_CANCEL = 2;

    /**
     * This activity is passed to every UMShareAPI call and is also used to show error toasts.
     */
    private Activity mActivity;
    /**
     * Holds one listener only; a later setAuthLoginListener call replaces the earlier one.
     */
    private AuthLoginListener mAuthLoginListener;

    /**
     * 授权登录的结果
     */
    public interface AuthLoginListener {
        /**
         * @param error 0 为成功，此时 data 为平台返回的用户资料 (uid、name、iconurl 等)
         */
        void authLogin(UserModule.LoginType platform, int error, Map<String, String> data);
    }

    public UmengLoginPluginUtil(Activity activity) {
        mActivity = activity;
    }

    public void setAuthLoginListener(AuthLoginListener listener) {
        mAuthLoginListener = listener;
    }

    /**
     * QQ 登录
     */
    public void oAuthQQ() {
        // getPlatformInfo authorizes and then fetches the profile; the result arrives in
        // onComplete with ACTION_GET_PROFILE.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, mAuthListener);
    }

    /**
     * 取消 QQ 授权
     */
    public void deleteQQOauth() {
        // Reports to the same mAuthListener. Its completion carries a delete action, not
        // ACTION_GET_PROFILE, so onComplete forwards nothing, but an error or a cancel still
        // reaches the listener as AUTH_ERROR or AUTH_CANCEL with type QQ.
        UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.QQ, mAuthListener);
    }

    /**
     * 微信登录
     */
    public void oAuthweChat() {
        // Same flow as oAuthQQ; SHARE_MEDIA.WEIXIN maps to LoginType.WeChat in authLogin.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, mAuthListener);
    }

    private void authLogin(SHARE_MEDIA platform, int error, Map<String, String> data) {
        // Any platform other than QQ maps to WeChat; for example, SHARE_MEDIA.WEIXIN gives
        // LoginType.WeChat.
        UserModule.LoginType type = platform == SHARE_MEDIA.QQ ? UserModule.LoginType.QQ : UserModule.LoginType.WeChat;
        // The error and cancel paths pass null data, so the listener receives null. On success the
        // raw Umeng map is replaced by the converted one.
        mAuthLoginListener.authLogin(type, error, data == null ? null : toUserInfo(type, data));
    }

    /**
     * 友盟返回的资料转为服务器和 UserModule 使用的字段: QQ 为 qq_id，微信为 app_openid、unionid，
     * 以及 tp_name、tp_sex、tp_city、tp_province、tp_country、tp_avatar
     */
    private static Map<String, String> toUserInfo(UserModule.LoginType type, Map<String, String> data) {
        // Builds a new map and does not change the input. For example, a QQ profile with openid
        // "abc" and gender "女" yields qq_id=abc and tp_sex=2, while for WeChat the openid goes to
        // app_openid and unionid is added.
        Map<String, String> info = new HashMap<>();
        if (type == UserModule.LoginType.QQ) {
            // A missing key gives null from get, and HashMap stores that null as the value.
            info.put("qq_id", data.get("openid"));
        } else {
            info.put("app_openid", data.get("openid"));
            info.put("unionid", data.get("unionid"));
        }
        info.put("tp_name", data.get("name"));
        // Only the exact text 女 maps to "2"; every other value, including a missing or null
        // gender, maps to "1".
        info.put("tp_sex", "女".equals(data.get("gender")) ? "2" : "1");
        info.put("tp_city", data.get("city"));
        info.put("tp_province", data.get("province"));
        info.put("tp_country", data.get("country"));
        info.put("tp_avatar", data.get("iconurl"));
        return info;
    }

    /**
     * Created along with each instance and shared by all three request methods, so it has to tell
     * platforms apart by the SHARE_MEDIA argument.
     */
    private UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.i("umeng auth start:" + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.i("umeng auth complete:" + platform + ";action:" + action);
            // onComplete also fires for other actions, such as the delete from deleteOauth; those
            // are logged and dropped, and only a profile result reaches the listener.
            if (action == UMAuthListener.ACTION_GET_PROFILE) {
                authLogin(platform, AUTH_SUCCESS, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e("umeng auth error:" + platform + ";" + t.getMessage());
            // The error message is shown to the user first; the listener is then called with
            // AUTH_ERROR and null data.
            ToastUtil.show(mActivity, t.getMessage());
            authLogin(platform, AUTH_ERROR, null);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.i("umeng auth cancel:" + platform);
            // A cancel reaches the listener as AUTH_CANCEL with null data, so the listener must
            // handle a null map.
            authLogin(platform, AUTH_CANCEL, null);
        }
    };
}
