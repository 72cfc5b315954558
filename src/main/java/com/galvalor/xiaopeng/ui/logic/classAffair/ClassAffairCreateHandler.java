/*
 * Concrete creator that publishes class affairs. It tags the request with AT_CREATE_AFFAIR and
 * sends the creator id, the public flag and the parameters prepared by BaseAffairCreatorHandler.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.app.Activity;

import com.google.gson.JsonArray;

public class ClassAffairCreateHandler extends BaseAffairCreatorHandler {
    private static final String className = "ClassAffairCreateHandler";
    /**
     * Evaluates to "ClassAffairCreateHandler_create_affair".
     */
    public static final String AT_CREATE_AFFAIR = className + "_create_affair";
    /**
     * Sent with each create request. setPublic must be called before the commit that should use
     * it.
     */
    private boolean isPublic = true;

    public ClassAffairCreateHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void doCreateAffairRequest(String title, String mContent, String images, String the_class, String class_id, String class_subject_id, JsonArray class_subjects, String student_id) {
        mActionCreator.createClassAffairV5(AT_CREATE_AFFAIR, getCreateBy(),isPublic, class_id, mContent, images, the_class, student_id, class_subject_id, class_subjects);
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }
}
