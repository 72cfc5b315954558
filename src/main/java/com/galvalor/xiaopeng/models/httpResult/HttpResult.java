/*
 * A generic envelope for a server reply: an int error_code, a message and a typed data payload.
 * The two-argument constructor sets only the code and the message and leaves data null, and
 * setData is the only method that attaches a payload afterwards. The fields are protected, so
 * subclasses can set them directly.
 */
package com.galvalor.xiaopeng.models.httpResult;

/**
 * 服务器返回的统一格式: {"error_code":0,"msg":"...","data":...}
 */
public class HttpResult<T> {

    protected int error_code;

    protected String msg;

    protected T data;

    public HttpResult() {
    }

    public HttpResult(int error_code, String msg) {
        this.error_code = error_code;
        this.msg = msg;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "error_code=" + error_code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
