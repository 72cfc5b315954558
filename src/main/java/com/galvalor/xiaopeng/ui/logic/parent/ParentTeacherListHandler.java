/*
 * Drives a parent's screen listing a child's teacher conversations, and opens the add-child
 * screen. initDependencies builds the child action creator and a LoginHandler on the same
 * activity. dispatchRegister and unDispatchRegister pair this handler's own registration with the
 * login handler's. getChildConversationList sends its request tagged with
 * AT_GET_CONVERSATION_LIST, so whoever receives the result event must match on that string.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.models.bean.Invite;
import com.galvalor.xiaopeng.models.bean.UserConversation;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;

import java.util.List;

public class ParentTeacherListHandler extends BaseHandler {

    private LoginHandler mLoginHandler;
    private ChildActionCreator mActionCreator;
    private String class_name;
    private String parent_prefix;
    /**
     * Action type attached to the conversation-list request; result events carrying this string
     * belong to getChildConversationList.
     */
    public static final String AT_GET_CONVERSATION_LIST = "ParentTeacherListHandler_get_conversation_list";
    private static final String className = "ParentTeacherListHandler";

    public ParentTeacherListHandler(Fragment fragment) {
        super(fragment);
    }

    public ParentTeacherListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Both fields stay null when the extras are absent; the keys must match exactly what the
        // launching code writes.
        class_name = intent.getStringExtra("class_name");
        parent_prefix = intent.getStringExtra("parent_prdfix");
        return intent;
    }

    public void getChildConversationList() {
        // When not logged in, nothing is sent and no progress dialog is opened, so no dialog is
        // left waiting for a result.
        if (isLogin()) {
            startProgressDialog("加载中...");
            mActionCreator.getChildConversationList(AT_GET_CONVERSATION_LIST,getUserId());
        }
    }

    public void startPersonalActivity() {
    }

    public void startChatActivity(UserConversation userConversation) {
    }

    public void startInviteParentActivity(Invite invite) {

    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Both collaborators are created only here, so the request and navigation methods depend
        // on initDependencies having run first.
        mActionCreator = new ChildActionCreator(mDispatcher);
        mLoginHandler = new LoginHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The login handler is registered and unregistered together with this one, so these
        // overrides must be called in matching pairs.
        mLoginHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mLoginHandler.unDispatchRegisterHandler();
    }

    public void startConversationListActivity() {

    }

    public void getGroupMembers(List<UserConversation> newList) {


    }

    public void startAddChildActivity() {
        // Hands over the mLoginHandler built in initDependencies, so startActivityCheckLogin can
        // look at the login state before opening ChildAddActivity.
        startActivityCheckLogin(ChildAddActivity.class, mLoginHandler);

    }
}
