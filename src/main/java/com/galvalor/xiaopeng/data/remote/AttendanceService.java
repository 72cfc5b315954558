/*
 * Declares one attendance update route in two overloads. One posts a caller-built RequestBody as
 * given, and the other form-encodes a map of string fields. Both return only the HttpResult
 * wrapper.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AttendanceService {
    @POST("/v3/class_attendance/update/format/json")
    Observable<HttpResult> update(@Body RequestBody params);

    @FormUrlEncoded
    @POST("/v3/class_attendance/update/format/json")
    Observable<HttpResult> update(@FieldMap Map<String, String> fields);
}
