/*
 * Backs an address list opened in manage or select mode. getIntentIds sets isMangae from the "tag"
 * extra. getMyAddress requests the current user's addresses through a UserActionCreator created in
 * initDependencies.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class AddressManageHandler extends BaseHandler{
    public static final String AT_GET_ADDRESS_LIST = "AddressManageHandler_get_address_list";

    public static final String TAG_MANAGE = "tag_manage";
    public static final String TAG_SELECT = "tag_select";
    public static final String TAG = "tag";
    public boolean isMangae;

    private static final String CLASSNAME = "AddressManageHandler";
    private UserActionCreator mActionCreator;

    public AddressManageHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        String tag = intent.getStringExtra(TAG);
        // A null tag throws NullPointerException here; an unknown tag leaves isMangae at its
        // previous value (false by default).
        switch (tag) {
            case TAG_MANAGE:
                isMangae = true;
                break;
            case TAG_SELECT:
                isMangae = false;
                break;
        }
        return intent;
    }

    public void getMyAddress(){
        // The third argument is always the fixed string "2".
        mActionCreator.getMyAddress(AT_GET_ADDRESS_LIST,getUserId(),"2");
    }
}
