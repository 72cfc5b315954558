package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.List;

/**
 * Issue 10, the teacher's classes, schools and students (J24-J35 but J32), each driven from its screen
 * with the backend stand-in computing the answers from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesJobsTest {

    @Before
    public void teacherBuild() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        AppDriver.destroyAll();
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void destroyScreens() {
        AppDriver.destroyAll();
    }

    private static ClassMainActivity mainScreen() {
        ClassMainActivity main = (ClassMainActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
        AppDriver.waitFor(600);
        return main;
    }

    /** Opens the main screen's drawer of schools and classes, as the toolbar's left icon does. */
    private static void openDrawer(ClassMainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppDriver.waitFor(300);
    }

    /** Runs the main looper with the clock moving, so that drawer and popup animations end. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.waitFor(300);
    }

    /** Clicks the view showing this text in the newest window (a popup or dialog over the activity). */
    private static void clickInWindows(String text) {
        Object global = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(global, "getViewRootNames");
        for (int i = names.length - 1; i >= 0; i--) {
            View root = ReflectionHelpers.callInstanceMethod(global, "getRootView",
                    ReflectionHelpers.ClassParameter.from(String.class, names[i]));
            View view = find(root, text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in any window");
    }

    /** Frames of the drawer's closing slide (Robolectric draws none, so computeScroll is run as drawing would). */
    private static void closingDrawer(ClassMainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 200 && drawer.isDrawerVisible(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        AppDriver.waitFor(300);
    }

    /** Clicks the list row (the clickable view around the text) that shows this text. */
    private static void clickRow(Activity activity, String text) {
        // 抽屉里的行（通讯录的班级列表也有班级名）
        View view = find(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getChildAt(1), text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** The classroom's settings popup (toolbar "更多"), then one of its items. */
    private static void classroomMenu(ClassMainActivity main, String item) {
        AppDriver.click(main, "更多");
        settle();
        clickInWindows(item);
    }

    private static void clickId(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Clicks the item of the latest dialog that shows this text (the clickable row around it). */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        for (String shown : AppDriver.screenText(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitUntilShown(Activity activity, String text) {
        for (int i = 0; i < 300 && !shows(activity, text); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(text + " not in " + AppDriver.screenText(activity), shows(activity, text));
    }

    /** J26 hand-entered school: the search page's "add a school" dialog; the result goes back to the creator. */
    private static void pickSchoolByHand(Activity creator, String schoolName) {
        clickId(creator, R.id.act_create_class_school_ll);
        SelectSchoolActivity select = AppDriver.followTo(SelectSchoolActivity.class);
        clickId(select, R.id.ll_btn_search);
        clickId(select, R.id.tvBtn_add_school);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_dialog_input)).setText(schoolName);
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        for (int i = 0; i < 300 && !select.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(select.isFinishing());
        shadowOf(creator).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        AppDriver.idle();
    }

    // ---------------------------------------------------------------- J25, J26

    @Test
    public void j25CreateAClassFromTheDrawerShowsItInTheDrawer() {
        Accounts.signIn("13200000001");
        ClassMainActivity main = mainScreen();
        AppDriver.click(main, "创建班级");
        ClassCreatorV5Activity creator = AppDriver.followTo(ClassCreatorV5Activity.class);

        clickId(creator, R.id.activity_create_class_commit_btn);
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());

        clickId(creator, R.id.act_create_class_grade_ll);
        clickInDialog("小学");
        clickId(creator, R.id.act_create_class_subject_ll);
        clickInDialog("数学");
        AppDriver.type(creator, R.id.activity_create_class_name_edit, "三年级二班");
        pickSchoolByHand(creator, "阳光小学");
        assertTrue(shows(creator, "阳光小学"));

        clickId(creator, R.id.activity_create_class_commit_btn);
        for (int i = 0; i < 300 && !creator.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        waitUntilShown(main, "三年级二班-数学");
        openDrawer(main);
        assertTrue(AppDriver.screenText(main).toString(), shows(main, "阳光小学"));
        assertEquals("三年级二班", UserModule.getInstance().getCurClassName());
    }

    // ---------------------------------------------------------------- J30, J24

    @Test
    public void j30AddStudentsFromTheClassroomMenuListsThemAndTheClassroomShowsThem() {
        Accounts.signIn("13200000002");
        Classes.createClass("一年级一班");
        ClassMainActivity main = mainScreen();
        classroomMenu(main, "添加学生");
        StudentCreateActivity create = AppDriver.followTo(StudentCreateActivity.class);
        AppDriver.waitFor(300);

        AppDriver.click(create, "添加");
        assertEquals("请输入学生名字！", ShadowToast.getTextOfLatestToast());

        AppDriver.type(create, R.id.activity_create_student_name_edit, "王小明");
        AppDriver.click(create, "添加");
        waitUntilShown(create, "王小明");
        AppDriver.type(create, R.id.activity_create_student_name_edit, "李小红");
        AppDriver.click(create, "添加");
        waitUntilShown(create, "李小红");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        create.finish();
        waitUntilShown(main, "李小红");
        assertTrue(shows(main, "王小明"));
    }

    @Test
    public void j24TheDrawerListsSchoolsAndClassesAndPickingOneMakesItCurrent() {
        Accounts.signIn("13200000003");
        ClassAndSchool.ClassInfoBean first = Classes.createClass("二年级一班");
        Classes.createClass("二年级二班");
        Classes.addStudents(first.getClass_id(), "张三", "李四");
        ClassMainActivity main = mainScreen();
        assertTrue(shows(main, "二年级二班-语文"));
        openDrawer(main);
        waitUntilShown(main, "二年级一班学校");
        assertTrue(shows(main, "二年级二班学校"));
        assertTrue(shows(main, "2人"));

        clickRow(main, "二年级一班");
        closingDrawer(main);
        waitUntilShown(main, "二年级一班-语文");
        assertEquals(first.getClass_id(), UserModule.getInstance().getCurClassID());
        waitUntilShown(main, "张三");

        // 重开主界面：仍是选中的班级
        main.finish();
        ClassMainActivity again = mainScreen();
        waitUntilShown(again, "二年级一班-语文");
        assertEquals(first.getClass_id(), UserModule.getInstance().getCurClassID());
    }
}
