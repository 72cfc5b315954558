/*
 * Declares the Retrofit calls that list, add, edit and reorder class behaviour items. Each returns
 * an RxJava Observable that runs its request on subscription and emits the parsed HttpResult. The
 * v3 routes take query parameters or a Behavior object serialised as the body. The v5 teacher
 * routes post form fields keyed by user, class and tag ids. The two editClassBehaviorList methods
 * hit the same route with identical fields. They differ only in whether the reply is parsed as a
 * list of BehaviorWrap or as a single one.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorSelect;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 行为相关接口
 */
public interface BehaviorService {
    /**
     * Both ids go into the query string, and create_by carries the creator filter; a null argument
     * drops that parameter from the URL.
     */
    @GET("/v3/behavior/listClass/format/json")
    Observable<HttpResult<BehaviorWrap>> getBehavelistClass(@Query("class_id") String classId,
                                                        @Query("create_by") String createBy);

    /**
     * tag_id is sent alongside user and class; the reply is parsed as BehaviorSelect, not the
     * BehaviorWrap that the v3 list returns.
     */
    @FormUrlEncoded
    @POST("/v5/teacher/getBehaviorList/format/json")
    Observable<HttpResult<BehaviorSelect>> getBehaviorListV5(@Field("user_id") String user_id,
                                                        @Field("class_id") String classId,
                                                        @Field("tag_id") String tag_id);
    /**
     * This variant expects the reply to be an array of BehaviorWrap; the next method sends the
     * same request but parses a single object.
     */
    @FormUrlEncoded
    @POST("/v5/teacher/editClassBehaviorList/format/json")
    Observable<HttpResult<List<BehaviorWrap>>> getAndEditClassBehaviorList(@Field("user_id") String user_id,
                                                                    @Field("class_id") String classId,
                                                                    @Field("type") String type,
                                                                    @Field("tag_id") String tag_id);

    @FormUrlEncoded
    @POST("/v5/teacher/editClassBehaviorList/format/json")
    Observable<HttpResult<BehaviorWrap>> getAndEditClassBehaviorListByTagId(@Field("user_id") String user_id,
                                                                           @Field("class_id") String classId,
                                                                           @Field("type") String type,
                                                                           @Field("tag_id") String tag_id);


    /**
     * The whole Behavior object becomes the request body through the converter Retrofit is built
     * with, so its serialised field names form the request format.
     */
    @POST("/v3/behavior/createClassBehavior/format/json")
    Observable<HttpResult> createClassBehavior(@Body Behavior behavior);
    /**
     * Nine form fields are sent, all as strings, including score, so the caller formats numbers as
     * text, e.g. "5".
     */
    @FormUrlEncoded
    @POST("/v5/teacher/addClassBehavior/format/json")
    Observable<HttpResult> addClassBehavior(@Field("user_id") String user_id,
                                            @Field("class_id") String class_id,
                                            @Field("create_type") String create_type,
                                            @Field("type") String type,
                                            @Field("behavior_id") String behavior_id,
                                            @Field("name") String name,
                                            @Field("icon") String icon,
                                            @Field("tag_id") String tag_id,
                                            @Field("score") String score);
    /**
     * Identifies the entry by class_behavior_id alone, with no user or class id; status is an int
     * written as its decimal text.
     */
    @FormUrlEncoded
    @POST("/v5/teacher/editUserClassBehavior/format/json")
    Observable<HttpResult> editUserClassBehavior(@Field("class_behavior_id") String class_behavior_id,
                                                 @Field("icon") String icon,
                                                 @Field("score") String score,
                                                 @Field("status") int status);

    /**
     * Sends the same Behavior body shape as createClassBehavior, but to the update route.
     */
    @POST("/v3/behavior/update/format/json")
    Observable<HttpResult> update(@Body Behavior behavior);

    /**
     * Like the v5 ordering call below, this takes a prebuilt RequestBody, so the caller encodes
     * the ordering and chooses the content type.
     */
    @POST("/v3/behavior/order/format/json")
    Observable<HttpResult> orderByBehavior(@Body RequestBody body);

    @POST("/v5/teacher/behaviorOrder/format/json")
    Observable<HttpResult> orderByBehaviorV5(@Body RequestBody body);
}
