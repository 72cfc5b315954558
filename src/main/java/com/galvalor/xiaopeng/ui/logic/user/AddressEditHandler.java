/*
 * Drives an address form in either edit or create mode. getIntentIds picks the mode from the "tag"
 * extra and, in edit mode, loads the existing AddressBean. Each of the three mutations shows a
 * progress dialog, then sends its request through a UserActionCreator with the current user id and
 * the matching AT_ tag. initDependencies must run first, since it creates that creator.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.AddressBean;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class AddressEditHandler extends BaseHandler {
    public static final String AT_DELETE_ADDRESS = "AddressEditHandler_delete_address";
    public static final String AT_EDIT_ADDRESS = "AddressEditHandler_edit_address";
    public static final String AT_ADD_ADDRESS = "AddressEditHandler_add_address";

    public static final String TAG_EDIT = "tag_edit";
    public static final String TAG_CREATE = "tag_create";
    public static final String TAG = "tag";
    /**
     * True in edit mode, where mData holds the address being edited; create mode leaves mData as
     * it was.
     */
    public boolean isEdit;

    public AddressBean mData;

    private static final String CLASSNAME = "AddressEditHandler";
    private UserActionCreator mActionCreator;

    public AddressEditHandler(Activity activity) {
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
        // A switch on a null String throws NullPointerException, so a missing "tag" extra crashes
        // here; any other unknown tag leaves isEdit and mData unchanged.
        switch (tag) {
            case TAG_EDIT:
                isEdit = true;
                // Cast from the Serializable extra; null if "addressBean" is absent.
                mData = (AddressBean) intent.getSerializableExtra("addressBean");
                break;
            case TAG_CREATE:
                isEdit = false;
                break;
        }
        return intent;
    }

    public void addMyAddress(String name, String phoneNum, String address, String defaultStatus) {
        startProgressDialog("请稍等...");
        mActionCreator.addMyAddress(AT_ADD_ADDRESS, getUserId(), name, phoneNum, address, defaultStatus);
    }

    public void editMyAddress(String addressId, String name, String phoneNum, String address, String defaultStatus) {
        startProgressDialog("请稍等...");
        mActionCreator.editMyAddress(AT_EDIT_ADDRESS, getUserId(), addressId, name, phoneNum, address, defaultStatus);
    }

    /**
     * Id is the id of the address to delete, sent along with the current user id.
     */
    public void deleteMyAddress(String Id) {
        startProgressDialog("请稍等...");
        mActionCreator.deleteMyAddress(AT_DELETE_ADDRESS, getUserId(), Id);
    }
}
