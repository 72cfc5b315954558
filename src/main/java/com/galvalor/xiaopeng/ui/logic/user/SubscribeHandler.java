/*
 * Requests the subscription list of the current user's children, showing a progress dialog while
 * the request is out. The request is tagged with AT_GET_CHILD_LIST_SUBSCRIBE so its response can
 * be identified.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class SubscribeHandler extends BaseHandler {

    public static final String AT_GET_CHILD_LIST_SUBSCRIBE = "SubscribeHandler_get_child_list_subscribe";

    private static final String CLASSNAME = "SubscribeHandler";

    /**
     * Created in initDependencies because it needs mDispatcher; it is null before that.
     */
    private ChildActionCreator mActionCreator;

    public SubscribeHandler(Activity ac) {
        super(ac);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * 获取孩子的订阅列表
     */
    public void getChildSubscribeList() {
        // The dialog opens before the request is sent; closing it is left to whoever handles the
        // tagged response.
        startProgressDialog("加载中...");
        mActionCreator.getChildSubscribeList(AT_GET_CHILD_LIST_SUBSCRIBE, getUserId());
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ChildActionCreator(mDispatcher);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        // Adds no registrations of its own beyond the base handler.
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }
}
