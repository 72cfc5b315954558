package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.GroupActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.GroupListBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorOperatorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorSelectV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.GroupEditorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.GroupMemberSelectActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentAttendanceActivity;
import com.galvalor.xiaopeng.ui.view.LoadMoreExpandListView;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The classroom tab ("课堂") of the teacher's main screen and the screens it opens (J36–J44), driven through the
 * app's own views against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    private ClassAndSchool.ClassInfoBean mClass;
    private List<String> mStudents;

    @Before
    public void setUp() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        AppDriver.destroyAll();
        // 加减分的提示音（res/raw）：Robolectric 的播放器只播放登记过的媒体
        String base = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        for (int raw : new int[]{R.raw.positive_audio, R.raw.negative_audio}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(base + raw)), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    @After
    public void destroyScreensAndSignOut() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    /** A signed-in teacher with a class and students, made through the app's own action creators. */
    private void teacherWithClass(String phone, String... students) {
        Accounts.signIn(phone);
        mClass = Classes.createClass("课堂" + phone.substring(7));
        mStudents = Classes.addStudents(mClass.getClass_id(), students);
    }

    /** The main screen on its "课堂" tab, once the students are shown. */
    private static Activity openClassroom(String student) {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
        AppDriver.waitForText(main, student);
        return main;
    }

    // ---------------------------------------------------------------- J36, J37

    @Test
    public void scoringOneStudentFromTheCardShowsAndKeepsTheNewScore() {
        teacherWithClass("13300000001", "张三", "李四");
        Activity main = openClassroom("张三");
        assertEquals("0", cardScore(main, "张三"));

        AppDriver.tap(main.getWindow().getDecorView(), "张三");
        AppDriver.pickItem(AppDriver.popup(), "积极发言");      // +1
        waitFor(() -> "1".equals(cardScore(main, "张三")));
        assertEquals("0", cardScore(main, "李四"));

        AppDriver.tap(main.getWindow().getDecorView(), "张三");
        AppDriver.pickItem(AppDriver.popup(), "上课讲话");      // -1 (待改进)
        waitFor(() -> "0".equals(cardScore(main, "张三")));

        AppDriver.tap(main.getWindow().getDecorView(), "李四");
        AppDriver.pickItem(AppDriver.popup(), "积极发言");
        waitFor(() -> "1".equals(cardScore(main, "李四")));

        // 重新打开课堂：分数来自服务器
        Activity again = openClassroom("李四");
        assertEquals("0", cardScore(again, "张三"));
        assertEquals("1", cardScore(again, "李四"));
    }

    @Test
    public void rewardingSeveralScoresEachAndAResetZeroesOnlyTheSelected() {
        teacherWithClass("13300000002", "王一", "王二", "王三");
        Activity main = openClassroom("王一");
        View decor = main.getWindow().getDecorView();

        AppDriver.tap(decor, "多选");
        check(main, "王一");
        check(main, "王二");
        AppDriver.click(main, "奖励所选的2位学生");
        AppDriver.pickItem(AppDriver.popup(), "认真听讲");      // +1 each
        waitFor(() -> "1".equals(cardScore(main, "王一")) && "1".equals(cardScore(main, "王二")));
        assertEquals("0", cardScore(main, "王三"));

        // 分数逐次累加
        AppDriver.tap(decor, "王一");
        AppDriver.pickItem(AppDriver.popup(), "积极发言");
        waitFor(() -> "2".equals(cardScore(main, "王一")));

        // 重置成就分：只重置选中的学生
        menu(main, R.id.action_more);
        AppDriver.tap(AppDriver.popup(), "重置成就分");
        check(main, "王一");
        AppDriver.click(main, "为选定的1位学生重置分数");
        AppDriver.waitFor(500);
        Activity again = openClassroom("王一");
        assertEquals("0", cardScore(again, "王一"));
        assertEquals("1", cardScore(again, "王二"));
    }

    @Test
    public void attendanceIsSavedAndComesBackOnTheNextOpen() {
        teacherWithClass("13300000003", "赵一", "赵二");
        Activity main = openClassroom("赵一");
        AppDriver.tap(main.getWindow().getDecorView(), "考勤");
        Activity attendance = AppDriver.followTo(StudentAttendanceActivity.class);
        AppDriver.waitForText(attendance, "赵一");
        assertEquals(2, count(AppDriver.screenText(attendance), "正常"));

        AppDriver.tap(attendance.getWindow().getDecorView(), "赵一");     // 正常 → 迟到
        AppDriver.click(attendance, "发布考勤");
        waitFor(attendance::isFinishing);

        AppDriver.tap(main.getWindow().getDecorView(), "考勤");
        Activity next = AppDriver.followTo(StudentAttendanceActivity.class);
        AppDriver.waitForText(next, "迟到");
        assertEquals(1, count(AppDriver.screenText(next), "正常"));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")     // 整个报告列表都在屏幕上
    public void theReportShowsScoresAndNotesAndADeletedEntryTakesItsPointsBack() {
        teacherWithClass("13300000004", "孙一");
        Activity main = openClassroom("孙一");
        View decor = main.getWindow().getDecorView();
        AppDriver.tap(decor, "孙一");
        AppDriver.pickItem(AppDriver.popup(), "积极发言");
        waitFor(() -> "1".equals(cardScore(main, "孙一")));
        // 加分后顶部提示条的“添加备注”
        AppDriver.tap(decor, "添加备注");
        View note = dialogWith("发送");
        ((EditText) findEdit(note)).setText("今天很专心");
        AppDriver.tap(note, "发送");
        AppDriver.waitFor(300);

        AppDriver.tap(decor, "孙一");
        AppDriver.pickItem(AppDriver.popup(), "上课讲话");
        waitFor(() -> "0".equals(cardScore(main, "孙一")));
        // 考勤：孙一 迟到
        AppDriver.tap(decor, "考勤");
        Activity attendance = AppDriver.followTo(StudentAttendanceActivity.class);
        AppDriver.waitForText(attendance, "孙一");
        AppDriver.tap(attendance.getWindow().getDecorView(), "孙一");
        AppDriver.click(attendance, "发布考勤");
        waitFor(attendance::isFinishing);

        AppDriver.tap(decor, "孙一");
        AppDriver.tap(AppDriver.popup(), "报告");
        Activity report = AppDriver.followTo(ReportActivity.class);
        AppDriver.waitForText(report, "因为 上课讲话");
        List<String> texts = AppDriver.screenText(report);
        assertTrue(texts.toString(), texts.contains("迟到"));
        assertTrue(texts.toString(), texts.contains("因为 积极发言"));
        assertTrue(texts.toString(), texts.contains("今天很专心"));
        assertTrue(texts.toString(), texts.contains("积极行为次数：1"));
        assertTrue(texts.toString(), texts.contains("待改进行为次数：1"));

        // 报告页留言
        AppDriver.type(report, R.id.head_child_attendance_talk_edit, "期末加油");
        AppDriver.tap(report.getWindow().getDecorView(), "发送");
        AppDriver.waitForText(report, "期末加油");

        // 删除“上课讲话”这一条：扣的分退回
        View entry = AppDriver.find(report.getWindow().getDecorView(), "因为 上课讲话");
        while (entry.findViewById(R.id.item_children_attendance_del_rl) == null) {
            entry = (View) entry.getParent();
        }
        entry.findViewById(R.id.item_children_attendance_del_rl).performClick();
        AppDriver.idle();
        AppDriver.tap(dialogWith("确定"), "确定");
        waitFor(() -> !AppDriver.screenText(report).contains("因为 上课讲话"));
        assertTrue(AppDriver.screenText(report).contains("待改进行为次数：0"));

        Activity again = openClassroom("孙一");
        assertEquals("1", cardScore(again, "孙一"));
    }

    private static final String NOTE = "BehaveReportHandler_class_attendance_report_send_comment";
    private static final String REPORT_PAGE = "BehaveReportHandler_get_class_report";

    @Test
    public void aReportOfThreePagesStillOffersMoreAfterItsSecondPage() {
        teacherWithClass("13300000009", "郑一");
        TestBackend.Events events = TestBackend.events();
        try {
            AttendanceActionCreator creator = new AttendanceActionCreator(Dispatcher.getInstance());
            for (int i = 1; i <= 41; i++) {
                creator.sendComment(NOTE, "留言" + i, UserModule.getInstance().getUserId(), mStudents.get(0),
                        mClass.getClass_id(), mClass.getClass_subject_id());
                assertTrue(events.await(NOTE).isState());
            }
        } finally {
            events.stop();
        }
        Activity main = openClassroom("郑一");
        AppDriver.tap(main.getWindow().getDecorView(), "郑一");
        TestBackend.Events pages = TestBackend.events();
        try {
            AppDriver.tap(AppDriver.popup(), "报告");
            Activity report = AppDriver.followTo(ReportActivity.class);
            LoadMoreExpandListView list = (LoadMoreExpandListView) report.findViewById(R.id.activity_children_attendance_listview);
            pages.await(REPORT_PAGE);
            AppDriver.idle();
            assertEquals(View.VISIBLE, list.loadMoreVisibility());
            list.onLoadMore();
            pages.await(REPORT_PAGE);
            AppDriver.idle();
            assertEquals(View.VISIBLE, list.loadMoreVisibility());
        } finally {
            pages.stop();
        }
    }

    @Test
    public void aGroupMadeFromTheGroupTabScoresTheGroupAndItsMembers() {
        teacherWithClass("13300000005", "周一", "周二", "周三");
        Activity main = openClassroom("周一");
        View decor = main.getWindow().getDecorView();
        AppDriver.tap(decor, "小组");

        // 新分组方案，然后建小组“一组”：周一、周二
        AppDriver.tap(decor, "排序");
        View scheme = dialogWith("开始分组");
        ((EditText) findEdit(scheme)).setText("第一方案");
        AppDriver.tap(scheme, "开始分组");
        Activity editor = AppDriver.followTo(GroupEditorActivity.class);
        AppDriver.type(editor, R.id.edit_group_name, "一组");
        AppDriver.tap(editor.getWindow().getDecorView(), "下一步");
        Activity members = AppDriver.followTo(GroupMemberSelectActivity.class);
        AppDriver.waitForText(members, "周三");
        AppDriver.tap(members.getWindow().getDecorView(), "周一");
        AppDriver.tap(members.getWindow().getDecorView(), "周二");
        AppDriver.tap(members.getWindow().getDecorView(), "完成");
        waitFor(members::isFinishing);
        AppDriver.waitForText(main, "一组(2)");
        assertEquals("0", cardScore(main, "一组(2)"));

        // 奖励小组：小组与组员各得分
        AppDriver.tap(decor, "一组(2)");
        AppDriver.tap(AppDriver.popup(), "奖励小组");
        AppDriver.pickItem(AppDriver.popup(), "积极发言");
        waitFor(() -> "1".equals(cardScore(main, "一组(2)")));
        AppDriver.tap(decor, "一组(2)");
        AppDriver.tap(AppDriver.popup(), "奖励小组");
        AppDriver.pickItem(AppDriver.popup(), "认真听讲");
        waitFor(() -> "2".equals(cardScore(main, "一组(2)")));

        // 重置小组分数：组员的分数不变
        menu(main, R.id.action_more);
        AppDriver.tap(AppDriver.popup(), "重置成就分");
        check(main, "一组(2)");
        AppDriver.click(main, "为选定的1个小组重置分数");
        waitFor(() -> "0".equals(cardScore(main, "一组(2)")));

        Activity again = openClassroom("周一");
        assertEquals("2", cardScore(again, "周一"));
        assertEquals("2", cardScore(again, "周二"));
        assertEquals("0", cardScore(again, "周三"));
        AppDriver.tap(again.getWindow().getDecorView(), "小组");
        AppDriver.waitForText(again, "一组(2)");
        assertEquals("0", cardScore(again, "一组(2)"));
    }

    @Test
    public void aRandomPickOpensTheScoringOfThePickedStudent() {
        teacherWithClass("13300000006", "吴一", "吴二");
        Activity main = openClassroom("吴一");
        AppDriver.tap(main.getWindow().getDecorView(), "随机");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppDriver.waitFor(300);

        // 设备上选出的学生：评分窗口以他为对象
        TextView picked = (TextView) AppDriver.popup().findViewById(R.id.dialog_student_action_name);
        String name = picked.getText().toString();
        assertTrue(name, name.equals("吴一") || name.equals("吴二"));
        AppDriver.pickItem(AppDriver.popup(), "积极发言");
        waitFor(() -> "1".equals(cardScore(main, name)));
        assertEquals("0", cardScore(main, name.equals("吴一") ? "吴二" : "吴一"));
    }

    @Test
    public void theScoringOffersTheItemsTheTeacherAddedMadeAndKept() {
        teacherWithClass("13300000007", "郑一");
        Activity main = openClassroom("郑一");
        menu(main, R.id.action_more);
        AppDriver.tap(AppDriver.popup(), "编辑行为");
        Activity list = AppDriver.followTo(BehaviorListV5Activity.class);
        AppDriver.waitForText(list, "积极发言");

        // 选用热门行为：作业优秀
        menu(list, R.id.action_edit_behavior);
        AppDriver.tap(AppDriver.popup(), "选用热门行为");
        Activity select = AppDriver.followTo(BehaviorSelectV5Activity.class);
        AppDriver.waitForText(select, "作业优秀");
        AppDriver.tap(select.getWindow().getDecorView(), "作业优秀");
        waitFor(() -> cardTexts(select, "作业优秀").contains("1人已使用"));
        select.finish();

        // 自定义行为：未选图标时提示；选图标、填名称、+3分
        menu(list, R.id.action_edit_behavior);
        AppDriver.tap(AppDriver.popup(), "自定义行为");
        Activity create = AppDriver.followTo(BehaviorOperatorActivity.class);
        AppDriver.type(create, R.id.activity_add_action_name_edit, "帮助同学");
        AppDriver.tap(create.getWindow().getDecorView(), "保存");
        assertEquals("请选择行为图标", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(create.getWindow().getDecorView(), "图标");
        pickFirst(AppDriver.popup());
        AppDriver.tap(create.getWindow().getDecorView(), "+1分");
        AppDriver.pickItem(AppDriver.popup(), "+3分");
        AppDriver.tap(create.getWindow().getDecorView(), "保存");
        waitFor(create::isFinishing);

        // 删除自己班级的“上课讲话”
        AppDriver.tap(list.getWindow().getDecorView(), "上课讲话");
        Activity edit = AppDriver.followTo(BehaviorOperatorActivity.class);
        AppDriver.tap(edit.getWindow().getDecorView(), "删除");
        waitFor(edit::isFinishing);
        AppDriver.waitFor(300);

        // 课堂的评分窗口给出新的行为列表
        AppDriver.tap(main.getWindow().getDecorView(), "郑一");
        View scoring = AppDriver.popup();
        assertNotNull(AppDriver.findItem(scoring, "作业优秀"));
        assertEquals(null, AppDriver.findItem(scoring, "上课讲话"));
        AppDriver.pickItem(scoring, "帮助同学");
        waitFor(() -> "3".equals(cardScore(main, "郑一")));
    }

    // ---------------------------------------------------------------- 规则

    @Test
    public void aStudentIsInOneGroupPerSchemeAndSchemesAreRenamedAndDeleted() {
        teacherWithClass("13300000008", "冯一", "冯二");
        String user = UserModule.getInstance().getUserId();
        String subject = mClass.getClass_subject_id();
        String members = "[{\"student_id\":\"" + mStudents.get(0) + "\"}]";
        TestBackend.Events events = TestBackend.events();
        try {
            ClassActionCreator classes = new ClassActionCreator(Dispatcher.getInstance());
            GroupActionCreator groups = new GroupActionCreator(Dispatcher.getInstance());
            classes.addGroupingScheme(ADD_SCHEME, user, subject, "甲");
            String first = ((Chip) events.await(ADD_SCHEME).getObject()).getId();
            groups.create(CREATE_GROUP, "一组", "", subject, user, members, first);
            String group = ((Chip) events.await(CREATE_GROUP).getObject()).getId();

            groups.create(CREATE_GROUP, "二组", "", subject, user, members, first);
            BaseStore.HttpResultEvent refused = events.await(CREATE_GROUP);
            assertFalse(refused.isState());
            assertEquals("学生已在其他小组", refused.getMsg());

            classes.addGroupingScheme(ADD_SCHEME, user, subject, "乙");
            String second = ((Chip) events.await(ADD_SCHEME).getObject()).getId();
            groups.create(CREATE_GROUP, "三组", "", subject, user, members, second);
            assertTrue(events.await(CREATE_GROUP).isState());

            classes.editGroupingScheme(EDIT_SCHEME, user, subject, first, "丙");
            assertTrue(events.await(EDIT_SCHEME).isState());
            groups.deleteGroup(DELETE_GROUP, group, user);
            assertTrue(events.await(DELETE_GROUP).isState());
            classes.deleteGroupingScheme(DELETE_SCHEME, user, subject, second);
            assertTrue(events.await(DELETE_SCHEME).isState());

            classes.getGroupList(GROUP_LIST, subject, first);
            GroupListBean list = (GroupListBean) events.await(GROUP_LIST).getObject();
            assertEquals(1, list.grouping_scheme.data.size());
            assertEquals("丙", list.grouping_scheme.data.get(0).scheme_name);
            assertEquals(0, list.group.size());
        } finally {
            events.stop();
        }
    }

    private static final String ADD_SCHEME = "ClassroomGroupListHandler_add_group_scheme_name";
    private static final String CREATE_GROUP = "GroupMemberSelectHandler_create_group";
    private static final String EDIT_SCHEME = "ClassroomHandler_edit_group_scheme";
    private static final String DELETE_GROUP = "GroupEditorHandler_delete_group ";
    private static final String DELETE_SCHEME = "ClassroomHandler_delete_group_scheme";
    private static final String GROUP_LIST = "ClassroomGroupListHandler_get_class_group_list_new";

    // ---------------------------------------------------------------- 工具

    private static List<String> cardTexts(Activity activity, String name) {
        View view = AppDriver.find(activity.getWindow().getDecorView(), name);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view != null ? AppDriver.texts(view) : new ArrayList<>();
    }

    /** Picks the first item of the first list or grid under root (an icon). */
    private static void pickFirst(View root) {
        AdapterView<?> list = findList(root);
        assertNotNull("no list", list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        AppDriver.idle();
    }

    private static AdapterView<?> findList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /** Ticks the card of a student or group in the select mode. */
    private static void check(Activity activity, String name) {
        View view = AppDriver.find(activity.getWindow().getDecorView(), name);
        assertNotNull("no card of " + name, view);
        while (view.findViewById(R.id.item_classroom_list_select_bg_checkbox) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.item_classroom_list_select_bg_checkbox).performClick();
        AppDriver.idle();
    }

    /** A tap on an item of the screen's toolbar menu. */
    private static void menu(Activity activity, int id) {
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        assertNotNull("no toolbar", toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        AppDriver.idle();
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().size() > 0) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            AppDriver.waitFor(20);
        }
    }

    /** The card (clickable view) of a student or group, and the score it shows. */
    private static String cardScore(Activity activity, String name) {
        View view = AppDriver.find(activity.getWindow().getDecorView(), name);
        assertNotNull("no card of " + name + ": " + AppDriver.screenText(activity), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        List<String> texts = AppDriver.texts(view);
        texts.remove(name);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The window of a shown dialog that shows this text. */
    private static View dialogWith(String text) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppDriver.find(dialog.getWindow().getDecorView(), text) != null) {
                    return dialog.getWindow().getDecorView();
                }
            }
            AppDriver.waitFor(20);
        }
        fail("no dialog with \"" + text + "\"");
        return null;
    }
}
