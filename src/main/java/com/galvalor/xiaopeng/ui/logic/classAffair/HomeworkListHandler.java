/*
 * Gives the homework list screen its requests and navigation. Each public method calls a request
 * on BaseAffairListV5Handler under this class's own action tag, so responses to list, gift, check,
 * delete and comment calls can be told apart. The remaining methods open the edit, create, ranking
 * and viewer screens with the extras those screens read. subject_name is read from the incoming
 * intent and forwarded to the create screen.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.ui.activity.common.HomeworkRankingV5Activity;
import com.galvalor.xiaopeng.ui.activity.parent.HomeworkEditActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.HomeworkCreatorV5Activity;
import com.galvalor.xiaopeng.utils.StringUtil;

public class HomeworkListHandler extends BaseAffairListV5Handler {

    private static final String CLASSNAME = "HomeworkListHandler";

    /**
     * Every tag starts with the class name, which keeps it distinct from tags that other handlers
     * use for the same kind of action.
     */
    public static final String AT_GET_HOMEWORK_LIST = CLASSNAME + "_get_homework_list";
    public static final String AT_SET_HOMEWORK_PV = CLASSNAME + "_set_homework_Pv";
    public static final String AT_GET_USER_CHILD_LIST = CLASSNAME + "_get_user_child_list";
    public static final String AT_GET_SYSTEM_LIST_GIFT = CLASSNAME + "_get_system_list_gift";
    public static final String AT_GET_ACCOUNT_DETAIL = CLASSNAME + "_get_account_detail";
    public static final String AT_SEND_GIFT = CLASSNAME + "_send_gift";
    public static final String AT_CREATE_CHECK = CLASSNAME + "_create_check";
    public static final String AT_DELETE_HOMEWORK = CLASSNAME + "_delete_homework";

    //评论、回复、删除评论接口
    public static final String AT_CLASS_AFFAIR_SEND_COMMENT = CLASSNAME + "_comment";
    public static final String AT_CLASS_AFFAIR_SEND_REPLY = CLASSNAME + "_comment_reply";
    public static final String AT_CLASS_AFFAIR_DELETE_COMMENT = CLASSNAME + "_delete_comment";
    private String subject_name;

    public HomeworkListHandler(Fragment mFragment) {
        super(mFragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Read from the "student_name" extra and forwarded under that same key in
        // startHomeworkCreateActivity.
        subject_name = intent.getStringExtra("student_name");
        return intent;
    }

    public void getUserChildList(String ClassId) {
        super.getUserChildList(AT_GET_USER_CHILD_LIST, ClassId);
    }

    public void getHomeworkList(int limit, int page) {
        super.getHomeworkList(AT_GET_HOMEWORK_LIST, limit, page);
    }

    public void getSystemGiftAndTags() {
        super.getSystemGiftAndTags(AT_GET_SYSTEM_LIST_GIFT);
    }

    public void getAccountDetail() {
        super.getAccountDetail(AT_GET_ACCOUNT_DETAIL);
    }

    public void sendCommunityGift(String community_id, String to_user_id, String gift_id, String num, String tag) {
        super.sendCommunityGift(AT_SEND_GIFT, true, community_id, to_user_id, gift_id, num, tag);
    }

    public void checkHomework(ClassAffair classAffair) {
        super.checkHomework(AT_CREATE_CHECK, classAffair);
    }

    public void deleteHomework(ClassAffair classAffair) {
        // Both deleteHomework overloads report under AT_DELETE_HOMEWORK, so one response handler
        // covers both.
        super.deleteClassAffair(AT_DELETE_HOMEWORK, classAffair);
    }

    public void setPv(String id) {
        super.setHomeworkPv(AT_SET_HOMEWORK_PV, id);
    }

    public void startHomeworkEditActivity(String classId, String taskId, int isSounds) {
        Intent mIntent = new Intent(mActivity, HomeworkEditActivity.class);
        // HomeworkRankingDoneListHandler opens the same screen with "tag_edit" under this key.
        // Here only the class id, task id and sound flag are added.
        mIntent.putExtra("tag", "tag_create");
        mIntent.putExtra("class_id", classId);
        mIntent.putExtra("task_id", taskId);
        mIntent.putExtra("isSounds", isSounds);
        startIdsActivity(mIntent);


    }

    /**
     * Empty body.
     */
    public void startCheckListActivity(ClassAffair classAffairV5) {
    }

    public void startHomeworkCreateActivity(boolean isClass) {
        Intent mIntent = new Intent();
        // HomeworkCreateHandler.getIntentIds reads this flag to choose class mode (true) or
        // student mode (false).
        mIntent.putExtra(HomeworkCreateHandler.KEY_LOAD_CLASS, isClass);
        mIntent.setClass(mActivity, HomeworkCreatorV5Activity.class);
        mIntent.putExtra("student_name", subject_name);
        startActivityCheckLogin(mIntent, null);
    }


    public String getUmengString() {
        // Returns one of two fixed event keys, chosen by isTeacher().
        return isTeacher() ? "TE_ASSIGNMENT_LIST_AC" : "PA_ASSIGNMENT_LIST_AC";
    }

    //评论
    public void sendComment(ClassAffair affair, CommentItem commentItem) {
        super.sendComment(AT_CLASS_AFFAIR_SEND_COMMENT, affair, commentItem);
    }

    //回复
    public void sendReply(ClassAffair affair, CommentItem commentItem) {
        super.sendReply(AT_CLASS_AFFAIR_SEND_REPLY, affair, commentItem);
    }

    //删除
    public void deleteComment(ClassAffair affair, CommentItem commentItem) {
        super.deleteComment(AT_CLASS_AFFAIR_DELETE_COMMENT, affair, commentItem);
    }


    /**
     * 删除作业
     *
     * @param affairV51
     */
    public void deleteHomework(AffairV51 affairV51) {
        String user_id = affairV51.getUser_id();
        // Only the homework's own author may delete it. A null or empty author id, or a different
        // user, gets the refusal toast and no request.
        if (!StringUtil.isNullOrEmpty(user_id) && user_id.equals(getUserId())) {
            newDeleteHomework(AT_DELETE_HOMEWORK, "2", affairV51.getId(), getUserId());
        } else {
            toast("不能删除他人的作业");
        }
    }

    public void startPvActivity(String community_id, String paise_num) {
        super.startPvActivity(community_id, paise_num, 1);
    }

    /**
     * 跳转到作业排行榜
     *
     * @param bean
     */
    public void startHomeworkRankingActivity(AffairV51 bean) {
        Intent mIntent = new Intent(mActivity, HomeworkRankingV5Activity.class);
        // HomeworkRankingDoneListHandler.getIntentIds reads this "id" extra as the homework whose
        // rankings it loads.
        mIntent.putExtra("id", bean.getId());
        startActivity(mIntent);
    }
}
