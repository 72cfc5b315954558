package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeworkRankingV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.NoticeConfirmV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.parent.HomeworkEditActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.HomeworkListAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;
import com.galvalor.xiaopeng.ui.fragment.common.HomeworkListV5Fragment;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.galvalor.xiaopeng.AffairsJobsTest.*;

/**
 * Issue 13, class affairs seen by parents: a parent with a child in the class (bound as ChildSelectorActivity
 * binds it) hands homework in and confirms notices, and the teacher sees what they did (J49-J52).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AffairsParentJobsTest {

    /**
     * Clears what earlier tests left behind, because activities, the signed-in user and the
     * backend are shared by every test in the run.
     */
    @Before
    public void setUp() {
        // This comes before clearUserModule so that old activities are already destroyed and
        // cannot react to the sign-out or to this test's answers.
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
        TestBackend.server();
    }

    // ---------------------------------------------------------------- parents (J49-J53)

    private static final String HAND_IN = "HomeworkEditHadler_task_homework_confirm";
    /**
     * Each request carries this tag, and request() is given the same tag so that it picks out the
     * answer to this request.
     */
    private static final String CONFIRM = "NoticeListHandler_add_Notice_confirm_data";

    static void parentBuild() {
        // Assume reports the test as skipped rather than failed when UserModule says the user is a
        // teacher.
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
    }

    @Test
    public void parentHandsInHomeworkOnceAndNeverAfterTheDeadline() {
        parentBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13710000001", "小雨");
        publishHomework(clazz, "画一幅画", 86400);
        // This homework's deadline is already past when it is published. It must appear as 已过期,
        // and the server must refuse it below.
        publishHomework(clazz, "昨天的作业", -60);
        // From here on the parent is signed in, because parentBindsChild signs in with this phone
        // and stays signed in.
        Classes.parentBindsChild("13710000002", clazz.getParent_prdfix(), "小雨");
        ClassAffairFragment tab = affairTab(ParentMainActivity.class, 1);
        AppDriver.waitForText(tab.getView(), "画一幅画，拍照上传");
        // An expired homework opens an alert dialog instead of the edit screen.
        AppDriver.click(tab.getActivity(), "已过期");
        assertEquals("您好，作业截止时间已过，不能上传了哦!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppDriver.click(tab.getActivity(), "确认完成");
        HomeworkEditActivity edit = AppDriver.followTo(HomeworkEditActivity.class);
        // Gives the edit screen time to load before publishing.
        AppDriver.waitFor(300);
        AppDriver.click(edit, "发布");
        // Publishing with no content is refused by the app itself, with a toast.
        assertEquals("没有内容可以发布", ShadowToast.getTextOfLatestToast());
        AppDriver.type(edit, R.id.activity_homework_edit, "画好了一只小猫");
        assertEquals("发布成功", clickForToast(edit, "发布"));
        AppDriver.waitForText(tab.getView(), "已完成");
        // Reset so the next toast check sees only this click's toast and not the earlier 发布成功.
        ShadowToast.reset();
        AppDriver.click(tab.getActivity(), "已完成");
        assertEquals("您好，您已经上传了作业哦!", ShadowToast.getTextOfLatestToast());

        // 规则：交过的不能再交，截止后不能交
        AppDriver.waitForText(tab.getView(), "昨天的作业，拍照上传");
        final ClassAffairActionCreator creator = new ClassAffairActionCreator(Dispatcher.getInstance());
        final String userId = UserModule.getInstance().getUserId();
        // The UI no longer offers hand-in for either homework, so the request is sent directly.
        // The server must refuse both the handed-in homework and the expired one.
        for (final String taskId : homeworkIds(tab)) {
            BaseStore.HttpResultEvent again = request(HAND_IN, new Runnable() {
                @Override
                public void run() {
                    creator.parentTaskAssignmentConfirm(HAND_IN, taskId, "再交一次", "", userId, "");
                }
            });
            // The server's message becomes the failure text.
            assertFalse(again.getMsg(), again.isState());
        }
    }

    /** The ids of the homework that the homework page lists. */
    private static List<String> homeworkIds(ClassAffairFragment tab) {
        // Only items the adapter holds now are listed, that is, what the list has loaded. Child
        // fragments of other types are skipped.
        List<String> ids = new ArrayList<>();
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeworkListV5Fragment) {
                HomeworkListAdapter adapter = (HomeworkListAdapter) ((HomeworkListV5Fragment) fragment).mRecyclerView.mRecyclerView.getAdapter();
                for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
                    ids.add(((AffairV51) adapter.getItemData(i)).getId());
                }
            }
        }
        return ids;
    }

    @Test
    public void parentConfirmsANoticeOnceFromTheListAndTheDetail() {
        parentBuild();
        ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13710000003", "小云");
        publishNotice(clazz, "秋游通知");
        publishNotice(clazz, "防溺水通知");
        Classes.parentBindsChild("13710000004", clazz.getParent_prdfix(), "小云");
        ClassAffairFragment tab = affairTab(ParentMainActivity.class, 2);
        AppDriver.waitForText(tab.getView(), "秋游通知，请家长确认");

        // 列表里确认第一条（新的在前：防溺水通知）
        AppDriver.click(tab.getActivity(), "确认公告");
        clickInDialog("确定");
        assertEquals("操作成功", AppDriver.waitForToast());

        // 详情里确认另一条
        View second = AppDriver.find(tab.getView(), "秋游通知，请家长确认");
        // Climbs to the row that is a direct child of the RecyclerView. A search from the tab
        // would find the first row's item_class_community_ll, which belongs to the other notice.
        while (!(second.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            second = (View) second.getParent();
        }
        second.findViewById(R.id.item_class_community_ll).performClick();
        DevelopmentDetailsActivity details = AppDriver.followTo(DevelopmentDetailsActivity.class);
        AppDriver.waitForText(details.getWindow().getDecorView(), "确认公告");
        AppDriver.click(details, "确认公告");
        clickInDialog("确定");
        AppDriver.waitForText(details.getWindow().getDecorView(), "已确认");

        // Taken again after the detail screen. Neither row may still offer 确认公告.
        tab = affairTab(ParentMainActivity.class, 2);
        List<String> texts = AppDriver.waitForText(tab.getView(), "已确认");
        assertFalse(texts.toString(), texts.contains("确认公告"));
        // Reset so the toast checked next can only come from this click.
        ShadowToast.reset();
        AppDriver.click(tab.getActivity(), "已确认");
        assertEquals("您已经确认过了哦", ShadowToast.getTextOfLatestToast());
        // Uses the texts read before the click: one parent has confirmed.
        assertTrue(texts.toString(), texts.contains("1人确认"));
    }

    /** The first item of the signed-in user's homework (type "2") or notice list, as the list screens ask for it. */
    private static String firstId(final boolean isHomework) {
        final ClassAffairActionCreator creator = new ClassAffairActionCreator(Dispatcher.getInstance());
        final String type = isHomework ? "HomeworkListHandler_get_homework_list" : "NoticeListHandler_get_notice_list";
        BaseStore.HttpResultEvent list = request(type, new Runnable() {
            @Override
            public void run() {
                String userId = UserModule.getInstance().getUserId();
                if (isHomework) {
                    creator.getHomeworkListV5(type, "2", userId, 10, 1);
                } else {
                    creator.getNoticeClassListV5(type, "2", userId, 10, 1);
                }
            }
        });
        // The list must not be empty; get(0) on an empty list throws IndexOutOfBoundsException.
        @SuppressWarnings("unchecked") List<AffairV51> items = (List<AffairV51>) list.getObject();
        return items.get(0).getId();
    }

    @Test
    public void teacherSeesHandedInWorkAndConfirmationsAndSendsWorkBack() {
        teacherBuild();
        final ClassAndSchool.ClassInfoBean clazz = teacherWithClass("13710000005", "小东");
        publishHomework(clazz, "做手工", 86400);
        publishNotice(clazz, "开学通知");

        // 家长那边：交作业、确认公告（两次）
        Classes.parentBindsChild("13710000006", clazz.getParent_prdfix(), "小东");
        // Read as the parent, who is signed in after parentBindsChild. The class has one homework
        // and one notice, so the first item is that one.
        final String taskId = firstId(true);
        final String noticeId = firstId(false);
        final ClassAffairActionCreator creator = new ClassAffairActionCreator(Dispatcher.getInstance());
        final String parentId = UserModule.getInstance().getUserId();
        assertTrue(request(HAND_IN, new Runnable() {
            @Override
            public void run() {
                creator.parentTaskAssignmentConfirm(HAND_IN, taskId, "做了一只纸船", "", parentId, "");
            }
        }).isState());
        // The parent confirms twice. Both requests must succeed, but the teacher below must still
        // see only 1人确认 and 已确认1.
        for (int i = 0; i < 2; i++) {
            assertTrue(request(CONFIRM, new Runnable() {
                @Override
                public void run() {
                    creator.addNoticeConfirmData(CONFIRM, parentId, clazz.getClass_id(), noticeId);
                }
            }).isState());
        }

        // Back to the teacher, who reads what the parent did.
        Accounts.signIn("13710000005");
        ClassAffairFragment tab = affairTab(ClassMainActivity.class, 2);
        AppDriver.waitForText(tab.getView(), "1人确认");
        AppDriver.click(tab.getActivity(), "1人确认");
        NoticeConfirmV5Activity confirms = AppDriver.followTo(NoticeConfirmV5Activity.class);
        List<String> texts = AppDriver.waitForText(confirms.getWindow().getDecorView(), "小东");
        // The class has one child, so nobody remains unconfirmed.
        assertTrue(texts.toString(), texts.contains("已确认1") && texts.contains("未确认0"));

        tab = affairTab(ClassMainActivity.class, 1);
        AppDriver.waitForText(tab.getView(), "做手工，拍照上传");
        // findViewById returns the first row's count, which is the only homework.
        tab.getView().findViewById(R.id.item_class_community_confirm_num_tv).performClick();
        HomeworkRankingV5Activity board = AppDriver.followTo(HomeworkRankingV5Activity.class);
        texts = AppDriver.waitForText(board.getWindow().getDecorView(), "做了一只纸船");
        assertTrue(texts.toString(), texts.contains("已完成1") && texts.contains("未完成0"));
        // Unticking the first row's done box asks in a dialog. 确认 then sends the work back.
        board.findViewById(R.id.item_homework_done_cb).performClick();
        AppDriver.idle();
        AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        AppDriver.waitFor(500);
        // Started again with the same intent, so the board is read afresh after the send-back: now
        // 未完成1 and 已完成0.
        board.finish();
        board = (HomeworkRankingV5Activity) AppDriver.start(board.getIntent());
        texts = AppDriver.waitForText(board.getWindow().getDecorView(), "未完成1");
        assertTrue(texts.toString(), texts.contains("已完成0"));
    }
}
