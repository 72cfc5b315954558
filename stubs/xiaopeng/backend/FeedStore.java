// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the discover ("附近") feed.
// Its banners and notices are the operators' data (data.json "discover_ads"); its posts are the public
// class posts of the affairs area (AffairStore) near the caller's school (ClassStore).
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FeedStore {

    private final BackendServer mServer;
    /** 发现页的轮播图（ad_list）和公告（notice_list），运营后台维护 */
    private final JsonObject mAds;

    FeedStore(BackendServer server) {
        mServer = server;
        mAds = JsonParser.parseReader(new InputStreamReader(
                FeedStore.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("discover_ads");
        server.route("/v5/index/index/format/json", this::index);
        server.route("/v5/index/nearbyList/format/json", this::nearbyList);
    }

    /** 发现页头部：{ad_list, notice_list} → AdsList */
    private JsonElement index(Request request) {
        return mAds.deepCopy();
    }

    /**
     * 附近：{limit, page} → AffairV51，新的在前。"附近"即同校或同城：调用者的学校（所在班级的学校：老师加入的班级、
     * 家长的孩子所在的班级）里各班公开的班级圈，以及与这些学校同一城市（城市已知）的学校里的；游客和还没有班级的用户看全部公开的
     */
    private JsonElement nearbyList(Request request) {
        UserStore.User user = optionalUser(request);
        Set<String> schools = new HashSet<>();
        Set<String> cities = new HashSet<>();
        if (user != null) {
            List<ClassStore.Clazz> classes = new ArrayList<>(mServer.classes().classesOf(user.mUserId));
            for (ClassStore.Student child : mServer.classes().childrenOf(user.mUserId)) {
                classes.add(mServer.classes().classById(child.mClassId));
            }
            for (ClassStore.Clazz clazz : classes) {
                schools.add(clazz.mSchoolId);
                ClassStore.School school = mServer.classes().schoolById(clazz.mSchoolId);
                if (school != null && !school.mCity.isEmpty()) {
                    cities.add(school.mCity);
                }
            }
        }
        List<AffairStore.Post> near = new ArrayList<>();
        for (AffairStore.Post post : mServer.affairs().publicPosts()) {
            ClassStore.Clazz clazz = mServer.classes().classById(post.mClassId);
            ClassStore.School school = clazz == null ? null : mServer.classes().schoolById(clazz.mSchoolId);
            if (schools.isEmpty() || school != null && (schools.contains(school.mId) || cities.contains(school.mCity))) {
                near.add(post);
            }
        }
        UserStore.User viewer = user;
        if (viewer == null) {
            viewer = new UserStore.User();
            viewer.mUserId = "";
        }
        int limit = intParam(request, "limit", 10);
        int from = Math.max(0, (intParam(request, "page", 1) - 1) * limit);
        JsonArray data = new JsonArray();
        for (int i = from; i < near.size() && i < from + limit; i++) {
            data.add(mServer.affairs().json(near.get(i), viewer));
        }
        return data;
    }

    /** 登录用户（带 token 或 user_id），游客为 null */
    private UserStore.User optionalUser(Request request) {
        try {
            return mServer.currentUser(request);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    private static int intParam(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
