/*
 * Specialises InviteHandler for inviting the parents of a class's students. QQ and WeChat shares
 * are gated: a user who is not logged in is sent to login, and an empty or unset entry list gets a
 * toast instead. The entry list is only set through setInviteList, while getInviteList sends the
 * request tagged AT_GET_INVITE_LIST. Opening an invite screen writes the chosen entry's student
 * and invite ids into the handler's own intent, under the keys getIntentIds reads.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galvalor.xiaopeng.actions.actionCreator.InviteActionCreator;
import com.galvalor.xiaopeng.models.bean.Invite;
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;

import java.util.List;

public class InviteParentHandler extends InviteHandler {

    private static final String CLASSNAME = "InviteParentHandler";
    public static final String AT_GET_INVITE_LIST = CLASSNAME + "_get_invite_list";

    private List<Invite> mInviteList;
    /**
     * A separate action creator from the one in InviteHandler, created in this class's
     * initDependencies after super's.
     */
    private InviteActionCreator mActionCreator;

    public InviteParentHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void shareInviteQQ() {
        // Login is checked before the invite data, so a logged-out user is redirected even when
        // entries exist.
        if (!isLogin()) {
            startLoginActivity();
        }
        else if (!isHasInviteData()){
            toast("请添加学生，才可邀请");
        }
        else {
            super.shareInviteQQ();
        }
    }

    public void shareInviteWeChat(){
        if (!isLogin()) {
            startLoginActivity();
        }
        else if (!isHasInviteData()){
            toast("请添加学生，才可邀请");
        }
        else {
            super.shareInviteWeChatForGroup();
        }
    }

    public void getInviteList(){
        mActionCreator.getInviteList(AT_GET_INVITE_LIST, getClass_id(),getCreateBy());
    }

    public void startInviteParentActivity(Activity activity, Invite invite) {
        if (!isLogin())
            startLoginActivity();
        else{
            // Uses request code 1. The intent passed is mIntent itself, so the extras written in
            // getInviteParentIntent stay on it for later calls.
            activity.startActivityForResult(getInviteParentIntent(mIntent, invite), 1);
        }
    }

    public void startInviteParentActivity(Fragment fragment, Invite invite) {
        if (!isLogin())
            startLoginActivity();
        else
            fragment.startActivityForResult(getInviteParentIntent(mIntent, invite), 1);
    }

    public void startConversationListActivity(){

    }

    public void onClickInviteQQ(View v){
        shareInviteQQ();
    }

    public void onClickInviteWeChat(View v){
        shareInviteWeChat();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new InviteActionCreator(mDispatcher);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

    private boolean isHasInviteData(){
        // False for both a null list and an empty one.
        return (mInviteList != null && mInviteList.size() > 0);
    }

    public void setInviteList(List<Invite> list){
        this.mInviteList = list;
    }

    public List<Invite> getNewInviteList(String telephone,String inviteId){
        // mInviteList and inviteId must be non-null. Every entry whose class invite id matches is
        // updated in place, with its number set and status "2". The same list is returned, so
        // callers holding it see the change.
        for (Invite invite : mInviteList){
            if (inviteId.equals(invite.getClass_invite_id())){
                invite.setInvite_num(telephone);
                invite.setInvite_status("2");
            }
        }
        return mInviteList;
    }

    public void startChatActivity(Invite invite) {
    }

    private Intent getInviteParentIntent(Intent intent, Invite invite){
        // TAG false marks a parent invite, so getIntentIds on the opened screen reads student_id
        // and student_name.
        intent.putExtra(TAG,false);
        intent.putExtra("student_id",invite.getStudent_id());
        intent.putExtra("student_name",invite.getStudent().getName_class());
        intent.putExtra("class_id",getClass_id());
        intent.putExtra("class_invite_id",invite.getClass_invite_id());
        intent.putExtra("create_by",getCreateBy());
        return intent;
    }

    public void startAddStudentActivity(){
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }

    public void storeUserDetailToDb(User object) {
    }
}
