// Part of the stand-in for Xiaopeng's backend server (see BackendServer): what a parent reads about a child —
// the behaviour report computed from the classroom's records of the child's student — and the parenting
// articles ("家长讲堂"), which the operators write: the stand-in's own data (data.json, "articles").
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ChildReports {

    private final BackendServer mServer;
    private final ChildStore mChildren;

    ChildReports(BackendServer server, ChildStore children) {
        mServer = server;
        mChildren = children;
        server.route("/v5/article/getMoreArticle/format/json", this::getMoreArticle);
    }

    /** 家长讲堂文章，一页：{page, limit} */
    private JsonElement getMoreArticle(Request request) {
        return articles(intParam(request, "page", 1), intParam(request, "limit", 10));
    }

    /** 第 page 页（从 1 起）的文章 */
    private static JsonArray articles(int page, int limit) {
        JsonArray all = ClassStore.data("articles").getAsJsonArray();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < all.size() && i < page * limit; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static int intParam(Request request, String name, int def) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }
}
