/*
 * Handler behind the class-affair list screens: discover, class affairs, homework, exams, honours,
 * class reports and notices. Each request method forwards to the action creator, which is built on
 * this handler's dispatcher, with the caller's type tag, the current user's id and paging values.
 * Teachers are sent role code "1" and others "2". Comment, reply and delete-comment calls remember
 * which affair and comment they targeted, so the screen can match the later result. Sharing
 * composes a title, text and target address, then opens the ShareHandler board.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.PvListActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.ShareHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.StringUtil;

public class BaseAffairListV5Handler extends BaseHandler {
    /**
     * Created in initDependencies. Every request method needs that call to have run first.
     */
    protected ClassAffairActionCreator mActionCreator;
    /**
     * Remembers only the affair and comment from the most recent comment, reply or delete-comment
     * call.
     */
    private ClassAffair mCommentClassAffair;
    private CommentItem mCommentItem;
    private ShareHandler mShareHandler;
    private SystemHandler mSystemHandler;

    public BaseAffairListV5Handler(Activity activity) {
        super(activity);
    }
    public BaseAffairListV5Handler(Fragment fragment) {
        super(fragment);
    }


    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * The discover list is the one list sent without a role code or user id.
     */
    public void getDiscoverList(String type, int limit, int page) {
        mActionCreator.getDiscoverListV5(type, limit, page);
    }


    public void getUserChildList(String type,String class_id){
        mActionCreator.getUserChildList(type, getUserId(), class_id);
    }

    /**
     * The homework, honour and notice list methods below follow the same pattern: role code "1"
     * for teachers, "2" otherwise.
     */
    public void getClassAffair(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getClassAffairListV5(type, "1", getUserId(), limit, page);
        }else {
            mActionCreator.getClassAffairListV5(type, "2", getUserId(), limit, page);
        }
    }



    public void getHomeworkList(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getHomeworkListV5(type, "1", getUserId(), limit, page);
        }else {
            mActionCreator.getHomeworkListV5(type, "2", getUserId(), limit, page);
        }
    }

    /**
     * Exams use separate teacher and parent endpoints instead of a role code.
     */
    public void getExamsList(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getTeacherScoreList(type, getUserId(), limit, page);
        }else {
            mActionCreator.getParentScoreList(type, getUserId(), limit, page);
        }
    }

    public void getHonourList(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getClassHonourListV5(type, "1", getUserId(), limit, page);
        }else {
            mActionCreator.getClassHonourListV5(type, "2", getUserId(), limit, page);
        }
    }

    /**
     * This list is keyed by the current class id rather than by the user.
     */
    public void getClassReportList(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getClassReportList(type, getClass_id(), limit, page);
        }else {
            mActionCreator.getClassReportList(type, getClass_id(), limit, page);
        }
    }

    public void getNoticeListAll(String type, int limit, int page) {
        if (isTeacher()) {
            mActionCreator.getNoticeClassListV5(type, "1", getUserId(), limit, page);
        }else {
            mActionCreator.getNoticeClassListV5(type, "2", getUserId(), limit, page);
        }
    }

    /**
     * Sent only when a user is logged in. setHomeworkPv and setNoticePv below send without that
     * check.
     */
    public void setClassAffairPv(String type, String id) {
        if (isLogin()) {
            mActionCreator.setClassAffairPv(type, id, getUserId());
        }
    }

    public void setHomeworkPv(String type, String id) {
        mActionCreator.setHomeworkPv(type, id, getUserId());
    }

    public void setNoticePv(String type, String id) {
        mActionCreator.setNoticePv(type, id, getUserId());
    }

    public void checkHomework(String type, ClassAffair clickLikeClassAffair) {
        String class_affair_id = clickLikeClassAffair.getClass_affair_id();
        mActionCreator.checkHomework(type, getUserId(), class_affair_id);
    }

    public void clickLike(String type, ClassAffair classAffair) {
        String class_affair_id = classAffair.getClass_affair_id();
        mActionCreator.createLike(type, getUserId(), class_affair_id);
    }

    /**
     * The affair must already carry its like id, because the delete request names the like by that
     * id.
     */
    public void deleteLike(String type, ClassAffair clickLikeClassAffair) {
        String class_affair_id = clickLikeClassAffair.getClass_affair_id();
        String class_affair_like_id = clickLikeClassAffair.getClass_affair_like_id();
        mActionCreator.deleteLike(type, class_affair_id, class_affair_like_id);
    }

    public void deleteNotice(String type, String notice_id, String user_id) {
        mActionCreator.deleteNotice(type, notice_id, user_id);
    }

    /**
     * These three delete methods all send newDynamicDelete; mType tells the server which kind of
     * item is being deleted.
     */
    public void newDeleteNotice(String type, String mType, String notice_id, String create_by) {
        mActionCreator.newDynamicDelete(type, mType, notice_id, create_by);
    }

    public void newDeleteCommunity(String type, String mType, String community_id, String user_id) {
        mActionCreator.newDynamicDelete(type, mType, community_id, user_id);
    }

    public void newDeleteHomework(String type, String mType, String work_id, String create_by) {
        mActionCreator.newDynamicDelete(type, mType, work_id, create_by);
    }

    public void deleteClassAffair(String type, ClassAffair o) {
        mActionCreator.deleteClassAffair(type, o.getClass_affair_id());
    }


    /**
     * "isClass" is the same key BaseAffairCreatorHandler reads. Passing true opens the creator in
     * class mode.
     */
    public void startClassAffairCreateActivity(boolean isClass) {
        Intent intent = new Intent();
        intent.putExtra("isClass",isClass);
        intent.setClass(mActivity, ClassAffairCreatorV5Activity.class);
        startActivity(intent);
    }

    @Override
    public void initDependencies() {
        // The base setup runs first. After it, this creates the action creator on mDispatcher and
        // the share and system handlers.
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
        mShareHandler = new ShareHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // Registration of the share handler follows this handler's own registration.
        mShareHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mShareHandler.unDispatchRegisterHandler();
    }


    public void startPersonalActivity() {
    }

    /**
     * The affair and comment are stored before sending, so getCommentClassAffair and
     * getCommentItem can tell which item the response belongs to. The author's id and name come
     * from the comment item, not from the current user.
     */
    public void sendComment(String type, ClassAffair classAffair, CommentItem commentItem) {
        mCommentClassAffair = classAffair;
        mCommentItem = commentItem;
        String class_affair_id = classAffair.getClass_affair_id();
        String content = commentItem.getContent();

        String user_id = commentItem.getUser_id();
        String user_name = commentItem.getUser_name();
        mActionCreator.comment(type, class_affair_id, user_id, user_name, content);
    }

    /**
     * Same as sendComment, but also sends the id and name of the user being replied to.
     */
    public void sendReply(String type, ClassAffair classAffair, CommentItem commentItem) {
        mCommentClassAffair = classAffair;
        mCommentItem = commentItem;
        String class_affair_id = classAffair.getClass_affair_id();
        String content = commentItem.getContent();

        String user_id = commentItem.getUser_id();
        String user_name = commentItem.getUser_name();
        String to_user_id = commentItem.getTo_user_id();
        String to_user_name = commentItem.getTo_user_name();
        mActionCreator.commentReply(type, class_affair_id, user_id, user_name, to_user_id, to_user_name, content);
    }

    /**
     * Returns null until a comment, reply or delete-comment call has been made.
     */
    public ClassAffair getCommentClassAffair(){
        return mCommentClassAffair;
    }

    public CommentItem getCommentItem(){
        return mCommentItem;
    }

    /**
     * Only the comment id goes into the request. The affair is stored so the result can be applied
     * to it.
     */
    public void deleteComment(String type, ClassAffair classAffair, CommentItem commentItem) {
        mCommentClassAffair = classAffair;
        mCommentItem = commentItem;
        String commentId = commentItem.getCom_id();
        mActionCreator.deleteComment(type, commentId);
    }

    /**
     * The share type codes are "3" for notices, "1" for class affairs and "2" for homework. The
     * item id is appended to each base address.
     */
    public void shareNotice(AffairV51 community) {
        String id = community.getId();
        String url = "https://share.example/index.php/Home/Share/notice.html?id=";
        share(community, "最新公告", "查看公告", "3", id, url);
    }

    public void shareClassAffair(AffairV51 community) {
        String id = community.getId();
        String url = "https://share.example/index.php/Home/Share/newindex.html?id=";
        share(community, "发表的班务", "精彩班务", "1", id, url);
    }

    public void shareHomework(AffairV51 community) {
        String id = community.getId();
        String url = "https://share.example/index.php/Home/Share/works.html?id=";
        share(community, "布置的作业", "作业情况", "2", id, url);
    }

    /**
     * The title is the user's name, looked up by UserModule from the item's username, followed by
     * the title suffix. Empty content is replaced by des. For id "42" the target is the base
     * address followed by "42".
     */
    private void share(AffairV51 community, String title, String des, String type, String id, String url) {
        String uName = community.getUsername();
        String name = UserModule.getInstance().getUserName(uName);

        community.getCreate_at();
        StringBuilder titles = new StringBuilder();
        titles.append(name).append(title);

        String shareContent = community.getContent();
        if (StringUtil.isNullOrEmpty(shareContent)) {
            shareContent = des;
        }
        String targetUrl = url + id;
        share(titles.toString(), shareContent, targetUrl, type, id);
    }

    /**
     * Protected, so a subclass can change how the share board is opened.
     */
    protected void share(String title, String content, String url, String type, String id) {
        mShareHandler.openShareBoard(title, content, url, type, id);
    }


    public void getSystemGiftAndTags(String type){
        if (isLogin()) {
            if (isTeacher()) {
            }
            mActionCreator.getSystemGiftAndTags(type);
        }
    }

    /**
     * Requested only when a user is logged in.
     */
    public void getAccountDetail(String type){
        if (isLogin()) {
            mActionCreator.getUserAssets(type, getUserId());
        }
    }

    public void sendNoticeGift(String type, String community_id, String to_user_id, String gift_id, String num, String tag){
        mActionCreator.sendNoticeGiftV5(type,community_id, getUserId(), to_user_id, gift_id, num, tag);
    }
    /**
     * isHomework chooses between the homework and class-affair gift endpoints. The sender is
     * always the current user.
     */
    public void sendCommunityGift(String type, boolean isHomework, String community_id, String to_user_id, String gift_id, String num, String tag){
        if(isHomework){
            mActionCreator.sendHomeworkGiftV5(type,community_id, getUserId(), to_user_id, gift_id, num, tag);
        }else {
            mActionCreator.sendClassAffairGiftV5(type,community_id, getUserId(), to_user_id, gift_id, num, tag);
        }
    }

    public void sendHomeworkRakingGift(String type, String community_id, String to_user_id, String gift_id, String num, String tag){
        mActionCreator.sendHomeworkRakingGiftV5(type,community_id, getUserId(), to_user_id, gift_id, num, tag);
    }

    /**
     * startActivityCheckLogin handles the login check before opening the list.
     */
    public void startPvActivity(String id, String classId, int tag) {
        Intent intent = new Intent(mActivity, PvListActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("id", id);
        intent.putExtra("class_id",classId);
        startActivityCheckLogin(intent,null);
    }
    /**
     * Types 1 to 4 are sent as the strings "1" to "4", and only type 2 also carries the class id.
     * Any other value sends no type extra. The id is always added.
     */
    public void startDevelopmentDetailsActivity(String id, String classID, int type){
        Intent intent = new Intent(mActivity, DevelopmentDetailsActivity.class);
        // the detail type is passed on as its string form
        switch (type){
            case 1:
                intent.putExtra("type", "1");
                break;
            case 2:
                intent.putExtra("type", "2");
                intent.putExtra("class_id",classID);
                break;
            case 3:
                intent.putExtra("type", "3");
                break;
            case 4:
                intent.putExtra("type", "4");
                break;
            default:
                break;
        }
        intent.putExtra("id",id);
        startIdsActivity(intent);
    }
}
