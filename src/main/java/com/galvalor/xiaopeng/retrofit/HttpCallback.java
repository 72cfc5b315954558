/*
 * An RxJava subscriber that turns one request's lifecycle into dispatches through the action
 * creator, all tagged with the type string given at construction. onStart records the start time
 * and may dispatch a progress-start action. onNext dispatches each emitted value under the type.
 * onError maps the throwable to an HttpResult with a negative code and dispatches it under the
 * same type, after running onCompleted so timing and progress-end also happen on failure.
 */
package com.galvalor.xiaopeng.retrofit;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Http请求事件回调地方
 */
public class HttpCallback<T> extends Subscriber<T> {
    private ActionsCreatorFactory mActionCreator;
    private String mType;

    /**
     * Read in onStart and again when the request finishes, so it should be set before the
     * subscription starts.
     */
    private boolean startProgressDialog = false;
    private boolean endProgressDialog = false;
    private String pDMsg = null;

    /**
     * Wall-clock millis taken in onStart; onCompleted subtracts it to log the run time, e.g. start
     * 1000 and end 1350 logs exetime:350.
     */
    private long startTime = 0;

    public HttpCallback(ActionsCreatorFactory creator, String type) {
        mActionCreator = creator;
        mType = type;
    }

    public void setStartProgressDialog(boolean show, String msg) {
        startProgressDialog = show;
        pDMsg = msg;
    }

    public void setEndProgressDialog(boolean show) {
        endProgressDialog = show;
    }

    private void dispatchStartPD() {
        if (startProgressDialog) {
            mActionCreator.dispatch("progress_start", "data", pDMsg);
        }
    }

    /**
     * Dispatches progress_end only if a progress start was requested, so start and end actions
     * come in pairs.
     */
    private void dispatchEndPD() {
        if (startProgressDialog) {
            mActionCreator.dispatch("progress_end");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("onStart:[" + mType + "]");
        startTime = System.currentTimeMillis();
        dispatchStartPD();
    }

    @Override
    public void onCompleted() {
        long endtime = System.currentTimeMillis() - startTime;
        LogUtil.i("onCompleted:[" + mType + "]:exetime:" + endtime);
        dispatchEndPD();
    }

    // 网络连接类异常使用 -199, 其他异常使用 -299, 以错误结果分发给当前类型
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        String tName = Thread.currentThread().getName();
        LogUtil.e(tName + " onError:[" + mType + "]:" + msg);
        // Called here so the elapsed time is logged and any progress indicator is closed, since
        // RxJava does not call onCompleted after onError.
        onCompleted();
        int code;
        // Only these three network exception types get -199; e.g. a SocketTimeoutException with a
        // null message becomes -199 with the check-network text, while an IllegalStateException
        // becomes -299.
        if (e instanceof SocketException ||
                e instanceof ConnectException ||
                e instanceof SocketTimeoutException) {
            if (msg == null) {
                msg = "请检查当前网络!";
            }
            code = -199;
        } else {
            code = -299;
            if (msg == null) {
                msg = "未知错误!";
            }
        }
        // A failure while dispatching the error result is printed and swallowed, so it does not
        // escape from onError.
        try {
            mActionCreator.dispatch(mType, "data", returnResult(code, msg));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Builds the error result with an empty Object as data, so receivers get a non-null data
     * field.
     */
    private HttpResult returnResult(int error_code, String text){
        HttpResult result = new HttpResult(error_code,text);
        result.setData(new Object());
        return result;
    }

    @Override
    public void onNext(T t) {
        LogUtil.d("onNext:[" + mType + "]:" + t);
        // The value is dispatched before the error_code check, so an HttpResult carrying an error
        // code still reaches receivers; the check below only logs the code.
        mActionCreator.dispatch(mType, "data", t);

        if (t instanceof HttpResult) {
            HttpResult result = (HttpResult) t;
            int error_code = result.getError_code();
            LogUtil.d("onNext error_code:"+error_code);
        }
    }

}
