package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildSelectorActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;

import java.util.Arrays;
import java.util.List;

/**
 * Part of issue 14: the "班务" tab's honour roll (J55, page 3) and exam scores (J56, page 4), for the teacher's
 * classes and the parent's children, each from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HonourExamsJobsTest {

    @Before
    public void setUp() {
        // Screens and the signed-in user of earlier tests stay, so they are closed before each
        // test and the user is cleared after it.
        AppDriver.destroyAll();
        TestBackend.server();
    }

    @After
    public void tearDown() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    /** The main screen on its "班务" tab, at the page with this title. */
    private static View affairPage(Class<? extends Activity> main, String title) {
        // affairTab puts the main screen on its "班务" tab, and the title tap picks a page inside
        // it.
        ClassAffairFragment tab = AffairsJobsTest.affairTab(main, 0);
        AppDriver.tap(tab.getView().findViewById(R.id.top_tablayout), title);
        // The fixed wait gives the chosen page time to load its list before the view pager is
        // read.
        AppDriver.waitFor(300);
        return tab.getView().findViewById(R.id.fragment_class_moment_viewpager);
    }

    /** This week's honour roll title, as HonorListAdapter shows it: 【Monday—Sunday】光荣榜. */
    private static String thisWeeksRoll() {
        // with(MONDAY) stays inside the current Monday-to-Sunday week, so on a Sunday it goes six
        // days back. The title is worked out again on every call, from the device clock.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        return "【" + monday + "—" + monday.plusDays(6) + "】光荣榜";
    }

    /**
     * A teacher's class with these students (the teacher then signs out), and a parent who adds the child
     * through the main screen's 添加孩子 with the class code; returns the parent's main screen.
     */
    private static ParentMainActivity parentOfChild(String teacher, String parent, String child, String... students) {
        Accounts.signIn(teacher);
        // The last four digits of the teacher's phone name the class, so "13910000021" gives
        // "家长0021", which the parent test looks for.
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("家长" + teacher.substring(7));
        List<String> ids = Classes.addStudents(clazz.getClass_id(), students);
        // Maps the child's name to its id by position; a child not among the students gives index
        // -1, and get throws. The score gives the class an honour roll this week.
        Classes.score(clazz, "积极发言", ids.get(Arrays.asList(students).indexOf(child)));
        // The teacher signs out before the parent signs in on the same device.
        UserModule.getInstance().clearUserModule();

        Accounts.signIn(parent);
        ParentMainActivity main = (ParentMainActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
        AppDriver.click(main, "添加孩子");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.type(add, R.id.activity_parent_add_child_edittext, clazz.getParent_prdfix());
        AppDriver.click(add, "添加");
        ChildSelectorActivity selector = AppDriver.followTo(ChildSelectorActivity.class);
        AppDriver.tap(selector.getWindow().getDecorView(), child);
        // The selector asks for confirmation, and only its positive button binds the child.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(300);
        return main;
    }

    // ---------------------------------------------------------------- J55

    @Test
    public void scoringStudentsMakesTheWeeksHonourRollWhichOpensAndShares() {
        // Runs only on the teacher build, since the class and the score come from a teacher.
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        // Granted up front so that no runtime permission request stops the share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.signIn("13910000011");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("光荣一班");
        List<String> ids = Classes.addStudents(clazz.getClass_id(), "赵甲", "钱乙");
        Classes.score(clazz, "积极发言", ids.get(1));

        View page = affairPage(ClassMainActivity.class, "光荣榜");
        List<String> texts = AppDriver.waitForText(page, thisWeeksRoll());
        assertTrue(texts.toString(), texts.contains("光荣一班"));

        AppDriver.tap(page, thisWeeksRoll());
        WebActivity web = AppDriver.followTo(WebActivity.class);
        // The class id must sit between two '&', so an id that only shares a prefix does not
        // match.
        assertTrue(web.getIntent().getStringExtra("url"), web.getIntent().getStringExtra("url")
                .contains("&class_id=" + clazz.getClass_id() + "&"));
        // 分享光荣榜：分享成功后得校币
        int coins = TestBackend.server().coins("13910000011");
        TestBackend.Events events = TestBackend.events();
        AppDriver.click(web, "分享");
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picks 微信 by its label, not by a fixed position in the share board.
        shadowOf(board).clickOnItem(Arrays.asList(shadowOf(board).getItems()).indexOf("微信"));
        assertTrue(events.await("ShareHandler_share_success").isState());
        events.stop();
        // One successful share adds 5 coins.
        assertEquals(coins + 5, TestBackend.server().coins("13910000011"));
    }

    @Test
    public void parentSeesTheHonourRollOfTheChildsClass() {
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        parentOfChild("13910000021", "13910000022", "李丁", "吴戊", "李丁");
        // Closes the screens opened while adding the child; the parent stays signed in, so the new
        // main screen shows the child's class.
        AppDriver.destroyAll();

        View page = affairPage(ParentMainActivity.class, "光荣榜");
        List<String> texts = AppDriver.waitForText(page, thisWeeksRoll());
        assertTrue(texts.toString(), texts.contains("家长0021"));
    }

    @Test
    public void onlyStudentsWithPointsMakeAnHonourRoll() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13910000012");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("光荣二班");
        List<String> ids = Classes.addStudents(clazz.getClass_id(), "周丁");
        // This behaviour gives no points toward the roll, so the backend's list stays empty.
        Classes.score(clazz, "上课讲话", ids.get(0));

        // Listening starts before the page opens, because opening the page sends the request.
        TestBackend.Events events = TestBackend.events();
        View page = affairPage(ClassMainActivity.class, "光荣榜");
        BaseStore.HttpResultEvent answer = events.await("HonorListHandler_get_teacher_honour_list");
        events.stop();
        assertTrue(((List<?>) answer.getObject()).isEmpty());
        AppDriver.waitForText(page, "光荣榜还没有生成，点评学生自动生成");
    }

    // ---------------------------------------------------------------- J56

    @Test
    public void teacherSeesTheExamsOfHisClassAndOpensTheReport() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13910000001");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("成绩一班");
        Classes.addStudents(clazz.getClass_id(), "赵一", "钱二", "孙三");

        View page = affairPage(ClassMainActivity.class, "成绩");
        List<String> texts = AppDriver.waitForText(page, "期中考试");
        // The teacher's list joins subjects with "、", while the parent's list uses ",".
        assertTrue(texts.toString(), texts.contains("成绩一班/语文、数学、英语"));
        assertTrue(texts.toString(), texts.contains("2026-11-12 17:00"));

        AppDriver.tap(page, "期中考试");
        WebActivity web = AppDriver.followTo(WebActivity.class);
        assertEquals("成绩报告", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url"), web.getIntent().getStringExtra("url")
                .endsWith("exam_id=" + clazz.getClass_id() + "-2"));
    }

    @Test
    public void parentSeesTheChildsOwnScoresAndOpensTheReportCard() {
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        // 钱乙 is the second of the three students, matching the second student's scores below.
        parentOfChild("13910000031", "13910000032", "钱乙", "赵甲", "钱乙", "孙丙");
        AppDriver.destroyAll();

        View page = affairPage(ParentMainActivity.class, "成绩");
        List<String> texts = AppDriver.waitForText(page, "期中考试");
        assertTrue(texts.toString(), texts.contains("钱乙"));
        assertTrue(texts.toString(), texts.contains("家长0031/语文,数学,英语"));

        AppDriver.tap(page, "期中考试");
        ChildExamsActivity card = AppDriver.followTo(ChildExamsActivity.class);
        // data.json 期中考试：班里第二个学生 78+70+66；全班 275、214、276
        List<String> shown = AppDriver.screenText(card);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("钱乙成绩单", "期中考试", "300", "180",
                "班级第3名", "255.00")));
        // 饼图中间的文字（图表替身只保存不绘制）
        assertEquals("214分\n总分:300", ReflectionHelpers.getField(card.findViewById(R.id.chart1), "mCenterText").toString());
    }

    @Test
    public void aClassWithoutStudentsHasNoExamResults() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13910000002");
        Classes.createClass("成绩空班");

        TestBackend.Events events = TestBackend.events();
        View page = affairPage(ClassMainActivity.class, "成绩");
        BaseStore.HttpResultEvent answer = events.await("ExamsListHandler_get_teacher_exams_list");
        events.stop();
        // The request succeeds; only its list is empty, because the class has no students.
        assertTrue(answer.isState());
        assertTrue(((List<?>) answer.getObject()).isEmpty());
        AppDriver.waitForText(page, "请登录pc网站(www.school-portal.example)，上传成功");
    }
}
