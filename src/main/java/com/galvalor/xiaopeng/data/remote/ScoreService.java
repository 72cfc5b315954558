/*
 * Retrofit calls that reset scores for a class, a class subject or a set of class groups. reset
 * and resetGroup are each declared twice on the same path: once as a form, and once with a
 * RequestBody the caller builds.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ScoreService {

    @FormUrlEncoded
    @POST("/v3/score/resetSubject/format/json")
    Observable<HttpResult> resetSubject(@Field("class_subject_id") String class_subject_id);

    @FormUrlEncoded
    @POST("/v3/score/resetGroup/format/json")
    Observable<HttpResult> resetGroup(@Field("class_group_ids") String class_group_ids);

    /**
     * The argument is named class_id but goes out under the form key item. Only the RequestBody
     * overload returns ClassScoreIds.
     */
    @FormUrlEncoded
    @POST("/v3/score/reset/format/json")
    Observable<HttpResult> reset(@Field("item") String class_id);

    /**
     * 创建学生积分
     * @param map
     * @return
     */
    @POST("/v3/score/reset/format/json")
    Observable<HttpResult<ClassScoreIds>> reset(@Body RequestBody map);

    /**
     * 创建分组
     * @param map
     * @return
     */
    @POST("/v3/score/resetGroup/format/json")
    Observable<HttpResult> resetGroup(@Body RequestBody map);

}
