package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ContactMsgTips;
import com.galvalor.xiaopeng.models.bean.MsgNoticeBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.common.GoodsListActivity;
import com.galvalor.xiaopeng.ui.activity.common.IncomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipWebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.fragment.common.DiscoverListV5Fragment;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The discover feed ("附近", J58) and the message centre ("消息", J59), on the class posts of the affairs area.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /**
     * Each type is passed to the action creator and also awaited by call, so it must equal the
     * type the result event carries.
     */
    private static final String NEARBY = "DiscoverListHandler_get_discover_list";
    private static final String CREATE_POST = "ClassAffairCreateHandler_create_affair";
    private static final String COMMENT = "DevelopmentDetailsHandler_send_comment";
    private static final String OPEN = "DevelopmentDetailsHandler_set_Affair_Pv";
    private static final String UNREAD = "ClassContactsHandler_get_unread_msg";
    private static final String MESSAGES = "MsgNoticeListHandler_get_msg_notice_list";
    private static final String BIND = "ChildAddHandler_bind_the_child";

    @After
    public void tearDown() {
        AppDriver.destroyAll();
    }

    private static boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    // J58: 附近 shows the operators' notices and the public class posts; the author deletes one there;
    // the shortcuts and banners open their screens
    @Test
    public void discoverTabShowsNearbyPostsAndTheAuthorDeletesOne() {
        // Only the teacher build runs the 附近 test.
        Assume.assumeTrue(isTeacher());
        Accounts.signIn("13900000001");
        publishPost(Classes.createClass("附近01"), "操场上的运动会");
        Activity main = startMain();
        clickTab(main, 2);
        // The operator notice shows the list has loaded before the fragment's view is searched.
        AppDriver.waitForText(main, "邀请老师注册，双方各得校币奖励");
        View discover = discoverTab(main).getView();
        AppDriver.waitForText(discover, "操场上的运动会");

        // findViewById takes the first delete icon in the tree, which is expected to belong to the
        // post just published.
        discover.findViewById(R.id.item_class_community_delete_iv).performClick();
        // Lets the confirmation dialog show before getLatestDialog reads it.
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete result arrives asynchronously; this polls for up to 300 × 20 ms = 6 s.
        for (int i = 0; i < 300 && !"删除成功！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(discover).contains("操场上的运动会"));

        AppDriver.tap(main, "任务中心");
        AppDriver.followTo(TaskListActivity.class);
        AppDriver.tap(main, "邀请老师");
        AppDriver.followTo(InviteTeacherV5Activity.class);
        AppDriver.tap(main, "账单明细");
        AppDriver.followTo(IncomeActivity.class);
        AppDriver.tap(main, "使用攻略");
        AppDriver.followTo(WebActivity.class);
        BGABanner banner = (BGABanner) discover.findViewById(R.id.banner_guide_content);
        // Banner page 0 opens the VIP page and page 1 opens the goods list; the banner is moved to
        // page 1 before its image is tapped.
        banner.getItemImageView(0).performClick();
        AppDriver.followTo(TeacherVipWebActivity.class);
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        AppDriver.followTo(GoodsListActivity.class);
    }

    // J59: 消息 counts and lists a comment on the teacher's post; the item opens the post, which reads it
    @Test
    public void messageCentreShowsACommentAndOpensItsPost() {
        Assume.assumeTrue(isTeacher());
        Accounts.signIn("13900000010");
        String postId = publishPost(Classes.createClass("消息10"), "春游照片");
        // A second account comments, then the author signs back in so the unread count and list
        // are the author's.
        Accounts.signIn("13900000011");
        comment(postId, "照片真好看");
        Accounts.signIn("13900000010");

        Activity main = startMain();
        // Waits for the "1" badge on tab 3 (消息), so the unread count has loaded before the tab
        // opens.
        AppDriver.waitForText(tabItem(main, 3), "1");
        clickTab(main, 3);
        AppDriver.waitForText(main, "校朋老师评论了你的动态");
        assertTrue(AppDriver.screenText(main).contains("照片真好看"));
        AppDriver.tap(main, "校朋老师评论了你的动态");
        Activity detail = AppDriver.followTo(DevelopmentDetailsActivity.class);
        AppDriver.waitForText(detail, "春游照片");

        detail.finish();
        // A fresh main screen reloads the count. An absent badge can't be waited for, so a fixed
        // 500 ms is given instead.
        Activity again = startMain();
        AppDriver.waitFor(500);
        assertFalse(AppDriver.texts(tabItem(again, 3)).contains("1"));
    }

    // J59, parent build: a post in the child's class comes to 消息, and its row opens the post
    @Test
    public void parentGetsThePostsOfTheChildsClass() {
        // Parent build only. The poster's account creates the class; the parent binds afterwards
        // by student id.
        Assume.assumeFalse(isTeacher());
        Accounts.signIn("13900000030");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("消息30");
        // get(0) is the id of the one student added.
        String studentId = Classes.addStudents(clazz.getClass_id(), "小明").get(0);
        publishPost(clazz, "明天穿校服");
        Accounts.signIn("13900000031");
        BaseStore.HttpResultEvent bound = call(BIND, () -> new ChildActionCreator(Dispatcher.getInstance())
                .bindTheChild(BIND, userId(), studentId));
        assertTrue(bound.getMsg(), bound.isState());

        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
        AppDriver.waitForText(tabItem(main, 3), "1");
        clickTab(main, 3);
        AppDriver.waitForText(main, "13900000030发布了班级动态");
        AppDriver.tap(main, "13900000030发布了班级动态");
        AppDriver.waitForText(AppDriver.followTo(DevelopmentDetailsActivity.class), "明天穿校服");
    }

    // J59 rule: a message read (its post opened) is no longer counted unread; a later one is; newest first
    @Test
    public void aMessageReadIsNoLongerCountedUnread() {
        // No Assume here: only action creators are used, so it runs in both builds.
        Accounts.signIn("13900000020");
        String postId = publishPost(Classes.createClass("消息20"), "班会纪要");
        Accounts.signIn("13900000021");
        comment(postId, "收到");
        Accounts.signIn("13900000020");
        assertEquals(1, unread());

        open(postId);
        // Opening the post marks its comment as read.
        assertEquals(0, unread());

        Accounts.signIn("13900000021");
        comment(postId, "再补充一句");
        Accounts.signIn("13900000020");
        assertEquals(1, unread());
        // The read comment is still listed. Only the unread count drops, and the list is newest
        // first.
        List<MsgNoticeBean> messages = messages();
        assertEquals(2, messages.size());
        assertEquals("再补充一句", messages.get(0).getMsg_info());
    }

    // ---------------------------------------------------------------- through the app's action creators

    /** A public class-circle post, published as ClassAffairCreateHandler does; returns its id. */
    private static String publishPost(ClassAndSchool.ClassInfoBean clazz, String text) {
        // The id is found in 附近 by matching text, so the text must be unique among the first 50
        // posts; a duplicate returns the first match.
        BaseStore.HttpResultEvent created = call(CREATE_POST, () -> new ClassAffairActionCreator(Dispatcher.getInstance())
                .createClassAffairV5(CREATE_POST, userId(), true, clazz.getClass_id(), text, "", "2", "",
                        clazz.getClass_subject_id(), null));
        assertTrue(created.getMsg(), created.isState());
        for (AffairV51 post : nearbyPosts()) {
            if (text.equals(post.getContent())) {
                return post.getId();
            }
        }
        // Reached when the post is not among the first 50 in 附近.
        throw new AssertionError("not in 附近: " + text);
    }

    /** The discover list, as DiscoverListHandler.getDiscoverList asks for it. */
    @SuppressWarnings("unchecked")
    private static List<AffairV51> nearbyPosts() {
        // Page 1 with 50 per page, so only the newest 50 posts are searched.
        return (List<AffairV51>) call(NEARBY, () -> new ClassAffairActionCreator(Dispatcher.getInstance())
                .getDiscoverListV5(NEARBY, 50, 1)).getObject();
    }

    /** A comment, as DevelopmentDetailsHandler.createComment sends it. */
    private static void comment(String postId, String text) {
        BaseStore.HttpResultEvent sent = call(COMMENT, () -> new ClassAffairActionCreator(Dispatcher.getInstance())
                .createComment(COMMENT, postId, "1", text, userId(), UserModule.getInstance().getUserName(), "",
                        "", "", "1"));
        assertTrue(sent.getMsg(), sent.isState());
    }

    /** Opening the post, as DevelopmentDetailsHandler.setAffairPv records it. */
    private static void open(String postId) {
        // The result of the open request is awaited but not checked.
        call(OPEN, () -> new ClassAffairActionCreator(Dispatcher.getInstance()).setAffairPv(OPEN, "1", postId, userId()));
    }

    private static int unread() {
        BaseStore.HttpResultEvent tips = call(UNREAD, () -> new ClassActionCreator(Dispatcher.getInstance())
                .getContactUnReadMsgTipsData(UNREAD, userId()));
        return ((ContactMsgTips) tips.getObject()).getNews().getCount();
    }

    @SuppressWarnings("unchecked")
    private static List<MsgNoticeBean> messages() {
        return (List<MsgNoticeBean>) call(MESSAGES, () -> new ClassAffairActionCreator(Dispatcher.getInstance())
                .getMsgNoticeList(MESSAGES, userId(), 1, 10)).getObject();
    }

    /**
     * Listening starts before the request runs, so a result posted at once is not missed. stop in
     * finally ends the listening even when await throws.
     */
    private static BaseStore.HttpResultEvent call(String type, Runnable request) {
        TestBackend.Events events = TestBackend.events();
        try {
            request.run();
            return events.await(type);
        } finally {
            events.stop();
        }
    }

    private static String userId() {
        return UserModule.getInstance().getUserId();
    }

    // ---------------------------------------------------------------- the screens

    private static Activity startMain() {
        // Always the teacher main screen; it is used only by tests that assume the teacher build.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
    }

    private static DiscoverListV5Fragment discoverTab(Activity main) {
        // Only fragments added to the activity's support manager are searched.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverListV5Fragment) {
                return (DiscoverListV5Fragment) fragment;
            }
        }
        throw new AssertionError("no 附近 tab");
    }

    /** An item of the main screen's bottom bar (0 课堂 … 2 附近, 3 消息). */
    private static View tabItem(Activity main, int index) {
        // The items are children of R.id.tab's first child, indexed as in the bar: 2 附近, 3 消息.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index);
    }

    private static void clickTab(Activity main, int index) {
        tabItem(main, index).performClick();
        // Lets the tab switch's posted work run before the next lookup.
        AppDriver.idle();
    }
}
