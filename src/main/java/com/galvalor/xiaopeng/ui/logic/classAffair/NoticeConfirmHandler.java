/*
 * Backs the notice-confirmation screen. It fetches who has and hasn't confirmed one notice, and
 * sends reminders to those who haven't. Every request uses the notice id that getIntentIds stores
 * in mNoticeId, so that call should come first. initDependencies must also run before any request,
 * because it builds mActionCreator.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.models.bean.NoticeUnConfirm;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

public class NoticeConfirmHandler extends BaseHandler {
    private static final String CLASSNAME = "NoticeConfirmHandler";
    public static final String AT_GET_NOTICE_LIST_CONFIRM = CLASSNAME + "_get_notice_list_confirm";
    public static final String AT_GET_NOTICE_LIST_UN_CONFIRM = CLASSNAME + "_get_notice_list_un_confirm";
    public static final String AT_REMIND_NOTICE_UN_CONFIRM = CLASSNAME + "_remind_notice_un_confirm";

    private ClassAffairActionCreator mActionCreator;

    private String mNoticeId;

    public NoticeConfirmHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent i) {
        // Without a "noticeId" extra this is null, and null is then passed to every later request.
        mNoticeId = i.getStringExtra("noticeId");
        LogUtil.i("getIntentIds:" + mNoticeId);
        return i;
    }

    /*********************************
     * 动作
     ******************************************/


    public void getConfirmList() {
        // The confirmed and unconfirmed requests carry the same notice id, so their two action
        // types are what let the UI tell the replies apart.
        mActionCreator.getNoticeConfirmList(AT_GET_NOTICE_LIST_CONFIRM, mNoticeId);
    }

    public void getUnConfirmList() {
        mActionCreator.getNoticeUnConfirmList(AT_GET_NOTICE_LIST_UN_CONFIRM, mNoticeId);
    }

    /*********************************
     * implement
     ******************************************/
    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);

    }

    /**
     * Both registration overrides only forward to the base class and add nothing of their own.
     */
    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

    // 老师提醒传 "1" 和学生 id，家长提醒传 "2" 和孩子 id
    public void remindNoticeUnConfirm(Object obj) {
        // Anything that is not a NoticeUnConfirm.DataBean, null included, sends no reminder. The
        // teacher and parent branches report under the same action type, so one listener handles
        // either reply.
        if (obj instanceof NoticeUnConfirm.DataBean) {
            if (isTeacher()) {
                String studentId = ((NoticeUnConfirm.DataBean) obj).getStudent_id();
                mActionCreator.teacherRemindNoticeUnConfirm(AT_REMIND_NOTICE_UN_CONFIRM, "1", getUserId(), mNoticeId, studentId);
            } else {
                String childId = ((NoticeUnConfirm.DataBean) obj).getChild_id();
                mActionCreator.parentRemindNoticeUnConfirm(AT_REMIND_NOTICE_UN_CONFIRM, "2", getUserId(), mNoticeId, childId);
            }
        }
    }
}
