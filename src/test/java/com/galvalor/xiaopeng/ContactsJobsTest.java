package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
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

import java.util.List;

/**
 * The teacher address book (J60) from the main screen's "消息" tab → "通讯录", with the backend stand-in computing each answer from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /**
     * Closes every screen started by the test, so no activity or popup is carried into the next
     * test.
     */
    @After
    public void closeScreens() {
        AppDriver.destroyAll();
    }

    /**
     * The build's user role picks the main screen and decides which tests run.
     */
    private static boolean teacher() {
        return UserModule.getInstance().isTeacher();
    }

    /** The build's main screen on its "消息" tab → "通讯录". */
    private static Activity addressBook() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                teacher() ? ClassMainActivity.class : ParentMainActivity.class));
        // Popups are closed first so that the taps reach the tabs.
        AppDriver.closePopups();
        AppDriver.clickUp(main, "消息");
        AppDriver.waitFor(300);
        AppDriver.clickUp(main, "通讯录");
        AppDriver.waitFor(300);
        return main;
    }

    @Test
    public void teacherAddressBookListsClassesTeachersAndParents() {
        // Only the teacher build runs this test; elsewhere it is skipped, not failed.
        Assume.assumeTrue(teacher());
        Accounts.signIn("13920000001");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("三年二班");
        Classes.addStudents(clazz.getClass_id(), "王小明", "李小红");
        Classes.parentBindsChild("13920000002", clazz.getParent_prdfix(), "王小明");
        // Signs the teacher back in, so the address book is read as the teacher whichever account
        // the binding steps left current.
        Accounts.signIn("13920000001");
        Activity main = addressBook();

        // 班级：邀请号即班级码，点开是班级设置
        List<String> texts = AppDriver.waitForText(main, "三年二班");
        // Relies on screen order: the invite line is the text right after the class name.
        String code = texts.get(texts.indexOf("三年二班") + 1);
        assertTrue(texts.toString(), code.startsWith("老师邀请号:"));
        AppDriver.clickUp(main, "三年二班");
        ClassSettingActivity setting = AppDriver.followTo(ClassSettingActivity.class);
        texts = AppDriver.screenText(setting);
        // The setting screen shows the code after the "老师称谓" label without the prefix, so the
        // prefix is added before comparing.
        assertEquals(texts.toString(), code, "老师邀请号:" + texts.get(texts.indexOf("老师称谓") + 1));

        // 老师：各科的任课老师
        AppDriver.clickUp(main, "老师");
        texts = AppDriver.waitForText(main, "所在班级：三年二班");
        // The subject line comes right after the class line in each teacher row.
        assertEquals(texts.toString(), "科目：语文", texts.get(texts.indexOf("所在班级：三年二班") + 1));
        AppDriver.clickUp(main, "所在班级：三年二班");
        ContactTeacherInfoActivity teacher = AppDriver.followTo(ContactTeacherInfoActivity.class);
        texts = AppDriver.screenText(teacher);
        assertTrue(texts.toString(), texts.contains("13920000001") && texts.contains("语文"));

        // 家长：学生绑定的家长，李小红还没有家长
        AppDriver.clickUp(main, "家长");
        texts = AppDriver.waitForText(main, "王小明爸爸");
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, "所在班级：三年二班"));
        AppDriver.clickUp(main, "王小明爸爸");
        ContactParentInfoActivity parent = AppDriver.followTo(ContactParentInfoActivity.class);
        texts = AppDriver.screenText(parent);
        assertTrue(texts.toString(), texts.contains("王小明爸爸") && texts.contains("13920000002"));
    }
}
