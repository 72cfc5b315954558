/*
 * Runtime exception whose message is looked up from an API result code, so callers can throw by
 * code and later show readable text.
 */
package com.galvalor.xiaopeng.retrofit.exception;

import com.galvalor.xiaopeng.utils.LogUtil;

/**
 * 通过错误码抛出的接口错误。
 * <p/>
 * 用来针对不同的错误做不同的逻辑处理。
 *
 */
public class ApiException extends RuntimeException {
    public static final int WRONG_PASSWORD = 1003;
    public static final int USER_NOT_EXIST = 1002;
    public static final int TOKEN_NOT_EXIST = 401;
    /**
     * Shares the value 401 with TOKEN_NOT_EXIST, so code 401 always maps to the token-expired
     * text.
     */
    public static final int TOKEN_INVALID = 401;

    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }


    /**
     * 根据错误码返回相应的错误信息
     *
     * @param code
     * @return
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case TOKEN_INVALID:
                message = "token 失效";
                break;
            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            // Any code not listed, e.g. 500, yields the generic unknown-error text; the code
            // itself appears only in the log line, not in the message.
            default:
                message = "未知错误:";
                break;
        }
        LogUtil.e(code + ":" + message);
        return message;
    }
}
