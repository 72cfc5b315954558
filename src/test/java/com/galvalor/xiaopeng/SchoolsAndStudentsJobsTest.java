package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.SelectSchoolActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentBindActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentSubscribeActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherScoreRankingActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherUseReportActivity;
import com.galvalor.xiaopeng.utils.PreferencesUtil;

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
 * Issue 10, the rest of the teacher's schools and students: J26 (the city list), J08's school, J29, J33-J35,
 * each driven from the screen a teacher reaches it from, the backend stand-in answering from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolsAndStudentsJobsTest {

    /**
     * Skips the whole class on the parent build before any shared state is touched.
     */
    @Before
    public void teacherBuild() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
        TestBackend.server();
        // Location, camera and storage are granted up front, so the screens below do not stop at
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Screens are closed after each test as well, so tests in other classes start without them.
     */
    @After
    public void destroyScreens() {
        AppDriver.destroyAll();
    }

    // ---------------------------------------------------------------- J26, J08

    @Test
    public void j26PickAProvinceAndCityThenAddTheSchool() {
        Accounts.signIn("13210000001");
        ClassMainActivity main = Classes.mainScreen();
        AppDriver.click(main, "创建班级");
        ClassCreatorV5Activity creator = AppDriver.followTo(ClassCreatorV5Activity.class);
        AppDriver.clickId(creator, R.id.act_create_class_school_ll);
        SelectSchoolActivity select = AppDriver.followTo(SelectSchoolActivity.class);

        AppDriver.clickId(select, R.id.tvBtn_city);
        // Waits for the province list to arrive before checking it or tapping it.
        AppDriver.waitUntilShown(select, "广东省");
        assertTrue(AppDriver.shows(select, "浙江省"));
        AppDriver.tap(select, "广东省");
        AppDriver.tap(select, "深圳市");
        assertEquals("深圳市", ((TextView) select.findViewById(R.id.tvBtn_city)).getText().toString());

        Classes.addSchoolByHand(select, "深圳实验学校");
        // The school picker's result is handed back by hand. Its own start intent stands in as the
        // request.
        shadowOf(creator).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        AppDriver.idle();
        assertTrue(AppDriver.shows(creator, "深圳实验学校"));
    }

    @Test
    public void j08TheSchoolChosenInSettingsShowsAfterReopening() {
        Accounts.signIn("13210000002");
        Activity settings = settings();
        settings.findViewById(R.id.activity_setting_username_ll).performClick();
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("林老师");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.waitFor(300);

        AppDriver.clickId(settings, R.id.activity_setting_school_ll);
        SelectSchoolActivity select = AppDriver.followTo(SelectSchoolActivity.class);
        Classes.addSchoolByHand(select, "育才中学");
        shadowOf(settings).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        AppDriver.waitFor(500);

        // 退出登录会清掉本机记的学校名（SettingHandler.clearInfo）：重开设置页，学校名由 getPersonal 读回
        PreferencesUtil.remove(settings, "my_school_name");
        Activity again = AppDriver.start(new Intent(settings, SettingActivity.class));
        AppDriver.waitUntilShown(again, "育才中学");
    }

    // ---------------------------------------------------------------- J29

    @Test
    public void j29TheSchoolRankingOrdersTeachersByWhatTheyDidAndOpensAUsageReport() {
        Accounts.signIn("13210000011");
        Classes.createClass("七年级二班");
        Accounts.signIn("13210000010");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("七年级二班");      // 同一所学校
        Classes.addStudents(clazz.getClass_id(), "周一", "吴二");
        ClassMainActivity main = Classes.mainScreen();
        Classes.openDrawer(main);
        AppDriver.waitUntilShown(main, "七年级二班学校");
        AppDriver.tap(main, "七年级二班学校");
        Classes.closingDrawer(main);
        TeacherScoreRankingActivity ranking = AppDriver.followTo(TeacherScoreRankingActivity.class);

        AppDriver.waitUntilShown(ranking, "13210000011");
        List<String> shown = AppDriver.screenText(ranking);
        // Teacher …010 created a class and added two students, 3 actions in all. Teacher …011 only
        // created a class, so …010 must be listed first.
        assertTrue(shown.toString(), shown.indexOf("13210000010") < shown.indexOf("13210000011"));
        assertTrue(shown.contains("3"));

        AppDriver.tap(ranking, "13210000010");
        TeacherUseReportActivity report = AppDriver.followTo(TeacherUseReportActivity.class);
        AppDriver.waitUntilShown(report, "学生数");
        assertTrue(AppDriver.shows(report, "班级数"));
        assertTrue(AppDriver.screenText(report).toString(), AppDriver.shows(report, "(66.7%)"));     // 3 件事里 2 件是添加学生
        // The remaining 1 of the 3 actions, creating the class, rounds to 33.3%.
        assertTrue(AppDriver.shows(report, "(33.3%)"));
    }

    // ---------------------------------------------------------------- J33, J34

    @Test
    public void j33AParentBoundByClassCodeShowsOnStudentManagementAndIsUnbound() {
        Accounts.signIn("13210000020");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("八年级一班");
        List<String> ids = Classes.addStudents(clazz.getClass_id(), "郑小明", "冯小红");

        // 家长凭班级码找到孩子并绑定（ChildAddActivity → ChildSelectorActivity 的请求）
        Accounts.signIn("13210000021");
        TestBackend.Events events = TestBackend.events();
        ChildActionCreator child = new ChildActionCreator(Dispatcher.getInstance());
        child.studentListViaClassCode("ChildAddHandler_add_child_via_new_code", clazz.getParent_prdfix());
        assertTrue(events.await("ChildAddHandler_add_child_via_new_code").isState());
        // Binds the first student, 郑小明. 冯小红 is left without a parent.
        child.bindTheChild("ChildAddHandler_bind_the_child", UserModule.getInstance().getUserId(), ids.get(0));
        BaseStore.HttpResultEvent bound = events.await("ChildAddHandler_bind_the_child");
        events.stop();
        assertTrue(bound.getMsg(), bound.isState());

        Accounts.signIn("13210000020");
        // Makes the main screen open this class rather than another one the teacher may have.
        UserModule.getInstance().saveClassInfo(clazz);
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "学生管理");
        StudentBindActivity bind = AppDriver.followTo(StudentBindActivity.class);
        AppDriver.waitUntilShown(bind, "已有家长(爸爸:13210000021)");
        assertTrue(AppDriver.shows(bind, "无家长绑定"));

        View row = AppDriver.find(bind.getWindow().getDecorView(), "郑小明");
        // Climbs from the name's text view up to the list row that holds that row's unbind button.
        while (row.findViewById(R.id.tvBtn_remove_bind) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvBtn_remove_bind).performClick();
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to 300 × 20 ms = 6 s until the parent label is gone.
        for (int i = 0; i < 300 && AppDriver.shows(bind, "已有家长"); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.shows(bind, "已有家长"));
    }

    @Test
    public void j34TheSubscriptionPageListsTheClassStudentsAsNotSubscribed() {
        Accounts.signIn("13210000030");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("九年级一班");
        Classes.addStudents(clazz.getClass_id(), "褚一", "卫二");
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "学生订阅");
        StudentSubscribeActivity subscribe = AppDriver.followTo(StudentSubscribeActivity.class);
        AppDriver.waitUntilShown(subscribe, "卫二");
        assertTrue(AppDriver.shows(subscribe, "褚一"));
        List<String> shown = AppDriver.screenText(subscribe);
        // Both students have no parent, so each shows 未订阅 and 暂无家长 exactly once.
        assertEquals(shown.toString(), 2, shown.stream().filter("未订阅"::equals).count());
        assertEquals(2, shown.stream().filter("暂无家长"::equals).count());
        assertFalse(AppDriver.shows(subscribe, "已订阅"));
    }

    // ---------------------------------------------------------------- J35

    @Test
    public void j35AStudentsAvatarIsChosenFromTheSystemIconsAndSaved() {
        Accounts.signIn("13210000040");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("一年级三班");
        Classes.addStudents(clazz.getClass_id(), "蒋小");
        ClassMainActivity main = Classes.mainScreen();
        Classes.classroomMenu(main, "添加学生");
        StudentCreateActivity list = AppDriver.followTo(StudentCreateActivity.class);
        AppDriver.waitUntilShown(list, "蒋小");
        View name = AppDriver.find(list.getWindow().getDecorView(), "蒋小");
        // The row's name view is taken as the list item itself, so its parent is the ListView.
        ListView rows = (ListView) name.getParent();
        rows.performItemClick(name, rows.getPositionForView(name), 0);
        AppDriver.idle();
        StudentEditorActivity editor = AppDriver.followTo(StudentEditorActivity.class);

        AppDriver.clickId(editor, R.id.activity_edit_student_image_layout);
        PhotoEditorActivity photos = AppDriver.followTo(PhotoEditorActivity.class);
        GridView grid = (GridView) photos.findViewById(R.id.act_photo_edit_gv);
        // The system icons load asynchronously. This polls for up to 6 s until the grid has items.
        for (int i = 0; i < 300 && grid.getAdapter().getCount() == 0; i++) {
            AppDriver.waitFor(20);
        }
        assertEquals(12, grid.getAdapter().getCount());       // 系统头像
        // Position 2 is the third icon. The URL read back at the end expects avatar_03.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        AppDriver.click(photos, "保存");
        shadowOf(editor).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(),
                shadowOf(photos).getResultIntent());
        AppDriver.click(editor, "保存");
        // The editor finishes once the save has been answered. This waits up to 6 s for that
        // before reading the toast.
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        // 学生列表读回头像
        TestBackend.Events events = TestBackend.events();
        new StudentActionCreator(Dispatcher.getInstance()).getStudentManagerList("StudentAddHandler_get_student_list",
                clazz.getClass_id(), clazz.getClass_subject_id());
        List<Student> students = (List<Student>) events.await("StudentAddHandler_get_student_list").getObject();
        events.stop();
        assertEquals("http://img.xiaopeng.invalid/icon/avatar_03.png", students.get(0).getIcon_class());
    }

    // ---------------------------------------------------------------- helpers

    /** 我的 → the header photo → 个人设置, with the main screen's launch pop-ups closed. */
    private static Activity settings() {
        ClassMainActivity main = Classes.mainScreen();
        // Launch pop-ups are closed before tapping 我的, so the tap reaches the tab.
        AppDriver.closePopups();
        AppDriver.tap(main, "我的");
        AppDriver.waitFor(500);
        AppDriver.clickAround(main.findViewById(R.id.iv_personal_photo));
        return AppDriver.followTo(SettingActivity.class);
    }
}
