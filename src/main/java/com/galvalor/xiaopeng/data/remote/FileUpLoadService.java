/*
 * Uploads and downloads files through plain Retrofit Calls, which the caller must execute or
 * enqueue itself.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface FileUpLoadService {
    /**
     * The path has no leading slash, so it is appended to the base URL's path. Each map key names
     * one multipart part.
     */
    @Multipart
    @POST("v2/upload/single/format/json")
    Call<HttpResult> upload(@PartMap Map<String, RequestBody> map);

    /**
     * Takes the full URL on each call.
     */
    @GET
    Call<ResponseBody> download(@Url String url);

    @POST("users/image")
    Call<ResponseBody> uploadFileWithRequestBody(@Body MultipartBody body);
}
