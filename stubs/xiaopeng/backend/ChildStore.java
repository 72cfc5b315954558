// Part of the stand-in for Xiaopeng's backend server (see BackendServer): a parent's children (家庭群),
// each grouping students of teachers' classes; the parents' bindings to the students are kept in ClassStore
// (where the teacher sees and removes them), and a child's parents are those bound to its students.
// Also the child's behaviour report and the parenting articles (ChildReports).
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChildStore {

    /** 一个孩子：孩子在各班的学生 */
    static class Child {
        String mId;
        String mName;
        String mIcon = "";
        final List<String> mStudentIds = new ArrayList<>();
    }

    private final BackendServer mServer;
    private final Map<String, Child> mChildren = new LinkedHashMap<>();
    private int mNextId = 1;

    ChildStore(BackendServer server) {
        mServer = server;
        server.route("/v5/child/studentListViaClassCode/format/json", this::studentListViaClassCode);
        server.route("/v5/parents/bindTheChild/format/json", this::bindTheChild);
        server.route("/v5/parents/corrBindChild/format/json", this::corrBindChild);
        server.route("/v5/parents/createChildParentNexus/format/json", this::createChildParentNexus);
        server.route("/v5/parents/joinParentGroup/format/json", this::joinParentGroup);
        server.route("/v5/parents/getChildClassList/format/json", this::getChildClassList);
        server.route("/v5/pc_presentation/ParentBundlingRelieve/format/json", this::parentBundlingRelieve);
        server.route("/v5/parents/getParentMailList/format/json", this::getParentMailList);
        new ChildReports(server, this);
    }

    // ---------------------------------------------------------------- 其他业务区调用

    /** 家长的孩子，按添加先后 */
    synchronized List<Child> childrenOf(UserStore.User parent) {
        List<Child> list = new ArrayList<>();
        for (Child child : mChildren.values()) {
            if (parentsOf(child).containsKey(parent)) {
                list.add(child);
            }
        }
        return list;
    }

    /** 家长最近添加的孩子，没有时为 null */
    synchronized Child currentChild(UserStore.User parent) {
        List<Child> list = childrenOf(parent);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    synchronized Child childById(String childId) {
        return childId == null ? null : mChildren.get(childId);
    }

    /** 孩子在这个班的学生，没有时为 null */
    synchronized ClassStore.Student studentIn(Child child, String classId) {
        for (String studentId : child.mStudentIds) {
            ClassStore.Student student = classes().studentById(studentId);
            if (student != null && student.mClassId.equals(classId)) {
                return student;
            }
        }
        return null;
    }

    /** 家长的孩子；不是该家长的孩子时报错 */
    synchronized Child requireOwnChild(UserStore.User parent, String childId) {
        Child child = childById(childId);
        if (child == null || !parentsOf(child).containsKey(parent)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "没有找到该孩子");
        }
        return child;
    }

    /** 孩子的家长（绑定了孩子的学生的家长）→ 亲属关系 */
    synchronized Map<UserStore.User, String> parentsOf(Child child) {
        Map<UserStore.User, String> parents = new LinkedHashMap<>();
        for (String studentId : child.mStudentIds) {
            ClassStore.Student student = classes().studentById(studentId);
            for (ClassStore.Binding binding : student == null ? new ArrayList<ClassStore.Binding>() : student.mParents) {
                parents.put(binding.mParent, binding.mRelation);
            }
        }
        return parents;
    }

    private ClassStore classes() {
        return mServer.classes();
    }

    // ---------------------------------------------------------------- 接口

    /** 班级码下的学生：{code}；type 1 = 已有家长绑定，2 = 还没有 */
    private synchronized JsonElement studentListViaClassCode(Request request) {
        ClassStore.Clazz clazz = classes().classByCode(request.require("code"));
        if (clazz == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "班级码不存在，请向老师确认");
        }
        JsonArray list = new JsonArray();
        for (ClassStore.Student student : classes().studentsOf(clazz.mId)) {
            JsonObject json = classes().studentJson(student, null);
            json.addProperty("type", childOf(student.mId) != null ? 1 : 2);
            list.add(json);
        }
        return list;
    }

    /**
     * 绑定学生：{user_id, student_id}，回答 BindChildBean：type 1 = 已被其他家长绑定，
     * 2 = 家长已有孩子，先选对应的孩子（corrBindChild），3 = 新建孩子并已绑定
     */
    private synchronized JsonElement bindTheChild(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ClassStore.Student student = requireStudent(request.require("student_id"));
        Child owner = childOf(student.mId);
        JsonObject data;
        if (owner != null && !parentsOf(owner).containsKey(parent)) {
            ClassStore.Clazz clazz = classes().classById(student.mClassId);
            UserStore.User teacher = mServer.users().byId(clazz.mCreateBy);
            UserStore.User other = parentsOf(owner).keySet().iterator().next();
            data = new JsonObject();
            data.addProperty("type", 1);
            data.addProperty("username", teacher == null ? "" : teacher.mUsername);
            data.addProperty("telephone", teacher == null ? "" : teacher.mMobile);
            data.addProperty("parent_username", other.mUsername);
            data.addProperty("parent_telephone", other.mMobile);
        } else if (owner == null && !childrenOf(parent).isEmpty()) {
            data = new JsonObject();
            data.addProperty("type", 2);
            JsonArray children = new JsonArray();
            for (Child child : childrenOf(parent)) {
                JsonObject json = new JsonObject();
                json.addProperty("child_id", child.mId);
                json.addProperty("name_home", child.mName);
                json.addProperty("icon_home", child.mIcon);
                children.add(json);
            }
            data.add("data", children);
        } else {
            data = addChildJson(owner != null ? owner : link(parent, null, student, "1"), student);
            data.addProperty("type", 3);
        }
        return data;
    }

    /** 校正绑定：{user_id, student_id, type: "1" 关联到已有孩子 child_id / "2" 新建孩子, child_id} */
    private synchronized JsonElement corrBindChild(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ClassStore.Student student = requireFreeStudent(request.require("student_id"));
        Child child = "1".equals(request.require("type"))
                ? requireOwnChild(parent, request.require("child_id")) : null;
        return addChildJson(link(parent, child, student, "1"), student);
    }

    /** 为还没有孩子的学生新建孩子：{user_id, student_id, family_role} */
    private synchronized JsonElement createChildParentNexus(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ClassStore.Student student = requireFreeStudent(request.require("student_id"));
        return addChildJson(link(parent, null, student, request.param("family_role")), student);
    }

    /** 加入学生已有孩子的家庭群：{user_id, student_id, family_role} */
    private synchronized JsonElement joinParentGroup(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        ClassStore.Student student = requireStudent(request.require("student_id"));
        Child child = childOf(student.mId);
        if (child == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该学生还没有家庭群");
        }
        for (String studentId : child.mStudentIds) {
            classes().bindParent(studentId, parent, relation(request.param("family_role")));
        }
        return addChildJson(child, student);
    }

    /** 家长的孩子和各自的班级：{user_id}，回答 List<ChildClass> */
    private synchronized JsonElement getChildClassList(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        JsonArray list = new JsonArray();
        for (Child child : childrenOf(parent)) {
            JsonArray classes = new JsonArray();
            for (String studentId : child.mStudentIds) {
                ClassStore.Student student = classes().studentById(studentId);
                if (student == null || !isBound(student, parent)) {
                    continue;
                }
                ClassStore.Clazz clazz = classes().classById(student.mClassId);
                JsonObject info = new JsonObject();
                info.addProperty("class_id", clazz.mId);
                info.addProperty("name", clazz.mName);
                info.addProperty("icon", clazz.mIcon);
                classes.add(info);
            }
            JsonObject json = new JsonObject();
            json.addProperty("child_id", child.mId);
            json.addProperty("name_home", child.mName);
            json.addProperty("icon_home", child.mIcon);
            json.add("class_info", classes);
            list.add(json);
        }
        return list;
    }

    /** 家长解除与孩子的绑定：{user_id, child_id}；孩子的学生不再绑定该家长，没有家长的孩子不再保留 */
    private synchronized JsonElement parentBundlingRelieve(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        Child child = requireOwnChild(parent, request.require("child_id"));
        for (String studentId : child.mStudentIds) {
            classes().unbindParent(studentId, parent);
        }
        return new JsonObject();
    }

    /** 家长通讯录：{user_id}，孩子所在各班的老师（及所教科目）和其他家长，回答 List<ParentMailBean> */
    private synchronized JsonElement getParentMailList(Request request) {
        UserStore.User parent = mServer.currentUser(request);
        JsonArray list = new JsonArray();
        List<String> classIds = new ArrayList<>();
        for (Child child : childrenOf(parent)) {
            for (String studentId : child.mStudentIds) {
                ClassStore.Student student = classes().studentById(studentId);
                if (student != null && isBound(student, parent) && !classIds.contains(student.mClassId)) {
                    classIds.add(student.mClassId);
                }
            }
        }
        for (String classId : classIds) {
            ClassStore.Clazz clazz = classes().classById(classId);
            for (String teacherId : clazz.mTeachers) {
                StringBuilder subjects = new StringBuilder();
                for (ClassStore.Subject subject : clazz.mSubjects) {
                    if (teacherId.equals(subject.mTeacherId)) {
                        subjects.append(subjects.length() == 0 ? "" : "、").append(subject.mName);
                    }
                }
                list.add(mailJson(mServer.users().byId(teacherId), subjects + "老师", clazz));
            }
            List<UserStore.User> parents = new ArrayList<>();
            for (ClassStore.Student student : classes().studentsOf(classId)) {
                for (ClassStore.Binding binding : student.mParents) {
                    if (binding.mParent != parent && !parents.contains(binding.mParent)) {
                        parents.add(binding.mParent);
                        list.add(mailJson(binding.mParent, student.mName + binding.mRelation, clazz));
                    }
                }
            }
        }
        return list;
    }

    /** ParentMailBean 的字段 */
    private static JsonObject mailJson(UserStore.User user, String subjectName, ClassStore.Clazz clazz) {
        JsonObject json = new JsonObject();
        json.addProperty("username", user.mUsername.isEmpty() ? user.mMobile : user.mUsername);
        json.addProperty("avatar", user.mAvatar);
        json.addProperty("telephone", user.mMobile);
        json.addProperty("owner", user.mUserId);
        json.addProperty("subject_name", subjectName);
        json.addProperty("class_name", clazz.mName);
        return json;
    }

    // ---------------------------------------------------------------- 内部

    /** 学生所属、还有家长的孩子，没有时为 null（没有家长的孩子不再保留） */
    private Child childOf(String studentId) {
        for (Child child : new ArrayList<>(mChildren.values())) {
            if (parentsOf(child).isEmpty()) {
                mChildren.remove(child.mId);
            } else if (child.mStudentIds.contains(studentId)) {
                return child;
            }
        }
        return null;
    }

    private static boolean isBound(ClassStore.Student student, UserStore.User parent) {
        for (ClassStore.Binding binding : student.mParents) {
            if (binding.mParent == parent) {
                return true;
            }
        }
        return false;
    }

    private ClassStore.Student requireStudent(String studentId) {
        ClassStore.Student student = classes().studentById(studentId);
        if (student == null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "学生不存在");
        }
        return student;
    }

    private ClassStore.Student requireFreeStudent(String studentId) {
        ClassStore.Student student = requireStudent(studentId);
        if (childOf(studentId) != null) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "该学生已被其他家长绑定");
        }
        return student;
    }

    /** 把学生连到孩子（child 为 null 时以学生新建孩子），家长加入孩子的家庭群并绑定孩子的每个学生 */
    private Child link(UserStore.User parent, Child child, ClassStore.Student student, String familyRole) {
        if (child == null) {
            child = new Child();
            child.mId = "c" + mNextId++;
            child.mName = student.mName;
            child.mIcon = student.mIcon;
            mChildren.put(child.mId, child);
        }
        Map<UserStore.User, String> parents = parentsOf(child);
        parents.put(parent, relation(familyRole));
        child.mStudentIds.add(student.mId);
        for (Map.Entry<UserStore.User, String> entry : parents.entrySet()) {
            classes().bindParent(student.mId, entry.getKey(), entry.getValue());
        }
        return child;
    }

    private static String relation(String familyRole) {
        String[] names = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "叔叔", "阿姨", "其它"};
        try {
            return names[Integer.parseInt(familyRole) - 1];
        } catch (RuntimeException e) {
            return names[0];
        }
    }

    /** AddChildBean 的字段：孩子和学生所在的班级 */
    private JsonObject addChildJson(Child child, ClassStore.Student student) {
        ClassStore.Clazz clazz = classes().classById(student.mClassId);
        JsonObject data = new JsonObject();
        data.addProperty("child_id", child.mId);
        data.addProperty("name_home", child.mName);
        data.addProperty("class_id", clazz.mId);
        data.addProperty("class_name", clazz.mName);
        data.addProperty("class_icon", clazz.mIcon);
        data.addProperty("parent_prdfix", clazz.mCode);
        data.addProperty("teacher_prdfix", clazz.mCode);
        return data;
    }
}
