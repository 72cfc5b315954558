/*
 * Forwards teacher and parent invitations, invite-code lookup, reminders and share reporting to
 * one invite service bound to the constructor's dispatcher. Two list methods share one service
 * call and differ only in a fixed status argument. The caller therefore picks the list by method
 * name rather than by passing a code.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.InviteBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class InviteActionCreator extends ActionsCreatorFactory {

    private final InviteBaseService mInviteBaseService = new InviteBaseService(mDispatcher);

    public InviteActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getInviteList(String type, String class_id, String create_by) {
        mInviteBaseService.inviteList(type, class_id, create_by);
    }

    public void inviteTeacher(String type, String create_by, String telephone, String class_id, String class_name, String user_name) {
        mInviteBaseService.inviteTeacher(type, create_by, telephone, class_id, class_name, user_name);
    }

    /**
     * Parent invitations also carry the student's id and name and an explicit role_id. Note that
     * class_id comes before create_by here, the reverse of inviteTeacher's order.
     */
    public void inviteParent(String type, String class_id, String create_by, String telephone, String student_id, String student_name, String class_name, String user_name, String role_id) {
        mInviteBaseService.inviteParent(type, class_id, create_by, telephone, student_id, student_name, class_name, user_name, role_id);
    }

    /**
     * Both teacher-list methods call getInviteTeacherList. This one passes "1" and
     * getInviteTeacherSleepList passes "2"; page and limit go through unchanged.
     */
    public void getInviteTeacherList(String type, String user_id, int page, int limit) {
        mInviteBaseService.getInviteTeacherList(type, user_id, "1", page, limit);
    }

    public void getInviteTeacherSleepList(String type, String user_id, int page, int limit) {
        mInviteBaseService.getInviteTeacherList(type, user_id, "2", page, limit);
    }

    public void getTeacherInviteCode(String type, String user_id) {
        mInviteBaseService.getInviteTeacherCode(type, user_id);
    }

    public void awakenTeacher(String type, String mobile, String user_id) {
        mInviteBaseService.awakenTeacher(type, mobile, user_id);
    }

    /**
     * sType stays an int and is forwarded as is, alongside the user id.
     */
    public void shareSuccess(String type, String user_id, int sType) {
        mInviteBaseService.shareSuccess(type, user_id, sType);
    }
}
