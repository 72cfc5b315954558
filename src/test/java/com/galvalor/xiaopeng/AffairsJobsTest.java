package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeworkRankingV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.NoticeConfirmV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.PvListActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.HomeworkCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.NoticeCreatorV5Activity;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;
import com.galvalor.xiaopeng.ui.fragment.common.HomeworkListV5Fragment;
import com.galvalor.xiaopeng.ui.fragment.common.NoticeListV5Fragment;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 13, class affairs (J45-J53): posts, homework and notices published from the "班务" tab,
 * listed, answered and read, with the backend stand-in computing each answer from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AffairsJobsTest {

    @Before
    public void setUp() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void closeScreens() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    static void teacherBuild() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
    }

    /** A signed-in teacher with a current class and its students, kept on the device as StudentAddHandler does. */
    static ClassAndSchool.ClassInfoBean teacherWithClass(String phone, String... students) {
        Accounts.signIn(phone);
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("班" + phone.substring(7));
        List<String> ids = Classes.addStudents(clazz.getClass_id(), students);
        for (int i = 0; i < ids.size(); i++) {
            Student student = new Student();
            student.setStudent_id(ids.get(i));
            student.setClass_id(clazz.getClass_id());
            student.setName_class(students[i]);
            StudentDaoHelper.save(student);
        }
        return clazz;
    }

    /** The main screen on its "班务" tab, at this page of the tab. */
    static ClassAffairFragment affairTab(Class<? extends Activity> main, int page) {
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
        ((android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.fragment_class_moment_viewpager))
                .setCurrentItem(page);
        AppDriver.waitFor(300);
        return tab;
    }

    /** The tab's "+" (teachers only), which opens the creator of the page shown. */
    static void clickAdd(ClassAffairFragment tab) {
        Toolbar toolbar = (Toolbar) tab.getView().findViewById(R.id.top_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.toolbar_img_add, 0));
        AppDriver.idle();
    }

    /** Clicks the text and waits for the toast that follows. */
    static String clickForToast(Activity activity, String text) {
        ShadowToast.reset();
        AppDriver.click(activity, text);
        return AppDriver.waitForToast();
    }

    /** A photo as the picker returns it (SELECTED_PHOTOS for request 233). */
    static Intent pickedPhoto(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file.getAbsolutePath());
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos);
    }

    // ---------------------------------------------------------------- J45

    @Test
    public void teacherPublishesAClassCirclePostWithAPhoto() throws IOException {
        teacherBuild();
        teacherWithClass("13700000001", "小明", "小红");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 0);
        clickAdd(tab);
        ClassAffairCreatorV5Activity creator = AppDriver.followTo(ClassAffairCreatorV5Activity.class);
        AppDriver.waitFor(300);
        AppDriver.click(creator, "发布");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        AppDriver.type(creator, R.id.activity_create_moment_edit, "今天春游");
        creator.onActivityResult(233, Activity.RESULT_OK, pickedPhoto("spring.jpg"));
        assertEquals("发布成功", clickForToast(creator, "发布"));
        assertTrue(creator.isFinishing());

        List<String> texts = AppDriver.waitForText(tab.getView(), "今天春游");
        assertTrue(texts.toString(), texts.contains("班0001/语文"));

        // 详情里点照片看大图（J53）
        tab.getView().findViewById(R.id.item_class_community_ll).performClick();
        DevelopmentDetailsActivity details = AppDriver.followTo(DevelopmentDetailsActivity.class);
        AppDriver.waitForText(details.getWindow().getDecorView(), "今天春游");
        ViewGroup images = (ViewGroup) details.findViewById(R.id.lv_development_details_head_images);
        images.getChildAt(0).performClick();
        AppDriver.followTo(ImagePagerActivity.class);
    }

    // ---------------------------------------------------------------- J46

    @Test
    public void teacherPublishesHomeworkWhileTheMicrophoneCantRecord() throws IOException {
        teacherBuild();
        teacherWithClass("13700000002", "小刚");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 1);
        clickAdd(tab);
        HomeworkCreatorV5Activity creator = AppDriver.followTo(HomeworkCreatorV5Activity.class);
        AppDriver.waitFor(300);
        AppDriver.click(creator, "发布");
        assertEquals("没有内容可以发布", ShadowToast.getTextOfLatestToast());

        // 录音：这台设备录不了音，录音框停在开始前
        creator.findViewById(R.id.ivBtn_record).performClick();
        AppDriver.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.iv_record).performClick();
        AppDriver.idle();
        assertEquals("点击开始录音", ((TextView) popup.findViewById(R.id.tv_record_hint)).getText().toString());

        AppDriver.type(creator, R.id.homework_title_tv, "背古诗");
        AppDriver.type(creator, R.id.edit_homework, "背诵静夜思");
        creator.onActivityResult(233, Activity.RESULT_OK, pickedPhoto("poem.jpg"));
        clickForToast(creator, "发布");
        assertTrue(creator.isFinishing());
        List<String> texts = AppDriver.waitForText(tab.getView(), "背诵静夜思");
        assertTrue(texts.toString(), texts.contains("主题：背古诗"));
    }

    // ---------------------------------------------------------------- J47

    @Test
    public void teacherPublishesANotice() {
        teacherBuild();
        teacherWithClass("13700000003", "小丽");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 2);
        clickAdd(tab);
        NoticeCreatorV5Activity creator = AppDriver.followTo(NoticeCreatorV5Activity.class);
        AppDriver.waitFor(300);
        AppDriver.click(creator, "发布");
        assertEquals("请填写公告标题!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(creator, R.id.activity_notice_create_title_et, "家长会");
        AppDriver.type(creator, R.id.activity_create_moment_edit, "周五下午三点开家长会");
        clickForToast(creator, "发布");
        assertTrue(creator.isFinishing());
        List<String> texts = AppDriver.waitForText(tab.getView(), "周五下午三点开家长会");
        assertTrue(texts.toString(), texts.contains("主题：家长会"));
    }

    // ---------------------------------------------------------------- J48, J53

    /** A class-circle post to the whole class, published as ClassAffairCreateHandler does. */
    static void publishPost(ClassAndSchool.ClassInfoBean clazz, String text) {
        TestBackend.Events events = TestBackend.events();
        try {
            new ClassAffairActionCreator(Dispatcher.getInstance()).createClassAffairV5(CREATE_POST,
                    UserModule.getInstance().getUserId(), true, clazz.getClass_id(), text, "", "2", "",
                    clazz.getClass_subject_id(), null);
            BaseStore.HttpResultEvent created = events.await(CREATE_POST);
            assertTrue(created.getMsg(), created.isState());
        } finally {
            events.stop();
        }
    }

    private static final String CREATE_POST = "ClassAffairCreateHandler_create_affair";

    static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(text.equals("取消") ? DialogInterface.BUTTON_NEGATIVE
                : DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void classCircleShowsReadCountsAndTheAuthorDeletesAPost() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000004", "小军");
        publishPost(clazz, "运动会照片");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 0);
        AppDriver.waitForText(tab.getView(), "运动会照片");
        assertEquals("0", textOf(tab.getView(), R.id.item_class_community_pv_tv));

        // 打开详情即记一次阅读
        tab.getView().findViewById(R.id.item_class_community_ll).performClick();
        DevelopmentDetailsActivity details = AppDriver.followTo(DevelopmentDetailsActivity.class);
        AppDriver.waitForText(details.getWindow().getDecorView(), "运动会照片");
        tab = affairTab(ClassMainActivity.class, 0);
        AppDriver.waitForText(tab.getView(), "运动会照片");
        assertEquals("1", textOf(tab.getView(), R.id.item_class_community_pv_tv));

        tab.getView().findViewById(R.id.item_class_community_delete_iv).performClick();
        AppDriver.idle();
        clickInDialog("确定");
        AppDriver.waitForText(tab.getView(), "发布班级圈");
        tab = affairTab(ClassMainActivity.class, 0);
        AppDriver.waitFor(500);
        assertFalse(AppDriver.screenText(tab.getActivity()).contains("运动会照片"));
    }

    @Test
    public void postDetailTakesACommentAReplyAndDeletesTheReplyAndShowsItsReaders() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000005", "小兰");
        publishPost(clazz, "春游集合");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 0);
        AppDriver.waitForText(tab.getView(), "春游集合");
        tab.getView().findViewById(R.id.item_class_community_ll).performClick();
        DevelopmentDetailsActivity details = AppDriver.followTo(DevelopmentDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        AppDriver.waitForText(screen, "春游集合");

        details.findViewById(R.id.ll_development_details_input).performClick();
        sendInDialog("几点出发？");
        AppDriver.waitForText(screen, "几点出发？");

        details.findViewById(R.id.ivBtn_development_details_comment_reply).performClick();
        sendInDialog("八点");
        AppDriver.waitFor(500);
        View reply = details.findViewById(R.id.tv_development_details_reply);
        assertTrue(((TextView) reply).getText().toString(), ((TextView) reply).getText().toString().contains("八点"));

        // 自己的回复：点一下即可删除
        while (!(reply.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            reply = (View) reply.getParent();
        }
        reply.performClick();
        AppDriver.idle();
        clickInDialog("删除");
        AppDriver.waitFor(500);
        details.finish();
        details = (DevelopmentDetailsActivity) AppDriver.start(details.getIntent());
        AppDriver.waitForText(details.getWindow().getDecorView(), "几点出发？");
        assertFalse(AppDriver.screenText(details).toString().contains("八点"));

        // 读过的人
        tab = affairTab(ClassMainActivity.class, 0);
        AppDriver.waitForText(tab.getView(), "春游集合");
        tab.getView().findViewById(R.id.item_class_community_pv_tv).performClick();
        PvListActivity readers = AppDriver.followTo(PvListActivity.class);
        AppDriver.waitForText(readers.getWindow().getDecorView(), "13700000005");
    }

    /** Types into the comment box (CommentSenderDialog) and sends. */
    static void sendInDialog(String text) {
        AppDriver.idle();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) box.findViewById(R.id.comment_sender_dialog_input)).setText(text);
        box.findViewById(R.id.comment_sender_dialog_send).performClick();
        AppDriver.idle();
    }
    // ---------------------------------------------------------------- J49-J52, teacher side

    private static final String CREATE_HOMEWORK = "HomeworkCreateHandler_create_homework";
    private static final String CREATE_NOTICE = "NoticeCreateHandler_create_notice";

    /** Homework that parents hand in, for the whole class, due in this many seconds, as HomeworkCreateHandler publishes it. */
    static void publishHomework(ClassAndSchool.ClassInfoBean clazz, String title, long dueInSeconds) {
        TestBackend.Events events = TestBackend.events();
        try {
            new ClassAffairActionCreator(Dispatcher.getInstance()).createNewHomeworkV5(CREATE_HOMEWORK,
                    UserModule.getInstance().getUserId(), clazz.getClass_id(), title, title + "，拍照上传", "", "5",
                    String.valueOf(System.currentTimeMillis() / 1000 + dueInSeconds), true, "2", "",
                    clazz.getClass_subject_id(), null, "");
            BaseStore.HttpResultEvent created = events.await(CREATE_HOMEWORK);
            assertTrue(created.getMsg(), created.isState());
        } finally {
            events.stop();
        }
    }

    /** A notice to the whole class, as NoticeCreateHandler publishes it. */
    static void publishNotice(ClassAndSchool.ClassInfoBean clazz, String title) {
        TestBackend.Events events = TestBackend.events();
        try {
            new ClassAffairActionCreator(Dispatcher.getInstance()).createNoticeV5(CREATE_NOTICE,
                    UserModule.getInstance().getUserId(), clazz.getClass_id(), title, title + "，请家长确认", "", "2", "",
                    clazz.getClass_subject_id(), null);
            BaseStore.HttpResultEvent created = events.await(CREATE_NOTICE);
            assertTrue(created.getMsg(), created.isState());
        } finally {
            events.stop();
        }
    }

    @Test
    public void homeworkBoardListsWhoHasNotHandedInAndRemindsTheirParents() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000006", "小强", "小美");
        publishHomework(clazz, "口算练习", 86400);
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 1);
        AppDriver.waitForText(tab.getView(), "口算练习，拍照上传");
        tab.getView().findViewById(R.id.item_class_community_confirm_num_tv).performClick();
        HomeworkRankingV5Activity board = AppDriver.followTo(HomeworkRankingV5Activity.class);
        List<String> texts = AppDriver.waitForText(board.getWindow().getDecorView(), "未完成2");
        assertTrue(texts.toString(), texts.contains("已完成0"));

        AppDriver.click(board, "未完成2");
        texts = AppDriver.waitForText(board.getWindow().getDecorView(), "小美");
        assertTrue(texts.toString(), texts.contains("小强"));
        AppDriver.tap(board, "小美");
        ShadowToast.reset();
        clickInDialog("提醒");
        assertEquals("提醒成功", AppDriver.waitForToast());
    }

    @Test
    public void noticeConfirmationsListTheClassAndRemindTheUnconfirmed() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000007", "小华");
        publishNotice(clazz, "体检通知");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 2);
        AppDriver.waitForText(tab.getView(), "0人确认");
        AppDriver.click(tab.getActivity(), "0人确认");
        NoticeConfirmV5Activity confirms = AppDriver.followTo(NoticeConfirmV5Activity.class);
        AppDriver.waitFor(300);
        AppDriver.click(confirms, "未确认1");
        AppDriver.waitForText(confirms.getWindow().getDecorView(), "小华");
        AppDriver.tap(confirms, "小华");
        ShadowToast.reset();
        clickInDialog("提醒");
        assertEquals("提醒成功", AppDriver.waitForToast());
    }

    @Test
    public void teacherDeletesHomeworkAndANoticeAndTheyLeaveTheLists() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000008", "小文");
        publishHomework(clazz, "抄写生字", 86400);
        publishNotice(clazz, "放假通知");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 1);
        AppDriver.waitForText(tab.getView(), "抄写生字，拍照上传");
        deleteItem(tab, HomeworkListV5Fragment.class);
        AppDriver.waitForText(tab.getView(), "拿起手机，发布作业");

        tab = affairTab(ClassMainActivity.class, 2);
        AppDriver.waitForText(tab.getView(), "放假通知，请家长确认");
        deleteItem(tab, NoticeListV5Fragment.class);
        AppDriver.waitForText(tab.getView(), "拿起手机，发布公告");

        tab = affairTab(ClassMainActivity.class, 1);
        AppDriver.waitFor(500);
        List<String> texts = AppDriver.screenText(tab.getActivity());
        assertFalse(texts.toString(), texts.contains("抄写生字，拍照上传") || texts.contains("放假通知，请家长确认"));
    }

    @Test
    public void deletingTheLowerOfTwoNoticesTakesThatOneOffTheList() {
        teacherBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13700000010", "小冬");
        publishNotice(clazz, "运动会通知");
        publishNotice(clazz, "春游通知");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 2);
        AppDriver.waitForText(tab.getView(), "运动会通知，请家长确认");
        View item = AppDriver.find(tab.getView(), "运动会通知，请家长确认");
        while (item.findViewById(R.id.item_class_community_delete_iv) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.item_class_community_delete_iv).performClick();
        AppDriver.idle();
        ShadowToast.reset();
        clickInDialog("确定");
        assertEquals("删除成功！", AppDriver.waitForToast());
        List<String> texts = AppDriver.texts(tab.getView());
        assertTrue(texts.toString(), texts.contains("春游通知，请家长确认"));
        assertFalse(texts.toString(), texts.contains("运动会通知，请家长确认"));
    }

    /** The delete button of the item on this page of the tab, confirmed. */
    static void deleteItem(ClassAffairFragment tab, Class<? extends Fragment> page) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                fragment.getView().findViewById(R.id.item_class_community_delete_iv).performClick();
            }
        }
        AppDriver.idle();
        clickInDialog("确定");
    }

    /** Sends one request as the signed-in user through the action creator and returns its answer. */
    static BaseStore.HttpResultEvent request(String type, Runnable action) {
        TestBackend.Events events = TestBackend.events();
        try {
            action.run();
            return events.await(type);
        } finally {
            events.stop();
        }
    }
}
