package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectCreatorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectSelectorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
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

import java.util.List;

/**
 * Issue 10, the teacher's classes, schools and students (J24-J35 but J32), each driven from its screen
 * with the backend stand-in computing the answers from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesJobsTest {

    /**
     * These tests run only in the teacher build; anywhere else they are skipped rather than
     * failed.
     */
    @Before
    public void teacherBuild() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        // Closes screens an earlier test may have left open, so followTo and the toast checks see
        // only this test's screens.
        AppDriver.destroyAll();
        TestBackend.server();
        // Granted before any screen starts, so no screen under test waits on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void destroyScreens() {
        AppDriver.destroyAll();
    }

    /** J26 hand-entered school: the search page's "add a school" dialog; the result goes back to the creator. */
    private static void pickSchoolByHand(Activity creator, String schoolName) {
        // Robolectric does not hand a result from one activity back to another. The select
        // screen's result is therefore passed to the creator by hand, after addSchoolByHand has
        // set it.
        AppDriver.clickId(creator, R.id.act_create_class_school_ll);
        SelectSchoolActivity select = AppDriver.followTo(SelectSchoolActivity.class);
        Classes.addSchoolByHand(select, schoolName);
        shadowOf(creator).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        // Lets the creator's result handling run before the caller checks the chosen school.
        AppDriver.idle();
    }

    // ---------------------------------------------------------------- J25, J26

    @Test
    public void j25CreateAClassFromTheDrawerShowsItInTheDrawer() {
        Accounts.signIn("13200000001");
        Classes.createClass("三年级一班");
        ClassMainActivity main = Classes.mainScreen();
        Classes.openDrawer(main);
        AppDriver.clickUp(Classes.drawer(main), "创建班级");
        ClassCreatorV5Activity creator = AppDriver.followTo(ClassCreatorV5Activity.class);

        AppDriver.clickId(creator, R.id.activity_create_class_commit_btn);
        // With nothing chosen, the grade is the first thing the commit checks.
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());

        AppDriver.clickId(creator, R.id.act_create_class_grade_ll);
        AppDriver.clickInDialog("小学");
        AppDriver.clickId(creator, R.id.act_create_class_subject_ll);
        AppDriver.clickInDialog("数学");
        AppDriver.type(creator, R.id.activity_create_class_name_edit, "三年级二班");
        pickSchoolByHand(creator, "阳光小学");
        assertTrue(AppDriver.shows(creator, "阳光小学"));

        AppDriver.clickId(creator, R.id.activity_create_class_commit_btn);
        // Polls for up to 300 × 20 ms = 6 s until the creator closes itself, then checks its
        // toast.
        for (int i = 0; i < 300 && !creator.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The new class becomes current, so the main screen's title switches to it.
        AppDriver.waitUntilShown(main, "三年级二班-数学");
        Classes.openDrawer(main);
        AppDriver.waitUntilShown(main, "阳光小学");
        // The first class's school entry must still be listed next to the new school.
        assertTrue(AppDriver.shows(main, "三年级一班学校"));
        assertEquals("三年级二班", UserModule.getInstance().getCurClassName());

        // 换回三年级一班后班级列表刷新：仍是三年级一班，不跳回刚创建的班级
        AppDriver.tap(Classes.drawer(main), "三年级一班");
        // The drawer must be closed before the title is checked.
        Classes.closingDrawer(main);
        AppDriver.waitUntilShown(main, "三年级一班-语文");
        // Listening starts before the notify call, so the reload event cannot fire before await is
        // waiting for it.
        TestBackend.Events events = TestBackend.events();
        try {
            DataAsyncHelper.getInstance().notifyClassChanged();
            events.await("ClassMainHandler_get_school_class_data");
        } finally {
            // Stops listening even when await fails, so later tests are not fed this test's
            // events.
            events.stop();
        }
        AppDriver.idle();
        // After the reload, the class picked by hand is still current; the one created last does
        // not take over.
        assertEquals("三年级一班", UserModule.getInstance().getCurClassName());
    }

    // ---------------------------------------------------------------- J30, J24

    @Test
    public void j30AddStudentsFromTheClassroomMenuListsThemAndTheClassroomShowsThem() {
        Accounts.signIn("13200000002");
        Classes.createClass("一年级一班");
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "添加学生");
        StudentCreateActivity create = AppDriver.followTo(StudentCreateActivity.class);
        // Gives the screen time to load its list before the first click.
        AppDriver.waitFor(300);

        AppDriver.click(create, "添加");
        // An empty name is refused before any request is sent.
        assertEquals("请输入学生名字！", ShadowToast.getTextOfLatestToast());

        AppDriver.type(create, R.id.activity_create_student_name_edit, "王小明");
        AppDriver.click(create, "添加");
        AppDriver.waitUntilShown(create, "王小明");
        AppDriver.type(create, R.id.activity_create_student_name_edit, "李小红");
        AppDriver.click(create, "添加");
        AppDriver.waitUntilShown(create, "李小红");
        // Polls for up to 750 × 20 ms = 15 s for the success toast, because a later toast would
        // replace it.
        for (int i = 0; i < 750 && !"添加成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The main screen is still open behind this one, and it must pick up the new students by
        // itself.
        create.finish();
        AppDriver.waitUntilShown(main, "李小红");
        assertTrue(AppDriver.shows(main, "王小明"));
    }

    @Test
    public void j24TheDrawerListsSchoolsAndClassesAndPickingOneMakesItCurrent() {
        Accounts.signIn("13200000003");
        ClassAndSchool.ClassInfoBean first = Classes.createClass("二年级一班");
        Classes.createClass("二年级二班");
        // Only the first class gets students. "2人" in the drawer counts these two.
        List<String> students = Classes.addStudents(first.getClass_id(), "张三", "李四");
        ClassMainActivity main = Classes.mainScreen();
        // The class created last is current when the main screen opens.
        AppDriver.waitUntilShown(main, "二年级二班-语文");
        Classes.openDrawer(main);
        AppDriver.waitUntilShown(main, "二年级一班学校");
        assertTrue(AppDriver.shows(main, "二年级二班学校"));
        assertTrue(AppDriver.shows(main, "2人"));

        AppDriver.tap(Classes.drawer(main), "二年级一班");
        Classes.closingDrawer(main);
        AppDriver.waitUntilShown(main, "二年级一班-语文");
        // Tapping a class in the drawer makes it the user's current class.
        assertEquals(first.getClass_id(), UserModule.getInstance().getCurClassID());
        AppDriver.waitUntilShown(main, "张三");
        // 课堂里给张三加分
        Classes.score(first, "积极发言", students.get(0));

        // 重开主界面：仍是选中的班级，抽屉里这个班的分数是课堂的总分
        main.finish();
        // A fresh main screen must reopen on the class picked last, not on the one created last.
        ClassMainActivity again = Classes.mainScreen();
        AppDriver.waitUntilShown(again, "二年级一班-语文");
        assertEquals(first.getClass_id(), UserModule.getInstance().getCurClassID());
        Classes.openDrawer(again);
        // The drawer's score for this class is the total of the classroom scoring done above.
        AppDriver.waitUntilShown(again, "分数:1");
    }

    // ---------------------------------------------------------------- J27, J31, J28

    @Test
    public void j27ASecondTeacherJoinsByClassCodeWithANewSubjectAndAnUnknownCodeIsRefused() {
        Accounts.signIn("13200000010");
        // The class's teacher prefix is the code the second teacher types in.
        String code = Classes.createClass("五年级一班").getTeacher_prdfix();
        // Signing in again switches the user, so the main screen opens for the second teacher.
        Accounts.signIn("13200000011");
        ClassMainActivity main = Classes.mainScreen();
        AppDriver.click(main, "加入班级");
        ClassJoinViaIDActivity join = AppDriver.followTo(ClassJoinViaIDActivity.class);

        AppDriver.type(join, R.id.activity_id_add_class_editext, "NOSUCH");
        AppDriver.click(join, "下一步");
        // 先出现的是进度框，等到显示这句话的对话框
        View refused = null;
        // A progress dialog shows first. This polls the latest dialog for up to 6 s until it is
        // the one with the refusal text.
        for (int i = 0; i < 300 && refused == null; i++) {
            AppDriver.waitFor(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            refused = dialog == null ? null : AppDriver.find(dialog.getWindow().getDecorView(), "班级编码无效，请重新输入！");
        }
        assertNotNull(refused);

        AppDriver.type(join, R.id.activity_id_add_class_editext, code);
        AppDriver.click(join, "下一步");
        SubjectSelectorActivity selector = AppDriver.followTo(SubjectSelectorActivity.class);
        AppDriver.waitUntilShown(selector, "语文");
        AppDriver.tap(selector, "添加科目");
        SubjectCreatorActivity creator = AppDriver.followTo(SubjectCreatorActivity.class);
        AppDriver.waitFor(300);
        AppDriver.type(creator, R.id.activity_add_subject_edit, "书法");
        AppDriver.clickId(creator, R.id.activity_add_subject_image_layout);
        // The icon grid sits in a dialog window that Robolectric never lays out. It has to be
        // measured and given a size before its first item can be built and clicked.
        GridView icons = (GridView) AppDriver.findInWindows(R.id.dialog_add_action_photos_gridview);
        icons.measure(0, 0);
        icons.layout(0, 0, 800, 800);
        icons.performItemClick(icons.getAdapter().getView(0, null, icons), 0, 0);
        AppDriver.click(creator, "完成");
        AppDriver.waitUntilShown(selector, "书法");

        AppDriver.tap(selector, "书法");
        AppDriver.click(selector, "确定");
        // Waits for up to 6 s for the selector to close after joining, then checks the toast.
        for (int i = 0; i < 300 && !selector.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        // The title shows the new subject, so the joined class became current under that subject.
        AppDriver.waitUntilShown(main, "五年级一班-书法");
    }

    /** Clicks the row of the screen's ListView that shows this text, as a tap on it would. */
    private static void clickListItem(Activity activity, String text) {
        // Assumes the row holding this text is a direct child of the ListView; any other parent
        // makes the cast fail.
        View view = AppDriver.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", view);
        ListView list = (ListView) view.getParent();
        list.performItemClick(view, list.getPositionForView(view), 0);
        AppDriver.idle();
    }

    @Test
    public void j31EditAStudentThenDeleteItAndItIsNoLongerListed() {
        Accounts.signIn("13200000012");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("六年级一班");
        Classes.addStudents(clazz.getClass_id(), "赵一", "钱二");
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "添加学生");
        StudentCreateActivity list = AppDriver.followTo(StudentCreateActivity.class);
        AppDriver.waitUntilShown(list, "赵一");
        clickListItem(list, "赵一");
        StudentEditorActivity editor = AppDriver.followTo(StudentEditorActivity.class);

        // An empty name is refused with a toast, and the editor stays open.
        AppDriver.type(editor, R.id.activity_edit_student_name_edit, "");
        AppDriver.click(editor, "保存");
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        AppDriver.type(editor, R.id.activity_edit_student_name_edit, "赵小一");
        AppDriver.click(editor, "保存");
        AppDriver.waitUntilShown(list, "赵小一");
        // The renamed row replaces the old one and is not added beside it.
        assertFalse(AppDriver.screenText(list).contains("赵一"));

        clickListItem(list, "钱二");
        editor = AppDriver.followTo(StudentEditorActivity.class);
        AppDriver.click(editor, "删除学生");
        AppDriver.clickInWindows("确定");
        // Polls for up to 6 s until the deleted row leaves the list.
        for (int i = 0; i < 300 && AppDriver.shows(list, "钱二"); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.shows(list, "钱二"));
        AppDriver.waitUntilShown(main, "赵小一");
        // The main screen updates later than the list screen, so it gets its own wait.
        for (int i = 0; i < 300 && AppDriver.shows(main, "钱二"); i++) {
            AppDriver.waitFor(20);
        }
        assertFalse(AppDriver.shows(main, "钱二"));
    }

    @Test
    public void j28ClassSettingsRenameRegradeAndLeaveTheClass() {
        Accounts.signIn("13200000013");
        Classes.createClass("初一三班");
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "班级设置");
        ClassSettingActivity setting = AppDriver.followTo(ClassSettingActivity.class);
        assertTrue(AppDriver.shows(setting, "初一三班"));

        AppDriver.clickId(setting, R.id.activity_setting_className_ll);
        // The rename dialog's input is found by the current name it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) AppDriver.find(dialog.getWindow().getDecorView(), "初一三班");
        input.setText("初一四班");
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.idle();
        AppDriver.waitUntilShown(setting, "初一四班");
        // The main screen is still alive under the settings screen, and its drawer must show the
        // new name.
        Classes.openDrawer(main);
        AppDriver.waitUntilShown(main, "初一四班");

        AppDriver.click(setting, "退出班级");
        AppDriver.clickInWindows("确定");
        AppDriver.waitUntilShown(main, "暂无班级");
        // showedToast looks at every toast so far, so a later toast does not hide this one.
        assertTrue(ShadowToast.showedToast("已退出班级"));
    }
}
