/*
 * Logic for the parent classroom screen: requests further pages of articles through an
 * AttendanceActionCreator tagged GET_MORE_ARTICELE and opens an article in WebActivity.
 * initDependencies must run before getMoreArticle.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class ParentClassroomHandler extends BaseHandler{

    private static final String CLASSNAME = "ParentClassroomHandler";

    public static final String GET_MORE_ARTICELE = "ParentClassroomHandler_get_more_article";

    private AttendanceActionCreator mActionCreator;

    public ParentClassroomHandler(Activity activity) {
        super(activity);
    }

    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    public void getMoreArticle(int page, int limit){
        // page and limit are forwarded unchanged; paging arithmetic is left to the caller.
        mActionCreator.getMoreArticle(GET_MORE_ARTICELE,page,limit);
    }

    public void startWebActivity(String url, String title){
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Adds FLAG_ACTIVITY_NEW_TASK, so the web page starts in a new task, and passes url and
        // title as extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent,false);
    }

}
