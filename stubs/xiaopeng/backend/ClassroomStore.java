// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the classroom ("课堂") — behaviour items,
// behaviour scores of students and groups, notes, attendance, groups and grouping schemes, random picks.
// The built-in behaviour items are the stand-in's own data (data.json, "behaviors"); everything else the app writes.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ClassroomStore {

    /** 班级的一个行为项（点评项） */
    static class Behavior {
        String mId;
        String mClassId;
        String mSystemId;       // 来自平台行为时的 id，自定义时为 null
        String mName;
        String mIcon;
        int mScore;
        String mType;           // "1" 积极, "2" 待改进
        String mTagId;
        int mOrder;
        String mCreateBy;
        boolean mDeleted;
    }

    /** 报告里的一条：行为点评（kind 1000）或留言（kind 4） */
    static class Report {
        long mId;
        String mClassId;
        String mSubjectId;
        String mStudentId;      // 小组加分的小组条目为 null
        String mGroupId;
        int mKind;
        String mBehaviorName;
        String mBehaviorIcon;
        String mBType;          // "1" 加分, "2" 减分
        int mScore;             // 带符号
        String mDescription = "";
        String mCreateBy;
        long mTime;
        boolean mDeleted;
    }

    /** 一次考勤：某天某学生的状态（1 正常 2 迟到 3 旷课 4 早退 5 请假） */
    static class Attendance {
        String mClassId;
        String mSubjectId;
        String mStudentId;
        String mDay;
        int mType;
        String mCreateBy;
        long mTime;
    }

    static class Scheme {
        String mId;
        String mSubjectId;
        String mName;
        String mCreateBy;
        boolean mDeleted;
    }

    static class Group {
        String mId;
        String mSubjectId;
        String mSchemeId;
        String mName;
        String mIcon;
        String mCreateBy;
        long mCreateAt;
        final List<String> mMembers = new ArrayList<>();
    }

    private final BackendServer mServer;
    private final Map<String, List<Behavior>> mBehaviors = new HashMap<>();      // class_id → 行为项
    private final Map<String, Behavior> mBehaviorById = new HashMap<>();
    private final List<Report> mReports = new ArrayList<>();
    private final Map<String, Long> mResets = new HashMap<>();                 // "subject/student" 或 "group/id" → 重置时的最后一条记录 id
    private final List<Attendance> mAttendance = new ArrayList<>();
    private final Map<String, Scheme> mSchemes = new LinkedHashMap<>();
    private final Map<String, String> mCheckedScheme = new HashMap<>();        // class_subject_id → 选中的分组方案
    private final Map<String, Group> mGroups = new LinkedHashMap<>();
    private final List<String[]> mRandomPicks = new ArrayList<>();
    private int mNextId = 1;
    private long mNextReportId = 1;

    ClassroomStore(BackendServer server) {
        mServer = server;
        // 行为项
        server.route("/v5/teacher/editClassBehaviorList/format/json", this::classBehaviors);
        server.route("/v5/teacher/getBehaviorList/format/json", this::systemBehaviors);
        server.route("/v5/teacher/addClassBehavior/format/json", this::addBehavior);
        server.route("/v5/teacher/editUserClassBehavior/format/json", this::editBehavior);
        server.route("/v5/teacher/behaviorOrder/format/json", this::orderBehaviors);
        // 学生与分数
        server.route("/v3/student/newList/format/json", this::newList);
        server.route("/v3/class_report/newCreateBatch/format/json", this::rewardStudents);
        server.route("/v3/class_report/createSubject/format/json", this::rewardClass);
        server.route("/v3/class_report/newCreateBatchGroup/format/json", this::rewardGroups);
        server.route("/v3/score/reset/format/json", this::resetStudents);
        server.route("/v3/score/resetGroup/format/json", this::resetGroups);
        server.route("/v3/class_report/commentBatch/format/json", this::noteBatch);
        server.route("/v3/class_report/comment/format/json", this::note);
        server.route("/v3/class_report/delete/format/json", this::deleteReport);
        server.route("/v5/class_report/list/format/json", this::reportList);
        server.route("/v5/index/randomStudent/format/json", this::randomStudent);
        // 考勤
        server.route("/v3/student/listA/format/json", this::attendanceList);
        server.route("/v3/class_attendance/update/format/json", this::updateAttendance);
        // 分组
        server.route("/v5/class_group/getGroupList/format/json", this::groupList);
        server.route("/v5/class_group/addGroupingScheme/format/json", this::addScheme);
        server.route("/v5/class_group/editGroupingScheme/format/json", this::editScheme);
        server.route("/v5/class_group/deleteGroupingScheme/format/json", this::deleteScheme);
        server.route("/v5/class_group/checkNoJoinGroupStudent/format/json", this::checkNoJoinGroupStudent);
        server.route("/v5/class_group/groupStudentList/format/json", this::groupStudentList);
        server.route("/v3/class_group/create/format/json", this::createGroup);
        server.route("/v3/class_group/update/format/json", this::updateGroup);
        server.route("/v3/class_group/delete/format/json", this::deleteGroup);
    }

    // ---------------------------------------------------------------- 其他业务区调用（家长报告、光荣榜）

    /** 学生在该科目（class_subject_id，null = 全部科目）的行为记录，未删除，按时间先后；dateLimit 同报告页的日期选择 */
    synchronized List<Report> scoreRecords(String studentId, String subjectId, String dateLimit) {
        List<Report> list = new ArrayList<>();
        for (Report report : mReports) {
            if (!report.mDeleted && report.mKind == 1000 && studentId.equals(report.mStudentId)
                    && (subjectId == null || subjectId.equals(report.mSubjectId)) && inDate(report.mTime, dateLimit)) {
                list.add(report);
            }
        }
        return list;
    }

    /** 学生的留言（备注），按时间先后 */
    synchronized List<Report> notes(String studentId) {
        List<Report> list = new ArrayList<>();
        for (Report report : mReports) {
            if (!report.mDeleted && report.mKind == 4 && studentId.equals(report.mStudentId)) {
                list.add(report);
            }
        }
        return list;
    }

    /** 学生的考勤记录，按时间先后 */
    synchronized List<Attendance> attendance(String studentId) {
        List<Attendance> list = new ArrayList<>();
        for (Attendance item : mAttendance) {
            if (item.mStudentId.equals(studentId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** 学生在该科目的当前分数：上次重置后未删除的行为记录之和 */
    synchronized int studentScore(String subjectId, String studentId) {
        long after = mResets.getOrDefault(subjectId + "/" + studentId, 0L);
        int score = 0;
        for (Report report : mReports) {
            if (!report.mDeleted && report.mKind == 1000 && report.mId > after
                    && studentId.equals(report.mStudentId) && subjectId.equals(report.mSubjectId)) {
                score += report.mScore;
            }
        }
        return score;
    }

    synchronized int groupScore(String groupId) {
        long after = mResets.getOrDefault("group/" + groupId, 0L);
        int score = 0;
        for (Report report : mReports) {
            if (!report.mDeleted && report.mId > after && report.mStudentId == null && groupId.equals(report.mGroupId)) {
                score += report.mScore;
            }
        }
        return score;
    }

    // ---------------------------------------------------------------- 行为项

    private ClassStore classes() {
        return mServer.classes();
    }

    /** 班级的行为项；第一次用到时放入平台里默认的那些 */
    private List<Behavior> behaviorsOf(String classId) {
        List<Behavior> list = mBehaviors.get(classId);
        if (list == null) {
            list = new ArrayList<>();
            mBehaviors.put(classId, list);
            for (JsonElement element : ClassStore.data("behaviors").getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("default") && item.get("default").getAsBoolean()) {
                    addBehavior(classId, item.get("id").getAsString(), item.get("name").getAsString(),
                            item.get("icon").getAsString(), item.get("score").getAsInt(), item.get("type").getAsString(),
                            item.get("tag_id").getAsString(), "0");
                }
            }
        }
        return list;
    }

    private Behavior addBehavior(String classId, String systemId, String name, String icon, int score, String type,
                                 String tagId, String createBy) {
        Behavior behavior = new Behavior();
        behavior.mId = String.valueOf(mNextId++);
        behavior.mClassId = classId;
        behavior.mSystemId = systemId;
        behavior.mName = name;
        behavior.mIcon = icon;
        behavior.mScore = score;
        behavior.mType = type;
        behavior.mTagId = tagId;
        behavior.mCreateBy = createBy;
        List<Behavior> list = mBehaviors.get(classId);
        behavior.mOrder = list.size();
        list.add(behavior);
        mBehaviorById.put(behavior.mId, behavior);
        return behavior;
    }

    private JsonObject behaviorJson(Behavior behavior) {
        JsonObject data = new JsonObject();
        data.addProperty("class_behavior_id", behavior.mId);
        data.addProperty("class_id", behavior.mClassId);
        data.addProperty("name", behavior.mName);
        data.addProperty("icon", behavior.mIcon);
        data.addProperty("score", String.valueOf(behavior.mScore));
        data.addProperty("type", behavior.mType);
        data.addProperty("tag_id", behavior.mTagId);
        data.addProperty("order", String.valueOf(behavior.mOrder));
        data.addProperty("status", "1");
        data.addProperty("create_by", behavior.mCreateBy);
        return data;
    }

    private JsonObject behaviorWrap(String classId, String tagId) {
        List<Behavior> sorted = new ArrayList<>(behaviorsOf(classId));
        sorted.sort((a, b) -> Integer.compare(a.mOrder, b.mOrder));
        JsonArray positive = new JsonArray();
        JsonArray negative = new JsonArray();
        for (Behavior behavior : sorted) {
            if (!behavior.mDeleted && behavior.mTagId.equals(tagId)) {
                ("1".equals(behavior.mType) ? positive : negative).add(behaviorJson(behavior));
            }
        }
        JsonObject wrap = new JsonObject();
        wrap.addProperty("tag_id", tagId);
        wrap.add("positive", positive);
        wrap.add("negative", negative);
        return wrap;
    }

    /** 班级行为项：{user_id, class_id, type: "2" 全部标签的 List<BehaviorWrap> / "1" 一个标签的 BehaviorWrap, tag_id} */
    private synchronized JsonElement classBehaviors(Request request) {
        String classId = requireClass(request).mId;
        String tagId = request.param("tag_id");
        if ("1".equals(request.param("type")) && tagId != null && !tagId.isEmpty()) {
            return behaviorWrap(classId, tagId);
        }
        JsonArray list = new JsonArray();
        for (String tag : new String[]{"2", "3", "4", "5", "6"}) {
            list.add(behaviorWrap(classId, tag));
        }
        return list;
    }

    /** 可添加的平台行为：{user_id, class_id, tag_id（"1" 热门 = 全部标签）}，回答 BehaviorSelect，已在班级里的 is_use = 1 */
    private synchronized JsonElement systemBehaviors(Request request) {
        String classId = requireClass(request).mId;
        String tagId = request.require("tag_id");
        JsonArray positive = new JsonArray();
        JsonArray negative = new JsonArray();
        for (JsonElement element : ClassStore.data("behaviors").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (!"1".equals(tagId) && !tagId.equals(item.get("tag_id").getAsString())) {
                continue;
            }
            int used = 0;
            for (Behavior behavior : behaviorsOf(classId)) {
                if (!behavior.mDeleted && item.get("id").getAsString().equals(behavior.mSystemId)) {
                    used++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", item.get("id").getAsString());
            data.addProperty("name", item.get("name").getAsString());
            data.addProperty("icon", item.get("icon").getAsString());
            data.addProperty("score", item.get("score").getAsString());
            data.addProperty("tag_id", item.get("tag_id").getAsString());
            data.addProperty("type", item.get("type").getAsString());
            data.addProperty("use_num", String.valueOf(used));
            data.addProperty("is_use", used > 0 ? 1 : 0);
            ("1".equals(item.get("type").getAsString()) ? positive : negative).add(data);
        }
        JsonObject select = new JsonObject();
        select.addProperty("tag_id", tagId);
        select.add("positive", positive);
        select.add("negative", negative);
        return select;
    }

    /** 添加行为项：{user_id, class_id, create_type: "1" 平台 / "2" 自定义, type, behavior_id, name, icon, tag_id, score} */
    private synchronized JsonElement addBehavior(Request request) {
        String classId = requireClass(request).mId;
        String userId = caller(request);
        behaviorsOf(classId);
        Behavior behavior;
        if ("1".equals(request.param("create_type"))) {
            JsonObject item = null;
            for (JsonElement element : ClassStore.data("behaviors").getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.param("behavior_id"))) {
                    item = element.getAsJsonObject();
                }
            }
            if (item == null) {
                throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "行为不存在");
            }
            for (Behavior own : behaviorsOf(classId)) {
                if (!own.mDeleted && item.get("id").getAsString().equals(own.mSystemId)) {
                    throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该行为已添加");
                }
            }
            behavior = addBehavior(classId, item.get("id").getAsString(), item.get("name").getAsString(),
                    item.get("icon").getAsString(), item.get("score").getAsInt(), item.get("type").getAsString(),
                    item.get("tag_id").getAsString(), userId);
        } else {
            behavior = addBehavior(classId, null, request.require("name"), request.param("icon"),
                    parseScore(request.require("score")), request.require("type"), request.require("tag_id"), userId);
        }
        return behaviorJson(behavior);
    }

    /** 编辑或删除行为项：{class_behavior_id, icon, score, status: 1 正常 / 9 删除} */
    private synchronized JsonElement editBehavior(Request request) {
        Behavior behavior = requireBehavior(request.require("class_behavior_id"));
        if ("9".equals(request.param("status"))) {
            behavior.mDeleted = true;
        } else {
            if (request.param("icon") != null && !request.param("icon").isEmpty()) {
                behavior.mIcon = request.param("icon");
            }
            behavior.mScore = parseScore(request.require("score"));
        }
        return behaviorJson(behavior);
    }

    /** 行为排序：{behaviorArr: [{class_behavior_id, order}]}（order 缺省时按数组顺序） */
    private synchronized JsonElement orderBehaviors(Request request) {
        JsonArray array = JsonParser.parseString(request.require("behaviorArr")).getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonObject item = array.get(i).getAsJsonObject();
            Behavior behavior = requireBehavior(item.get("class_behavior_id").getAsString());
            behavior.mOrder = item.has("order") ? item.get("order").getAsInt() : i;
        }
        return new JsonObject();
    }

    private Behavior requireBehavior(String id) {
        Behavior behavior = mBehaviorById.get(id);
        if (behavior == null || behavior.mDeleted) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "行为不存在");
        }
        return behavior;
    }

    private static int parseScore(String score) {
        try {
            return Math.abs(Integer.parseInt(score.trim()));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "分值不正确");
        }
    }

    // ---------------------------------------------------------------- 学生与分数

    /** 课堂的学生列表：{class_id, class_subject_id, create_by}，ClassStudent {student_list, subject}，带各自分数 */
    private synchronized JsonElement newList(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        JsonArray list = new JsonArray();
        int total = 0;
        for (ClassStore.Student student : classes().studentsOf(subject.mClassId)) {
            JsonObject json = classes().studentJson(student, subject.mId);
            int score = studentScore(subject.mId, student.mId);
            total += score;
            list.add(json);
        }
        JsonObject subjectJson = classes().subjectJson(subject);
        subjectJson.addProperty("score", total);
        JsonObject data = new JsonObject();
        data.add("student_list", list);
        data.add("subject", subjectJson);
        return data;
    }

    /** 给学生点评：{create_by, class_subject_id, class_behavior_id, studentIds: [{student_id}], platform} */
    private synchronized JsonElement rewardStudents(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        Behavior behavior = requireBehavior(request.require("class_behavior_id"));
        String userId = caller(request);
        List<String> ids = ids(request.require("studentIds"), "student_id");
        for (String studentId : ids) {
            requireStudent(subject, studentId);
        }
        for (String studentId : ids) {
            addScore(subject, studentId, null, behavior, userId);
        }
        return scoreIds(subject, ids);
    }

    /** 给全班点评（旧接口）：{create_by, class_subject_id, class_behavior_id} */
    private synchronized JsonElement rewardClass(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        Behavior behavior = requireBehavior(request.require("class_behavior_id"));
        String userId = caller(request);
        List<String> ids = new ArrayList<>();
        for (ClassStore.Student student : classes().studentsOf(subject.mClassId)) {
            addScore(subject, student.mId, null, behavior, userId);
            ids.add(student.mId);
        }
        return scoreIds(subject, ids);
    }

    /** 给小组点评：{create_by, class_subject_id, class_behavior_id, class_group_ids: [{class_group_id}]}；小组与其成员各得分 */
    private synchronized JsonElement rewardGroups(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        Behavior behavior = requireBehavior(request.require("class_behavior_id"));
        String userId = caller(request);
        JsonArray groups = new JsonArray();
        for (String groupId : ids(request.require("class_group_ids"), "class_group_id")) {
            Group group = requireGroup(groupId);
            addScore(subject, null, group.mId, behavior, userId);
            for (String studentId : group.mMembers) {
                addScore(subject, studentId, group.mId, behavior, userId);
            }
            JsonObject item = new JsonObject();
            item.addProperty("class_group_id", group.mId);
            item.addProperty("score", groupScore(group.mId));
            groups.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        return data;
    }

    private void addScore(ClassStore.Subject subject, String studentId, String groupId, Behavior behavior, String userId) {
        Report report = new Report();
        report.mId = mNextReportId++;
        report.mClassId = subject.mClassId;
        report.mSubjectId = subject.mId;
        report.mStudentId = studentId;
        report.mGroupId = groupId;
        report.mKind = 1000;
        report.mBehaviorName = behavior.mName;
        report.mBehaviorIcon = behavior.mIcon;
        report.mBType = behavior.mType;
        report.mScore = "1".equals(behavior.mType) ? behavior.mScore : -behavior.mScore;
        report.mCreateBy = userId;
        report.mTime = System.currentTimeMillis();
        mReports.add(report);
    }

    /** ClassScoreIds：{subject: {class_subject_id, score}, students: [{student_id, score}]} */
    private JsonObject scoreIds(ClassStore.Subject subject, List<String> studentIds) {
        JsonArray students = new JsonArray();
        int total = 0;
        for (ClassStore.Student student : classes().studentsOf(subject.mClassId)) {
            int score = studentScore(subject.mId, student.mId);
            total += score;
            if (studentIds.contains(student.mId)) {
                JsonObject item = new JsonObject();
                item.addProperty("student_id", student.mId);
                item.addProperty("score", score);
                students.add(item);
            }
        }
        JsonObject subjectJson = new JsonObject();
        subjectJson.addProperty("class_subject_id", subject.mId);
        subjectJson.addProperty("score", total);
        JsonObject data = new JsonObject();
        data.add("subject", subjectJson);
        data.add("students", students);
        return data;
    }

    /** 重置学生分数：{class_id, class_subject_id, studentIds: [{student_id}]}，只清零选中的学生 */
    private synchronized JsonElement resetStudents(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        List<String> ids = ids(request.require("studentIds"), "student_id");
        for (String studentId : ids) {
            requireStudent(subject, studentId);
            mResets.put(subject.mId + "/" + studentId, mNextReportId - 1);
        }
        return scoreIds(subject, ids);
    }

    /** 重置小组分数：{class_group_ids: [{class_group_id}]}，只清零选中的小组 */
    private synchronized JsonElement resetGroups(Request request) {
        for (String groupId : ids(request.require("class_group_ids"), "class_group_id")) {
            mResets.put("group/" + requireGroup(groupId).mId, mNextReportId - 1);
        }
        return new JsonObject();
    }

    /** 给学生加备注：{create_by, class_subject_id, class_id, description, studentIds: [{student_id}]} */
    private synchronized JsonElement noteBatch(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String description = request.require("description");
        String userId = caller(request);
        for (String studentId : ids(request.require("studentIds"), "student_id")) {
            addNote(subject, requireStudent(subject, studentId).mId, description, userId);
        }
        return new JsonObject();
    }

    /** 报告页留言：{class_id, description, student_id, create_by, class_subject_id} */
    private synchronized JsonElement note(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String userId = caller(request);
        Report report = addNote(subject, requireStudent(subject, request.require("student_id")).mId,
                request.require("description"), userId);
        JsonObject data = new JsonObject();
        data.addProperty("class_report_id", String.valueOf(report.mId));
        return data;
    }

    private Report addNote(ClassStore.Subject subject, String studentId, String description, String userId) {
        Report report = new Report();
        report.mId = mNextReportId++;
        report.mClassId = subject.mClassId;
        report.mSubjectId = subject.mId;
        report.mStudentId = studentId;
        report.mKind = 4;
        report.mDescription = description;
        report.mCreateBy = userId;
        report.mTime = System.currentTimeMillis();
        mReports.add(report);
        return report;
    }

    /** 删除报告条目：{class_report_id}；删掉的点评不再计入分数 */
    private synchronized JsonElement deleteReport(Request request) {
        String id = request.require("class_report_id");
        for (Report report : mReports) {
            if (!report.mDeleted && String.valueOf(report.mId).equals(id)) {
                report.mDeleted = true;
                ClassStore.Subject subject = classes().subjectById(report.mSubjectId);
                List<String> ids = new ArrayList<>();
                if (report.mStudentId != null) {
                    ids.add(report.mStudentId);
                }
                return scoreIds(subject, ids);
            }
        }
        throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "记录不存在");
    }

    /**
     * 行为报告：{class_id, student_id（空 = 全班）, class_subject_id（"0" = 全部）, limit, page, date_limit}，
     * 回答 ClassReportBean {subject, score, data: {page, total, data: [{date, list: [ReportInfoBean]}]}}
     */
    private synchronized JsonElement reportList(Request request) {
        ClassStore.Clazz clazz = requireClass(request);
        String studentId = request.param("student_id");
        String subjectId = request.param("class_subject_id");
        boolean allSubjects = subjectId == null || subjectId.isEmpty() || "0".equals(subjectId);
        String dateLimit = request.param("date_limit");
        int limit = request.param("limit") == null ? 20 : Integer.parseInt(request.param("limit"));
        int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));

        // 本页条目：行为点评、留言、考勤，新的在前
        List<JsonObject> items = new ArrayList<>();
        int positiveNum = 0;
        int negativeNum = 0;
        int positiveScore = 0;
        int negativeScore = 0;
        for (Report report : mReports) {
            if (report.mDeleted || report.mStudentId == null || !clazz.mId.equals(report.mClassId)
                    || (studentId != null && !studentId.isEmpty() && !studentId.equals(report.mStudentId))
                    || (!allSubjects && !subjectId.equals(report.mSubjectId)) || !inDate(report.mTime, dateLimit)) {
                continue;
            }
            if (report.mKind == 1000) {
                if (report.mScore >= 0) {
                    positiveNum++;
                    positiveScore += report.mScore;
                } else {
                    negativeNum++;
                    negativeScore -= report.mScore;
                }
            }
            items.add(reportJson(report));
        }
        for (Attendance item : mAttendance) {
            if (clazz.mId.equals(item.mClassId) && (studentId == null || studentId.isEmpty() || studentId.equals(item.mStudentId))
                    && (allSubjects || subjectId.equals(item.mSubjectId)) && inDate(item.mTime, dateLimit)) {
                items.add(attendanceReportJson(item));
            }
        }
        items.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));

        int from = Math.min((page - 1) * limit, items.size());
        int to = Math.min(from + limit, items.size());
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (JsonObject item : items.subList(from, to)) {
            String date = day(item.remove("time").getAsLong());
            byDate.computeIfAbsent(date, d -> new JsonArray()).add(item);
        }
        JsonArray dates = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byDate.entrySet()) {
            JsonObject date = new JsonObject();
            date.addProperty("date", entry.getKey());
            date.add("list", entry.getValue());
            dates.add(date);
        }
        JsonObject pageData = new JsonObject();
        pageData.addProperty("page", page);
        pageData.addProperty("total", Math.max(1, (items.size() + limit - 1) / limit));
        pageData.add("data", dates);

        JsonObject score = new JsonObject();
        score.addProperty("positiveNum", String.valueOf(positiveNum));
        score.addProperty("negativeNum", String.valueOf(negativeNum));
        score.addProperty("positiveScoreNum", String.valueOf(positiveScore));
        score.addProperty("negativeScoreNum", String.valueOf(negativeScore));
        score.addProperty("totalScoreNum", String.valueOf(positiveScore - negativeScore));

        JsonArray subjects = new JsonArray();
        for (ClassStore.Subject subject : clazz.mSubjects) {
            JsonObject json = classes().subjectJson(subject);
            json.addProperty("owner", subject.mTeacherId);
            subjects.add(json);
        }
        JsonObject data = new JsonObject();
        data.add("subject", subjects);
        data.add("score", score);
        data.add("data", pageData);
        return data;
    }

    /** ReportInfoBean 的字段 */
    private JsonObject reportJson(Report report) {
        ClassStore.Student student = classes().studentById(report.mStudentId);
        ClassStore.Subject subject = classes().subjectById(report.mSubjectId);
        UserStore.User teacher = mServer.users().byId(report.mCreateBy);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(report.mId));
        data.addProperty("create_by", report.mCreateBy);
        data.addProperty("description", report.mDescription);
        data.addProperty("class_report_type", report.mKind == 4 ? "4" : "1");
        data.addProperty("class_subject_name", subject == null ? "" : subject.mName);
        Group group = report.mGroupId == null ? null : mGroups.get(report.mGroupId);
        data.addProperty("class_group_id", report.mGroupId == null ? "" : report.mGroupId);
        data.addProperty("class_group_name", group == null ? "" : group.mName);
        data.addProperty("class_group_icon", group == null ? "" : group.mIcon);
        data.addProperty("score", report.mKind == 4 ? "" : String.valueOf(Math.abs(report.mScore)));
        data.addProperty("create_at", time(report.mTime));
        data.addProperty("class_behavior_name", report.mBehaviorName);
        data.addProperty("class_behavior_icon", report.mBehaviorIcon);
        data.addProperty("bType", report.mBType);
        data.addProperty("type", report.mKind == 4 ? "4" : "1000");
        data.addProperty("student_name", student == null ? "" : student.mName);
        data.addProperty("student_icon", student == null ? "" : student.mIcon);
        data.addProperty("teacher_name", teacher == null ? "" : teacher.mUsername);
        data.addProperty("teacher_icon", teacher == null ? "" : teacher.mAvatar);
        data.addProperty("time", report.mTime);
        return data;
    }

    private JsonObject attendanceReportJson(Attendance item) {
        ClassStore.Student student = classes().studentById(item.mStudentId);
        UserStore.User teacher = mServer.users().byId(item.mCreateBy);
        JsonObject data = new JsonObject();
        data.addProperty("id", "a" + item.mStudentId + "-" + item.mDay);
        data.addProperty("create_by", item.mCreateBy);
        data.addProperty("description", "");
        data.addProperty("class_report_type", "2");
        data.addProperty("score", "");
        data.addProperty("create_at", time(item.mTime));
        data.addProperty("bType", String.valueOf(item.mType));
        data.addProperty("type", "2000");
        data.addProperty("student_name", student == null ? "" : student.mName);
        data.addProperty("student_icon", student == null ? "" : student.mIcon);
        data.addProperty("teacher_name", teacher == null ? "" : teacher.mUsername);
        data.addProperty("teacher_icon", teacher == null ? "" : teacher.mAvatar);
        data.addProperty("time", item.mTime);
        return data;
    }

    /** 随机点名的记录：{user_id, type: "1" 打开 / "2" 选中 / "3" 开始, id, class_subject_id, option} */
    private synchronized JsonElement randomStudent(Request request) {
        mRandomPicks.add(new String[]{caller(request), request.param("type"),
                request.param("id"), request.param("class_subject_id"), request.param("option")});
        JsonObject data = new JsonObject();
        data.addProperty("count", mRandomPicks.size());
        return data;
    }

    // ---------------------------------------------------------------- 考勤

    /** 考勤名单：{class_subject_id}，List<StudentAttendanceBean>，带今天已记的状态（未记为 1 正常） */
    private synchronized JsonElement attendanceList(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String today = day(System.currentTimeMillis());
        JsonArray list = new JsonArray();
        for (ClassStore.Student student : classes().studentsOf(subject.mClassId)) {
            Attendance found = findAttendance(subject.mId, student.mId, today);
            JsonObject data = new JsonObject();
            data.addProperty("class_id", subject.mClassId);
            data.addProperty("create_at", found == null ? "" : time(found.mTime));
            data.addProperty("student_id", student.mId);
            data.addProperty("name_class", student.mName);
            data.addProperty("icon_class", student.mIcon);
            data.addProperty("attendance_type", found == null ? 1 : found.mType);
            list.add(data);
        }
        return list;
    }

    /** 保存考勤：{class_id, create_by, class_subject_id, attendance: [{student_id, attendance_type}]}，同一天再记则覆盖 */
    private synchronized JsonElement updateAttendance(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String userId = caller(request);
        String today = day(System.currentTimeMillis());
        JsonArray array = JsonParser.parseString(request.require("attendance")).getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            String studentId = requireStudent(subject, item.get("student_id").getAsString()).mId;
            int type = item.get("attendance_type").getAsInt();
            if (type < 1 || type > 5) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "考勤状态不正确");
            }
            Attendance found = findAttendance(subject.mId, studentId, today);
            if (found == null) {
                found = new Attendance();
                found.mClassId = subject.mClassId;
                found.mSubjectId = subject.mId;
                found.mStudentId = studentId;
                found.mDay = today;
                mAttendance.add(found);
            }
            found.mType = type;
            found.mCreateBy = userId;
            found.mTime = System.currentTimeMillis();
        }
        return new JsonObject();
    }

    private Attendance findAttendance(String subjectId, String studentId, String day) {
        for (Attendance item : mAttendance) {
            if (item.mSubjectId.equals(subjectId) && item.mStudentId.equals(studentId) && item.mDay.equals(day)) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 分组

    /** 分组方案与当前方案的小组：{class_subject_id, grouping_scheme_id（空 = 上次选中的）}，GroupListBean */
    private synchronized JsonElement groupList(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String schemeId = request.param("grouping_scheme_id");
        if (schemeId != null && !schemeId.isEmpty()) {
            requireScheme(schemeId);
            mCheckedScheme.put(subject.mId, schemeId);
        }
        List<Scheme> schemes = schemesOf(subject.mId);
        String checked = mCheckedScheme.get(subject.mId);
        if ((checked == null || mSchemes.get(checked).mDeleted) && !schemes.isEmpty()) {
            checked = schemes.get(0).mId;
            mCheckedScheme.put(subject.mId, checked);
        }
        JsonArray items = new JsonArray();
        for (Scheme scheme : schemes) {
            UserStore.User creator = mServer.users().byId(scheme.mCreateBy);
            JsonObject item = new JsonObject();
            item.addProperty("id", scheme.mId);
            item.addProperty("scheme_name", scheme.mName);
            item.addProperty("is_checked", scheme.mId.equals(checked) ? 1 : 0);
            item.addProperty("username", creator == null ? "" : creator.mUsername);
            item.addProperty("group_num", String.valueOf(groupsOf(scheme.mId).size()));
            items.add(item);
        }
        JsonObject schemeBean = new JsonObject();
        schemeBean.addProperty("residue_number", Math.max(0, MAX_SCHEMES - schemes.size()));
        schemeBean.add("data", items);
        JsonArray groups = new JsonArray();
        if (checked != null) {
            for (Group group : groupsOf(checked)) {
                groups.add(classGroupJson(subject, group));
            }
        }
        JsonObject data = new JsonObject();
        data.add("grouping_scheme", schemeBean);
        data.add("group", groups);
        return data;
    }

    private static final int MAX_SCHEMES = 5;

    private JsonObject classGroupJson(ClassStore.Subject subject, Group group) {
        JsonObject info = new JsonObject();
        info.addProperty("class_group_id", group.mId);
        info.addProperty("class_group_name", group.mName);
        info.addProperty("class_group_icon", group.mIcon);
        info.addProperty("class_subject_id", group.mSubjectId);
        info.addProperty("score", groupScore(group.mId));
        info.addProperty("create_by", group.mCreateBy);
        info.addProperty("class_id", subject.mClassId);
        info.addProperty("create_at", String.valueOf(group.mCreateAt / 1000));
        info.addProperty("status", "1");
        JsonArray members = new JsonArray();
        for (String studentId : group.mMembers) {
            ClassStore.Student student = classes().studentById(studentId);
            JsonObject member = new JsonObject();
            member.addProperty("class_group_id", group.mId);
            member.addProperty("student_id", studentId);
            member.addProperty("student_name", student.mName);
            member.addProperty("student_icon", student.mIcon);
            member.addProperty("score", studentScore(subject.mId, studentId));
            members.add(member);
        }
        JsonObject data = new JsonObject();
        data.add("group_info", info);
        data.add("group_members", members);
        return data;
    }

    private List<Scheme> schemesOf(String subjectId) {
        List<Scheme> list = new ArrayList<>();
        for (Scheme scheme : mSchemes.values()) {
            if (!scheme.mDeleted && scheme.mSubjectId.equals(subjectId)) {
                list.add(scheme);
            }
        }
        return list;
    }

    private List<Group> groupsOf(String schemeId) {
        List<Group> list = new ArrayList<>();
        for (Group group : mGroups.values()) {
            if (group.mSchemeId.equals(schemeId)) {
                list.add(group);
            }
        }
        return list;
    }

    /** 新分组方案：{user_id, class_subject_id, scheme_name}，回答 Chip {id}，新方案为选中的 */
    private synchronized JsonElement addScheme(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String name = request.require("scheme_name");
        List<Scheme> schemes = schemesOf(subject.mId);
        if (schemes.size() >= MAX_SCHEMES) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "分组方案已达上限");
        }
        for (Scheme other : schemes) {
            if (other.mName.equals(name)) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "分组方案名称已存在");
            }
        }
        Scheme scheme = new Scheme();
        scheme.mId = String.valueOf(mNextId++);
        scheme.mSubjectId = subject.mId;
        scheme.mName = name;
        scheme.mCreateBy = caller(request);
        mSchemes.put(scheme.mId, scheme);
        mCheckedScheme.put(subject.mId, scheme.mId);
        JsonObject data = new JsonObject();
        data.addProperty("id", scheme.mId);
        return data;
    }

    /** 改名：{user_id, class_subject_id, grouping_scheme_id, scheme_name} */
    private synchronized JsonElement editScheme(Request request) {
        requireScheme(request.require("grouping_scheme_id")).mName = request.require("scheme_name");
        return new JsonObject();
    }

    /** 删除方案及其小组：{user_id, class_subject_id, grouping_scheme_id} */
    private synchronized JsonElement deleteScheme(Request request) {
        Scheme scheme = requireScheme(request.require("grouping_scheme_id"));
        scheme.mDeleted = true;
        for (Group group : groupsOf(scheme.mId)) {
            mGroups.remove(group.mId);
        }
        return new JsonObject();
    }

    /** 是否还有未分组的学生：{user_id, class_id, class_subject_id, grouping_scheme_id} */
    private synchronized JsonElement checkNoJoinGroupStudent(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        Scheme scheme = requireScheme(request.require("grouping_scheme_id"));
        if (ungrouped(subject, scheme.mId).isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "所有学生都已分组");
        }
        return new JsonObject();
    }

    private List<ClassStore.Student> ungrouped(ClassStore.Subject subject, String schemeId) {
        List<ClassStore.Student> list = new ArrayList<>();
        for (ClassStore.Student student : classes().studentsOf(subject.mClassId)) {
            if (groupOf(schemeId, student.mId) == null) {
                list.add(student);
            }
        }
        return list;
    }

    private Group groupOf(String schemeId, String studentId) {
        for (Group group : groupsOf(schemeId)) {
            if (group.mMembers.contains(studentId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * 选成员的名单：{class_id, class_subject_id, class_group_id（编辑时）, user_id, grouping_scheme_id}，
     * List<GroupMemberBean>：方案里的各小组（is_group 1，正在编辑的 is_this_group 1）与未分组的学生（is_group 0）
     */
    private synchronized JsonElement groupStudentList(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        String groupId = request.param("class_group_id");
        String schemeId = request.param("grouping_scheme_id");
        if ((schemeId == null || schemeId.isEmpty()) && groupId != null && !groupId.isEmpty()) {
            schemeId = requireGroup(groupId).mSchemeId;
        }
        requireScheme(schemeId);
        JsonArray list = new JsonArray();
        for (Group group : groupsOf(schemeId)) {
            List<ClassStore.Student> members = new ArrayList<>();
            for (String studentId : group.mMembers) {
                members.add(classes().studentById(studentId));
            }
            list.add(memberBean(group.mId, group.mName, group.mId.equals(groupId) ? 1 : 0, 1, members));
        }
        list.add(memberBean("0", "未分组", 1, 0, ungrouped(subject, schemeId)));
        return list;
    }

    private static JsonObject memberBean(String groupId, String name, int isThisGroup, int isGroup,
                                         List<ClassStore.Student> students) {
        JsonArray infos = new JsonArray();
        for (ClassStore.Student student : students) {
            JsonObject info = new JsonObject();
            info.addProperty("student_id", student.mId);
            info.addProperty("student_name", student.mName);
            info.addProperty("icon_class", student.mIcon);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_group_id", groupId);
        data.addProperty("class_group_name", name);
        data.addProperty("is_this_group", isThisGroup);
        data.addProperty("is_group", isGroup);
        data.add("student_info", infos);
        return data;
    }

    /** 新小组：{class_group_name, class_group_icon, class_subject_id, create_by, members: "[{student_id}]", grouping_scheme_id}，回答 Chip {id} */
    private synchronized JsonElement createGroup(Request request) {
        ClassStore.Subject subject = requireSubject(request.require("class_subject_id"));
        Scheme scheme = requireScheme(request.require("grouping_scheme_id"));
        Group group = new Group();
        group.mId = String.valueOf(mNextId++);
        group.mSubjectId = subject.mId;
        group.mSchemeId = scheme.mId;
        group.mName = request.require("class_group_name");
        group.mIcon = request.param("class_group_icon") == null ? "" : request.param("class_group_icon");
        group.mCreateBy = caller(request);
        group.mCreateAt = System.currentTimeMillis();
        setMembers(subject, group, ids(request.require("members"), "student_id"));
        mGroups.put(group.mId, group);
        JsonObject data = new JsonObject();
        data.addProperty("id", group.mId);
        return data;
    }

    /** 改小组：{class_group_id, create_by, class_group_name?, members?} */
    private synchronized JsonElement updateGroup(Request request) {
        Group group = requireGroup(request.require("class_group_id"));
        String name = request.param("class_group_name");
        if (name != null && !name.isEmpty()) {
            group.mName = name;
        }
        if (request.param("members") != null) {
            setMembers(classes().subjectById(group.mSubjectId), group, ids(request.param("members"), "student_id"));
        }
        return new JsonObject();
    }

    /** 一个学生在一个方案里只属于一个小组 */
    private void setMembers(ClassStore.Subject subject, Group group, List<String> members) {
        for (String studentId : members) {
            requireStudent(subject, studentId);
            Group other = groupOf(group.mSchemeId, studentId);
            if (other != null && other != group) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "学生已在其他小组");
            }
        }
        group.mMembers.clear();
        group.mMembers.addAll(members);
    }

    /** 删除小组：{class_group_id, create_by} */
    private synchronized JsonElement deleteGroup(Request request) {
        mGroups.remove(requireGroup(request.require("class_group_id")).mId);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- 工具

    /** 请求者：应用在这些接口里用 user_id 或 create_by 表明身份 */
    private String caller(Request request) {
        String userId = request.param("user_id");
        if (userId == null || userId.isEmpty()) {
            userId = request.param("create_by");
        }
        UserStore.User user = mServer.users().byId(userId);
        return user != null ? user.mUserId : mServer.currentUser(request).mUserId;
    }

    private ClassStore.Clazz requireClass(Request request) {
        ClassStore.Clazz clazz = classes().classById(request.require("class_id"));
        if (clazz == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "班级不存在");
        }
        return clazz;
    }

    private ClassStore.Subject requireSubject(String subjectId) {
        ClassStore.Subject subject = classes().subjectById(subjectId);
        if (subject == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "班级科目不存在");
        }
        return subject;
    }

    private ClassStore.Student requireStudent(ClassStore.Subject subject, String studentId) {
        ClassStore.Student student = classes().studentById(studentId);
        if (student == null || !student.mClassId.equals(subject.mClassId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "学生不在该班级");
        }
        return student;
    }

    private Scheme requireScheme(String schemeId) {
        Scheme scheme = schemeId == null ? null : mSchemes.get(schemeId);
        if (scheme == null || scheme.mDeleted) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "分组方案不存在");
        }
        return scheme;
    }

    private Group requireGroup(String groupId) {
        Group group = mGroups.get(groupId);
        if (group == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "小组不存在");
        }
        return group;
    }

    /** [{key: id}, …]（JSON 数组或其文本）里的 id */
    private static List<String> ids(String json, String key) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            ids.add(element.isJsonObject() ? element.getAsJsonObject().get(key).getAsString() : element.getAsString());
        }
        if (ids.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "请选择");
        }
        return ids;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 报告页的日期选择："1" 今天, "2" 本周, "3" 上周, "4" 本月, "5" 上月；其他值不限 */
    static boolean inDate(long time, String dateLimit) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end;
        switch (dateLimit == null ? "" : dateLimit) {
            case "1":
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case "2":
            case "3":
                start.setFirstDayOfWeek(Calendar.MONDAY);
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (start.getTimeInMillis() > System.currentTimeMillis()) {
                    start.add(Calendar.WEEK_OF_YEAR, -1);
                }
                if ("3".equals(dateLimit)) {
                    start.add(Calendar.WEEK_OF_YEAR, -1);
                }
                end = (Calendar) start.clone();
                end.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case "4":
            case "5":
                start.set(Calendar.DAY_OF_MONTH, 1);
                if ("5".equals(dateLimit)) {
                    start.add(Calendar.MONTH, -1);
                }
                end = (Calendar) start.clone();
                end.add(Calendar.MONTH, 1);
                break;
            default:
                return true;
        }
        return time >= start.getTimeInMillis() && time < end.getTimeInMillis();
    }
}
