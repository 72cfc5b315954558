/*
 * Drives a group settings screen. getIntentIds stores the group id and name from the launching
 * Intent, and initDependencies builds the GroupActionCreator. getGroupMembers shows a progress
 * dialog and requests the group's members by that id under AT_GET_GROUP_MEMBERS. initDependencies
 * must run before getGroupMembers.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.GroupActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * 文件描述：这个是班级群组设置的handler
 */
public class GroupSettingHandler extends BaseHandler {

    private static final String className = GroupSettingHandler.class.getSimpleName();

    /**
     * 获取群组成员
     */
    public static final String AT_GET_GROUP_MEMBERS = "GroupSettingHandler_get_group_members ";

    /**
     * 更新群组名称
     */
    public static final String AT_UPDATE_GROUP_NAME = "GroupSettingHandler_update_group_name ";
    private GroupActionCreator mActionCreator;
    private String group_id;


    /**
     * groupName
     */
    private String group_name;

    /**
     * 创建群组设置处理器
     *
     * @param activity
     */
    public GroupSettingHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Extras are read under "group_id" and "groupname". A missing extra leaves its field null,
        // and getGroupName then returns null.
        group_id = intent.getStringExtra("group_id");
        group_name = intent.getStringExtra("groupname");
        return intent;
    }

    /**
     * groupName
     *
     * @return name
     */
    public String getGroupName() {
        return group_name;
    }

    public void updateGroupName(String groupName) {

    }

    /**
     * 获取群组成员
     */
    public void  getGroupMembers(){
                startProgressDialog();
                // group_id comes from getIntentIds, so that call must come first.
                mActionCreator.getChatGroupsMember(AT_GET_GROUP_MEMBERS,group_id);
    }

    public void startInviteParentActivity() {

    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new GroupActionCreator(mDispatcher);
    }

}
