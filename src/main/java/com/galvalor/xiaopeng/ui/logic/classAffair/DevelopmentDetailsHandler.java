/*
 * Runs the detail screen for one class affair item, which can be a community post, homework,
 * notice or billboard entry. getIntentIds must run first: it reads the type code and the item id
 * from the launching intent, stores them in mType and mAffairId, and sets a flag for the kind of
 * item. Every later request, whether detail, gifts, comments, page views or sharing, passes that
 * stored type and id to the ClassAffairActionCreator, along with this handler's AT_ tag.
 * initDependencies must run before any request, because it builds the creator and the share and
 * system helpers from the activity. Comment, reply, delete and gift calls open a progress dialog
 * before they send anything.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.parent.HomeworkEditActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.ShareHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;

public class DevelopmentDetailsHandler extends BaseHandler {
    /**
     * Action-type tags; each one marks which request a dispatched result answers.
     */
    public static final String AT_GET_AFFAIR_DETAIL = "DevelopmentDetailsHandler_get_affair_detail";
    private ClassAffairActionCreator mActionCreator;

    public static final String AT_GET_GIFT_LIST = "DevelopmentDetailsHandler_get_gift_list";
    public static final String AT_GET_COMMENT_LIST = "DevelopmentDetailsHandler_get_comment_list";

    public static final String AT_GET_SYSTEM_GIFT_LIST = "DevelopmentDetailsHandler_get_system_gift_list";
    public static final String AT_GET_USER_ACCOUNT = "DevelopmentDetailsHandler_get_user_account";

    public static final String AT_SEND_GIFT = "DevelopmentDetailsHandler_send_gift";
    public static final String AT_SEND_COMMENT = "DevelopmentDetailsHandler_send_comment";
    public static final String AT_SEND_REPLY = "DevelopmentDetailsHandler_send_reply";
    public static final String AT_DELETE_COMMENT = "DevelopmentDetailsHandler_delete_comment";
    public static final String AT_NOTICE_CONFIRM = "DevelopmentDetailsHandler_notice_confirm";

    public static final String AT_SET_AFFAIR_PV = "DevelopmentDetailsHandler_set_Affair_Pv";//动态Pv
    
    /**
     * TAG is the intent extra key that holds the type code, and the four codes below are the
     * values getIntentIds recognises.
     */
    public static final String TAG = "type";
    public static final String COMMUNITY = "1";
    public static final String HOMEWORK = "2";
    public static final String NOTICE = "3";
    public static final String BILL_BOARD = "4";

    private ShareHandler mShareHandler;
    private SystemHandler mSystemHandler;

    /**
     * mAffairId and mType are filled by getIntentIds; calls made before it, or after an
     * unrecognised type, send null ids.
     */
    private String mAffairId;
    /**
     * Set only for HOMEWORK, so getAffairDetail passes null as the class id for every other type.
     */
    private String mClassId;//班级ID
    private String mType;

    /**
     * The three flags start false; getIntentIds sets at most one of them, and nothing here clears
     * them.
     */
    private boolean isHomework;
    private boolean isNotice;
    private boolean isBillBoard;

    public DevelopmentDetailsHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        mShareHandler = new ShareHandler(mActivity);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // The type extra must be present: a switch on a null String throws NullPointerException.
        mType = intent.getStringExtra(TAG);

        switch (mType) {
            case COMMUNITY:
                mAffairId = intent.getStringExtra("id");
                break;

            case HOMEWORK:
                mAffairId = intent.getStringExtra("id");
                mClassId = intent.getStringExtra("class_id");
                isHomework = true;
                break;

            case NOTICE:
                mAffairId = intent.getStringExtra("id");
                isNotice = true;
                break;

            case BILL_BOARD:
                mAffairId = intent.getStringExtra("id");
                isBillBoard = true;
                break;
            // An unknown code leaves the id, class id and flags untouched.
            default:
                break;
        }
        return intent;
    }

    public boolean isHomework() {
        return isHomework;
    }
    
    public boolean isNotice() {
    	return isNotice;
    }
    
    public boolean isBillBoard() {
    	return isBillBoard;
    }
    public void setAffairPv() {
        // Records a page view for the current item as the logged-in user.
        mActionCreator.setAffairPv(AT_SET_AFFAIR_PV, mType, mAffairId, getUserId());
    }

    public void getGiftList() {
        mActionCreator.getGiftList(AT_GET_GIFT_LIST, mAffairId, mType);
    }
    
    public void getCommentList(int child_count, int cur_page) {
        // child_count and cur_page page through the comments of the current item.
        mActionCreator.getCommentList(AT_GET_COMMENT_LIST, mAffairId, mType, child_count, cur_page);
    }

    public void getAffairDetail() {
        // mClassId is non-null only for homework items.
        mActionCreator.getAffairDetail(AT_GET_AFFAIR_DETAIL, mType, mAffairId, getUserId(), mClassId);
    }

    public void createComment(String parentId, String content, String toUserId, String toUserName) {
        // The progress dialog opens before the request is handed to the creator.
        startProgressDialog("评论中...");

        String userIcon = UserModule.getInstance().getAvatarUrl();
        // The literal "1" is the level argument for a top-level comment; createReply sends "2"
        // through the same creator method.
        mActionCreator.createComment(AT_SEND_COMMENT, parentId, "1", content, getUserId(), getUserName(), userIcon, toUserId, toUserName, mType);
    }

    public void createReply(String parentId, String content, String toUserId, String toUserName) {
        startProgressDialog("回复中...");

        String userIcon = UserModule.getInstance().getAvatarUrl();
        // Same as createComment, but tagged AT_SEND_REPLY with level "2", so parentId names the
        // comment being answered.
        mActionCreator.createComment(AT_SEND_REPLY, parentId, "2", content, getUserId(), getUserName(), userIcon, toUserId, toUserName, mType);
    }

    public void deleteUserComment(String commentId) {
        startProgressDialog("删除中...");
        mActionCreator.deleteUserComment(AT_DELETE_COMMENT, commentId, getUserId(), mType);
    }

    public String getUserIcon() {
        // Reads the avatar from the UserModule singleton on every call rather than caching it.
        return UserModule.getInstance().getAvatarUrl();
    }

    public void shareCommunity(AffairV51 communityList) {
        // The item's content is used as the share title, and the content again after a fixed
        // prefix as the share text.
        String title = communityList.getContent();
        String content = "美好的童年记忆，不容错过，" + communityList.getContent();
        String targetUrl;
        // Each type picks its own share page and share-type code, with the id appended as the
        // query value. The codes do not all match the type: BILL_BOARD ("4") is shared with code
        // "6". An unknown type opens no share board at all.
        switch (mType) {
            case COMMUNITY:
                targetUrl = "https://www.share-host.example/index.php/Home/Share/newindex.html?id=" + mAffairId;
                mShareHandler.openShareBoard(title, content, targetUrl, "1", mAffairId);
                break;

            case HOMEWORK:
                targetUrl = "https://www.share-host.example/index.php/Home/Share/works.html?id=" + mAffairId;
                mShareHandler.openShareBoard(title, content, targetUrl, "2", mAffairId);
                break;

            case NOTICE:
                targetUrl = "https://www.share-host.example/index.php/Home/Share/notice.html?id=" + mAffairId;
                mShareHandler.openShareBoard(title, content, targetUrl, "3", mAffairId);
                break;

            case BILL_BOARD:
                targetUrl = "https://www.share-host.example/index.php/Home/Share/excellentList.html?id=" + mAffairId;
                mShareHandler.openShareBoard(title, content, targetUrl, "6", mAffairId);
                break;
            default:
                break;
        }
    }


    public void getSystemGiftList() {
        // Fetches the gift catalogue and tags, which do not depend on the current item.
        mActionCreator.getSystemGiftAndTags(AT_GET_SYSTEM_GIFT_LIST);
    }

    public void getUserAssets() {
        // Fetches the current user's account assets, such as the balance shown before gifting.
        mActionCreator.getUserAssets(AT_GET_USER_ACCOUNT, getUserId());
    }

    public void sendUserGift(String affair_id, String to_user_id, String gift_id, String gift_num, String tag_id) {
        startProgressDialog("赠送中...");
        // Uses the affair_id argument rather than mAffairId, while the type still comes from
        // mType.
        mActionCreator.sendUserGift(AT_SEND_GIFT, mType, affair_id, getUserId(), to_user_id, gift_id, gift_num,tag_id);
    }
    
    public void startBuySchoolCoinActivity(String schoolCoinNum) {
        Intent idsIntent = new Intent(mActivity, BuySchoolCoinActivity.class);
        // The coin amount is passed on as a string extra to the purchase screen.
        idsIntent.putExtra("schoolCoinNum", schoolCoinNum);
        startIdsActivity(idsIntent);
    }

    public void startHomeworkEditActivity(String classId, String taskId, int isSounds) {
        Intent idsIntent = new Intent(mActivity, HomeworkEditActivity.class);
        // The screen starts in "tag_create" mode; the result comes back with request code 101,
        // which the activity's onActivityResult should match.
        idsIntent.putExtra("tag", "tag_create");
        idsIntent.putExtra("class_id", classId);
        idsIntent.putExtra("task_id", taskId);
        idsIntent.putExtra("isSounds", isSounds);
        startIdsActivityForResult(idsIntent, 101);
    }
    
    public void addNoticeConfirmData(String class_id, String object_id) {
    	// Marks a notice as confirmed by the current user in the given class.
    	mActionCreator.addNoticeConfirmData(AT_NOTICE_CONFIRM, getUserId(), class_id, object_id);
    }
}
