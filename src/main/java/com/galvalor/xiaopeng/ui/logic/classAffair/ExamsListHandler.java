/*
 * Drives an exam-results list screen for a Fragment. Each public action picks one of the tag
 * constants below and forwards it, with the affair, page or comment, to the matching base-class
 * method. The list request tag is chosen by whether the current user is a teacher. A LoginHandler
 * built in initDependencies is registered and unregistered together with this handler, so
 * initDependencies must run before dispatchRegister or unDispatchRegister. Sharing builds a
 * description and link from one exam and is limited to teachers.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.ClassExams;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;

public class ExamsListHandler extends BaseAffairListV5Handler {
    private static final String CLASSNAME = ExamsListHandler.class.getSimpleName();

    /**
     * Distinct action tags handed to the base class with each request; teacher and parent list
     * loads use separate tags.
     */
    public static final String AT_GET_PARENT_EXAMS_LIST = "ExamsListHandler_get_parent_exams_list";
    public static final String AT_GET_TEACHER_EXAMS_LIST = "ExamsListHandler_get_teacher_exams_list";

    public static final String AT_DELETE_LIKE = "ExamsListHandler_delete_like";
    public static final String AT_CREATE_LIKE = "ExamsListHandler_click_like";

    public static final String AT_CLASS_AFFAIR_SEND_COMMENT = "ExamsListHandler_send_comment";
    public static final String AT_CLASS_AFFAIR_SEND_REPLY = "ExamsListHandler_comment_reply";
    public static final String AT_CLASS_AFFAIR_DELETE_COMMENT = "ExamsListHandler_delete_comment";
    public static final String AT_DELETE_CLASS_AFFAIR = "ExamsListHandler_delete_class_affair";

    /**
     * Null until initDependencies runs, yet dispatchRegister and unDispatchRegister dereference
     * it.
     */
    private LoginHandler mLoginHandler;

    public ExamsListHandler(Fragment fragment) {
        super(fragment);
    }

    /**
     * The role is checked on every call; child_count and cur_page pass through unchanged.
     */
    public void getExamsList(int child_count, int cur_page) {
        super.getExamsList(isTeacher() ? AT_GET_TEACHER_EXAMS_LIST :
                AT_GET_PARENT_EXAMS_LIST, child_count, cur_page);
    }

    /**
     * Toggles by current state: an affair already liked sends a delete-like request, otherwise a
     * create-like request; the isLike flag is only read here.
     */
    public void onClickLike(ClassAffair classAffair) {
        if (classAffair.isLike()) {
            super.deleteLike(AT_DELETE_LIKE, classAffair);
        } else {
            super.clickLike(AT_CREATE_LIKE, classAffair);
        }
    }

    public void deleteClassAffair(ClassAffair classAffair) {
        super.deleteClassAffair(AT_DELETE_CLASS_AFFAIR, classAffair);
    }

    public void startConversationListActivity() {
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Built on the same mFragment the base class holds.
        mLoginHandler = new LoginHandler(mFragment);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The base class registers first; unDispatchRegister follows the same order when
        // unregistering.
        mLoginHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mLoginHandler.unDispatchRegisterHandler();
    }

    @Override
    public void startPersonalActivity() {

    }

    public void startLikeListActivity(ClassAffair classAffair) {
    }

    public void sendComment(ClassAffair classAffair, CommentItem commentItem) {
        super.sendComment(AT_CLASS_AFFAIR_SEND_COMMENT, classAffair, commentItem);
    }

    public void sendReply(ClassAffair classAffair, CommentItem commentItem) {
        super.sendReply(AT_CLASS_AFFAIR_SEND_REPLY, classAffair, commentItem);
    }

    public void deleteComment(ClassAffair classAffair, CommentItem commentId) {
        super.deleteComment(AT_CLASS_AFFAIR_DELETE_COMMENT, classAffair, commentId);
    }

    public void shareExam(ClassExams exam) {
        // Non-teachers get a toast and the method returns before anything is shared.
        if (!isTeacher()) {
            toast("家长端暂时不支持成绩分享!");
            return;
        }
        String user_id = getUserId();
        String class_subject_id = exam.getClass_subject_id();
        String content = exam.getTitle();
        String student_name = exam.getStu_name();
        String subject_name = exam.getSubject_name();
        String create_at = exam.getCreate_at();

        StringBuilder stringBuilder = new StringBuilder();
        if (isTeacher()) {
            // For a teacher the description is the subject name followed by a fixed suffix.
            stringBuilder.append(subject_name);
            stringBuilder.append("科目成绩");
        } else {
            stringBuilder.append(student_name);
            stringBuilder.append(" 学生 ");
            stringBuilder.append(subject_name);
            stringBuilder.append("成绩");
        }

        // The link carries the user id and exam id as query parameters.
        String target_url = String.format("https://www.share-host.example/index.php/Help/Exams/index.html?user_id=%s&exam_id=%s", user_id, exam.getExam_id());

        // The exam title becomes the share content and the built text its description; the last
        // two arguments are fixed.
        share(content, stringBuilder.toString(), target_url, "5", "");
    }
}
