/*
 * Uploads the push client id to the server, together with device, user and role information, and
 * logs the server's answer. One shared instance is obtained through getInstance. initDependencies
 * must have run before initCid, because only it assigns the action creator.
 * dispatchRegisterHandler registers this object itself, so httpResult receives result events until
 * unDispatchRegisterHandler is called; only events typed AT_INIT_CID are acted on.
 */
package com.galvalor.xiaopeng.ui.logic.plugin;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.GeTuiActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 说明： 个推
 */

public class GeTuiHandler extends BaseHandler {

    private static final String CLASSNAME = "GeTuiHandler";
    private GeTuiActionCreator mActionCreator;
    public static final String AT_INIT_CID = "GeTuiHandler_initCid";

    private static GeTuiHandler instance;

    /**
     * Synchronized so that concurrent first calls create exactly one instance; it is built with
     * the no-argument constructor, so no activity is attached.
     */
    public static synchronized GeTuiHandler getInstance() {
        if (instance == null) {
            instance = new GeTuiHandler();
        }
        return instance;
    }

    private GeTuiHandler(){

    }

    private GeTuiHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    //上传Cid信息
    public void initCid(String initCid) {
        String deviceId = getDeviceId();
        LogUtil.i("init cid initCid :" + initCid+";deviceId:"+deviceId);
        // A missing device id is only logged here; the upload still goes ahead if a user id
        // exists.
        if (StringUtil.isNullOrEmpty(deviceId)) {
            LogUtil.e("init cid deviceId is null");
        }
        String userId = getUserId();
        // Gives up only when both ids are missing; for example, with no user id but a device id
        // the upload still happens.
        if (StringUtil.isNullOrEmpty(userId) && StringUtil.isNullOrEmpty(deviceId)) {
            LogUtil.e("init cid deviceId is null,userId is null ,not push ");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("cid", initCid);
        // When no user is known, user_id is left out of the map rather than sent empty.
        if (!StringUtil.isNullOrEmpty(userId)) {
            map.put("user_id", userId);
        }
        map.put("role_id", UserModule.getInstance().getRoleID());
        map.put("device_id", deviceId);
        // Every upload map has cid, role_id, device_id and sys_type, with sys_type fixed at "1".
        map.put("sys_type", "1");
        LogUtil.i("init cid info map:" + map);
        mActionCreator.initCid(AT_INIT_CID, map);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new GeTuiActionCreator(mDispatcher);
    }

    public void dispatchRegisterHandler() {
        LogUtil.d(" ge tui dispatchRegisterHandler");
        super.dispatchRegister(this);
    }


    public void unDispatchRegisterHandler() {
        LogUtil.d(" ge tui unDispatchRegisterHandler");
        super.unDispatchRegister(this);
    }


    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object obj = event.getObject();
        boolean state = event.isState();
        switch (type) {
            case AT_INIT_CID:
                // Only logs whether the upload succeeded; the result object is not used.
                LogUtil.e("init cid http Result server -> " + state);
                break;
        }
    }


}
