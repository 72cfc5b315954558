/*
 * Turns class-affair list actions into requests through the base handler. Each public method
 * passes an action tag to the matching base method, and each tag is CLASSNAME plus a fixed suffix,
 * for example "ClassAffairListHandler_get_class_affair_list". The like action is a toggle: it
 * checks the entry's current like state to choose between creating and deleting a like.
 * initDependencies replaces the action creator with a ClassAffairActionCreator built on the shared
 * dispatcher.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.ClassAffairViaTeacher;
import com.galvalor.xiaopeng.models.bean.CommentItem;

public class ClassAffairListHandler extends BaseAffairListV5Handler {

    private static final String CLASSNAME = "ClassAffairListHandler";
    private String subject_name;

    public ClassAffairListHandler(Fragment fragment) {
        super(fragment);
    }

    /**
     * Stores the "student_name" extra in subject_name and returns the same Intent unchanged, so
     * the caller can keep reading it.
     */
    @Override
    public Intent getIntentIds(Intent intent)  {
        subject_name = intent.getStringExtra("student_name");
        return intent;
    }

    public static final String AT_GET_CLASS_AFFAIR_LIST = CLASSNAME + "_get_class_affair_list";
    public static final String AT_GET_CLASS_AFFAIR_LIST_VIA_PARENT = CLASSNAME + "_get_classAffair_list_via_parent";
    /**
     * page_size and page go to the base getClassAffair unchanged, tagged with
     * AT_GET_CLASS_AFFAIR_LIST.
     */
    public void getClassAffairList(int page_size, int page) {
        super.getClassAffair(AT_GET_CLASS_AFFAIR_LIST, page_size, page);
    }

    public static final String AT_CREATE_LIKE = CLASSNAME + "_create_like";
    public static final String AT_DELETE_LIKE = CLASSNAME + "_delete_like";
    /**
     * If the entry is already liked, the like is deleted under AT_DELETE_LIKE. Otherwise a like is
     * created under AT_CREATE_LIKE, so repeated taps alternate between the two requests.
     */
    public void onClickLike(ClassAffair classAffair) {
        if (classAffair.isLike()) {
            super.deleteLike(AT_DELETE_LIKE, classAffair);
        } else {
            super.clickLike(AT_CREATE_LIKE, classAffair);
        }
    }

    public static final String AT_DELETE_CLASS_AFFAIR = CLASSNAME + "_delete_class_affair";
    public void deleteClassAffair(ClassAffair classAffair) {
        super.deleteClassAffair(AT_DELETE_CLASS_AFFAIR, classAffair);
    }

    public void startClassAffairCreateActivity() {
    }

    @Override
    public void startPersonalActivity() {
    }

    public void startLikeListActivity(ClassAffairViaTeacher classAffairViaTeacher) {
    }

    public static final String AT_CLASS_AFFAIR_SEND_COMMENT = CLASSNAME + "_comment";
    public void sendComment(ClassAffair entity, CommentItem action) {
        super.sendComment(AT_CLASS_AFFAIR_SEND_COMMENT, entity, action);
    }

    public static final String AT_CLASS_AFFAIR_SEND_REPLY = CLASSNAME + "_comment_reply";
    public void sendReply(ClassAffair entity, CommentItem commentItem) {
        super.sendReply(AT_CLASS_AFFAIR_SEND_REPLY, entity, commentItem);
    }

    public static final String AT_CLASS_AFFAIR_DELETE_COMMENT = CLASSNAME + "_delete_comment";
    public void deleteComment(ClassAffair entity, CommentItem commentItem) {
        super.deleteComment(AT_CLASS_AFFAIR_DELETE_COMMENT, entity, commentItem);
    }

    /**
     * Runs the base setup first, then builds the creator from mDispatcher.
     */
    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);
    }

    private ClassAffairActionCreator mActionCreator;

}
