/*
 * Declares two ad-list endpoints, a v3 GET and a v5 POST without parameters, and both parse the
 * same AdsList payload.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface AdsService {
    @GET("/v3/ads/list/format/json")
    Observable<HttpResult<AdsList>> list();
    @POST("/v5/index/index/format/json")
    Observable<HttpResult<AdsList>> index();
}
