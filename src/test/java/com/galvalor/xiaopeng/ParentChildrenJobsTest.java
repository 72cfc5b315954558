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
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildSelectorActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentClassroomActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The parent build's children tab (报告): adding a child with the class code, switching and removing children,
 * the child's behaviour report and the parenting articles, from ParentMainActivity and its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildrenJobsTest {

    @Before
    public void parentBuild() {
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        TestBackend.server();
    }

    @After
    public void tearDown() {
        AppDriver.destroyAll();
    }

    /** A teacher's class with these students, made through the app's action creators; the teacher is then signed out. */
    private static ClassAndSchool.ClassInfoBean teacherClass(String phone, String name, String... students) {
        Accounts.signIn(phone);
        ClassAndSchool.ClassInfoBean bean = Classes.createClass(name);
        Classes.addStudents(bean.getClass_id(), students);
        UserModule.getInstance().clearUserModule();
        return bean;
    }

    private static ParentMainActivity parentMain(String phone) {
        Accounts.signIn(phone);
        return (ParentMainActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
    }

    private static void waitForText(Activity activity, String text) {
        for (int i = 0; i < 750 && !AppDriver.screenText(activity).contains(text); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(AppDriver.screenText(activity).toString(), AppDriver.screenText(activity).contains(text));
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

    /** Clicks the list row (the nearest view with a click listener) that shows this text. */
    private static void clickRow(View root, String text) {
        View view = find(root, text);
        assertTrue("no \"" + text + "\"", view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** 报告 tab → 添加孩子 → the class code → the student → 确定; back on the main screen with the child's class. */
    private static void addChild(ParentMainActivity main, String code, String student) {
        AppDriver.click(main, "添加孩子");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.type(add, R.id.activity_parent_add_child_edittext, code);
        AppDriver.click(add, "添加");
        ChildSelectorActivity selector = AppDriver.followTo(ChildSelectorActivity.class);
        clickRow(selector.getWindow().getDecorView(), student);
        confirm();
    }

    @Test
    public void parentAddsAChildWithTheClassCode() {
        ClassAndSchool.ClassInfoBean clazz = teacherClass("13400000001", "三年级一班", "王小明", "李小红");
        ParentMainActivity main = parentMain("13400000002");
        waitForText(main, "暂无孩子");

        addChild(main, clazz.getParent_prdfix(), "王小明");
        waitForText(main, "三年级一班");
        assertTrue(drawer(main).toString(), drawer(main).contains("王小明"));
    }

    @Test
    public void unknownClassCodeIsRefused() {
        ParentMainActivity main = parentMain("13400000011");
        AppDriver.click(main, "添加孩子");
        ChildAddActivity add = AppDriver.followTo(ChildAddActivity.class);
        AppDriver.click(add, "添加");
        assertEquals("请输入孩子代码", ShadowToast.getTextOfLatestToast());

        AppDriver.type(add, R.id.activity_parent_add_child_edittext, "NOSUCH");
        AppDriver.click(add, "添加");
        for (int i = 0; i < 750 && !"班级码不存在，请向老师确认".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("班级码不存在，请向老师确认", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void parentReadsTheParentingArticlesPageByPage() {
        Activity classroom = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentClassroomActivity.class));
        waitForText(classroom, "如何陪孩子度过入学第一个月");
        // 第二页：滚到底部的"加载更多"
        RecyclerView list = (RecyclerView) classroom.findViewById(R.id.parent_classroom_RecyclerView);
        for (int i = 0; i < 750 && !AppDriver.screenText(classroom).contains("看懂孩子的行为报告"); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.waitFor(20);
        }
        assertTrue(AppDriver.screenText(classroom).contains("看懂孩子的行为报告"));
        list.scrollToPosition(0);
        AppDriver.idle();

        clickRow(list, "表扬孩子的正确方式");
        WebActivity web = AppDriver.followTo(WebActivity.class);
        assertEquals("https://parents.example/article/1002.html", web.getIntent().getStringExtra("url"));
    }
}
