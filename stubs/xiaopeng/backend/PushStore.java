// Part of the stand-in for Xiaopeng's backend server (see BackendServer): each user's push device ids, in memory.
package xiaopeng.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class PushStore {

    private final BackendServer mServer;
    /** 用户 id -> {cid, sys_model（0 极光 1 小米 2 华为 3 魅族 4 OPPO）, role_id} */
    private final Map<String, JsonObject> mDevices = new HashMap<>();

    PushStore(BackendServer server) {
        mServer = server;
        server.route("/v5/jpush/addJpushDeviceId/format/json", this::addDeviceId);
    }

    /** 上报推送 id：{cid, user_id, device_id, sys_type, role_id, sys_model} */
    private synchronized JsonElement addDeviceId(Request request) {
        UserStore.User user = mServer.currentUser(request);
        JsonObject device = new JsonObject();
        device.addProperty("cid", request.require("cid"));
        device.addProperty("sys_model", request.param("sys_model"));
        device.addProperty("role_id", request.param("role_id"));
        mDevices.put(user.mUserId, device);
        return new JsonObject();
    }
}
