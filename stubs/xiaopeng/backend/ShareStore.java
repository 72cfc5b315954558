// Part of the stand-in for Xiaopeng's backend server (see BackendServer): share rewards and teacher invitations, in memory.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShareStore {

    /** 沉睡：用邀请码注册后再没登录过，或最近 7 天没登录 */
    static final long SLEEP_MILLIS = 7L * 24 * 3600 * 1000;

    private final BackendServer mServer;
    /** 分享奖励规则（data.json 的 shareGold）：每次分享得 coins 校币，每天最多 timesPerDay 次 */
    private final int mShareCoins;
    private final int mSharesPerDay;
    /** 用户 id -> 当天日期与当天已得奖励的分享次数 */
    private final Map<String, String> mShareDay = new HashMap<>();
    private final Map<String, Integer> mShareCount = new HashMap<>();

    ShareStore(BackendServer server) {
        mServer = server;
        JsonObject rule = JsonParser.parseReader(new InputStreamReader(
                ShareStore.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("shareGold");
        mShareCoins = rule.get("coins").getAsInt();
        mSharesPerDay = rule.get("timesPerDay").getAsInt();
        server.route("/v5/personal/shareSuccessAddGold/format/json", this::shareSuccessAddGold);
        server.route("/v5/index/tercherInvitationCode/format/json", this::invitationCode);
        server.route("/v5/personal/getInvitingTeacherList/format/json", this::invitingTeacherList);
        server.route("/v5/personal/awakenTeacher/format/json", this::awakenTeacher);
    }

    /** 分享成功加校币：{user_id, type（1 朋友圈 2 微信 3 QQ 4 QQ空间 0 其它）}，回答本次所得 gold 与校币余额 total */
    private synchronized JsonElement shareSuccessAddGold(Request request) {
        UserStore.User user = mServer.currentUser(request);
        String today = LocalDate.now().toString();
        if (!today.equals(mShareDay.get(user.mUserId))) {
            mShareDay.put(user.mUserId, today);
            mShareCount.put(user.mUserId, 0);
        }
        int count = mShareCount.get(user.mUserId);
        int gold = 0;
        if (count < mSharesPerDay) {
            gold = mShareCoins;
            mShareCount.put(user.mUserId, count + 1);
            mServer.users().addAssets(user, gold, 0, "分享奖励");
        }
        JsonObject data = new JsonObject();
        data.addProperty("gold", gold);
        data.addProperty("total", user.mCoins);
        return data;
    }

    /** 自己的邀请码（注册时 inviter_code 填的就是它）：{user_id} */
    private JsonElement invitationCode(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", mServer.currentUser(request).mInviteCode);
        return data;
    }

    /** 用我的邀请码注册的人：{user_id, type: "1" 全部邀请记录 / "2" 沉睡的, page, limit} */
    private JsonElement invitingTeacherList(Request request) {
        UserStore.User user = mServer.currentUser(request);
        boolean sleepOnly = "2".equals(request.param("type"));
        int page = Math.max(1, Integer.parseInt(request.require("page")));
        int limit = Integer.parseInt(request.require("limit"));
        List<UserStore.User> invited = new ArrayList<>();
        for (UserStore.User teacher : mServer.users().invitedBy(user.mInviteCode)) {
            if (!sleepOnly || isAsleep(teacher)) {
                invited.add(teacher);
            }
        }
        JsonArray list = new JsonArray();
        int from = Math.min((page - 1) * limit, invited.size());
        for (UserStore.User teacher : invited.subList(from, Math.min(from + limit, invited.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("username", teacher.mUsername.isEmpty() ? teacher.mMobile : teacher.mUsername);
            item.addProperty("telephone", teacher.mMobile);
            list.add(item);
        }
        return list;
    }

    /** 唤醒沉睡的被邀请人：{telephone, user_id}，给他发一条短信（打印在日志里，如测试短信网关） */
    private JsonElement awakenTeacher(Request request) {
        UserStore.User user = mServer.currentUser(request);
        UserStore.User teacher = mServer.users().byMobile(request.require("telephone"));
        if (teacher == null || user.mInviteCode == null || !user.mInviteCode.equals(teacher.mInviterCode)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该老师不是您邀请的");
        }
        if (!isAsleep(teacher)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该老师最近登录过，无需唤醒");
        }
        String name = user.mUsername.isEmpty() ? user.mMobile : user.mUsername;
        System.out.println("SMS to " + teacher.mMobile + ": " + name + " 邀请您回到校朋");
        return new JsonObject();
    }

    private static boolean isAsleep(UserStore.User user) {
        return user.mLogins < 2 || System.currentTimeMillis() - user.mLastLogin > SLEEP_MILLIS;
    }
}
