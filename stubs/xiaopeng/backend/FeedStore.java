// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the discover ("附近") feed.
// Its banners and notices are the operators' data (data.json "discover_ads"); its posts are the public
// class posts of the affairs area (AffairStore).
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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

    /** 附近：{limit, page} → AffairV51，各班公开的班级圈，新的在前；请求不带用户，人人看到的一样 */
    private JsonElement nearbyList(Request request) {
        UserStore.User viewer = new UserStore.User();
        viewer.mUserId = "";
        JsonArray data = new JsonArray();
        for (AffairStore.Post post : mServer.affairs().publicPosts()) {
            data.add(mServer.affairs().json(post, viewer));
        }
        return request.page(data);
    }
}
