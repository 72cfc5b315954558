/*
 * Builds and sends class invitations to teachers or parents, either as QQ or WeChat shares or as a
 * phone-number invite. getIntentIds must run first, because it fills the role flag, class name,
 * invite id, both prefixes and, for parent invites, the student fields. Every share and invite
 * reads these fields later. A share sets the role's prefix on a SystemHandler, takes the URL from
 * it, and pairs that URL with a title and content built from the same fields. The register
 * overrides keep that SystemHandler attached and detached together with this handler.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.InviteActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;

public class InviteHandler extends ShareHandler {

    private static final String CLASSNAME = "InviteHandler";
    public static final String TAG = "tag";
    public static final String AT_INVITE_VIA_PHONE = CLASSNAME + "_invite_via_phone";

    private String class_name;
    private String invite_id;
    private boolean isInviteTeacher;
    private String student_id;
    private String student_name;

    /** 家长呼出分享 */
    private String content_parent_weichat = "%s班的老师%s邀请您共同管理孩子，请关注校朋微信或下载APP输入学生班级ID";
    /** 老师呼出分享,家长QQ分享 */
    private String content_other = "%s班的老师%s邀请您共同管理孩子，请下载“校朋”APP完成操作";
    private InviteActionCreator mActionCreator;
    private SystemHandler mSystemHandler;
    private String mTeacherPrefix;
    private String mParentPrefix;

    public InviteHandler(Activity activity) {
        super(activity);
    }

    public InviteHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // The TAG extra defaults to false, so an intent without it is treated as a parent invite
        // and the student extras below are read.
        isInviteTeacher = intent.getBooleanExtra(TAG, false);
        class_name = intent.getStringExtra("class_name");
        invite_id = intent.getStringExtra("class_invite_id");
        mTeacherPrefix = intent.getStringExtra("teacher_prdfix");
        mParentPrefix = intent.getStringExtra("parent_prdfix");
        if (!isInviteTeacher()){
            student_id = intent.getStringExtra("student_id");
            student_name = intent.getStringExtra("student_name");
        }
        return intent;
    }

    private String getSharedUrlToGroup(ShareType type){
        return getSharedUrl(type, false);
    }

    private String getSharedUrlToSingle(ShareType type){
        return getSharedUrl(type, true);
    }

    /**
     * 获取需要分享的链接
     * @param type : QQ、WeChat
     */
    private String getSharedUrl(ShareType type, boolean isSingle) {
        // Picks the SystemHandler URL getter by type and role. For example, WeChat for a parent
        // invite uses getWeChatUrlShareToParent. Any other type returns null.
        String url = null;
        switch (type) {
            case QQ:
                String qqUrl_teacher = mSystemHandler.getQQUrlShareToTeacher();
                String qqUrl_parent = mSystemHandler.getQQUrlShareToParent();
                url = isInviteTeacher()?qqUrl_teacher:qqUrl_parent;
                break;
            case WeChat:
                String weiChatUrl_teacher = mSystemHandler.getWeChatUrlShareToTeacher();
                String weiChatUrl_parent = mSystemHandler.getWeChatUrlShareToParent();
                url = isInviteTeacher()?weiChatUrl_teacher:weiChatUrl_parent;
                break;
        }
        return url;
    }

    public void shareInviteQQ(){
        // The prefix is set on the SystemHandler before the URL is read from it. The title appends
        // the same prefix.
        mSystemHandler.setSysSplice(getPrefix(isInviteTeacher()));
        String title = getSharedTitle();
        String content = getSharedContent(ShareType.QQ);

        String url = getSharedUrlToGroup(ShareType.QQ);
        super.shareQQ(title, content, url);
    }

    private String getPrefix(boolean isTeacher) {
        return isTeacher ? mTeacherPrefix : mParentPrefix;
    }

    public void shareInviteWeChatForGroup(){
        // Both public WeChat entries go through inviteWeChatSingle, so the URL comes from
        // getSharedUrlToSingle.
        inviteWeChatSingle();
    }

    private void inviteWeChatGroup() {
        String url = getSharedUrlToGroup(ShareType.WeChat);
        LogUtil.i("shareInviteWeChatForGroup:" + url);
        shareInviteWeChat(url);
    }

    public void shareInviteWeChatForSingle(){
        inviteWeChatSingle();
    }

    private void inviteWeChatSingle() {
        // Same order as shareInviteQQ: prefix first, then URL.
        mSystemHandler.setSysSplice(getPrefix(isInviteTeacher()));

        String url = getSharedUrlToSingle(ShareType.WeChat);

        LogUtil.i("share weChat invite prefix :" + getPrefix(isInviteTeacher()) + ";url:" + url);
        shareInviteWeChat(url);
    }

    private void shareInviteWeChat(String url) {
        String title = getSharedTitle();
        String content = getSharedContent(ShareType.WeChat);
        super.shareWeChat(title, content, url);
    }

    public String getInviteId(){
        return invite_id;
    }

    public String getSharedContent(ShareType type){
        // Teacher invites always use content_other. Parent invites use content_other for QQ and
        // content_parent_weichat for WeChat. Both templates take class_name and then the user
        // name, so class "3" and user "T" give "3班的老师T…". A type outside the switches returns
        // null.
        String shareContent = null;
        if (isInviteTeacher()){
            switch (type){
                case QQ:
                case WeChat:
                    shareContent = String.format(content_other, class_name, getUserName());
                    break;
            }
        }else{
            switch (type){
                case QQ:
                    shareContent = String.format(content_other, class_name, getUserName());
                    break;
                case WeChat:
                    shareContent = String.format(content_parent_weichat, class_name, getUserName());
                    break;
            }
        }
        return shareContent;
    }

    public boolean isInviteTeacher() {
        return isInviteTeacher;
    }

    public String getSharedTitle(){
        // The label depends on role and the matching prefix is appended. A missing prefix extra
        // makes the title end in "null".
        String title = (isInviteTeacher() ? "老师班级ID:" : "孩子班级ID：") + getPrefix(isInviteTeacher());
        return title;
    }

    public void reloadInviteShareInfoFromNet() {
        mSystemHandler.getSysInfo();
    }

    public void getInviteListDetail(){

    }

    public void startAddressBookActivity() {

    }

    public void sendInvite(String phone){
        // Checks run in order: empty phone first, then phone format. Only a number that passes
        // both shows the progress dialog and sends a request tagged AT_INVITE_VIA_PHONE.
        if (StringUtil.isNullOrEmpty(phone)) {
            toast("手机号不能为空");
        }
        else if (!ToolsUtil.isMobileNo(phone)) {
            toast("请输入正确的手机号");
        }
        else {
            startProgressDialog("邀请中...");
            if (isInviteTeacher()){
                mActionCreator.inviteTeacher(AT_INVITE_VIA_PHONE,
                        getCreateBy(), phone, getClass_id(), class_name, getUserName());
            }else{
                // Parent invites also carry the student id and name from the intent, plus the
                // current user's role from UserModule.
                String role = UserModule.getInstance().getRoleID();
                mActionCreator.inviteParent(AT_INVITE_VIA_PHONE,
                        getClass_id(),getCreateBy(), phone, student_id, student_name,
                        class_name, getUserName(),role);
            }
        }
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // super.initDependencies runs before the action creator is built on mDispatcher. Shares
        // and invites need both objects created here.
        mActionCreator = new InviteActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The SystemHandler is registered here and unregistered in unDispatchRegister, so it stays
        // paired with this handler's registration.
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
    }

    public String getUmengString(){
        // Returns a fixed event id chosen by role.
        return isInviteTeacher() ? "TE_INVITE_AC" : "PA_INVITE_AC";
    }
}
