/*
 * Fetches the gift list for a numeric type.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GiftService {

    /**
     * type is a primitive int, so it is always present in the URL.
     */
    @GET("/v3/gift/list/format/json")
    public Observable<HttpResult<GiftTagBean>> list(@Query("type") int type);
}
