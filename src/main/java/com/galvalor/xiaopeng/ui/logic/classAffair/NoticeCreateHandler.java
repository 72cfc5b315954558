/*
 * Creates a notice through the shared creation flow of BaseAffairCreatorHandler, adding only the
 * request step and its action type.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;

import com.google.gson.JsonArray;

public class NoticeCreateHandler extends BaseAffairCreatorHandler {
    private static final String CLASSNAME = "NoticeCreateHandler";

    public static final String AT_CREATE_NOTICE = CLASSNAME + "_create_notice";

    public NoticeCreateHandler(Activity activity) {
        super(activity);
    }

    /**
     * The arguments are reordered for createNoticeV5: the creator from getCreateBy and class_ids
     * go first, and class_subject_id and class_subjects go last, after student_id.
     */
    @Override
    public void doCreateAffairRequest(String title, String content
            , String images, String the_class, String class_ids, String class_subject_id, JsonArray class_subjects, String student_id) {
        //公告
        mActionCreator.createNoticeV5(AT_CREATE_NOTICE, getCreateBy(), class_ids, title, content, images, the_class, student_id,class_subject_id,class_subjects);
    }

    public String getUmengString() {
        // The key is chosen only by the user's role.
        return isTeacher() ? "TE_ASSIGNMENT_LIST_AC" : "PA_ASSIGNMENT_LIST_AC";
    }
}
