/*
 * Handles teacher invitations: it fetches the user's teacher invite code and the lists of invited
 * and sleeping teachers, and sends wake-up messages. Each request is tagged with one of the AT_
 * constants. Once a code is available, openInviteShareBoard turns it into a Share and opens the
 * share board. The action creator it uses is its own, created in initDependencies after the
 * parent's.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.InviteActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.utils.StringUtil;

public class InviteTeacherV5Handler extends InviteHandler {

    private static final String CLASSNAME = "InviteTeacherV5Handler";
    /** 请求获取教师邀请码 */
    public static final String AT_GET_INVITE_TEACHER_CODE = CLASSNAME + "_get_invite_teacher_code";
    /** 已发送邀请的教师信息列表 */
    public static final String AT_GET_INVITE_TEACHER_LIST = CLASSNAME + "_get_invite_teacher_list";
    /** 沉睡中的教师列表 */
    public static final String AT_GET_INVITE_TEACHER_SLEEP_LIST =
            CLASSNAME + "_get_invite_teacher_sleep_list";
    /** 唤醒老师 */
    public static final String AT_AWAKE_TEACHER = CLASSNAME + "_awake_teacher";

    private InviteActionCreator mActionCreator;

    public InviteTeacherV5Handler(Activity activity) {
        super(activity);
    }

    public String getInviteCode(){
        // Reads the code held by UserModule, while getTeacherInviteCode requests one through the
        // action creator instead.
        return UserModule.getInstance().getInviteCode();
    }

    public void openInviteShareBoard(String inviteCode) {
        // A null or empty code stops here with a toast. Otherwise the builder gets a null type,
        // the teacher flag, the code and the user name, and the code is also stored as the share
        // id.
        if (StringUtil.isNullOrEmpty(inviteCode)){
            toast("获取验证码失败");
        }
        else {
            ShareInviteTeacherBuilder builder =
                    new ShareInviteTeacherBuilder(null, true,
                            inviteCode, getUserName());

            Share share = builder.builder();
            share.id = inviteCode;
            super.openInviteBoard(share);
        }
    }

    public void getInviteTeacherList(){
        // Sends the fixed arguments 1 and 10 along with the user id.
        mActionCreator.getInviteTeacherList(AT_GET_INVITE_TEACHER_LIST,
                getUserId(), 1, 10);
    }

    public void getInviteTeacherSleepList(){
        mActionCreator.getInviteTeacherSleepList(AT_GET_INVITE_TEACHER_SLEEP_LIST,
                getUserId(), 1, 10);
    }

    public void getTeacherInviteCode(boolean isShow){
        // The progress dialog is optional, but the request is always sent.
        if (isShow){
            startProgressDialog("获取邀请码...");
        }
        mActionCreator.getTeacherInviteCode(AT_GET_INVITE_TEACHER_CODE, getUserId());
    }

    public void awakeTeacher(String telephone){
        startProgressDialog("正在发送唤醒消息...");
        mActionCreator.awakenTeacher(AT_AWAKE_TEACHER, telephone, getUserId());
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new InviteActionCreator(mDispatcher);
    }


    public void startAddStudentActivity(){
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }

}
