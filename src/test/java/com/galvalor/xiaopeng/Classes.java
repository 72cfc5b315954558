package com.galvalor.xiaopeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.CreateSchoolBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Classes for tests, made through the app's own action creators for the signed-in teacher (Accounts.signIn):
 * a school and a class (ClassCreatorV5Activity's createNewSubject), made the current class as ClassMainActivity
 * does (UserModule.saveClassInfo); students added as StudentCreateActivity does, and scored as the classroom does.
 */
public final class Classes {

    /**
     * Each request tag here is also the key the answer is awaited under.
     */
    private static final String SCHOOL = "SelectSchoolHandler_get_create_new_school";
    private static final String CREATE = "ClassCreateEditHandler_create_class";
    private static final String STUDENT = "StudentAddHandler_create_student";

    private Classes() {
    }

    /** A class of 小学 语文 at the school "<name>学校", made the current class; returns it as the app keeps it. */
    public static ClassAndSchool.ClassInfoBean createClass(String name) {
        // Listening starts before the first request is sent. It stops in finally, also when an
        // assertion fails.
        TestBackend.Events events = TestBackend.events();
        try {
            ClassActionCreator creator = new ClassActionCreator(Dispatcher.getInstance());
            creator.createNewSchool(SCHOOL, name + "学校", "", "手动创建无地址", "", "", "", "", "", "", "", "", "", "", "1");
            BaseStore.HttpResultEvent school = events.await(SCHOOL);
            assertTrue(school.getMsg(), school.isState());
            String userId = UserModule.getInstance().getUserId();
            // The class is created at the school that was just made, identified by its
            // school_code.
            creator.createNewSubject(CREATE, userId, "1", name, ((CreateSchoolBean) school.getObject()).school_code,
                    "[{\"name\":\"语文\"}]");
            BaseStore.HttpResultEvent created = events.await(CREATE);
            assertTrue(created.getMsg(), created.isState());
            AddClassBean added = (AddClassBean) created.getObject();
            // Built by hand from the answer. The grade is fixed to 小学, and the school name is
            // rebuilt from the argument rather than taken from the answer.
            ClassAndSchool.ClassInfoBean bean = new ClassAndSchool.ClassInfoBean();
            bean.setClass_id(added.class_id);
            bean.setName(added.name);
            bean.setClass_subject_id(added.class_subject_id);
            bean.setSub_name(added.subject_name);
            bean.setIcon(added.icon);
            bean.setGrade("小学");
            bean.setParent_prdfix(added.parent_prdfix);
            bean.setTeacher_prdfix(added.teacher_prdfix);
            bean.setClass_create_by(userId);
            bean.setSchool_name(name + "学校");
            // Becomes the current class, as ClassMainActivity keeps it.
            UserModule.getInstance().saveClassInfo(bean);
            return bean;
        } finally {
            events.stop();
        }
    }

    /** Adds students to the class by name; returns their student ids in order. */
    public static List<String> addStudents(String classId, String... names) {
        TestBackend.Events events = TestBackend.events();
        try {
            StudentActionCreator creator = new StudentActionCreator(Dispatcher.getInstance());
            List<String> ids = new ArrayList<>();
            for (String name : names) {
                // Each answer is awaited before the next request, so the ids follow the order of
                // the names.
                creator.addStudent(STUDENT, classId, UserModule.getInstance().getUserId(), name, "");
                BaseStore.HttpResultEvent added = events.await(STUDENT);
                assertTrue(added.getMsg(), added.isState());
                ids.add(((Chip) added.getObject()).getId());
            }
            return ids;
        } finally {
            events.stop();
        }
    }

    private static final String BEHAVIORS = "ClassroomHandler_get_behave_list";
    private static final String REWARD = "ClassroomStudentListHandler_new_reward_student_score";

    /** Scores these students with the class's behaviour item, as the classroom's cards do (ClassroomStudentListHandler). */
    public static void score(ClassAndSchool.ClassInfoBean clazz, String item, String... studentIds) {
        TestBackend.Events events = TestBackend.events();
        try {
            ClassActionCreator creator = new ClassActionCreator(Dispatcher.getInstance());
            String userId = UserModule.getInstance().getUserId();
            creator.getBehaveListClassV5(BEHAVIORS, userId, clazz.getClass_id());
            String behaviorId = null;
            // Searches positive and negative items in every wrap. If a name repeats, the last
            // match wins. If there is no match, behaviorId stays null and is sent as null.
            for (Object wrap : (List<?>) events.await(BEHAVIORS).getObject()) {
                List<Behavior> all = new ArrayList<>(((BehaviorWrap) wrap).getPositiveList());
                all.addAll(((BehaviorWrap) wrap).getNegativeList());
                for (Behavior behavior : all) {
                    if (item.equals(behavior.getName())) {
                        behaviorId = behavior.getClass_behavior_id();
                    }
                }
            }
            // One {"student_id": id} object per student, in the given order, all scored in one
            // request.
            JsonArray students = new JsonArray();
            for (String id : studentIds) {
                JsonObject student = new JsonObject();
                student.addProperty("student_id", id);
                students.add(student);
            }
            creator.newCreateBatch(REWARD, userId, clazz.getClass_subject_id(), behaviorId, students);
            BaseStore.HttpResultEvent rewarded = events.await(REWARD);
            assertTrue(rewarded.getMsg(), rewarded.isState());
        } finally {
            events.stop();
        }
    }

    private static final String CHILD_LIST = "ChildAddHandler_add_child_via_new_code";
    private static final String BIND = "ChildAddHandler_bind_the_child";

    /** A parent (signed in with this phone) adds the child with the class code, as ChildAddActivity and ChildSelectorActivity do. */
    @SuppressWarnings("unchecked")
    public static void parentBindsChild(String phone, String classCode, String studentName) {
        // The parent stays signed in after this returns.
        Accounts.signIn(phone);
        TestBackend.Events events = TestBackend.events();
        try {
            ChildActionCreator creator = new ChildActionCreator(Dispatcher.getInstance());
            creator.studentListViaClassCode(CHILD_LIST, classCode);
            String studentId = null;
            for (Student student : (List<Student>) events.await(CHILD_LIST).getObject()) {
                // The last student with this name wins. If none matches, studentId stays null and
                // the bind's answer decides.
                studentId = studentName.equals(student.getName_class()) ? student.getStudent_id() : studentId;
            }
            creator.bindTheChild(BIND, UserModule.getInstance().getUserId(), studentId);
            BaseStore.HttpResultEvent bound = events.await(BIND);
            assertTrue(bound.getMsg(), bound.isState());
        } finally {
            events.stop();
        }
    }

    // ---------------------------------------------------------------- the teacher's main screen

    /** The teacher's main screen (ClassMainActivity), once its first answers are in. */
    public static ClassMainActivity mainScreen() {
        ClassMainActivity main = (ClassMainActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
        // A fixed wait for the first answers; nothing checks that they arrived.
        AppDriver.waitFor(600);
        return main;
    }

    /** Opens the main screen's drawer of schools and classes, as the toolbar's left icon does. */
    public static void openDrawer(ClassMainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Opened without animation, so only the drawer's content needs time to load.
        AppDriver.waitFor(300);
    }

    /** The drawer's own view (the address book lists classes too). */
    public static View drawer(ClassMainActivity main) {
        // DrawerLayout keeps the main content as child 0 and the drawer after it.
        return ((ViewGroup) main.findViewById(R.id.drawer_layout)).getChildAt(1);
    }

    /** Frames of the drawer's closing slide (Robolectric draws none, so computeScroll is run as drawing would). */
    public static void closingDrawer(ClassMainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Each round moves the looper's clock 16 ms and lets computeScroll move the drawer, as one
        // frame would. It stops once the drawer is hidden or after 200 frames (3.2 s).
        for (int i = 0; i < 200 && drawer.isDrawerVisible(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        AppDriver.waitFor(300);
    }

    /** The classroom's settings popup (toolbar "更多"), then one of its items. */
    public static void classroomMenu(ClassMainActivity main, String item) {
        AppDriver.click(main, "更多");
        // Moves the looper's clock 2 s, so that work the click posted with a delay runs before the
        // pop-up is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.waitFor(300);
        AppDriver.clickInWindows(item);
    }

    /** The school search page's "add a school" dialog; SelectSchoolActivity finishes with the school made. */
    public static void addSchoolByHand(SelectSchoolActivity select, String schoolName) {
        AppDriver.clickId(select, R.id.ll_btn_search);
        AppDriver.clickId(select, R.id.tvBtn_add_school);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_dialog_input)).setText(schoolName);
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        // Up to about 6 s for the school's answer to finish the search page.
        for (int i = 0; i < 300 && !select.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(select.isFinishing());
    }
}
