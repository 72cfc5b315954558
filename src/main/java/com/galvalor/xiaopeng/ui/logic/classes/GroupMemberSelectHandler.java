/*
 * Handles a screen that picks members for a class group, in either create or edit mode.
 * getIntentIds reads the mode and ids from the launching Intent into fields, and initDependencies
 * builds the GroupActionCreator. Each of the three request methods then shows a progress dialog
 * and passes those fields to that creator, tagged with this class's action type strings.
 * initDependencies must run before any request method, and getIntentIds must run before any
 * request that needs its ids.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.GroupActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.RandomUtil;

public class GroupMemberSelectHandler extends BaseHandler {

    private String[] mGroupIcon = {
        "group01@2x.png", "group02@2x.png", "group03@2x.png", "group04@2x.png",
        "group05@2x.png", "group06@2x.png", "group07@2x.png", "group08@2x.png",
        "group09@2x.png", "group10@2x.png", "group11@2x.png"
    };

    public static final String AT_GET_GROUP_MEMBER_LIST  = "GroupMemberSelectHandler_get_group_member_list";
    public static final String AT_CREATE_GROUP           = "GroupMemberSelectHandler_create_group";
    public static final String AT_UPDATE_GROUP           = "GroupMemberSelectHandler_update_group ";
    public static final String TAG                       = "tag";
    public static final String TAG_CREATE                = "tag_create";
    public static final String TAG_EDIT                  = "tag_edit";
    private static final String CLASSNAME                = GroupMemberSelectHandler.class.getSimpleName();


    /** 是否编辑 */
    public boolean isEdit;


    private GroupActionCreator mActionCreator;

    /** 小组所属分组方案id */
    public String mGroupSchemeId;

    /** 小组id */
    private String mGroupId;

    /** 小组名字 */
    private String mGroupName;

    /** 小组创建者 */
    private String mCreateBy;



    public GroupMemberSelectHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new GroupActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        String tag = intent.getStringExtra(TAG);
        // The tag extra must be present, because switching on a null String throws
        // NullPointerException. A tag other than the two constants leaves all fields unchanged.
        switch (tag){
            case TAG_CREATE:
                isEdit = false;
                // A new group has no id yet, so the member list request then sends an empty group
                // id.
                mGroupId = "";
                mGroupName = intent.getStringExtra("GroupName");
                mGroupSchemeId = intent.getStringExtra("GroupSchemeId");
                break;

            case TAG_EDIT:
                isEdit = true;
                mGroupId = intent.getStringExtra("GroupId");
                mCreateBy = intent.getStringExtra("CreateBy");
                mGroupSchemeId = intent.getStringExtra("GroupSchemeId");
                break;
        }
        return intent;
    }

    public void getGroupStudentList(String group_scheme_id){
        startProgressDialog("请稍等...");
        mActionCreator.getGroupStudentList(AT_GET_GROUP_MEMBER_LIST, getClass_id(), getClass_subject_id(), mGroupId, getUserId(), group_scheme_id);
    }

    /**
     * members is passed through unchanged. The group name comes from the create Intent, so this
     * call only has a name after getIntentIds ran in create mode.
     */
    public void createGroup(String members, String group_scheme_id){
        startProgressDialog("请稍等...");
        String group_icon = "/uploads/group/" + mGroupIcon[RandomUtil.getRandom(0,mGroupIcon.length-1)];
        mActionCreator.create(AT_CREATE_GROUP, mGroupName, group_icon, getClass_subject_id(), getCreateBy(), members, group_scheme_id);
    }

    public void updateGroup(String members){
        startProgressDialog("请稍等...");
        mActionCreator.updateGroup(AT_UPDATE_GROUP, mGroupId, mCreateBy, "", members);
    }

}
