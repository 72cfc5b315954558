/*
 * Logic for the family-contact screen: lets the current user leave a child's family group through
 * a ChildActionCreator tagged QUIT_CHILD_FAMILY_GROUP, and opens the contact detail screen for a
 * chosen family member. initDependencies must run before quitChildFamilyGroup, since it creates
 * the action creator.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.models.bean.FamilyBean;
import com.galvalor.xiaopeng.ui.activity.parent.ParentContanctDetailsActivity;
import com.galvalor.xiaopeng.ui.logic.invite.InviteHandler;

public class FamilyContactHandler extends InviteHandler{

    private static final String CLASSNAME = "FamilyContactHandler";

    public static final String QUIT_CHILD_FAMILY_GROUP = "FamilyContactHandler_quit_child_family_group";

    private ChildActionCreator mActionCreator;

    public FamilyContactHandler(Activity activity) {
        super(activity);
    }

    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ChildActionCreator(mDispatcher);
    }

    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

    public void quitChildFamilyGroup(String id){
        // id names the group or child being left; the user id comes from the base class.
        mActionCreator.quitChildFamilyGroup(QUIT_CHILD_FAMILY_GROUP,getUserId(),id);
    }

    public void inviteFamilyMember(String path){

    }

    public void startParentContanctDetailsActivity(FamilyBean familyContanctBean){
        Intent intent = new Intent(mActivity,ParentContanctDetailsActivity.class);
        // The flag "isFamily" true tells the detail screen the contact is a family member; the
        // bean travels as the "familyContact" extra.
        intent.putExtra("isFamily",true);
        intent.putExtra("familyContact",familyContanctBean);
        startIdsActivity(intent);
    }

}
