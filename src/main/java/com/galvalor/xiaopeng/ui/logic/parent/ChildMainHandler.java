/*
 * Logic behind the parent's main screen: loads the child list, deletes the selected child, fetches
 * user detail and base data, reports activity feedback and registers a push device id. Each server
 * request goes to a ChildActionCreator with one of the AT_ tag constants as its first argument and
 * the current user id. Version checks and push registration go to a SystemHandler.
 * initDependencies must run before any request method, because it creates both helpers. The
 * dispatchRegister and unDispatchRegister pair also registers and unregisters the SystemHandler.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.logic.invite.InviteHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.PreferencesUtil;

/**
 * 家长宝变Activity的Logic部分
 */
public class ChildMainHandler extends InviteHandler {

    private static final String CLASSNAME = "ChildMainHandler";

    /**
     * Tag strings passed as the first argument of each action creator call; each is prefixed with
     * the class name so tags differ from other handlers' tags.
     */
    public static final String AT_GET_CHILD_LIST = "ChildMainHandler_get_child_list";
    public static final String AT_DELETE_CHILD = "ChildMainHandler_delete_child";
    public static final String AT_GET_USER_DETAIL ="ChildMainHandler_get_user_detail";
    public static final String AT_CHECK_USER_BASE_DATA="ChildMainHandler_get_check_user_base_data";
    public static final String AT_ACTIVITY_FEED_BACK="ChildMainHandler_activity_feed_back";

    private ChildActionCreator mActionCreator;
    private SystemHandler mSystemHandler;

    public ChildMainHandler(Activity activity) {
        super(activity);
    }

    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    public void getChildList(){
        mActionCreator.getChildListV5(AT_GET_CHILD_LIST, getUserId());
    }

    public void getVersion(){
        mSystemHandler.getVersion();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Built from the inherited mDispatcher, so this must follow super.initDependencies().
        mActionCreator = new ChildActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
    }

    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // Registered after the base registration and removed in unDispatchRegister, so the two
        // calls must stay paired across the screen's lifecycle.
        mSystemHandler.dispatchRegisterHandler();
    }

    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
    }

    public void startSettingActivity(){
        Intent intent = new Intent(mActivity, SettingActivity.class);
        startIdsActivity(intent);
    }

    public void startInviteParentActivity() {
        Intent intent = new Intent(mActivity, InviteTeacherV5Activity.class);
        startActivity(intent);
    }

    public void inviteFamilyMember(String path){

    }

    public void startQRScannerActivity(){

    }

    public void parentDeleteChild(){
        // The child to delete is not passed in but read from the cached "checked child" id in
        // CacheCenterUtils, so a child must have been selected first.
        String ChildId = CacheCenterUtils.getParentCheckChildID ();
        mActionCreator.parentDeleteChild(AT_DELETE_CHILD,getUserId(),ChildId);
    }

    public void getUserDetail(){
        // When the user is not logged in, no request is sent and no callback follows.
        if(this.isLogin ()){
            mActionCreator.getUserDetailV5(AT_GET_USER_DETAIL,getUserId());
        }
    }
    /**
     * Copies ten user fields into preferences under fixed keys that other screens read back by the
     * same names. user must not be null.
     */
    public void saveUserInfo(UserBind user){
        PreferencesUtil.put(mActivity, "avatar", user.getAvatar ());
        PreferencesUtil.put(mActivity, "my_school_name", user.getSchool_name ());
        PreferencesUtil.put(mActivity, "my_school_id", user.getSchool_id ());
        PreferencesUtil.put(mActivity, "my_vip_name", user.getVip_name ());
        PreferencesUtil.put(mActivity, "my_expiry_time", user.getExpiry_time ());
        PreferencesUtil.put(mActivity, "my_is_vip", user.getIsvip ());
        PreferencesUtil.put(mActivity, "my_sex", user.getSex ());
        PreferencesUtil.put(mActivity, "my_birthday", user.getBirthday ());
        PreferencesUtil.put(mActivity, "my_is_bind_mobile", user.getIs_bindMobile ());
        PreferencesUtil.put(mActivity, "my_is_bind_wechat", user.getIs_bindWechat ());
    }

    public void getUserBaseData(){
        // Role code "1" is sent for a teacher and "2" for anyone else.
        String role = isTeacher()?"1":"2";
        mActionCreator.getUserBaseData(AT_CHECK_USER_BASE_DATA,getUserId(),role);
    }
    //提交用户状态
    public void activityFeedback(String activityId,int mType){
        String role = isTeacher()?"1":"2";
        // Sends the same role code as getUserBaseData and forwards mType unchanged.
        mActionCreator.activityFeedback(AT_ACTIVITY_FEED_BACK,getUserId(),activityId,role,mType);
    }

    public void addPushCId(String cid, int sysModel){
        mSystemHandler.addJpushDeviceId(cid,sysModel);
    }
}
