/*
 * Turns network results carried inside Flux actions into store change events for the UI.
 * emitGetData and handHttpResult both pull an HttpResult out of the action's data map through
 * getHttpDefaultData and branch on whether its error code is 0. They then pass type, code, success
 * flag, message and payload to the inherited emitUpdateUIChange, and changeEvent builds an
 * HttpResultEvent from those same five values. emitHttpProgressDialog skips that path and hands a
 * DoneHttpProgressDialog straight to the dispatcher. The base onAction does nothing, so subclasses
 * decide which action types reach these helpers.
 */
package com.galvalor.xiaopeng.stores;

import com.galvalor.xiaopeng.fluxCore.Action;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.fluxCore.Store;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseStore extends Store {

    public BaseStore(Dispatcher dispatcher) {
        super(dispatcher);
    }


    @Override
    public void onAction(Action action) {

    }

    /**
     * Precondition: the action's "data" entry must be an HttpResult or absent, because the cast
     * would fail on any other type. Example: code 0 with isList true and null data emits success
     * with an empty ArrayList, while code 3 emits failure with the message as both msg and
     * payload.
     */
    public void emitGetData(Action action, boolean isList) {
        String type = action.getType();
        HttpResult<Object> httpResult = (HttpResult<Object>) getHttpDefaultData(action);
        int error_code = httpResult.getError_code();
        String msg = httpResult.getMsg();
        LogUtil.i("http error_code:[" + error_code + "]type:" + type);
        if (error_code == 0) {
            Object obj;
            if (isList) {
                obj = getResultDataList(httpResult);
            } else {
                obj = httpResult.getData();
            }
            emitUpdateUIChange(type, error_code, true, msg, obj);
        } else {
            emitUpdateUIChange(type, error_code, false, msg, msg);
        }
    }


    /**
     * Does not return null: a missing "data" entry is replaced by a new HttpResult built from -1
     * and a failure text, so callers can read its code and message without a null check.
     */
    protected Object getHttpDefaultData(Action action) {
        HashMap<String, Object> actionData = action.getData();
        LogUtil.i("get http default type:" + action.getType() + ";data:" + actionData);
        Object result = actionData.get("data");
        return result != null ? result : new HttpResult<Object>(-1, "get http result failure!");
    }


    /**
     * A null payload becomes an empty list, so list consumers need no null check; a non-null
     * payload that is not a List fails the cast.
     */
    protected List<Object> getResultDataList(HttpResult httpResult) {
        Object object = httpResult.getData();
        return object != null ? (List<Object>) object : new ArrayList<Object>();
    }


    /**
     * Same fallback for single objects: null is replaced by a fresh Object, so the result is not
     * null.
     */
    protected Object getResultDataObject(HttpResult httpResult) {
        Object object = httpResult.getData();
        return object != null ? object : new Object();
    }

    /**
     * On success the payload is a fixed message string, not the server's data, so subscribers
     * learn only the outcome and a message. On failure the server message fills both msg and
     * payload.
     */
    protected void handHttpResult(Action action) {
        HttpResult<Object> httpResult = (HttpResult<Object>) getHttpDefaultData(action);
        int error_code = httpResult.getError_code();
        boolean isSuccess = error_code == 0;
        String msg = httpResult.getMsg();
        LogUtil.i("get http default data isSuccess:" + isSuccess + ";msg:" + msg + ";type:" + action.getType());
        emitUpdateUIChange(action.getType(), error_code, isSuccess, msg, isSuccess ? "\u64cd\u4f5c\u6210\u529f!" : msg);
    }

    /**
     * Goes to the dispatcher directly rather than through emitUpdateUIChange, so subscribers
     * receive a DoneHttpProgressDialog, not an HttpResultEvent.
     */
    public void emitHttpProgressDialog(String type, String show) {
        mDispatcher.emitChange(new DoneHttpProgressDialog(type, show));
    }


    @Override
    public StoreChangeEvent changeEvent(String type, int mIssueCode, boolean b, String msg, Object o) {
        return new HttpResultEvent(type, mIssueCode, b, msg, o);
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing BaseStore. The
     * three-argument constructor leaves mCode at 0 and mMsg null, and toString prints everything
     * except the message.
     */
    public class HttpResultEvent implements StoreChangeEvent {
        private String mType;
        private Object mObject;
        private boolean mState;
        private int mCode;
        private String mMsg;


        public HttpResultEvent(String type, boolean state, Object obj) {
            event(type, state, obj);
        }

        public HttpResultEvent(String type, int issueCode, boolean state, String msg, Object obj) {
            mCode = issueCode;
            mMsg = msg;
            event(type, state, obj);
        }

        public void event(String type, boolean state, Object obj) {
            mType = type;
            mObject = obj;
            mState = state;
        }

        public boolean isState() {
            return mState;
        }

        public String getType() {
            return mType;
        }

        public Object getObject() {
            return mObject;
        }

        public String getMsg() {
            return mMsg;
        }

        public void setMsg(String msg) {
            mMsg = msg;
        }

        public int getCode() {
            return mCode;
        }

        public void setCode(int code) {
            mCode = code;
        }

        @Override
        public String toString() {
            return "HttpResultEvent{" +
                    "mType=" + '\'' + mType + '\'' +
                    ", mObject=" + mObject +
                    ", mState=" + mState +
                    ", mCode=" + mCode +
                    '}';
        }


    }

    public class DoneHttpProgressDialog implements StoreChangeEvent {
        private String mType;
        private String msg;

        public DoneHttpProgressDialog(String type, String show) {
            mType = type;
            msg = show;
        }

        public String getType() {
            return mType;
        }

        public String getMsg() {
            return msg;
        }

    }
}
