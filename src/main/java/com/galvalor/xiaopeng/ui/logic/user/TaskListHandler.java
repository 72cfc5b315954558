/*
 * Requests the current user's task lists through AccountActionCreator: a combined list, a basic
 * list and a daily list. Each request carries its own AT_ tag so its reply can be told apart from
 * the others. Only the combined list shows a progress dialog first. The action creator is created
 * in initDependencies, so that has to run before any request.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.AccountActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class TaskListHandler extends BaseHandler {
    public static final String AT_GET_TASK_DAILY_LIST = "TaskListHandler_get_task_daily_list";
    public static final String AT_GET_TASK_BASIC_LIST = "TaskListHandler_get_task_basic_list";
    public static final String AT_GET_LIST_TASK = "TaskListHandler_get_list_task";
    private static final String CLASSNAME = "TaskListHandler";
    private AccountActionCreator mActionCreator;

    public TaskListHandler(Fragment fragment) {
        super(fragment);
    }

    public TaskListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Returns the intent unchanged and reads no extras.
        return intent;
    }
    public void getTaskList() {
        startProgressDialog("加载中...");
        mActionCreator.getTaskList(AT_GET_LIST_TASK,getUserId());
    }

    public void getBaseTaskList() {
        mActionCreator.getBasicTaskList(AT_GET_TASK_BASIC_LIST,getUserId());
    }
    public void getDailyTaskList() {
        mActionCreator.getDailyTaskList(AT_GET_TASK_DAILY_LIST,getUserId());
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AccountActionCreator(mDispatcher);
    }


    @Override
    public void dispatchRegister(@NonNull Object uiClass) {
        super.dispatchRegister(uiClass);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiClass) {
        super.unDispatchRegister(uiClass);
    }

}
