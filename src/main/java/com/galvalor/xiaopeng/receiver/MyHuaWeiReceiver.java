/*
 * Translates three push-service broadcasts (token registration, pass-through message and
 * notification click) into app-level intents and hands each one to every registered IPushCallback.
 * The callbacks live in one static list shared by all receiver instances, so screens register and
 * unregister through the static methods. A delivered intent reaches whoever is registered at that
 * moment. Dispatch copies the list under its lock and then calls the callbacks outside it.
 */
package com.galvalor.xiaopeng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvalor.xiaopeng.utils.LogUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 华为推送的广播接收者 (在 AndroidManifest.xml 中声明)。
 * 把收到的 token、透传消息和通知点击转成下面的 action，交给注册了的 {@link IPushCallback} (主界面):
 * <ul>
 * <li>"action.updateToken": extra "action.updateToken" 为 token</li>
 * <li>"action.updateUI": extra "log" 为透传消息</li>
 * <li>"action.event": 用户点击了通知，extra "pushMsg" 为通知内容</li>
 * </ul>
 */
public class MyHuaWeiReceiver extends BroadcastReceiver {

    private static final String ACTION_TOKEN = "action.updateToken";
    private static final String ACTION_UPDATEUI = "action.updateUI";
    private static final String ACTION_EVENT = "action.event";

    /** 华为推送服务发来的广播 */
    private static final String HW_ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    private static final String HW_ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    private static final String HW_ACTION_CLICK = "com.huawei.android.push.intent.CLICK";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Guarded by its own monitor. Duplicates are allowed, so a callback registered twice is called
     * twice and needs two unregister calls to be removed.
     */
    private static final List<IPushCallback> sPushCallbacks = new ArrayList<>();

    /**
     * 推送事件的回调
     */
    public interface IPushCallback {
        void onReceive(Intent intent);
    }

    public static void registerPushCallback(IPushCallback callback) {
        synchronized (sPushCallbacks) {
            sPushCallbacks.add(callback);
        }
    }

    public static void unRegisterPushCallback(IPushCallback callback) {
        synchronized (sPushCallbacks) {
            sPushCallbacks.remove(callback);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i("huawei push receive:" + action);
        Intent callbackIntent = new Intent();
        if (HW_ACTION_REGISTRATION.equals(action)) {
            // The token arrives as bytes and is decoded as UTF-8. It is passed on under an extra
            // whose key is the same as the action name.
            String token = new String(intent.getByteArrayExtra("device_token"), UTF_8);
            callbackIntent.setAction(ACTION_TOKEN);
            callbackIntent.putExtra(ACTION_TOKEN, token);
        } else if (HW_ACTION_RECEIVE.equals(action)) {
            String msg = new String(intent.getByteArrayExtra("msg_data"), UTF_8);
            callbackIntent.setAction(ACTION_UPDATEUI);
            callbackIntent.putExtra("log", msg);
        } else if (HW_ACTION_CLICK.equals(action)) {
            callbackIntent.setAction(ACTION_EVENT);
            callbackIntent.putExtra("pushMsg", intent.getStringExtra("pushMsg"));
        } else {
            // Any other action is ignored, so no callback ever receives an empty intent.
            return;
        }
        callBack(callbackIntent);
    }

    private static void callBack(Intent intent) {
        List<IPushCallback> callbacks;
        synchronized (sPushCallbacks) {
            // Iterating over a snapshot lets a callback register or unregister during dispatch
            // without a ConcurrentModificationException, and the lock is not held while callbacks
            // run.
            callbacks = new ArrayList<>(sPushCallbacks);
        }
        for (IPushCallback callback : callbacks) {
            callback.onReceive(intent);
        }
    }
}
