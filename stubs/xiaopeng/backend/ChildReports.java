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
        server.route("/v5/child/childPresentationList/format/json", this::childPresentationList);
        server.route("/v5/article/getMoreArticle/format/json", this::getMoreArticle);
    }

    /**
     * 孩子在一个班的行为报告：{user_id, child_id, class_id, subject_id ("0" 全部), date_limit (家长端: "1" 默认 "2" 今天
     * "3" 本周 "4" 上周 "5" 本月 "6" 上月), limit, page}，回答 ChildReportV5 {score, subject, data, news}
     */
    private JsonElement childPresentationList(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ChildStore.Child child = mChildren.requireOwnChild(parent, request.require("child_id"));
        ClassStore.Student student = mChildren.studentIn(child, request.require("class_id"));
        if (student == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "孩子不在该班级");
        }
        String subjectId = request.param("subject_id");
        if (subjectId == null || subjectId.isEmpty() || "0".equals(subjectId)) {
            subjectId = null;
        }
        // 老师端的日期选择少一个"默认"（全部）
        String dateLimit = request.param("date_limit");
        dateLimit = dateLimit == null || "1".equals(dateLimit) ? null : String.valueOf(Integer.parseInt(dateLimit) - 1);
        int limit = intParam(request, "limit", 10);
        int page = intParam(request, "page", 1);

        ClassroomStore classroom = mServer.classroom();
        List<ClassroomStore.Report> reports = new ArrayList<>(classroom.scoreRecords(student.mId, subjectId, dateLimit));
        int positiveNum = 0;
        int positiveScore = 0;
        int negativeScore = 0;
        for (ClassroomStore.Report report : reports) {
            if (report.mScore >= 0) {
                positiveNum++;
                positiveScore += report.mScore;
            } else {
                negativeScore -= report.mScore;
            }
        }
        int total = reports.size();
        for (ClassroomStore.Report note : classroom.notes(student.mId)) {
            if ((subjectId == null || subjectId.equals(note.mSubjectId)) && ClassroomStore.inDate(note.mTime, dateLimit)) {
                reports.add(note);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (ClassroomStore.Report report : reports) {
            items.add(item(report.mTime, report.mCreateBy, String.valueOf(report.mId), 1, report.mScore >= 0 ? 1 : 2,
                    report.mKind == 4 ? "4" : "1", report.mBehaviorName, report.mBehaviorIcon,
                    report.mKind == 4 ? "" : String.valueOf(Math.abs(report.mScore)), report.mDescription));
        }
        for (ClassroomStore.Attendance day : classroom.attendance(student.mId)) {
            if ((subjectId == null || subjectId.equals(day.mSubjectId)) && ClassroomStore.inDate(day.mTime, dateLimit)) {
                items.add(item(day.mTime, day.mCreateBy, "a" + day.mStudentId + "-" + day.mDay, 2, day.mType,
                        "2", "", "", "", ""));
            }
        }
        items.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));

        // 本页条目按日期分组，新的在前
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        int from = Math.min((page - 1) * limit, items.size());
        for (JsonObject item : items.subList(from, Math.min(from + limit, items.size()))) {
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.remove("time").getAsLong()));
            byDate.computeIfAbsent(date, d -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byDate.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date_type", entry.getKey());
            group.add("data_info", entry.getValue());
            data.add(group);
        }

        JsonObject score = new JsonObject();
        score.addProperty("positive_num", String.valueOf(positiveNum));
        score.addProperty("negative_num", String.valueOf(total - positiveNum));
        score.addProperty("p_percentage", total == 0 ? 0 : (double) positiveNum / total);
        score.addProperty("n_percentage", total == 0 ? 0 : (double) (total - positiveNum) / total);
        score.addProperty("positive_score_num", "+" + positiveScore);
        score.addProperty("negative_score_num", "-" + negativeScore);
        score.addProperty("total", total);
        // 订阅状态（SubscribeStore）：1 未订阅（可领体验卡），2 体验中（endTime 剩余天数），3 体验已结束，4 订阅中，5 订阅已到期
        score.addProperty("sup", mServer.subscriptions().sup(child.mId, student.mClassId));
        score.addProperty("endTime", String.valueOf(mServer.subscriptions().trialDaysLeft(child.mId)));

        JsonArray subjects = new JsonArray();
        for (ClassStore.Subject subject : mServer.classes().classById(student.mClassId).mSubjects) {
            JsonObject json = new JsonObject();
            json.addProperty("class_subject_id", subject.mId);
            json.addProperty("name", subject.mName);
            subjects.add(json);
        }
        JsonObject report = new JsonObject();
        report.add("score", score);
        report.add("subject", subjects);
        report.add("data", data);
        report.add("news", articles(1, 3));
        return report;
    }

    /** ChildReportV5.DataInfoBean 的字段（另带排序用的 time） */
    private JsonObject item(long time, String teacherId, String id, int type, int bType, String reportType,
                            String behaviorName, String behaviorIcon, String score, String description) {
        UserStore.User teacher = mServer.users().byId(teacherId);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", type);
        item.addProperty("bType", bType);
        item.addProperty("class_report_type", reportType);
        item.addProperty("class_behavior_name", behaviorName);
        item.addProperty("class_behavior_icon", behaviorIcon);
        item.addProperty("score", score);
        item.addProperty("description", description);
        item.addProperty("username", teacher == null ? "" : teacher.mUsername);
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        item.addProperty("create_at", at);
        item.addProperty("one_time", at.substring(0, 10));
        item.addProperty("two_time", at.substring(11, 16));
        item.addProperty("time", time);
        return item;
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
