/*
 * Requests the current user's message-notice list one page at a time, and opens the detail screen
 * for a chosen notice. initDependencies builds the action creator that getNoticeListAll needs, so
 * it must run first. getIntentIds reads nothing from the Intent.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassAffairActionCreator;
import com.galvalor.xiaopeng.ui.activity.common.DevelopmentDetailsActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class MsgNoticeListHandler extends BaseHandler {
    private static final String CLASSNAME = "MsgNoticeListHandler";

    public static final String AT_GET_MSG_NOTICE_LIST = CLASSNAME + "_get_msg_notice_list";

    private ClassAffairActionCreator mActionCreator;

    public MsgNoticeListHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent i) {
        return i;
    }

    public void getNoticeListAll(int num, int page)
    {
        // The creator gets page before num, the reverse of this method's order. For example,
        // getNoticeListAll(20, 1) sends page 1 with a count of 20.
        mActionCreator.getMsgNoticeList(AT_GET_MSG_NOTICE_LIST,getUserId(),page,num);
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassAffairActionCreator(mDispatcher);

    }

    public void startDevelopmentDetailsActivity(String id, String classID,int type) {
        Intent i = new Intent(mActivity, DevelopmentDetailsActivity.class);
        // Only type 2 also passes class_id. Any type outside 1–4, e.g. 0, adds no "type" extra,
        // but "id" is still set and the screen still opens.
        switch (type) {
            case 1:
                i.putExtra("type", "1");
                break;
            case 2:
                i.putExtra("type", "2");
                i.putExtra("class_id", classID);
                break;
            case 3:
                i.putExtra("type", "3");
                break;
            case 4:
                i.putExtra("type", "4");
                break;
        }
        i.putExtra("id", id);
        startIdsActivity(i);

    }
}
