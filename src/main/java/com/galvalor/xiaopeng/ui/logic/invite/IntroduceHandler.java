/*
 * Requests the current user's introducer list through a user action creator and tags the request
 * with AT_GET_LIST.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class IntroduceHandler extends BaseHandler  {
    private static final String className = "IntroduceHandler";
    public static final String AT_GET_LIST = className + "_get_list";

    private UserActionCreator mActionCreator;

    public IntroduceHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    public void getIntroducerList(){
        // initDependencies must run first, since mActionCreator is only created there. The
        // progress dialog is shown before the request is sent.
        startProgressDialog();
        mActionCreator.getIntroducers(AT_GET_LIST, getUserId());
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }
}
