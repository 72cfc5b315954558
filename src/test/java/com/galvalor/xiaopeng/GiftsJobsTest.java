package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;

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
 * Gifts paid in school coins (J54) from a post's detail and from the class circle, with the backend stand-in
 * computing each answer from earlier requests.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsJobsTest {

    /**
     * Closes every screen started by the test, so later tests start without the detail or its
     * popup.
     */
    @After
    public void closeScreens() {
        AppDriver.destroyAll();
    }

    private static boolean teacher() {
        return UserModule.getInstance().isTeacher();
    }

    // ---------------------------------------------------------------- J54

    private static final String CREATE_POST = "ClassAffairCreateHandler_create_affair";
    private static final String LIST_POSTS = "CommunityListHandler_get_community_list";

    /** A teacher's class-circle post, published as ClassAffairCreateHandler does; returns it as the list gives it. */
    private static AffairV51 teacherPost(String phone, String text) {
        Accounts.signIn(phone);
        // The class is named after the phone's last four digits: "13920000011" gives "班0011". The
        // phone needs at least 8 characters.
        return publishPost(Classes.createClass("班" + phone.substring(7)), text);
    }

    private static AffairV51 publishPost(ClassAndSchool.ClassInfoBean clazz, String text) {
        TestBackend.Events events = TestBackend.events();
        try {
            ClassAffairActionCreator creator = new ClassAffairActionCreator(Dispatcher.getInstance());
            creator.createClassAffairV5(CREATE_POST, UserModule.getInstance().getUserId(), true, clazz.getClass_id(),
                    text, "", "2", "", clazz.getClass_subject_id(), null);
            BaseStore.HttpResultEvent created = events.await(CREATE_POST);
            assertTrue(created.getMsg(), created.isState());
            // The first list item is taken as the new post, which relies on page 1 holding newest
            // first. An empty list throws.
            creator.getClassAffairListV5(LIST_POSTS, "1", UserModule.getInstance().getUserId(), 10, 1);
            BaseStore.HttpResultEvent list = events.await(LIST_POSTS);
            assertTrue(list.getMsg(), list.isState());
            return ((List<AffairV51>) list.getObject()).get(0);
        } finally {
            events.stop();
        }
    }

    /** The post's detail as the lists open it (BaseAffairListV5Handler.startDevelopmentDetailsActivity). */
    private static DevelopmentDetailsActivity postDetail(String postId, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevelopmentDetailsActivity.class)
                .putExtra("type", "1").putExtra("id", postId);
        DevelopmentDetailsActivity details = (DevelopmentDetailsActivity) AppDriver.start(intent);
        AppDriver.waitForText(details, text);
        AppDriver.waitFor(300);
        return details;
    }

    /** The detail's gift button: the dialog with the gifts and the sender's coins. */
    private static View giftDialog(DevelopmentDetailsActivity details) {
        details.findViewById(R.id.community_gift_Layout).performClick();
        AppDriver.idle();
        // The gift dialog is a PopupWindow, read as the latest one recorded by the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** The dialog's row of numbers: an item of its list, as a tap picks it. */
    private static void pickNumber(View dialog, String number) {
        View item = AppDriver.findLast(dialog, number);
        // Climbs to the row that is a direct child of the list, because getPositionForView and
        // performItemClick work on rows, not on the text inside.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        AppDriver.idle();
    }

    private static String coinsIn(View dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_gift_sender_gold_num_tv)).getText().toString();
    }

    @Test
    public void flowersForATeachersPostArePaidInSchoolCoins() {
        String postId = teacherPost("13920000011", "春游合影").getId();
        Accounts.signIn("13920000012");
        DevelopmentDetailsActivity details = postDetail(postId, "春游合影");
        View dialog = giftDialog(details);
        // 绑定手机号的任务奖励 10 校币
        assertEquals("10", coinsIn(dialog));
        AppDriver.clickUp(dialog, "小红花");
        pickNumber(dialog, "3");
        // Cleared so that waitForToast reports the gift result, not an earlier toast.
        ShadowToast.reset();
        AppDriver.clickUp(dialog, "赠送");
        // Picking a tag in this dialog is what sends the gift.
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.clickUp(tags, "进步很大");
        assertEquals("礼物赠送成功", AppDriver.waitForToast());
        // 礼物列表：送礼人、标签、数量
        List<String> texts = AppDriver.waitForText(details, "因为您进步很大");
        // Row order in the gift list: sender before the tag, the count two texts after it.
        int row = texts.indexOf("因为您进步很大");
        assertEquals(texts.toString(), "13920000012", texts.get(row - 1));
        assertEquals(texts.toString(), "3", texts.get(row + 2));

        // 重新打开：送礼人的校币少了 3 个
        AppDriver.destroyAll();
        details = postDetail(postId, "春游合影");
        assertEquals("7", coinsIn(giftDialog(details)));
    }

    @Test
    public void aGiftWithTooFewCoinsChangesNothing() {
        AffairV51 post = teacherPost("13920000021", "运动会");
        String postId = post.getId();
        Accounts.signIn("13920000022");
        DevelopmentDetailsActivity details = postDetail(postId, "运动会");
        View dialog = giftDialog(details);
        assertEquals("10", coinsIn(dialog));
        // 奖杯 10 校币 × 3：对话框不送，去买校币
        AppDriver.clickUp(dialog, "奖杯");
        pickNumber(dialog, "3");
        AppDriver.clickUp(dialog, "赠送");
        assertEquals("校币不够", ShadowToast.getTextOfLatestToast());
        AppDriver.followTo(BuySchoolCoinActivity.class);

        // 后台同样拒绝：校币和礼物都不变
        TestBackend.Events events = TestBackend.events();
        try {
            // The same gift sent straight to the backend, past the dialog's check, must be refused
            // too.
            new ClassAffairActionCreator(Dispatcher.getInstance()).sendUserGift(SEND_GIFT, "1", postId,
                    UserModule.getInstance().getUserId(), post.getUser_id(), "2", "3", "1");
            BaseStore.HttpResultEvent sent = events.await(SEND_GIFT);
            assertFalse(sent.isState());
            assertEquals("校币不足，请先充值", sent.getMsg());
        } finally {
            events.stop();
        }
        AppDriver.destroyAll();
        details = postDetail(postId, "运动会");
        assertEquals("10", coinsIn(giftDialog(details)));
        assertFalse(AppDriver.screenText(details).contains("礼物列表"));

        // 自定义数量，十位数：同样是校币不够
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.clickUp(again, "奖杯");
        pickNumber(again, "自定义");
        MaterialDialog count = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 9999999999 is above Integer.MAX_VALUE (2147483647), and the count must still be refused
        // as too costly.
        count.getInputEditText().setText("9999999999");
        ShadowToast.reset();
        count.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("校币不够", ShadowToast.getTextOfLatestToast());
    }

    private static final String SEND_GIFT = "DevelopmentDetailsHandler_send_gift";

    @Test
    public void parentSendsFlowersFromTheClassCircle() {
        // Parent build only; the teacher posts and the parent binds through the class's parent
        // prefix.
        Assume.assumeFalse(teacher());
        Accounts.signIn("13920000041");
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass("五年一班");
        Classes.addStudents(clazz.getClass_id(), "周小明");
        publishPost(clazz, "校园开放日");
        Classes.parentBindsChild("13920000042", clazz.getParent_prdfix(), "周小明");

        // 班务 → 班级圈 → 帖子的礼物按钮
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
        AppDriver.closePopups();
        AppDriver.clickUp(main, "班务");
        AppDriver.waitForText(main, "校园开放日");
        AppDriver.waitFor(300);
        // The first gift count in the tree, that of the only post in this class.
        TextView gifts = (TextView) main.findViewById(R.id.item_class_community_gift_tv);
        assertEquals("0", gifts.getText().toString());
        gifts.performClick();
        AppDriver.idle();
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("10", coinsIn(dialog));
        AppDriver.clickUp(dialog, "小红花");
        AppDriver.clickUp(dialog, "赠送");
        AppDriver.clickUp(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "认真负责");
        // Polls for up to 6 s, fetching the view again each round so that a rebuilt row is still
        // read.
        for (int i = 0; i < 300 && !"1".equals(gifts.getText().toString()); i++) {
            AppDriver.waitFor(20);
            gifts = (TextView) main.findViewById(R.id.item_class_community_gift_tv);
        }
        assertEquals("1", gifts.getText().toString());
        // 对话框里的校币扣掉一朵小红花的价钱
        assertEquals(9.0, Double.parseDouble(coinsIn(dialog)), 0);
    }
}
