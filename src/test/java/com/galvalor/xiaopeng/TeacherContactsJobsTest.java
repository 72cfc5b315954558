package com.galvalor.xiaopeng;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.ContactParentInfoActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The teacher build's address book (消息 → 通讯录): the teacher's classes and the parents bound to their students. */
@RunWith(RobolectricTestRunner.class)
public class TeacherContactsJobsTest {

    @After
    public void tearDown() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    @Test
    public void teacherAddressBookListsClassesAndBoundParents() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13400000071");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("七年级一班");
        List<String> students = Classes.addStudents(clazz.getClass_id(), "李一");
        // 一位家长绑定了李一（家长端 ChildSelectorActivity 的请求）
        TestBackend.Events events = TestBackend.events();
        String parent = Accounts.signIn("13400000072").getUserId();
        new ChildActionCreator(Dispatcher.getInstance()).bindTheChild("ChildAddHandler_bind_the_child", parent, students.get(0));
        assertTrue(events.await("ChildAddHandler_bind_the_child").isState());
        events.stop();
        Accounts.signIn("13400000071");
        UserModule.getInstance().saveClassInfo(clazz);

        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
        ParentChildrenJobsTest.clickRow(main.getWindow().getDecorView(), "消息");
        ParentChildrenJobsTest.clickRow(main.getWindow().getDecorView(), "通讯录");
        ParentChildrenJobsTest.waitForText(main, "七年级一班");
        ParentChildrenJobsTest.clickRow(main.getWindow().getDecorView(), "家长");
        ParentChildrenJobsTest.waitForText(main, "李一爸爸");

        ParentChildrenJobsTest.clickRow(main.getWindow().getDecorView(), "李一爸爸");
        Activity info = AppDriver.followTo(ContactParentInfoActivity.class);
        assertTrue(AppDriver.screenText(info).toString(), AppDriver.screenText(info).contains("13400000072"));
    }
}
