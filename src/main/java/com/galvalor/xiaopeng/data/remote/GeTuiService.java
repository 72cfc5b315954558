/*
 * Sends a push client id to the server.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GeTuiService {

    /**
     * Sends every map entry as a form field, with names and values chosen by the caller.
     */
    @FormUrlEncoded
    @POST("/v3/getui/initCid/format/json")
    public Observable<HttpResult> initCid(@FieldMap Map<String, String> params);
}
