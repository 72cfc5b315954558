// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the user's profile, daily check-in,
// assets and their ledger, task centre, launch pop-ups (campaigns, red packets) and the app's version check.
// Tasks, red packets, campaigns and the current app version are the operators' data (data.json).
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ProfileRoutes {

    static final int ERR_CHECKED_IN = 1;        // 应用把 code 1 当作"今天已签到"
    static final int ERR_TAKEN = 1101;

    private final BackendServer mServer;
    private final JsonObject mData = load();
    private final Map<String, LocalDate> mLastCheckIn = new HashMap<>();     // user_id → 最近签到的日子
    private final Set<String> mDone = new HashSet<>();                      // "user_id:key"：已领的红包、已奖励的基础任务、已回应的活动

    ProfileRoutes(BackendServer server) {
        mServer = server;
        server.route("/v5/personal/updatePersonal/format/json", this::updatePersonal);
        server.route("/v5/personal/userSign/format/json", this::userSign);
        server.route("/v5/personal/getUserAssets/format/json", this::getUserAssets);
        server.route("/v5/personal/getUserTaskList/format/json", this::getUserTaskList);
        server.route("/v5/personal/balanceofpayments/format/json", this::balanceOfPayments);
        server.route("/v5/personal/getUserBaseData/format/json", this::getUserBaseData);
        server.route("/v5/personal/activityFeedback/format/json", this::activityFeedback);
        server.route("/v5/personal/sendRedPotion/format/json", this::sendRedPotion);
        server.route("/v3/version/getVersion/format/json", this::getVersion);
    }

    /** 运营数据：stubs/xiaopeng/backend/data.json（在类路径上） */
    static JsonObject load() {
        try (InputStream in = ProfileRoutes.class.getResourceAsStream("data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 修改资料（JSON）：{user_id, username?, avatar?, birthday?, sex?, school_id?} */
    private JsonElement updatePersonal(Request request) {
        UserStore.User user = mServer.currentUser(request);
        synchronized (mServer.users()) {
            user.mUsername = orElse(request.param("username"), user.mUsername);
            user.mAvatar = orElse(request.param("avatar"), user.mAvatar);
            user.mBirthday = orElse(request.param("birthday"), user.mBirthday);
            user.mGender = orElse(request.param("sex"), user.mGender);
            user.mSchoolId = orElse(request.param("school_id"), user.mSchoolId);
        }
        settleTasks(user);
        return new JsonObject();
    }

    /** 每日签到：{user_id}，一天一次，奖励签到任务的校币 */
    private JsonElement userSign(Request request) {
        UserStore.User user = mServer.currentUser(request);
        LocalDate today = LocalDate.now();
        synchronized (this) {
            if (today.equals(mLastCheckIn.get(user.mUserId))) {
                throw new BackendServer.ApiError(ERR_CHECKED_IN, "今天已经签到过了");
            }
            mLastCheckIn.put(user.mUserId, today);
        }
        JsonObject task = task("check_in");
        mServer.users().addAssets(user, task.get("coins").getAsInt(), 0, task.get("name").getAsString());
        return new JsonObject();
    }

    /** 资产：{user_id} → AccountV5 / AccountDetail 的 gold, money */
    private JsonElement getUserAssets(Request request) {
        UserStore.User user = mServer.currentUser(request);
        settleTasks(user);
        JsonObject data = new JsonObject();
        synchronized (mServer.users()) {
            data.addProperty("gold", String.valueOf(user.mCoins));
            data.addProperty("money", money(user.mMoney));
        }
        return data;
    }

    /** 任务列表：{user_id, type: "1" 基础 / "2" 每日} → [TaskV5 {name, desc, is_complete}] */
    private JsonElement getUserTaskList(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String type = request.require("type");
        settleTasks(user);
        JsonArray list = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (type.equals(task.get("type").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("name", task.get("name").getAsString());
                item.addProperty("desc", task.get("desc").getAsString());
                item.addProperty("is_complete", isDone(user, task.get("task_key").getAsString()) ? 1 : 0);
                list.add(item);
            }
        }
        return list;
    }

    /** 收支明细（JSON）：{user_id, type: "1" 校币 / "2" 零钱, limit, page} → IncomeGold / IncomeMoney，新的在前 */
    private JsonElement balanceOfPayments(Request request) {
        UserStore.User user = mServer.currentUser(request);
        boolean gold = "1".equals(request.require("type"));
        int limit = Integer.parseInt(request.require("limit"));
        int page = Integer.parseInt(request.require("page"));
        settleTasks(user);
        JsonArray balance = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        synchronized (mServer.users()) {
            List<UserStore.Ledger> ledger = user.mLedger;
            int coins = user.mCoins;
            double money = user.mMoney;
            int skip = (page - 1) * limit;
            for (int i = ledger.size() - 1; i >= 0 && balance.size() < limit; i--) {
                UserStore.Ledger entry = ledger.get(i);
                boolean counts = gold ? entry.mCoins != 0 : entry.mMoney != 0;
                if (counts && skip-- <= 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", entry.mTitle);
                    item.addProperty("sdate", format.format(new Date(entry.mTime)));
                    if (gold) {
                        item.addProperty("gold", "余额 " + coins);
                        item.addProperty("gold_num", (entry.mCoins > 0 ? "+" : "") + entry.mCoins);
                    } else {
                        item.addProperty("money", "余额 " + money(money));
                        item.addProperty("money_num", (entry.mMoney > 0 ? "+" : "") + money(entry.mMoney));
                    }
                    balance.add(item);
                }
                coins -= entry.mCoins;      // 这一笔之前的余额
                money -= entry.mMoney;
            }
        }
        JsonObject data = new JsonObject();
        data.add(gold ? "myGold" : "myMoney", new JsonObject());
        data.add("balance", balance);
        return data;
    }

    /** 启动弹窗：{user_id, role_id} → ClassHomeData {red: 未领的红包, activity: 未回应的活动} */
    private JsonElement getUserBaseData(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject data = new JsonObject();
        data.add("red", notDone(user, "red_packets", "task_key"));
        data.add("activity", notDone(user, "campaigns", "add_id"));
        return data;
    }

    /** 活动回应：{user_id, activity_id, role_id, type: 1 点开 / 2 关闭}，之后不再弹出 */
    private JsonElement activityFeedback(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String id = request.require("activity_id");
        find("campaigns", "add_id", id, "活动不存在");
        markDone(user, id);
        return new JsonObject();
    }

    /** 领红包：{user_id, task_key}，每个红包只能领一次，金额记入零钱 */
    private JsonElement sendRedPotion(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String key = request.require("task_key");
        JsonObject red = find("red_packets", "task_key", key, "红包不存在");
        if (!markDone(user, key)) {
            throw new BackendServer.ApiError(ERR_TAKEN, "红包已经领过了");
        }
        mServer.users().addAssets(user, 0, red.get("money").getAsDouble(), red.get("name").getAsString() + "红包");
        return new JsonObject();
    }

    /** 版本检查：{ua: "Xiaopeng/5.1.0 (...)"} → Version {status: "0" 最新 / "1" 可更新 / "2" 必须更新, url, desc} */
    private JsonElement getVersion(Request request) {
        JsonObject current = mData.getAsJsonObject("app_version");
        String ua = orElse(request.param("ua"), "");
        String version = ua.substring(ua.indexOf('/') + 1).split(" ")[0];
        String status = compare(version, current.get("min_version").getAsString()) < 0 ? "2"
                : compare(version, current.get("version").getAsString()) < 0 ? "1" : "0";
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("url", current.get("url").getAsString());
        data.addProperty("desc", current.get("desc").getAsString());
        return data;
    }

    // ---------------------------------------------------------------- 任务

    /** 任务是否完成：按用户做过的事算 */
    private boolean isDone(UserStore.User user, String key) {
        synchronized (mServer.users()) {
            switch (key) {
                case "check_in":
                    synchronized (this) {
                        return LocalDate.now().equals(mLastCheckIn.get(user.mUserId));
                    }
                case "bind_mobile":
                    return !user.mMobile.isEmpty();
                case "set_avatar":
                    return !user.mAvatar.isEmpty();
                case "set_username":
                    return !user.mUsername.isEmpty();
                default:
                    return false;
            }
        }
    }

    /** 已完成而未奖励的基础任务，奖励一次 */
    private void settleTasks(UserStore.User user) {
        for (JsonElement element : mData.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            String key = task.get("task_key").getAsString();
            if ("1".equals(task.get("type").getAsString()) && isDone(user, key) && markDone(user, "task:" + key)) {
                mServer.users().addAssets(user, task.get("coins").getAsInt(), 0, task.get("name").getAsString());
            }
        }
    }

    private JsonObject task(String key) {
        return find("tasks", "task_key", key, "任务不存在");
    }

    // ---------------------------------------------------------------- 工具

    private synchronized boolean markDone(UserStore.User user, String key) {
        return mDone.add(user.mUserId + ":" + key);
    }

    private synchronized JsonArray notDone(UserStore.User user, String kind, String idField) {
        JsonArray list = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            if (!mDone.contains(user.mUserId + ":" + element.getAsJsonObject().get(idField).getAsString())) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    private JsonObject find(String kind, String idField, String id, String missing) {
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            if (id.equals(element.getAsJsonObject().get(idField).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, missing);
    }

    private static String orElse(String value, String other) {
        return value == null || value.isEmpty() ? other : value;
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /** 比较 "5.1.0" 形式的版本号 */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
