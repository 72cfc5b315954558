// Part of the stand-in for Xiaopeng's backend server (see BackendServer): WeChat and QQ sign-in, binding a phone
// or WeChat, setting the password, logging out, and the QR login of the web console (its side included).
package xiaopeng.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

class AccountRoutes {

    static final int ERR_WECHAT_BOUND = 1;      // 应用按 error_code 1 提示微信号已被绑定
    static final int ERR_QR = 1101;

    /** 网页端的一个登录二维码：扫码后登录为扫码的用户 */
    private static class QrSession {
        String mUserId;
        String mType;
        String mClassSubjectId;
    }

    private final BackendServer mServer;
    private final UserStore mUsers;
    private final Map<String, QrSession> mQrCodes = new HashMap<>();

    AccountRoutes(BackendServer server) {
        mServer = server;
        mUsers = server.users();
        server.route("/v3/user/qqSignIn/format/json", this::qqSignIn);
        server.route("/v5/personal/checkMobileWechatData/format/json", this::checkMobileWechatData);
        server.route("/v5/personal/bindMobile/format/json", this::bindMobile);
        server.route("/v5/personal/savePassword/format/json", this::savePassword);
        server.route("/v5/personal/bindWechat/format/json", this::bindWechat);
        server.route("/v3/user/logout/format/json", this::logout);
        server.route("/v5/qr_login/app/format/json", this::qrLoginApp);
        // 网页端（另一个程序）调用：取一个登录二维码，再查询它是否已被扫码登录
        server.route("/v5/qr_login/web/format/json", this::qrLoginWeb);
        server.route("/v5/qr_login/webStatus/format/json", this::qrLoginWebStatus);
    }

    /** userLogin type 2：{userInfo: {app_openid, unionid, tp_name, tp_sex, tp_avatar, …}, role_id}，没有的微信用户新建 */
    JsonElement weChatLogin(Request request) {
        JsonObject info = userInfo(request);
        String unionid = string(info, "unionid");
        if (unionid.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "缺少参数: unionid");
        }
        synchronized (mUsers) {
            UserStore.User user = mUsers.byUnionid(unionid);
            if (user == null) {
                user = mUsers.registerWithoutMobile(request.param("role_id"), BackendServer.newToken());
                user.mUnionid = unionid;
                fillProfile(user, info);
            } else {
                mUsers.setToken(user, BackendServer.newToken());
            }
            return mServer.loginData(user);
        }
    }

    /** QQ 登录：{qq_id, tp_name, tp_sex, tp_avatar, …}（表单），没有的 QQ 用户新建 */
    private JsonElement qqSignIn(Request request) {
        String qqId = request.require("qq_id");
        synchronized (mUsers) {
            UserStore.User user = mUsers.byQqId(qqId);
            if (user == null) {
                user = mUsers.registerWithoutMobile(request.param("role_id"), BackendServer.newToken());
                user.mQqId = qqId;
                JsonObject info = new JsonObject();
                info.addProperty("tp_name", request.param("tp_name"));
                info.addProperty("tp_sex", request.param("tp_sex"));
                info.addProperty("tp_avatar", request.param("tp_avatar"));
                fillProfile(user, info);
            } else {
                mUsers.setToken(user, BackendServer.newToken());
            }
            return mServer.loginData(user);
        }
    }

    /**
     * 绑定手机号前查两边的数据：{mobile, unionid}；sys 为该手机号的账号（is_available 1 = 已有），
     * tp 为该微信号的账号；data_type 1 手机号，2 微信
     */
    private JsonElement checkMobileWechatData(Request request) {
        String mobile = request.require("mobile");
        UserStore.User phoneUser = mUsers.byMobile(mobile);
        UserStore.User weChatUser = mUsers.byUnionid(request.param("unionid"));
        JsonObject data = new JsonObject();
        JsonObject sys = new JsonObject();
        sys.addProperty("data_type", 1);
        sys.addProperty("data_id", phoneUser == null ? "" : phoneUser.mUserId);
        sys.addProperty("is_available", phoneUser != null && phoneUser != weChatUser ? 1 : 0);
        data.add("sys", sys);
        if (weChatUser != null) {
            JsonObject tp = new JsonObject();
            tp.addProperty("data_type", 2);
            tp.addProperty("data_id", weChatUser.mUserId);
            data.add("tp", tp);
        }
        return data;
    }

    /**
     * 绑定手机号：{user_id, mobile, yzm_code, password, data_id（使用哪个账号的数据）, type, data_type?}。
     * 手机号归到 data_id 的账号；选了手机号账号的数据时，当前账号的微信、QQ 并入该账号
     */
    private JsonElement bindMobile(Request request) {
        UserStore.User current = mServer.currentUser(request);
        String mobile = request.require("mobile");
        checkSmsCode(mobile, request.param("yzm_code"));
        String dataId = request.param("data_id");
        synchronized (mUsers) {
            UserStore.User holder = mUsers.byMobile(mobile);
            UserStore.User target = dataId == null || dataId.isEmpty() ? current : mUsers.byId(dataId);
            if (target != current && (target == null || target != holder)) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "账号数据不存在");
            }
            if (target != current) {
                if (current.mUnionid != null) {
                    target.mUnionid = current.mUnionid;
                    current.mUnionid = null;
                }
                if (current.mQqId != null) {
                    target.mQqId = current.mQqId;
                    current.mQqId = null;
                }
            } else {
                if (holder != null && holder != target) {
                    mUsers.setMobile(holder, "");
                }
                mUsers.setMobile(target, mobile);
            }
            String password = request.param("password");
            if (password != null && !password.isEmpty()) {
                mUsers.setPassword(target, password);
            }
            mUsers.useSmsCode(mobile);
            mUsers.setToken(target, BackendServer.newToken());
            return mServer.loginData(target);
        }
    }

    /** 重置或修改密码：{mobile, password, yzm_code}（表单） */
    private JsonElement savePassword(Request request) {
        String mobile = request.require("mobile");
        String password = request.require("password");
        checkSmsCode(mobile, request.param("yzm_code"));
        UserStore.User user = mUsers.byMobile(mobile);
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NO_USER, "该手机号未注册");
        }
        mUsers.setPassword(user, password);
        mUsers.useSmsCode(mobile);
        return new JsonObject();
    }

    /** 绑定微信：{user_id, userInfo: {app_openid, unionid, …}, data_id, type} */
    private JsonElement bindWechat(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String unionid = string(userInfo(request), "unionid");
        if (unionid.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "缺少参数: unionid");
        }
        synchronized (mUsers) {
            UserStore.User other = mUsers.byUnionid(unionid);
            if (other != null && other != user) {
                throw new BackendServer.ApiError(ERR_WECHAT_BOUND, "该微信号已绑定，请勿重复使用");
            }
            user.mUnionid = unionid;
        }
        return new JsonObject();
    }

    /** 退出登录：{user_id, role_id}（查询参数），令牌作废 */
    private JsonElement logout(Request request) {
        mUsers.logout(mServer.currentUser(request));
        return new JsonObject();
    }

    /** 应用扫码：{qr_code, user_id, type?（1 网页登录，2 批量添加学生，3 上传成绩）, class_subject_id?} */
    private JsonElement qrLoginApp(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String code = request.require("qr_code");
        synchronized (mQrCodes) {
            QrSession session = mQrCodes.get(code);
            if (session == null) {
                throw new BackendServer.ApiError(ERR_QR, "二维码无效，请刷新网页后重新扫描");
            }
            if (session.mUserId != null) {
                throw new BackendServer.ApiError(ERR_QR, "二维码已使用，请刷新网页后重新扫描");
            }
            session.mUserId = user.mUserId;
            session.mType = request.param("type") == null ? "1" : request.param("type");
            session.mClassSubjectId = request.param("class_subject_id");
        }
        return new JsonObject();
    }

    /** 网页端取登录二维码的内容：{qr_code} */
    private JsonElement qrLoginWeb(Request request) {
        String code = "xiaopeng-web-login:" + BackendServer.newToken();
        synchronized (mQrCodes) {
            mQrCodes.put(code, new QrSession());
        }
        JsonObject data = new JsonObject();
        data.addProperty("qr_code", code);
        return data;
    }

    /** 网页端查询二维码：{qr_code} → {status（0 待扫码，1 已登录）, user_id, username, type, class_subject_id} */
    private JsonElement qrLoginWebStatus(Request request) {
        String code = request.require("qr_code");
        QrSession session;
        synchronized (mQrCodes) {
            session = mQrCodes.get(code);
        }
        if (session == null) {
            throw new BackendServer.ApiError(ERR_QR, "二维码无效");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", session.mUserId == null ? 0 : 1);
        if (session.mUserId != null) {
            data.addProperty("user_id", session.mUserId);
            data.addProperty("username", mUsers.byId(session.mUserId).mUsername);
            data.addProperty("type", session.mType);
            data.addProperty("class_subject_id", session.mClassSubjectId);
        }
        return data;
    }

    private void checkSmsCode(String mobile, String code) {
        String sent = mUsers.smsCode(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new BackendServer.ApiError(BackendServer.ERR_SMS_CODE, "验证码错误");
        }
    }

    private static JsonObject userInfo(Request request) {
        String info = request.param("userInfo");
        if (info == null || !info.trim().startsWith("{")) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "缺少参数: userInfo");
        }
        return JsonParser.parseString(info).getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** 第三方账号的昵称、性别和头像作为新用户的资料 */
    private static void fillProfile(UserStore.User user, JsonObject info) {
        user.mUsername = string(info, "tp_name");
        user.mGender = string(info, "tp_sex");
        user.mAvatar = string(info, "tp_avatar");
    }
}
