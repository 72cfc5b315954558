/*
 * Runs a notice list screen on top of BaseAffairListV5Handler. It covers paging, read tips, gifts,
 * page views, deletion, comments, child lists and confirmations, and it opens related screens.
 * Most request methods just pass one of this class's action-type constants to a base-class method,
 * so each reply can be matched to its request. The few that call mActionCreator directly use the
 * creator inherited from the base class. The handler can be built from a Fragment or an Activity,
 * and its start methods launch from mActivity.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.ui.activity.common.NoticeConfirmV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.NoticeCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.PvListActivity;

public class NoticeListHandler extends BaseAffairListV5Handler {
    private static final String CLASSNAME = "NoticeListHandler";
    /**
     * The class-name prefix keeps same-suffix types apart. Here, AT_GET_MSG_NOTICE_LIST is
     * "NoticeListHandler_get_msg_notice_list", while MsgNoticeListHandler's is
     * "MsgNoticeListHandler_get_msg_notice_list".
     */
    public static final String AT_GET_NOTICE_LIST = CLASSNAME + "_get_notice_list";
    public static final String AT_GET_MSG_NOTICE_LIST = CLASSNAME + "_get_msg_notice_list";

    public static final String AT_SET_READ_NOTICE = CLASSNAME + "_set_read_notice";
    public static final String AT_GET_SYSTEM_LIST_GIFT = CLASSNAME + "_get_system_list_gift";
    public static final String AT_GET_ACCOUNT_DETAIL = CLASSNAME + "_get_account_detail";
    public static final String AT_SEND_GIFT = CLASSNAME + "_send_gift";
    public static final String AT_DELETE_NOTICE = CLASSNAME + "_delete_notice";
    public static final String AT_SET_NOTICE_PV = CLASSNAME + "_set_notice_Pv";
    public static final String AT_GET_USER_CHILD_LIST = CLASSNAME + "_get_user_child_list";
    public static final String AT_ADD_NOTICE_CONFIRM_DATA = CLASSNAME + "_add_Notice_confirm_data";

    /**评论相关*/

    public static final String AT_CLASS_AFFAIR_SEND_COMMENT = CLASSNAME + "_send_comment";// 发送评论
    public static final String AT_CLASS_AFFAIR_SEND_REPLY = CLASSNAME+ "_comment_reply";// 回复评论
    public static final String AT_CLASS_AFFAIR_DELETE_COMMENT = CLASSNAME+ "_delete_comment";// 删除评论

    public NoticeListHandler(Fragment fragment) {
        super(fragment);
    }

    public NoticeListHandler(Activity activity) {
        super(activity);
    }

    /**********************************************************
     * 数据请求
     ******************************************************************/
    public void getNoticeListAll(int limit,int page) {
        // limit and page go to the base method in the same order they arrive.
        super.getNoticeListAll(AT_GET_NOTICE_LIST,limit,page);
    }

    public void getContactReadMsgTipsDataToNotice()
    {
        // Read tips are requested for the current user id only.
        mActionCreator.getContactReadMsgTipsDataToNotice(AT_SET_READ_NOTICE,getUserId());
    }

    public void getSystemGiftAndTags() {
        super.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    public void getAccountDetail() {
        super.getAccountDetail(AT_GET_ACCOUNT_DETAIL);
    }

    public void sendCommunityGift(String communityId, String toUserId, String giftId, String num, String content) {
        super.sendNoticeGift(AT_SEND_GIFT, communityId, toUserId, giftId, num, content);
    }

    private String getId() {
        // Falls back to the device id when no user is logged in.
        return isLogin() ? getUserId() : getDeviceId();
    }

    public void deleteNotice(AffairV5 community) {
        // getUser_id must be non-null, because equals is called on it. When the ids differ, only a
        // toast is shown and no request is sent.
        if (community.getUser_id().equals(getUserId())) {
            super.deleteNotice(AT_DELETE_NOTICE, community.getNotice_id(), getUserId());
        } else {
            toast("只能删除自己的动态！");
        }
    }
    public void setPv(String noticeId) {
        super.setNoticePv(AT_SET_NOTICE_PV,noticeId);
    }
    @Override
    public void startClassAffairCreateActivity(boolean isClass) {
        // Starts the creator screen the same way as startNoticeCreateActivity, through plain
        // startActivity with no login check.
        Intent i = new Intent();
        i.putExtra("isClass", isClass);
        i.setClass(mActivity, NoticeCreatorV5Activity.class);
        startActivity(i);
    }

    /**********************************************************
     * 子类实现
     ******************************************************************/
    @Override
    public void initDependencies() {
        super.initDependencies();
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

    /**********************************************************
     * 以下跳转
     ******************************************************************/

    public void startPvActivity(String noticeId) {
        Intent i = new Intent(mActivity, PvListActivity.class);
        // TAG_NOTICE makes PvListHandler send its read and unread requests to the notice variants.
        // The class id comes from this handler's getClass_id.
        i.putExtra(PvListHandler.TAG, PvListHandler.TAG_NOTICE);

        i.putExtra("id", noticeId);
        i.putExtra("class_id", getClass_id());
        startActivityCheckLogin(i, null);
    }

    @Override
    public void startPersonalActivity() {

    }
    /**********************************************************
     * 评论
     ******************************************************************/
    public void sendComment(final ClassAffair classAffair, CommentItem commentItem) {
        // Each comment method pairs its own action type with the matching base-class call, so
        // sends, replies and deletions come back under different types.
        super.sendComment(AT_CLASS_AFFAIR_SEND_COMMENT, classAffair, commentItem);
    }

    public void sendReply(final ClassAffair classAffair, CommentItem commentItem) {
        super.sendReply(AT_CLASS_AFFAIR_SEND_REPLY, classAffair, commentItem);
    }

    public void deleteComment(final ClassAffair classAffair, CommentItem commentId) {
        super.deleteComment(AT_CLASS_AFFAIR_DELETE_COMMENT, classAffair, commentId);
    }

    public void startNoticeClassListActivity(AffairV51 community) {
    }
    public void startNoticeCreateActivity(boolean isClass) {
        Intent i = new Intent();
        i.putExtra("isClass", isClass);
        i.setClass(mActivity, NoticeCreatorV5Activity.class);
        startActivity(i);
    }

    public void startNoticeCheckActivity(AffairV51 community) {
    }

    public void deleteNotice(AffairV51 community) {
        // The AffairV51 overload passes the fixed type "3" and the item's getId to
        // newDeleteNotice.
        super.newDeleteNotice(AT_DELETE_NOTICE, "3", community.getId(), getUserId());
    }

    public void startNoticeConfirmActivity(AffairV51 community) {
        Intent i = new Intent();
        i.setClass(mActivity, NoticeConfirmV5Activity.class);
        String id=community.getId();
        // "noticeId" is the key NoticeConfirmHandler.getIntentIds reads, so the notice id must be
        // stored under exactly this name.
        i.putExtra("noticeId", community.getId());
        startActivity(i);
    }

    public void getUserChildList(String classId){
        super.getUserChildList(AT_GET_USER_CHILD_LIST,classId);
    }
    public void addNoticeConfirmData(String classId,String noticeId){
        // The current user id goes first, followed by the class id and then the notice id.
        mActionCreator.addNoticeConfirmData(AT_ADD_NOTICE_CONFIRM_DATA,getUserId(),classId,noticeId);
    }
}
