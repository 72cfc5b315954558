/*
 * Backs a group editing screen. getIntentIds reads the launching intent's tag to choose edit or
 * create mode and keeps the group and scheme id in public fields. deleteGroup and updateGroup then
 * send requests through a GroupActionCreator built in initDependencies. Only edit mode sets
 * mClassGroup, which both request methods read.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.GroupActionCreator;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * 小组编辑Handler
 */

public class GroupEditorHandler extends BaseHandler {

    private static final String CLASSNAME = "GroupEditorHandler";
    public boolean isEdit;
    public static final String TAG = "tag";
    public static final String TAG_EDIT = "tag_edit";
    public static final String TAG_CREATE = "tag_create";

    public ClassGroup mClassGroup;
    public String mGroupSchemeId;

    private GroupActionCreator mActionCreator;

    /**
     * Both tag strings end with a trailing space, and the space is part of the value.
     */
    public static final String AT_DELETE_GROUP = "GroupEditorHandler_delete_group ";
    public static final String AT_UPDATE_GROUP = "GroupEditorHandler_update_group ";

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new GroupActionCreator(mDispatcher);
    }

    public GroupEditorHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // The intent must carry a TAG extra, because a switch on a null String throws
        // NullPointerException. An unrecognised tag leaves all fields unchanged.
        String tag = intent.getStringExtra(TAG);
        switch (tag) {
            case TAG_EDIT:
                isEdit = true;
                mClassGroup = intent.getParcelableExtra("group");
                mGroupSchemeId = intent.getStringExtra("GroupSchemeId");
                break;
            case TAG_CREATE:
                isEdit = false;
                mGroupSchemeId = intent.getStringExtra("GroupSchemeId");
                break;
        }
        return intent;
    }

    public void deleteGroup() {
        startProgressDialog("请稍等...");
        mActionCreator.deleteGroup(AT_DELETE_GROUP, mClassGroup.getGroup_info().getClass_group_id(),
                mClassGroup.getGroup_info().getCreate_by());
    }

    public void updateGroup(String name) {
        startProgressDialog("请稍等...");
        // Sends the new name with an empty string as the final argument, keyed by the group's id
        // and creator.
        mActionCreator.updateGroup(AT_UPDATE_GROUP, mClassGroup.getGroup_info().getClass_group_id(),
                mClassGroup.getGroup_info().getCreate_by(), name, "");
    }
}
