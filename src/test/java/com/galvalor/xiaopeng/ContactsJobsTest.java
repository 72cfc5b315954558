package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.ContactParentInfoActivity;
import com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher address book (J60) from the main screen's "消息" tab → "通讯录", with the backend stand-in computing each answer from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @After
    public void closeScreens() {
        AppDriver.destroyAll();
    }

    private static boolean teacher() {
        return UserModule.getInstance().isTeacher();
    }

    /** The build's main screen on its "消息" tab → "通讯录". */
    private static Activity addressBook() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                teacher() ? ClassMainActivity.class : ParentMainActivity.class));
        closePopups();
        clickUp(main, "消息");
        AppDriver.waitFor(300);
        clickUp(main, "通讯录");
        AppDriver.waitFor(300);
        return main;
    }

    private static void closePopups() {
        AppDriver.waitFor(800);
        PopupWindow popup;
        while ((popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup.isShowing()) {
            popup.dismiss();
            AppDriver.idle();
        }
    }

    /** Clicks the nearest clickable view around the (last) view showing this text. */
    private static void clickUp(Activity activity, String text) {
        clickUp(activity.getWindow().getDecorView(), text);
    }

    private static void clickUp(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** Waits until the screen shows this text. */
    private static List<String> waitForText(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            texts = AppDriver.screenText(activity);
            if (texts.contains(text)) {
                return texts;
            }
            AppDriver.waitFor(20);
        }
        throw new AssertionError("no \"" + text + "\" in " + texts);
    }

    // ---------------------------------------------------------------- J60

    private static final String CHILD_LIST = "ChildAddHandler_add_child_via_new_code";
    private static final String BIND = "ChildAddHandler_bind_the_child";

    /** A parent adds the child with the class code, as ChildAddActivity and ChildSelectorActivity do. */
    private static void parentBindsChild(String phone, String classCode, String studentName) {
        Accounts.signIn(phone);
        TestBackend.Events events = TestBackend.events();
        try {
            ChildActionCreator creator = new ChildActionCreator(Dispatcher.getInstance());
            creator.studentListViaClassCode(CHILD_LIST, classCode);
            String studentId = null;
            for (Student student : (List<Student>) events.await(CHILD_LIST).getObject()) {
                studentId = studentName.equals(student.getName_class()) ? student.getStudent_id() : studentId;
            }
            creator.bindTheChild(BIND, UserModule.getInstance().getUserId(), studentId);
            BaseStore.HttpResultEvent bound = events.await(BIND);
            assertTrue(bound.getMsg(), bound.isState());
        } finally {
            events.stop();
        }
    }

    @Test
    public void teacherAddressBookListsClassesTeachersAndParents() {
        Assume.assumeTrue(teacher());
        Accounts.signIn("13920000001");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("三年二班");
        Classes.addStudents(clazz.getClass_id(), "王小明", "李小红");
        parentBindsChild("13920000002", clazz.getParent_prdfix(), "王小明");
        Accounts.signIn("13920000001");
        Activity main = addressBook();

        // 班级：邀请号即班级码，点开是班级设置
        List<String> texts = waitForText(main, "三年二班");
        String code = texts.get(texts.indexOf("三年二班") + 1);
        assertTrue(texts.toString(), code.startsWith("老师邀请号:"));
        clickUp(main, "三年二班");
        ClassSettingActivity setting = AppDriver.followTo(ClassSettingActivity.class);
        texts = AppDriver.screenText(setting);
        assertEquals(texts.toString(), code, "老师邀请号:" + texts.get(texts.indexOf("老师称谓") + 1));

        // 老师：各科的任课老师
        clickUp(main, "老师");
        texts = waitForText(main, "所在班级：三年二班");
        assertEquals(texts.toString(), "科目：语文", texts.get(texts.indexOf("所在班级：三年二班") + 1));
        clickUp(main, "所在班级：三年二班");
        ContactTeacherInfoActivity teacher = AppDriver.followTo(ContactTeacherInfoActivity.class);
        texts = AppDriver.screenText(teacher);
        assertTrue(texts.toString(), texts.contains("13920000001") && texts.contains("语文"));

        // 家长：学生绑定的家长，李小红还没有家长
        clickUp(main, "家长");
        texts = waitForText(main, "王小明爸爸");
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, "所在班级：三年二班"));
        clickUp(main, "王小明爸爸");
        ContactParentInfoActivity parent = AppDriver.followTo(ContactParentInfoActivity.class);
        texts = AppDriver.screenText(parent);
        assertTrue(texts.toString(), texts.contains("王小明爸爸") && texts.contains("13920000002"));
    }
}
