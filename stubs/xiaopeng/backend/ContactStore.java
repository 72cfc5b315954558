// Part of the stand-in for Xiaopeng's backend server (see BackendServer): the teacher's address book, computed from
// the teacher's classes, their subject teachers and the parents bound to their students (ClassStore). The parent's
// address book (getParentMailList) is answered by ChildStore.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ContactStore {

    private final BackendServer mServer;

    ContactStore(BackendServer server) {
        mServer = server;
        server.route("/v5/index/mailListClass/format/json", this::mailListClass);
    }

    /** 老师的通讯录：{user_id, type（登录方式）, class: "1" 班级 / "2" 老师 / "3" 家长, page?, limit?} */
    private JsonElement mailListClass(Request request) {
        UserStore.User user = mServer.currentUser(request);
        List<ClassStore.Clazz> classes = mServer.classes().classesOf(user.mUserId);
        String kind = request.require("class");
        if ("1".equals(kind)) {
            return classList(classes);
        }
        if ("2".equals(kind)) {
            return teacherList(classes);
        }
        if (!"3".equals(kind)) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "参数错误");
        }
        return request.page(parentList(classes));
    }

    /** ContactClassBean：班级和它的邀请号（班级码） */
    private JsonArray classList(List<ClassStore.Clazz> classes) {
        JsonArray list = new JsonArray();
        for (ClassStore.Clazz clazz : classes) {
            ClassStore.School school = mServer.classes().schoolById(clazz.mSchoolId);
            JsonObject item = new JsonObject();
            item.addProperty("class_id", clazz.mId);
            item.addProperty("class_name", clazz.mName);
            item.addProperty("create_by", clazz.mCreateBy);
            item.addProperty("class_create_by", clazz.mCreateBy);
            item.addProperty("school_name", school == null ? "" : school.mName);
            item.addProperty("class_icon", clazz.mIcon);
            item.addProperty("teacher_prdfix", clazz.mCode);
            item.addProperty("parent_prdfix", clazz.mCode);
            item.addProperty("grade_name", ClassStore.gradeName(clazz.mGrade));
            list.add(item);
        }
        return list;
    }

    /** ContactTeacherBean：这些班级每门课的任课老师 */
    private JsonArray teacherList(List<ClassStore.Clazz> classes) {
        JsonArray list = new JsonArray();
        for (ClassStore.Clazz clazz : classes) {
            for (ClassStore.Subject subject : clazz.mSubjects) {
                UserStore.User teacher = mServer.users().byId(subject.mTeacherId);
                if (teacher != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", name(teacher));
                    item.addProperty("avatar", teacher.mAvatar);
                    item.addProperty("gender", gender(teacher));
                    item.addProperty("telephone", teacher.mMobile);
                    item.addProperty("class_name", clazz.mName);
                    item.addProperty("subject_name", subject.mName);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** ContactParentBean：这些班级的学生绑定的家长，每位家长一行 */
    private JsonArray parentList(List<ClassStore.Clazz> classes) {
        JsonArray list = new JsonArray();
        for (ClassStore.Clazz clazz : classes) {
            for (ClassStore.Student student : mServer.classes().studentsOf(clazz.mId)) {
                for (ClassStore.Binding binding : bindings(student)) {
                    UserStore.User parent = binding.mParent;
                    JsonObject item = new JsonObject();
                    item.addProperty("student_id", student.mId);
                    item.addProperty("child_id", student.mId);
                    item.addProperty("create_by", student.mCreateBy);
                    item.addProperty("class_id", clazz.mId);
                    item.addProperty("class_name", clazz.mName);
                    item.addProperty("name_class", student.mName);
                    item.addProperty("icon_class", student.mIcon);
                    item.addProperty("parent_name", parentName(student, binding));
                    item.addProperty("avatar", parent.mAvatar);
                    item.addProperty("telephone", parent.mMobile);
                    item.addProperty("create_by_c", parent.mUserId);
                    item.addProperty("user_avatar", parent.mAvatar);
                    item.addProperty("user_telephone", parent.mMobile);
                    item.addProperty("user_name", parent.mUsername);
                    list.add(item);
                }
            }
        }
        return list;
    }

    private List<ClassStore.Binding> bindings(ClassStore.Student student) {
        synchronized (mServer.classes()) {
            return new ArrayList<>(student.mParents);
        }
    }

    /** 家长的称呼：孩子名 + 关系（如"小明妈妈"），没填关系时为"小明家长" */
    private static String parentName(ClassStore.Student student, ClassStore.Binding binding) {
        String relation = binding.mRelation == null || binding.mRelation.isEmpty() ? "家长" : binding.mRelation;
        return student.mName + relation;
    }

    private static String name(UserStore.User user) {
        return user.mUsername.isEmpty() ? user.mMobile : user.mUsername;
    }

    private static String gender(UserStore.User user) {
        return user.mGender.isEmpty() ? "" : "1".equals(user.mGender) ? "男" : "女";
    }
}
