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
        server.route("/v3/student/newList/format/json", this::newList);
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
                info.addProperty("sort", bySchool.size());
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
                    item.addProperty("score", "0");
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
        data.addProperty("parent_prdfix", clazz.mCode);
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

    /** Student 的字段 */
    JsonObject studentJson(Student student) {
        JsonObject data = new JsonObject();
        data.addProperty("student_id", student.mId);
        data.addProperty("class_id", student.mClassId);
        data.addProperty("name_class", student.mName);
        data.addProperty("icon_class", student.mIcon);
        data.addProperty("create_by", student.mCreateBy);
        data.addProperty("score", 0);
        data.addProperty("status", "1");
        return data;
    }

    /** 学生管理列表：{class_id, class_subject_id} */
    private synchronized JsonElement listStudents(Request request) {
        JsonArray list = new JsonArray();
        for (Student student : studentsOf(requireClass(request.require("class_id")).mId)) {
            list.add(studentJson(student));
        }
        return list;
    }

    /** 课堂的学生列表：{class_id, class_subject_id, create_by}，回答 ClassStudent {student_list, subject}（分数由课堂区补上） */
    private synchronized JsonElement newList(Request request) {
        JsonObject data = new JsonObject();
        data.add("student_list", listStudents(request));
        Subject subject = mSubjects.get(request.param("class_subject_id"));
        if (subject != null) {
            data.add("subject", subjectJson(subject));
        }
        return data;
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
}
