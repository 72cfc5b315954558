package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildSelectorActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentClassroomActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentContanctDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The parent build's children tab (报告): adding a child with the class code, switching and removing children,
 * the child's behaviour report and the parenting articles, from ParentMainActivity and its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildrenJobsTest {

    @Before
    public void parentBuild() {
        // The whole class runs only on the parent build.
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        TestBackend.server();
    }

    @After
    public void tearDown() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    /** A teacher's class with these students, made through the app's action creators; the teacher is then signed out. */
    private static ClassAndSchool.ClassInfoBean teacherClass(String phone, String name, String... students) {
        Accounts.signIn(phone);
        ClassAndSchool.ClassInfoBean bean = Classes.createClass(name);
        Classes.addStudents(bean.getClass_id(), students);
        // The teacher signs out so the parent's sign-in starts clean.
        UserModule.getInstance().clearUserModule();
        return bean;
    }

    private static ParentMainActivity parentMain(String phone) {
        Accounts.signIn(phone);
        return (ParentMainActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
    }

    /** The drawer of children and classes, opened as the toolbar's left icon does; returns its texts. */
    private static List<String> drawer(ParentMainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(Gravity.START)) {
            main.findViewById(R.id.top_left_toolbar_iv).performClick();
            // nothing is drawn here, so the drawer's slide never runs: end it at once
            drawer.openDrawer(Gravity.START, false);
            AppDriver.idle();
        }
        return AppDriver.screenText(main);
    }

    /** Picks the row of the popup list that the screen shows last (SingleSelectListDialog, the add popup). */
    private static void popupRow(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A popup's content gets no layout here; measuring at 720 wide and up to 1280 high gives
        // the rows bounds, so the tap can find them.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        AppDriver.tap(content, text);
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted.
        AppDriver.idle();
    }

    /** 报告 tab → 添加孩子 → the class code → the student → 确定; back on the main screen with the child's class. */
    private static void addChild(ParentMainActivity main, String code, String student) {
        AppDriver.click(main, "添加孩子");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.type(add, R.id.activity_parent_add_child_edittext, code);
        AppDriver.click(add, "添加");
        ChildSelectorActivity selector = AppDriver.followTo(ChildSelectorActivity.class);
        AppDriver.tap(selector.getWindow().getDecorView(), student);
        confirm();
    }

    @Test
    public void parentAddsAChildWithTheClassCode() {
        ClassAndSchool.ClassInfoBean clazz = teacherClass("13400000001", "三年级一班", "王小明", "李小红");
        ParentMainActivity main = parentMain("13400000002");
        // A new parent starts with no children.
        AppDriver.waitForText(main, "暂无孩子");

        addChild(main, clazz.getParent_prdfix(), "王小明");
        AppDriver.waitForText(main, "三年级一班");
        // The second call finds the drawer already open.
        assertTrue(drawer(main).toString(), drawer(main).contains("王小明"));
    }

    @Test
    public void parentSwitchesBetweenChildrenAndRemovesOne() {
        ClassAndSchool.ClassInfoBean first = teacherClass("13400000021", "一年级二班", "赵一");
        ClassAndSchool.ClassInfoBean second = teacherClass("13400000022", "五年级三班", "赵五");
        ParentMainActivity main = parentMain("13400000023");
        AppDriver.waitForText(main, "暂无孩子");
        addChild(main, first.getParent_prdfix(), "赵一");
        AppDriver.waitForText(main, "一年级二班");

        // 添加 → 加入班级; 家长已有孩子：选"没有对应孩子，立即创建"
        main.onMenuItemClick(new RoboMenuItem(R.id.action_add));
        popupRow("加入班级");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.type(add, R.id.activity_parent_add_child_edittext, second.getParent_prdfix());
        AppDriver.click(add, "添加");
        ChildSelectorActivity selector = AppDriver.followTo(ChildSelectorActivity.class);
        AppDriver.tap(selector.getWindow().getDecorView(), "赵五");
        confirm();
        AlertDialog children = null;
        // Polls for up to 15 s until the latest dialog is the child list.
        for (int i = 0; i < 750 && (children = ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.dialog_select_child_listview) == null; i++) {
            AppDriver.waitFor(20);
        }
        ListView list = (ListView) children.findViewById(R.id.dialog_select_child_listview);
        // Two entries: the existing child and the create option.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        children.findViewById(R.id.dialog_btn_ok).performClick();
        AppDriver.waitForText(main, "五年级三班");
        List<String> texts = drawer(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("赵一", "一年级二班", "赵五", "五年级三班")));

        // 抽屉里换成赵一的班级
        AppDriver.tap(main.findViewById(R.id.drawer_layout), "一年级二班");
        // Picking a class in the drawer switches the toolbar to that class and its child.
        assertEquals("一年级二班", ((TextView) main.findViewById(R.id.top_center_toolbar_tv)).getText().toString());
        assertEquals("赵一", ((TextView) main.findViewById(R.id.top_left_toolbar_tv)).getText().toString());

        // 添加 → 删除孩子：删去选中的赵一
        main.onMenuItemClick(new RoboMenuItem(R.id.action_add));
        // This removes the selected child, which is why 赵一 was chosen just before.
        popupRow("删除孩子");
        confirm();
        // Opens the drawer again on each round, for up to 15 s.
        for (int i = 0; i < 750 && drawer(main).contains("赵一"); i++) {
            AppDriver.waitFor(20);
        }
        texts = drawer(main);
        assertFalse(texts.toString(), texts.contains("赵一") || texts.contains("一年级二班"));
        assertTrue(texts.toString(), texts.contains("赵五"));
    }

    @Test
    public void aBoundStudentIsRefusedToOtherParentsUntilRemoved() {
        ClassAndSchool.ClassInfoBean clazz = teacherClass("13400000051", "四年级一班", "孙一");
        ParentMainActivity main = parentMain("13400000052");
        addChild(main, clazz.getParent_prdfix(), "孙一");
        AppDriver.waitForText(main, "四年级一班");
        AppDriver.destroyAll();

        ParentMainActivity other = parentMain("13400000053");
        addChild(other, clazz.getParent_prdfix(), "孙一");
        // The refusal comes as a dialog title; this polls for it for up to 15 s.
        for (int i = 0; i < 750 && !"孙一已被绑定".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("孙一已被绑定", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AppDriver.destroyAll();

        // 第一位家长删除孩子后，老师那边不再有这个绑定，另一位家长可以绑定
        main = parentMain("13400000052");
        AppDriver.waitForText(main, "四年级一班");
        main.onMenuItemClick(new RoboMenuItem(R.id.action_add));
        popupRow("删除孩子");
        confirm();
        AppDriver.waitForText(main, "暂无孩子");
        AppDriver.destroyAll();

        other = parentMain("13400000053");
        AppDriver.waitForText(other, "暂无孩子");
        addChild(other, clazz.getParent_prdfix(), "孙一");
        AppDriver.waitForText(other, "四年级一班");
        assertTrue(drawer(other).contains("孙一"));
    }

    @Test
    public void parentAddressBookListsTheTeachersAndParentsOfTheChildsClass() {
        ClassAndSchool.ClassInfoBean clazz = teacherClass("13400000061", "六年级一班", "钱一", "钱二");
        addChild(parentMain("13400000062"), clazz.getParent_prdfix(), "钱二");
        // There is no text to wait for here, so a fixed wait lets the binding finish before the
        // screens close.
        AppDriver.waitFor(500);
        AppDriver.destroyAll();
        ParentMainActivity main = parentMain("13400000063");
        addChild(main, clazz.getParent_prdfix(), "钱一");
        AppDriver.waitForText(main, "六年级一班");
        AppDriver.destroyAll();

        // 消息 → 通讯录
        main = parentMain("13400000063");
        AppDriver.tap(main.getWindow().getDecorView(), "消息");
        AppDriver.tap(main.getWindow().getDecorView(), "通讯录");
        AppDriver.waitForText(main, "13400000061");
        List<String> texts = AppDriver.screenText(main);
        // The other parent appears, with the class in brackets.
        assertTrue(texts.toString(), texts.contains("13400000062") && texts.contains("(六年级一班)"));
        // The parent's own phone is left out.
        assertFalse(texts.toString(), texts.contains("13400000063"));

        AppDriver.tap(main.getWindow().getDecorView(), "13400000061");
        Activity details = AppDriver.followTo(ParentContanctDetailsActivity.class);
        assertEquals("13400000061", ((TextView) details.findViewById(R.id.parent_contanct_details_phone)).getText().toString());
    }

    @Test
    public void unknownClassCodeIsRefused() {
        ParentMainActivity main = parentMain("13400000011");
        AppDriver.click(main, "添加孩子");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.click(add, "添加");
        // An empty code is refused before any request is sent.
        assertEquals("请输入孩子代码", ShadowToast.getTextOfLatestToast());

        AppDriver.type(add, R.id.activity_parent_add_child_edittext, "NOSUCH");
        AppDriver.click(add, "添加");
        for (int i = 0; i < 750 && !"班级码不存在，请向老师确认".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("班级码不存在，请向老师确认", ShadowToast.getTextOfLatestToast());
        // A refused code opens no further screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reportShowsTheChildsOwnRecordsForTheChosenDates() {
        Accounts.signIn("13400000031");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("二年级四班");
        List<String> students = Classes.addStudents(clazz.getClass_id(), "周甲", "吴乙");
        Classes.score(clazz, "积极发言", students.get(0));
        // Only 周甲 is the child here; 吴乙's record must not appear on the report.
        Classes.score(clazz, "不守纪律", students.get(1));
        UserModule.getInstance().clearUserModule();

        ParentMainActivity main = parentMain("13400000032");
        addChild(main, clazz.getParent_prdfix(), "周甲");
        // 未订阅：报告页只有点评动态（行为名）和家长讲堂，积分图表不显示
        AppDriver.waitForText(main, "点评动态");
        List<String> texts = AppDriver.screenText(main);
        assertTrue(texts.toString(), texts.contains("积极发言"));
        assertFalse(texts.toString(), texts.contains("不守纪律"));
        // Without a subscription, no points show.
        assertFalse(texts.toString(), texts.contains("+1"));

        // 日期：上月没有记录
        main.findViewById(R.id.child_report_tab2).performClick();
        popupRow("上月");
        // Waits for the old records to go, for up to 15 s.
        for (int i = 0; i < 750 && AppDriver.screenText(main).contains("积极发言"); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("上月", ((TextView) main.findViewById(R.id.child_report_date_tv)).getText().toString());
        assertFalse(AppDriver.screenText(main).contains("积极发言"));
    }

    @Test
    public void parentReadsTheParentingArticlesPageByPage() {
        Activity classroom = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentClassroomActivity.class));
        AppDriver.waitForText(classroom, "如何陪孩子度过入学第一个月");
        // 第二页：滚到底部的"加载更多"
        RecyclerView list = (RecyclerView) classroom.findViewById(R.id.parent_classroom_RecyclerView);
        for (int i = 0; i < 750 && !AppDriver.screenText(classroom).contains("看懂孩子的行为报告"); i++) {
            // Scrolling to the last row triggers the next page, round after round.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.waitFor(20);
        }
        assertTrue(AppDriver.screenText(classroom).contains("看懂孩子的行为报告"));
        // Back to the top, so the first page's article is on screen for the tap.
        list.scrollToPosition(0);
        AppDriver.idle();

        AppDriver.tap(list, "表扬孩子的正确方式");
        WebActivity web = AppDriver.followTo(WebActivity.class);
        assertEquals("https://parents.example/article/1002.html", web.getIntent().getStringExtra("url"));
    }
}
