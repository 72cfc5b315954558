/*
 * Forwards chat-related requests, namely registration, user detail, conversation lists and setup,
 * and group member lookup, to three services built on the inherited dispatcher. Each method passes
 * its type tag first and returns nothing.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.EaseBaseService;
import com.galvalor.xiaopeng.actions.baseService.StudentBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class EaseMobActionCreator extends ActionsCreatorFactory {
    /**
     * Built after super(dispatcher) returns, as are the other two services, so all three share the
     * inherited mDispatcher.
     */
    private final EaseBaseService mEaseBaseService = new EaseBaseService(mDispatcher);
    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);
    private final StudentBaseService mStudentBaseService = new StudentBaseService(mDispatcher);

    public EaseMobActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void register(String type, String user_id) {
        mEaseBaseService.registerSingle(type, user_id);
    }

    public void getUserDetail(String type, String user_id){
        mUserBaseService.getUserDetail(type, user_id);
    }

    public void getStudentConversationList(String type,String user_id){
        mStudentBaseService.studentConversationList(type, user_id);
    }

    public void conversationInitialize(String type,String user_id){
        // The general and teacher initializers take the same arguments and differ only in which
        // EaseBaseService method they call.
        mEaseBaseService.conversationInitialize(type, user_id);
    }

    public void teacherConversationInitialize(String type,String user_id){
        mEaseBaseService.teacherConversationInitialize(type, user_id);
    }

    public void getGroupMemberList(String type, String group_id){
        mEaseBaseService.getChatGroupsMember(type, group_id);
    }

}
