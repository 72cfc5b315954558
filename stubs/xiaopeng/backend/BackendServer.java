// Stand-in for Xiaopeng's backend server, which can't be had: in memory, computing every answer from earlier requests.
// It also stands in for the QiNiu upload host (form upload: multipart POST to "/") and serves the stored files back.
package xiaopeng.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {

    /** 一个接口的处理方法：返回信封里的 data，出错时抛 ApiError */
    interface Handler {
        JsonElement handle(Request request);
    }

    /** 业务错误：error_code 非 0，msg 为中文说明 */
    static class ApiError extends RuntimeException {
        final int mCode;

        ApiError(int code, String msg) {
            super(msg);
            mCode = code;
        }
    }

    static final int ERR_PARAM = 1001;
    static final int ERR_SMS_CODE = 1002;
    static final int ERR_REGISTERED = 1003;
    static final int ERR_NO_USER = 1004;
    static final int ERR_PASSWORD = 1005;
    static final int ERR_UNSUPPORTED = 1006;
    static final int ERR_NOT_LOGIN = 1007;
    static final int ERR_NOT_FOUND = 404;

    private final HttpServer mServer;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final UserStore mUsers = new UserStore();
    private final FileStore mFiles = new FileStore();
    private final Set<String> mUploadTokens = Collections.synchronizedSet(new HashSet<String>());
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final AccountRoutes mAccounts;
    private OrderStore mOrders;
    private ShopStore mShop;
    private final ShareStore mShares;
    private final PushStore mPush;
    private final ProfileRoutes mProfile;
    private final ClassStore mClasses;
    private final AffairStore mAffairs;
    private final ChildStore mChildren;
    private final ClassroomStore mClassroom;

    public BackendServer(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mServer.createContext("/", this::serve);

        // SystemService
        mRoutes.put("/v5/sms/send/format/json", this::smsSend);
        // UserService
        mRoutes.put("/v5/personal/userRegister/format/json", this::userRegister);
        mRoutes.put("/v5/personal/userLogin/format/json", this::userLogin);
        mRoutes.put("/v5/personal/getPersonal/format/json", this::getPersonal);
        // 七牛上传凭证
        mRoutes.put("/v3/qiniu/getToken/format/json", this::qiNiuToken);
        mAccounts = new AccountRoutes(this);
        mOrders = new OrderStore(this);
        mShop = new ShopStore(this);
        mShares = new ShareStore(this);
        mPush = new PushStore(this);
        mProfile = new ProfileRoutes(this);
        mClasses = new ClassStore(this);
        mAffairs = new AffairStore(this);
        mChildren = new ChildStore(this);
        mClassroom = new ClassroomStore(this);
    }

    /** 各业务区登记自己的接口 */
    void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    UserStore users() {
        return mUsers;
    }

    /** 付费订单：下单、付款通知、发放 */
    OrderStore orders() {
        return mOrders;
    }

    ClassStore classes() {
        return mClasses;
    }

    AffairStore affairs() {
        return mAffairs;
    }

    ChildStore children() {
        return mChildren;
    }

    ClassroomStore classroom() {
        return mClassroom;
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** 测试用：最近一次发给该手机号的验证码 */
    public String lastSmsCode(String phone) {
        return mUsers.smsCode(phone);
    }

    /** 测试用：该手机号用户的校币余额 */
    public int coins(String phone) {
        return mUsers.byMobile(phone).mCoins;
    }

    public static void main(String[] args) {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println(server.getBaseUrl());
    }

    // ---------------------------------------------------------------- 分发

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.getPath();
            Handler handler = mRoutes.get(path);
            if (handler != null) {
                answer(exchange, 200, 0, "操作成功", handler.handle(request));
            } else if ("POST".equals(request.getMethod()) && "/".equals(path) && request.isMultipart()) {
                qiNiuUpload(exchange, request);
            } else if ("GET".equals(request.getMethod()) && mFiles.get(path.substring(1)) != null) {
                sendFile(exchange, path.substring(1));
            } else {
                answer(exchange, 404, ERR_NOT_FOUND, "接口不存在: " + path, null);
            }
        } catch (ApiError e) {
            answer(exchange, 200, e.mCode, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, 500, 500, "服务器错误: " + e, null);
        }
    }

    private void answer(HttpExchange exchange, int status, int errorCode, String msg, JsonElement data)
            throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error_code", errorCode);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " -> " + errorCode + " " + msg);
        send(exchange, status, "application/json; charset=utf-8",
                mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 当前用户：先认 Authorization: Bearer <token>，否则按 user_id 参数 */
    UserStore.User currentUser(Request request) {
        String auth = request.getHeader("Authorization");
        UserStore.User user = null;
        if (auth != null && auth.startsWith("Bearer ")) {
            user = mUsers.byToken(auth.substring("Bearer ".length()).trim());
        }
        if (user == null) {
            user = mUsers.byId(request.param("user_id"));
        }
        if (user == null) {
            throw new ApiError(ERR_NOT_LOGIN, "用户不存在或未登录");
        }
        return user;
    }

    // ---------------------------------------------------------------- 接口

    /** 发送验证码：{telephone, type, sign?} */
    private JsonElement smsSend(Request request) {
        String phone = request.require("telephone");
        String code = mUsers.newSmsCode(phone);
        System.out.println("SMS code for " + phone + ": " + code + " (type " + request.param("type") + ")");
        return new JsonObject();
    }

    /** 注册：{mobile, password, initial_role_id, yzm_code, inviter_code, reg_from} */
    private JsonElement userRegister(Request request) {
        String mobile = request.require("mobile");
        String password = request.require("password");
        String code = mUsers.smsCode(mobile);
        if (code == null || !code.equals(request.param("yzm_code"))) {
            throw new ApiError(ERR_SMS_CODE, "验证码错误");
        }
        if (mUsers.byMobile(mobile) != null) {
            throw new ApiError(ERR_REGISTERED, "该手机号已注册");
        }
        mUsers.useSmsCode(mobile);
        UserStore.User user = mUsers.register(mobile, password,
                request.param("initial_role_id"), request.param("inviter_code"), newToken());
        return loginData(user);
    }

    /** 登录：{mobile, password, role_id, platform, type: "1" 手机号 / "2" 微信, userInfo?} */
    private JsonElement userLogin(Request request) {
        String type = request.param("type");
        if ("2".equals(type)) {
            return mAccounts.weChatLogin(request);
        }
        if (!"1".equals(type)) {
            throw new ApiError(ERR_UNSUPPORTED, "不支持的登录方式: " + type);
        }
        UserStore.User user = mUsers.byMobile(request.require("mobile"));
        if (user == null) {
            throw new ApiError(ERR_NO_USER, "该手机号未注册");
        }
        if (!user.mPassword.equals(request.require("password"))) {
            throw new ApiError(ERR_PASSWORD, "密码错误");
        }
        mUsers.setToken(user, newToken());
        return loginData(user);
    }

    /** 个人资料：{user_id}（表单） */
    private JsonElement getPersonal(Request request) {
        UserStore.User user = currentUser(request);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.mUserId);
        data.addProperty("username", user.mUsername);
        data.addProperty("avatar", user.mAvatar);
        data.addProperty("sex", user.mGender.isEmpty() ? "" : "1".equals(user.mGender) ? "男" : "女");    // 设置页直接显示
        data.addProperty("birthday", user.mBirthday);
        data.addProperty("mobile", user.mMobile);
        data.addProperty("school_id", user.mSchoolId);
        data.addProperty("school_name", user.mSchoolName);
        data.addProperty("vip_name", user.mVipName);
        data.addProperty("expiry_time", user.mExpiryTime);
        data.addProperty("isvip", user.mVipName.isEmpty() ? 0 : 1);
        data.addProperty("is_bindMobile", user.mMobile.isEmpty() ? 0 : 1);
        data.addProperty("is_bindWechat", user.mUnionid == null ? 0 : 1);
        return data;
    }

    /** UserLogin 的字段：userId, username, telephone, introducer（自己的邀请码）, avatar, gender, type（1 = 已绑定手机） */
    JsonObject loginData(UserStore.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.mUserId);
        data.addProperty("username", user.mUsername);
        data.addProperty("telephone", user.mMobile);
        data.addProperty("introducer", user.mInviteCode);
        data.addProperty("avatar", user.mAvatar);
        data.addProperty("gender", user.mGender);
        data.addProperty("type", user.mMobile.isEmpty() ? 2 : 1);
        data.addProperty("role_id", user.mRoleId);
        data.addProperty("token", user.mToken);
        return data;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- 七牛

    /** 上传凭证：七牛的 "ak:sign:base64(上传策略)" 形式，上传时只认这里发出的凭证 */
    private JsonElement qiNiuToken(Request request) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "xiaopeng");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "xiaopeng:" + newToken() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        mUploadTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    /** 七牛表单上传：multipart {token, key?, file, crc32?}，回答 {"key", "hash"} */
    private void qiNiuUpload(HttpExchange exchange, Request request) throws IOException {
        String token = request.param("token");
        byte[] file = request.getFile("file");
        JsonObject answer = new JsonObject();
        int status = 200;
        if (token == null || token.isEmpty()) {
            status = 401;
            answer.addProperty("error", "token not specified");
        } else if (!mUploadTokens.contains(token)) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (file == null) {
            status = 400;
            answer.addProperty("error", "file not specified");
        } else {
            String hash = FileStore.etag(file);
            String key = request.param("key");
            if (key == null) {
                key = hash;
            }
            mFiles.put(key, file);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        System.out.println("QiNiu upload -> " + status + " " + answer);
        exchange.getResponseHeaders().set("X-Reqid", newToken());
        send(exchange, status, "application/json", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange exchange, String key) throws IOException {
        String type = URLConnection.guessContentTypeFromName(key);
        send(exchange, 200, type != null ? type : "application/octet-stream", mFiles.get(key));
    }
}
