/*
 * Declares the class-affair endpoints. They list posts for teachers and parents and as a paged
 * timeline, create and delete posts, and handle comments, replies, likes and view records. Two v5
 * routes post remarks together with image and sound strings. Each method returns an RxJava
 * Observable that issues its Retrofit request on subscription. The map-based methods let callers
 * pass a variable set of filter or content fields, while the fixed-field methods post named form
 * pairs. createLike is parsed into HttpResultChip; every other method is parsed into HttpResult.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Check;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.models.bean.HttpResultChip;
import com.galvalor.xiaopeng.models.bean.Like;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 班级事宜相关接口
 */
public interface ClassAffairService {
    /**
     * QueryMap values are Objects that Retrofit turns into text with toString, so numbers can go
     * into the map directly, e.g. an Integer 2 becomes page=2.
     */
    @GET("/v3/class_affair/list/format/json")
    Observable<HttpResult<List<ClassAffair>>> getList(@QueryMap Map<String, Object> fields);//获取班级事宜列表

    /**
     * This form variant of create fails request building if any map key or value is null; a
     * RequestBody overload of the same route is declared further down.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/create/format/json")
    Observable<HttpResult> create(@FieldMap Map<String, String> fields);//创建班级事宜

    /**
     * The reply is parsed into a CommentItem rather than the bare wrapper; commentReply below does
     * the same.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/comment/format/json")
    Observable<HttpResult<CommentItem>> comment(@FieldMap Map<String, String> fields);//评论班级事宜

    @FormUrlEncoded
    @POST("/v3/class_affair/commentReply/format/json")
    Observable<HttpResult<CommentItem>> commentReply(@FieldMap Map<String, String> fields);//回复评论

    /**
     * Only com_id is sent, with no user or affair id beside it.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/commentDel/format/json")
    Observable<HttpResult> commentDel(@Field("com_id") String com_id);//删除评论/回复

    @FormUrlEncoded
    @POST("/v3/class_affair/delete/format/json")
    Observable<HttpResult> delete(@Field("class_affair_id") String class_affair_id);//删除班级事宜

    /**
     * Parsed into HttpResultChip rather than HttpResult; deleteLike later needs both the affair id
     * and a class_affair_like_id.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/createLike/format/json")
    Observable<HttpResultChip> createLike(@Field("user_id") String user_id, @Field("class_affair_id") String class_affair_id);//创建赞

    @FormUrlEncoded
    @POST("/v3/class_affair/deleteLike/format/json")
    Observable<HttpResult> deleteLike(@Field("class_affair_id") String class_affair_id, @Field("class_affair_like_id") String class_affair_like_id);//删除赞

    /**
     * Posts the viewing user and the affair; getListCheck reads these records back by affair and
     * class.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/createCheck/format/json")
    Observable<HttpResult> createCheck(@Field("user_id") String user_id, @Field("class_affair_id") String class_affair_id);//查看

    /**
     * Like getListCheck, this sends the affair id and class_id in the query string.
     */
    @GET("/v3/class_affair/listLike/format/json")
    Observable<HttpResult<List<Like>>> getListLike(@Query("class_affair_id") String class_affair_id, @Query("class_id") String class_id);//赞列表

    @GET("/v3/class_affair/listCheck/format/json")
    Observable<HttpResult<List<Check>>> getListCheck(@Query("class_affair_id") String class_affair_id, @Query("class_id") String class_id);//查看记录

    /**
     * Uses the same QueryMap encoding as getList, but against the parent-side list route.
     */
    @GET("/v3/class_affair/listViaParent/format/json")
    Observable<HttpResult<List<ClassAffair>>> getListViaParent(@QueryMap Map<String, Object> fields);//获取班级事宜列表

    /**
     * The paging ints are rendered into the query string, e.g. limit=10&page=1, after user_id.
     */
    @GET("/v3/class_affair/listAll/format/json")
    Observable<HttpResult<List<ClassAffair>>> listAll(@Query("user_id") String user_id,
                                                      @Query("limit") int limit,
                                                      @Query("page") int page);//家长端时光轴接口

    /**
     * Posts a caller-built body to the same create route as the field-map overload; Java chooses
     * between them by argument type.
     */
    @POST("/v3/class_affair/create/format/json")
    Observable<HttpResult> create(@Body RequestBody params);

    /**
     * All six fields are strings, so the caller flattens any lists of images or sounds into single
     * strings before calling.
     */
    @FormUrlEncoded
    @POST("/v5/index/editBillboardList/format/json")
    Observable<HttpResult> editBillboardList(@Field("id") String id,
                                             @Field("status") String status,
                                             @Field("remarks") String remarks,
                                             @Field("images") String images,
                                             @Field("user_id") String user_id,
                                             @Field("sounds") String sounds);

    /**
     * Uses the same remarks, images, user_id and sounds fields as editBillboardList, but is keyed
     * by task_id and has no status.
     */
    @FormUrlEncoded
    @POST("/v5/child/parentTaskAssignmentConfirm/format/json")
    Observable<HttpResult> parentTaskAssignmentConfirm(@Field("task_id") String task_id,
                                             @Field("remarks") String remarks,
                                             @Field("images") String images,
                                             @Field("user_id") String user_id,
                                             @Field("sounds") String sounds);
}
