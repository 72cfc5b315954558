// Part of the stand-in for Xiaopeng's backend server (see BackendServer): schools, classes, class subjects
// and students, in memory; the parents bound to each student; counts of what each teacher did in the app.
// Provinces and cities, grades and the system icons are the stand-in's own data (data.json).
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ClassStore {

    static class School {
        String mId;
        String mName;
        String mAddress = "";
        String mProvince = "";
        String mCity = "";
    }

    static class Clazz {
        String mId;
        String mName;
        String mGrade;          // 学段下标（R.array.grade）
        String mIcon = "";
        String mCode;           // 班级码，其他老师凭它加入
        String mSchoolId;
        String mCreateBy;
        final List<String> mTeachers = new ArrayList<>();          // 加入的老师（含创建者）
        final List<Subject> mSubjects = new ArrayList<>();
    }

    /** 班级的一门课（class_subject），由一位老师任教 */
    static class Subject {
        String mId;
        String mClassId;
        String mName;
        String mIcon = "";
        String mTeacherId;      // 任教老师，未认领时为 null
        String mCreateBy;
    }

    static class Student {
        String mId;
        String mClassId;
        String mName;
        String mIcon = "";
        String mNumber = "";
        String mCreateBy;
        long mSubscribeEnd;     // 家长订阅报告的到期时间（毫秒），0 = 未订阅；由付费区设置
        final List<Binding> mParents = new ArrayList<>();
    }

    /** 绑定到学生的一位家长 */
    static class Binding {
        UserStore.User mParent;
        String mRelation;
    }

    private static final String DATA_FILE = "stubs/xiaopeng/backend/data.json";
    private static JsonObject sData;

    private final BackendServer mServer;
    private final Map<String, School> mSchools = new LinkedHashMap<>();
    private final Map<String, Clazz> mClasses = new LinkedHashMap<>();
    private final Map<String, Subject> mSubjects = new LinkedHashMap<>();
    private final Map<String, Student> mStudents = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> mCounts = new HashMap<>();
    private int mNextId = 1;

    ClassStore(BackendServer server) {
        mServer = server;
        server.route("/v5/index/classes/format/json", this::schoolClasses);
        server.route("/v5/index/createNewSubject/format/json", this::createClass);
        server.route("/v5/province/provincesAndCities/format/json", r -> data("provinces"));
        server.route("/v5/teacher/createNewSchool/format/json", this::createSchool);
        server.route("/v3/icon/list/format/json", this::iconList);
        server.route("/v3/student/create/format/json", this::createStudent);
        server.route("/v3/student/listStudentManagement/format/json", this::listStudents);
        server.route("/v3/class_subject/listViaCode/format/json", this::listViaCode);
        server.route("/v5/teacher/teacherForClassCodingJoinClass/format/json", this::joinClass);
        server.route("/v3/subject/createClassSubject/format/json", this::createClassSubject);
        server.route("/v5/teacher/updateClassInfo/format/json", this::updateClass);
        server.route("/v3/classes/delete/format/json", this::leaveClass);
        server.route("/v5/index/schoolRanking/format/json", this::schoolRanking);
        server.route("/v5/index/expReports/format/json", this::expReports);
        server.route("/v3/student/update/format/json", this::updateStudent);
        server.route("/v3/student/delete/format/json", this::deleteStudent);
        server.route("/v5/pc_presentation/studentBinding/format/json", this::studentBinding);
        server.route("/v5/pc_presentation/bundlingRelieve/format/json", this::bundlingRelieve);
        server.route("/v5/teacher/getSubscribeList/format/json", this::subscribeList);
    }

    /** data.json 里的一类数据（学段、省市、图标……），从类路径或源码目录读 */
    static synchronized JsonElement data(String key) {
        if (sData == null) {
            InputStream in = ClassStore.class.getResourceAsStream("/xiaopeng/backend/data.json");
            try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
                sData = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sData.get(key).deepCopy();
    }

    /** 请求里以 key 参数（user_id、create_by……）指明的用户；应用不发 token */
    UserStore.User user(Request request, String key) {
        UserStore.User user = mServer.users().byId(request.param(key));
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_LOGIN, "用户不存在或未登录");
        }
        return user;
    }

    private String newId() {
        return String.valueOf(mNextId++);
    }

    // ---------------------------------------------------------------- 其他业务区调用

    synchronized Clazz classById(String classId) {
        return classId == null ? null : mClasses.get(classId);
    }

    synchronized Clazz classByCode(String code) {
        for (Clazz clazz : mClasses.values()) {
            if (clazz.mCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return clazz;
            }
        }
        return null;
    }

    synchronized Subject subjectById(String classSubjectId) {
        return classSubjectId == null ? null : mSubjects.get(classSubjectId);
    }

    synchronized School schoolById(String schoolId) {
        return schoolId == null ? null : mSchools.get(schoolId);
    }

    /** 老师加入的班级，按加入先后 */
    synchronized List<Clazz> classesOf(String teacherId) {
        List<Clazz> list = new ArrayList<>();
        for (Clazz clazz : mClasses.values()) {
            if (clazz.mTeachers.contains(teacherId)) {
                list.add(clazz);
            }
        }
        return list;
    }

    /** 班级的学生，按添加先后 */
    synchronized List<Student> studentsOf(String classId) {
        List<Student> list = new ArrayList<>();
        for (Student student : mStudents.values()) {
            if (student.mClassId.equals(classId)) {
                list.add(student);
            }
        }
        return list;
    }

    synchronized Student studentById(String studentId) {
        return studentId == null ? null : mStudents.get(studentId);
    }

    /** 家长绑定的孩子（学生），按添加先后 */
    synchronized List<Student> childrenOf(String parentId) {
        List<Student> list = new ArrayList<>();
        for (Student student : mStudents.values()) {
            for (Binding binding : student.mParents) {
                if (binding.mParent.mUserId.equals(parentId)) {
                    list.add(student);
                    break;
                }
            }
        }
        return list;
    }

    /** 家长区：把家长绑定到学生（同一家长再绑只改关系） */
    synchronized void bindParent(String studentId, UserStore.User parent, String relation) {
        Student student = mStudents.get(studentId);
        for (Binding binding : student.mParents) {
            if (binding.mParent == parent) {
                binding.mRelation = relation;
                return;
            }
        }
        Binding binding = new Binding();
        binding.mParent = parent;
        binding.mRelation = relation;
        student.mParents.add(binding);
    }

    /** 家长区：家长解除与学生的绑定 */
    synchronized void unbindParent(String studentId, UserStore.User parent) {
        Student student = mStudents.get(studentId);
        if (student != null) {
            student.mParents.removeIf(binding -> binding.mParent == parent);
        }
    }

    /** 付费区：学生的报告订阅到期时间 */
    synchronized void setSubscribeEnd(String studentId, long endMillis) {
        mStudents.get(studentId).mSubscribeEnd = endMillis;
    }

    /** 记一次老师在应用里做的事（kind 如 "class"、"student"、"score"、"post"），用于学校排行和使用报告 */
    synchronized void countAction(String userId, String kind) {
        Map<String, Integer> counts = mCounts.get(userId);
        if (counts == null) {
            counts = new HashMap<>();
            mCounts.put(userId, counts);
        }
        Integer count = counts.get(kind);
        counts.put(kind, count == null ? 1 : count + 1);
    }

    synchronized int count(String userId, String kind) {
        Map<String, Integer> counts = mCounts.get(userId);
        Integer count = counts == null ? null : counts.get(kind);
        return count == null ? 0 : count;
    }

    // ---------------------------------------------------------------- 学校与班级

    /** 老师的学校和班级：[{school_info, classes: [每个所教的班级课程]}] */
    private synchronized JsonElement schoolClasses(Request request) {
        UserStore.User user = mServer.currentUser(request);
        Map<String, JsonObject> bySchool = new LinkedHashMap<>();
        for (Clazz clazz : classesOf(user.mUserId)) {
            School school = mSchools.get(clazz.mSchoolId);
            JsonObject entry = bySchool.get(school.mId);
            if (entry == null) {
                entry = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("school_id", school.mId);
                info.addProperty("school_name", school.mName);
                info.addProperty("school_icon", "");
                info.addProperty("sort", rankIn(school.mId, user.mUserId));
                entry.add("school_info", info);
                entry.add("classes", new JsonArray());
                bySchool.put(school.mId, entry);
            }
            for (Subject subject : clazz.mSubjects) {
                if (user.mUserId.equals(subject.mTeacherId)) {
                    JsonObject item = classJson(clazz, subject);
                    item.addProperty("class_name", clazz.mName);
                    item.addProperty("is_creator", user.mUserId.equals(clazz.mCreateBy) ? 1 : 0);
                    item.addProperty("class_icon", clazz.mIcon);
                    item.addProperty("score", String.valueOf(subjectScore(subject)));
                    item.addProperty("grade_name", gradeName(clazz.mGrade));
                    item.addProperty("student_num", studentsOf(clazz.mId).size());
                    entry.getAsJsonArray("classes").add(item);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject entry : bySchool.values()) {
            list.add(entry);
        }
        return list;
    }

    /** 建班：{create_by, grade, name, school_code, subjects: [{"name"}]}，回答 AddClassBean */
    private synchronized JsonElement createClass(Request request) {
        UserStore.User user = user(request, "create_by");
        School school = mSchools.get(request.require("school_code"));
        if (school == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "学校不存在");
        }
        JsonArray subjects = JsonParser.parseString(request.require("subjects")).getAsJsonArray();
        if (subjects.size() == 0) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "请选择科目");
        }
        Clazz clazz = new Clazz();
        clazz.mId = newId();
        clazz.mName = request.require("name");
        clazz.mGrade = request.require("grade");
        clazz.mSchoolId = school.mId;
        clazz.mCreateBy = user.mUserId;
        clazz.mCode = Integer.toString(Integer.parseInt(clazz.mId) * 7919 + 1000000, 36).toUpperCase();
        clazz.mTeachers.add(user.mUserId);
        mClasses.put(clazz.mId, clazz);
        Subject first = null;
        for (JsonElement element : subjects) {
            Subject subject = addSubject(clazz, element.getAsJsonObject().get("name").getAsString(), "", user.mUserId);
            subject.mTeacherId = user.mUserId;
            first = first == null ? subject : first;
        }
        countAction(user.mUserId, "class");
        return classJson(clazz, first);
    }

    Subject addSubject(Clazz clazz, String name, String icon, String createBy) {
        Subject subject = new Subject();
        subject.mId = newId();
        subject.mClassId = clazz.mId;
        subject.mName = name;
        subject.mIcon = icon == null ? "" : icon;
        subject.mCreateBy = createBy;
        clazz.mSubjects.add(subject);
        mSubjects.put(subject.mId, subject);
        return subject;
    }

    /** AddClassBean / ClassInfoBean 共有的字段 */
    private JsonObject classJson(Clazz clazz, Subject subject) {
        JsonObject data = new JsonObject();
        data.addProperty("class_subject_id", subject.mId);
        data.addProperty("class_id", clazz.mId);
        data.addProperty("subject_name", subject.mName);
        data.addProperty("subject_icon", subject.mIcon);
        data.addProperty("name", clazz.mName);
        data.addProperty("icon", clazz.mIcon);
        data.addProperty("grade", clazz.mGrade);
        data.addProperty("create_by", clazz.mCreateBy);
        data.addProperty("parent_prdfix", clazz.mCode);     // 班级码：家长、老师凭它加入
        data.addProperty("teacher_prdfix", clazz.mCode);
        return data;
    }

    static String gradeName(String grade) {
        JsonArray grades = data("grades").getAsJsonArray();
        try {
            return grades.get(Integer.parseInt(grade)).getAsString();
        } catch (RuntimeException e) {
            return grade;
        }
    }

    /** 建学校：手动输入（m_addto=1）或地图 POI（m_addto=2），同名同地址的学校不重复建，回答 {school_code} */
    private synchronized JsonElement createSchool(Request request) {
        String name = request.require("school_name");
        String address = request.param("address") == null ? "" : request.param("address");
        School school = null;
        for (School s : mSchools.values()) {
            if (s.mName.equals(name) && s.mAddress.equals(address)) {
                school = s;
            }
        }
        if (school == null) {
            school = new School();
            school.mId = newId();
            school.mName = name;
            school.mAddress = address;
            school.mProvince = request.param("province") == null ? "" : request.param("province");
            school.mCity = request.param("city") == null ? "" : request.param("city");
            mSchools.put(school.mId, school);
        }
        JsonObject data = new JsonObject();
        data.addProperty("school_code", school.mId);
        return data;
    }

    /** 系统图标：{slug, limit?}，回答 [{icon}] */
    private JsonElement iconList(Request request) {
        JsonElement icons = data("icons").getAsJsonObject().get(request.require("slug"));
        JsonArray list = new JsonArray();
        if (icons != null) {
            int limit = request.param("limit") == null ? 0 : Integer.parseInt(request.param("limit"));
            for (JsonElement icon : icons.getAsJsonArray()) {
                if (limit > 0 && list.size() >= limit) {
                    break;
                }
                JsonObject item = new JsonObject();
                item.add("icon", icon);
                list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 学生

    private Clazz requireClass(String classId) {
        Clazz clazz = mClasses.get(classId);
        if (clazz == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "班级不存在");
        }
        return clazz;
    }

    /** 添加学生：{class_id, name_class, icon_class, create_by}，回答 Chip {id} */
    private synchronized JsonElement createStudent(Request request) {
        Clazz clazz = requireClass(request.require("class_id"));
        Student student = new Student();
        student.mId = newId();
        student.mClassId = clazz.mId;
        student.mName = request.require("name_class");
        student.mIcon = request.param("icon_class") == null ? "" : request.param("icon_class");
        student.mCreateBy = request.param("create_by");
        student.mNumber = String.valueOf(studentsOf(clazz.mId).size() + 1);
        mStudents.put(student.mId, student);
        if (student.mCreateBy != null) {
            countAction(student.mCreateBy, "student");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", student.mId);
        return data;
    }

    /** Student 的字段；score 是课堂里该生在该科目（subjectId，null = 班级的全部科目）的分数 */
    JsonObject studentJson(Student student, String subjectId) {
        int score = 0;
        for (Subject subject : requireClass(student.mClassId).mSubjects) {
            if (subjectId == null || subjectId.equals(subject.mId)) {
                score += mServer.classroom().studentScore(subject.mId, student.mId);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("student_id", student.mId);
        data.addProperty("class_id", student.mClassId);
        data.addProperty("name_class", student.mName);
        data.addProperty("icon_class", student.mIcon);
        data.addProperty("create_by", student.mCreateBy);
        data.addProperty("score", score);
        data.addProperty("status", "1");
        return data;
    }

    /** 学生管理列表：{class_id, class_subject_id} */
    private synchronized JsonElement listStudents(Request request) {
        JsonArray list = new JsonArray();
        for (Student student : studentsOf(requireClass(request.require("class_id")).mId)) {
            list.add(studentJson(student, request.param("class_subject_id")));
        }
        return list;
    }

    /** 科目的分数：课堂里班上学生在该科目的分数之和 */
    private int subjectScore(Subject subject) {
        int total = 0;
        for (Student student : studentsOf(subject.mClassId)) {
            total += mServer.classroom().studentScore(subject.mId, student.mId);
        }
        return total;
    }

    /** Subject / SubjectOwn 的字段 */
    JsonObject subjectJson(Subject subject) {
        JsonObject data = new JsonObject();
        data.addProperty("class_subject_id", subject.mId);
        data.addProperty("subject_id", subject.mId);
        data.addProperty("class_id", subject.mClassId);
        data.addProperty("name", subject.mName);
        data.addProperty("icon", subject.mIcon);
        data.addProperty("score", 0);
        data.addProperty("create_by", subject.mCreateBy);
        return data;
    }

    // ---------------------------------------------------------------- 凭班级码加入、科目

    private Clazz requireCode(String code) {
        Clazz clazz = classByCode(code);
        if (clazz == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_NOT_FOUND, "班级编码无效");
        }
        return clazz;
    }

    /** 班级码对应班级的科目：owner 为任教老师 id，无人任教为 "9" */
    private synchronized JsonElement listViaCode(Request request) {
        JsonArray list = new JsonArray();
        for (Subject subject : requireCode(request.require("code")).mSubjects) {
            JsonObject item = subjectJson(subject);
            item.addProperty("owner", subject.mTeacherId == null ? "9" : subject.mTeacherId);
            item.addProperty("active_flag", subject.mTeacherId == null ? "9" : "1");
            item.addProperty("status", "1");
            UserStore.User teacher = mServer.users().byId(subject.mTeacherId);
            if (teacher != null) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", teacher.mUserId);
                user.addProperty("username", teacher.mUsername.isEmpty() ? teacher.mMobile : teacher.mUsername);
                user.addProperty("avatar", teacher.mAvatar);
                item.add("user", user);
            }
            list.add(item);
        }
        return list;
    }

    /** 老师凭班级码加入班级，认领一门无人任教的科目：{code, user_id, class_subject_id}，回答 AddClassBean */
    private synchronized JsonElement joinClass(Request request) {
        UserStore.User user = user(request, "user_id");
        Clazz clazz = requireCode(request.require("code"));
        Subject subject = mSubjects.get(request.require("class_subject_id"));
        if (subject == null || !subject.mClassId.equals(clazz.mId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "科目不存在");
        }
        if (subject.mTeacherId != null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "当前科目已被其它老师选择");
        }
        subject.mTeacherId = user.mUserId;
        if (!clazz.mTeachers.contains(user.mUserId)) {
            clazz.mTeachers.add(user.mUserId);
        }
        countAction(user.mUserId, "class");
        return classJson(clazz, subject);
    }

    /** 给班级加一门自定义科目：{class_id, name, icon, create_by} */
    private synchronized JsonElement createClassSubject(Request request) {
        Clazz clazz = requireClass(request.require("class_id"));
        String name = request.require("name");
        for (Subject subject : clazz.mSubjects) {
            if (subject.mName.equals(name)) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该科目已存在");
            }
        }
        return subjectJson(addSubject(clazz, name, request.param("icon"), request.param("create_by")));
    }

    // ---------------------------------------------------------------- 班级设置

    /** 改班级信息（仅创建者）：{class_id, create_by, name?, icon?, grade?, school_code?} */
    private synchronized JsonElement updateClass(Request request) {
        Clazz clazz = requireClass(request.require("class_id"));
        if (!clazz.mCreateBy.equals(request.param("create_by"))) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "只有班级创建者可以修改");
        }
        if (request.param("school_code") != null) {
            if (!mSchools.containsKey(request.param("school_code"))) {
                throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "学校不存在");
            }
            clazz.mSchoolId = request.param("school_code");
        }
        clazz.mName = request.param("name") != null ? request.param("name") : clazz.mName;
        clazz.mIcon = request.param("icon") != null ? request.param("icon") : clazz.mIcon;
        clazz.mGrade = request.param("grade") != null ? request.param("grade") : clazz.mGrade;
        return new JsonObject();
    }

    /** 老师退出班级：{class_id, user_id}，所教科目变为无人任教 */
    private synchronized JsonElement leaveClass(Request request) {
        UserStore.User user = user(request, "user_id");
        Clazz clazz = requireClass(request.require("class_id"));
        if (!clazz.mTeachers.remove(user.mUserId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您不在该班级");
        }
        for (Subject subject : clazz.mSubjects) {
            if (user.mUserId.equals(subject.mTeacherId)) {
                subject.mTeacherId = null;
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- 学校排行、使用报告

    /** 学校里有班级的老师，按在应用里做的事的总数从多到少 */
    private List<String> rankingOf(String schoolId) {
        List<String> teachers = new ArrayList<>();
        for (Clazz clazz : mClasses.values()) {
            if (clazz.mSchoolId.equals(schoolId)) {
                for (String teacher : clazz.mTeachers) {
                    if (!teachers.contains(teacher)) {
                        teachers.add(teacher);
                    }
                }
            }
        }
        teachers.sort((a, b) -> expe(b) - expe(a));
        return teachers;
    }

    private int rankIn(String schoolId, String userId) {
        return rankingOf(schoolId).indexOf(userId) + 1;
    }

    private int expe(String userId) {
        Map<String, Integer> counts = mCounts.get(userId);
        int total = 0;
        if (counts != null) {
            for (int count : counts.values()) {
                total += count;
            }
        }
        return total;
    }

    /** 全校老师排名：{school_id}，回答 [SchoolRankingBean] */
    private synchronized JsonElement schoolRanking(Request request) {
        String schoolId = request.require("school_id");
        JsonArray list = new JsonArray();
        for (String teacherId : rankingOf(schoolId)) {
            UserStore.User teacher = mServer.users().byId(teacherId);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", teacherId);
            item.addProperty("username", teacher.mUsername.isEmpty() ? teacher.mMobile : teacher.mUsername);
            item.addProperty("expe", String.valueOf(expe(teacherId)));
            item.addProperty("sort", String.valueOf(list.size() + 1));
            list.add(item);
        }
        return list;
    }

    /** 老师的使用报告：{user_id}，basics = 班级数、学生数，daily = 每类操作的次数与占比 */
    private synchronized JsonElement expReports(Request request) {
        UserStore.User user = user(request, "user_id");
        int students = 0;
        List<Clazz> classes = classesOf(user.mUserId);
        for (Clazz clazz : classes) {
            students += studentsOf(clazz.mId).size();
        }
        JsonArray basics = new JsonArray();
        basics.add(basic("班级数", "classes", classes.size()));
        basics.add(basic("学生数", "students", students));
        JsonArray daily = new JsonArray();
        JsonObject names = data("actionNames").getAsJsonObject();
        int total = Math.max(1, expe(user.mUserId));
        for (Map.Entry<String, JsonElement> kind : names.entrySet()) {
            JsonObject item = new JsonObject();
            int value = count(user.mUserId, kind.getKey());
            item.addProperty("name", kind.getValue().getAsString());
            item.addProperty("key", kind.getKey());
            item.addProperty("value", value);
            item.addProperty("radio", Math.round(value * 1000.0 / total) / 10.0);     // 百分比，屏幕显示 "(x%)"
            item.addProperty("color", "4A90E2");        // 屏幕在前面加 "#"
            daily.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("basics", basics);
        data.add("daily", daily);
        return data;
    }

    private static JsonObject basic(String name, String key, int value) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("key", key);
        item.addProperty("value", String.valueOf(value));
        item.addProperty("is_complete", value > 0 ? 1 : 0);
        return item;
    }

    // ---------------------------------------------------------------- 编辑、删除学生；家长绑定与订阅

    private Student requireStudent(String studentId) {
        Student student = mStudents.get(studentId);
        if (student == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "学生不存在");
        }
        return student;
    }

    /** 改学生：Student 的 JSON {student_id, name_class, icon_class, ...} */
    private synchronized JsonElement updateStudent(Request request) {
        Student student = requireStudent(request.require("student_id"));
        student.mName = request.param("name_class") != null ? request.param("name_class") : student.mName;
        student.mIcon = request.param("icon_class") != null ? request.param("icon_class") : student.mIcon;
        return new JsonObject();
    }

    /** 删学生：{student_id, class_subject_id}，回答 SubjectScoreIds（该科目去掉此学生后的分数） */
    private synchronized JsonElement deleteStudent(Request request) {
        Student student = requireStudent(request.require("student_id"));
        mStudents.remove(student.mId);
        JsonObject data = new JsonObject();
        Subject subject = subjectById(request.param("class_subject_id"));
        data.addProperty("score", subject == null ? 0 : subjectScore(subject));
        data.addProperty("class_subject_id", request.param("class_subject_id"));
        return data;
    }

    /** 班级学生的家长绑定：{user_id, class_id}，role.type 1 = 已有家长（第一位的名字和电话），0 = 无 */
    private synchronized JsonElement studentBinding(Request request) {
        JsonArray list = new JsonArray();
        for (Student student : studentsOf(requireClass(request.require("class_id")).mId)) {
            JsonObject item = new JsonObject();
            item.addProperty("student_id", student.mId);
            item.addProperty("student_name", student.mName);
            item.addProperty("student_icon", student.mIcon);
            JsonObject role = new JsonObject();
            role.addProperty("type", student.mParents.isEmpty() ? 0 : 1);
            if (!student.mParents.isEmpty()) {
                Binding binding = student.mParents.get(0);
                role.addProperty("username", binding.mParent.mUsername.isEmpty()
                        ? binding.mRelation : binding.mParent.mUsername);
                role.addProperty("telephone", binding.mParent.mMobile);
                role.addProperty("title", binding.mRelation);
            }
            item.add("role", role);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("student", list);
        return data;
    }

    /** 解除学生的家长绑定：{user_id（老师）, student_id} */
    private synchronized JsonElement bundlingRelieve(Request request) {
        UserStore.User teacher = user(request, "user_id");
        Student student = requireStudent(request.require("student_id"));
        if (!mClasses.get(student.mClassId).mTeachers.contains(teacher.mUserId)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "您不在该学生的班级");
        }
        student.mParents.clear();
        return new JsonObject();
    }

    /** 班级学生的报告订阅：{user_id, class_id}，回答 [StudentSubscribeBean] */
    private synchronized JsonElement subscribeList(Request request) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Student student : studentsOf(requireClass(request.require("class_id")).mId)) {
            JsonObject item = new JsonObject();
            item.addProperty("student_id", student.mId);
            item.addProperty("class_id", student.mClassId);
            item.addProperty("name_class", student.mName);
            item.addProperty("icon_class", student.mIcon);
            item.addProperty("is_subscribe", student.mSubscribeEnd > now ? 1 : 0);
            item.addProperty("subscribe_time", student.mSubscribeEnd > now
                    ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(student.mSubscribeEnd)) : "");
            item.addProperty("is_parent", student.mParents.isEmpty() ? 0 : 1);
            item.addProperty("mobile", student.mParents.isEmpty() ? "" : student.mParents.get(0).mParent.mMobile);
            list.add(item);
        }
        return list;
    }
}
