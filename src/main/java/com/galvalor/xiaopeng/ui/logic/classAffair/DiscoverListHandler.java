/*
 * Runs the discover tab: it loads the discover list, the ad carousel and gift data, and handles
 * likes, comments, post deletion and page views. Most methods pass this class's AT_ tag into an
 * inherited base-class request, so results can be told apart on the dispatcher. It also owns a
 * LoginHandler, built in initDependencies, whose dispatcher registration follows this handler's
 * own through dispatchRegister and unDispatchRegister. The remaining methods start other screens
 * with intent extras.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.models.bean.Ads;
import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.common.IncomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipWebActivity;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.utils.StringUtil;

public class DiscoverListHandler extends BaseAffairListV5Handler {

    private static final String CLASSNAME = DiscoverListHandler.class.getSimpleName();

    /**
     * Action-type tags; each marks which request a dispatched result belongs to.
     */
    public static final String AT_GET_LIST_ADS = "DiscoverListHandler_get_list_ads";//广告轮播
    public static final String AT_GET_DISCOVER_LIST = "DiscoverListHandler_get_discover_list";//发现页面
    public static final String AT_GET_ACCOUNT_DETAIL = "DiscoverListHandler_get_account_detail";
    public static final String AT_GET_SYSTEM_LIST_GIFT = "DiscoverListHandler_get_system_list_gift";

    public static final String AT_SEND_GIFT = "DiscoverListHandler_send_gift";
    public static final String AT_DELETE_LIKE = "DiscoverListHandler_delete_like";
    public static final String AT_CREATE_LIKE = "DiscoverListHandler_click_like";

    public static final String AT_SET_COMMUNITY_PV = "DiscoverListHandler_set_community_Pv";
    public static final String AT_DELETE_COMMUNITY = "DiscoverListHandler_delete_community";

    public static final String AT_CLASS_AFFAIR_SEND_COMMENT = "DiscoverListHandler_send_comment";
    public static final String AT_CLASS_AFFAIR_SEND_REPLY = "DiscoverListHandler_comment_reply";
    public static final String AT_CLASS_AFFAIR_DELETE_COMMENT = "DiscoverListHandler_delete_comment";
    public static final String AT_DELETE_CLASS_AFFAIR = "DiscoverListHandler_delete_class_affair";

    /**
     * Built in initDependencies, so dispatchRegister and unDispatchRegister need that call to have
     * run first or they hit a null field.
     */
    private LoginHandler mLoginHandler;

    public DiscoverListHandler(Fragment fragment) {
        super(fragment);
    }

    public void getDiscoverList(int child_count, int cur_page) {
        super.getDiscoverList(AT_GET_DISCOVER_LIST, child_count, cur_page);
    }

    public void getSystemGiftAndTags() {
        super.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    public void getAccountDetail() {
        super.getAccountDetail(AT_GET_ACCOUNT_DETAIL);
    }

    public void sendCommunityGift(String community_id, String to_user_id, String gift_id, String gift_num, String tag_id) {
        // The false flag goes to the base sendCommunityGift together with the gift fields, which
        // pass through unchanged.
        super.sendCommunityGift(AT_SEND_GIFT, false, community_id, to_user_id, gift_id, gift_num, tag_id);
    }

    private String getId() {
        // Uses the user id when logged in, and otherwise falls back to the device id.
        if (isLogin()) {
            return getUserId();
        } else {
            return getDeviceId();
        }
    }
    public void onClickLike(ClassAffair classAffair) {
        // Toggles the like by looking at the item's current isLike state: a liked item sends a
        // delete-like request, and an unliked one sends a create-like request.
        if (classAffair.isLike()) {
            super.deleteLike(AT_DELETE_LIKE, classAffair);
        } else {
            super.clickLike(AT_CREATE_LIKE, classAffair);
        }
    }

    public void deleteCommunity(AffairV51 community) {
        // Deletes only when the post's user_id is non-empty and equals the current user id; a
        // null, empty or different id shows the toast instead.
        String user_id = community.getUser_id();
        if(!StringUtil.isNullOrEmpty(user_id) && user_id.equals(getUserId())) {
            // "1" is the type code DevelopmentDetailsHandler uses for community posts.
            super.newDeleteCommunity(AT_DELETE_COMMUNITY, "1", community.getId(), getUserId());
        } else {
            toast("只能删除自己的动态！");
        }
    }

    public void setPv(String community_id) {
        super.setClassAffairPv(AT_SET_COMMUNITY_PV, community_id);
    }

    public AdsList getCacheAds() {
        // Returns whatever ads CacheCenterUtils has stored, so the carousel can show something
        // before getListAds answers.
        AdsList adsList = CacheCenterUtils.getAds();
        return adsList;
    }


    public void startConversationListActivity() {
    }

    public void startAdsWebActivity(Ads ads) {
        // Opens the ad's url and title in the in-app web screen; the NEW_TASK flag is added to the
        // intent before it is started.
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", ads.getUrl());
        intent.putExtra("title", ads.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    public void startVipWebActivity(String url, String title) {
        // Same launch pattern as startAdsWebActivity, but with a caller-supplied url and title and
        // the VIP web screen.
        Intent intent = new Intent(mActivity, TeacherVipWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    public void startTaskListActivity() {
        startIdsActivity(new Intent(mActivity, TaskListActivity.class));
    }

    public void startBuySchoolCoinActivity(String schoolCoinNum) {
        Intent idsIntent = new Intent(mActivity, BuySchoolCoinActivity.class);
        idsIntent.putExtra("schoolCoinNum", schoolCoinNum);
        startIdsActivity(idsIntent);
    }

    public void startIncomeActivity(boolean isGold) {
        Intent idsIntent = new Intent(mActivity, IncomeActivity.class);
        // The isGold extra tells the income screen which balance to show.
        idsIntent.putExtra("isGold", isGold);
        startIdsActivity(idsIntent);
    }

    public void startInviteTeacherActivity() {
        // Uses plain startActivity, not startIdsActivity like the other launchers here.
        startActivity(new Intent(mActivity, InviteTeacherV5Activity.class));
    }

    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    public void getListAds() {
        // mActionCreator is inherited from the base class, which must have set it up in its
        // initDependencies.
        mActionCreator.getListAds(AT_GET_LIST_ADS);
    }

    @Override
    public void initDependencies() {
        // Base setup runs first, then the login handler is built from the same fragment.
        super.initDependencies();
        mLoginHandler = new LoginHandler(mFragment);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        // The login handler is registered right after this handler, so both receive dispatches for
        // the same period.
        super.dispatchRegister(uiObj);
        mLoginHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        // Unregisters the login handler along with this one, keeping the two registrations paired.
        super.unDispatchRegister(uiObj);
        mLoginHandler.unDispatchRegisterHandler();
    }

    @Override
    public void startPersonalActivity() {

    }

    public void startLikeListActivity(ClassAffair classAffair) {
    }


    public void sendComment(ClassAffair classAffair, CommentItem commentItem) {
        // The comment goes out through the inherited sendComment, tagged for this screen.
        super.sendComment(AT_CLASS_AFFAIR_SEND_COMMENT, classAffair, commentItem);
    }

    public void sendReply(ClassAffair classAffair, CommentItem commentItem) {
        super.sendReply(AT_CLASS_AFFAIR_SEND_REPLY, classAffair, commentItem);
    }

    public void deleteComment(ClassAffair classAffair, CommentItem commentId) {
        // The second argument is a CommentItem even though it is named commentId; it goes to the
        // base call unchanged.
        super.deleteComment(AT_CLASS_AFFAIR_DELETE_COMMENT, classAffair, commentId);
    }

    public void startPvActivity(String community_id) {
    }
}
