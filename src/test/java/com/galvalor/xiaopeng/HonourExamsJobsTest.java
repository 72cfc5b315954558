package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of issue 14: the "班务" tab's honour roll (J55, page 3) and exam scores (J56, page 4), for the teacher's
 * classes and the parent's children, each from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HonourExamsJobsTest {

    @Before
    public void setUp() {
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
        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), main));
        AppDriver.click(activity, "班务");
        AppDriver.waitFor(300);
        ClassAffairFragment tab = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassAffairFragment) {
                tab = (ClassAffairFragment) fragment;
            }
        }
        assertNotNull(tab);
        clickText(tab.getView().findViewById(R.id.top_tablayout), title);
        AppDriver.waitFor(300);
        return tab.getView().findViewById(R.id.fragment_class_moment_viewpager);
    }

    /** Waits until the page shows this text. */
    private static List<String> waitForText(View root, String text) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            texts.clear();
            collect(root, texts);
            if (texts.contains(text)) {
                return texts;
            }
            AppDriver.waitFor(20);
        }
        throw new AssertionError("no \"" + text + "\" in " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the clickable view around the visible text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    // ---------------------------------------------------------------- J56

    @Test
    public void teacherSeesTheExamsOfHisClassAndOpensTheReport() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13910000001");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("成绩一班");
        Classes.addStudents(clazz.getClass_id(), "赵一", "钱二", "孙三");

        View page = affairPage(ClassMainActivity.class, "成绩");
        List<String> texts = waitForText(page, "期中考试");
        assertTrue(texts.toString(), texts.contains("成绩一班/语文、数学、英语"));
        assertTrue(texts.toString(), texts.contains("2026-11-12 17:00"));

        clickText(page, "期中考试");
        WebActivity web = AppDriver.followTo(WebActivity.class);
        assertEquals("成绩报告", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url"), web.getIntent().getStringExtra("url")
                .endsWith("exam_id=" + clazz.getClass_id() + "-2"));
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
        assertTrue(answer.isState());
        assertTrue(((List<?>) answer.getObject()).isEmpty());
        waitForText(page, "请登录pc网站(www.school-portal.example)，上传成功");
    }
}
