/*
 * Handles role choice after sign-up: the phone number comes from the launching intent, and the
 * role id is toggled between "1" and "2" (default "1"). verifyIntroduce remembers an introducer's
 * number and sends it for checking through a UserActionCreator created in initDependencies.
 * confirm copies the user id, phone, selected role and, optionally, the introducer into a new
 * UserDetail.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.UserDetail;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class ChooseRoleHandler extends BaseHandler {
    public static final String AT_VERIFY_INTRODUCE = "ChooseRoleHandler_verify_introduce";
    public static final String AT_CHOOSE_ROLE = "ChooseRoleHandler_choose_role";

    private static final String CLASSNAME = "ChooseRoleHandler";
    private UserActionCreator mActionCreator;

    private String mTelephone;
    /**
     * Stays "1" unless setSelectedRoleId(true) switches it to "2"; false switches it back.
     */
    private String mSelectedRoleId = "1";
    private String mIntroduce;

    public ChooseRoleHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mTelephone = intent.getStringExtra("telephone");
        return intent;
    }

    public void setSelectedRoleId(boolean isParent){
        mSelectedRoleId = isParent ? "2" : "1";
    }

    public String getRoleId(){
        return mSelectedRoleId;
    }

    public void confirm(boolean hasIntroduce) {
        UserDetail user = new UserDetail();
        user.setUserId(getUserId());
        user.setUsername(mTelephone);
        user.setRole_id(mSelectedRoleId);
        // The chosen role fills both role_id and initial_role_id.
        user.setInitial_role_id(mSelectedRoleId);
        // The introducer is the last value given to verifyIntroduce, or null if that was never
        // called.
        if (hasIntroduce) {
            user.setIntroducer(mIntroduce);
        }
    }

    public void verifyIntroduce(String teleStr) {
        startProgressDialog();
        // Stored before the check is sent, so it keeps the number even if the check later fails.
        mIntroduce = teleStr;
        mActionCreator.checkIntroduce(AT_VERIFY_INTRODUCE,teleStr);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }
}
