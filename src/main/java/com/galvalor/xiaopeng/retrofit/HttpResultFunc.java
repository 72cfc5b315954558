/*
 * Unwraps a server response inside an Rx map step. A non-zero error code is thrown as
 * ApiException, which reaches the subscriber's onError; code 0 yields the data field.
 */
package com.galvalor.xiaopeng.retrofit;

import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.exception.ApiException;

import rx.functions.Func1;

/**
 * 取出 HttpResult 的 data, error_code 不为 0 时抛出 ApiException
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        if (httpResult.getError_code() != 0) {
            throw new ApiException(httpResult.getError_code());
        }
        return httpResult.getData();
    }
}
