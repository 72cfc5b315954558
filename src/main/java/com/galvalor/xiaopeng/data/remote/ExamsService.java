/*
 * Calls class-affair, exam, honor and report endpoints. Class affairs are listed, created,
 * deleted, liked, checked and commented on through /v3 paths, with the affair id linking those
 * calls. Exam and honor lists come from /v3 and /pc GETs and from /v5 form POSTs. Methods taking a
 * Map send its entries as query parameters or form fields, so the caller picks the names and
 * values.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Check;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.ClassExams;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.models.bean.HonorList;
import com.galvalor.xiaopeng.models.bean.HttpResultChip;
import com.galvalor.xiaopeng.models.bean.Like;
import com.galvalor.xiaopeng.models.bean.ParentChildReport;
import com.galvalor.xiaopeng.models.bean.ParentExamBean;
import com.galvalor.xiaopeng.models.bean.TeacherExamBean;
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
 * 班级service
 */
public interface ExamsService {
    /**
     * Each map entry becomes one query parameter, with its value turned into a string. A null key
     * or value makes Retrofit reject the call.
     */
    @GET("/v3/class_affair/listViaParent/format/json")
    public Observable<HttpResult<List<ClassAffair>>> getListViaParent(@QueryMap Map<String, Object> params);

    /**
     * 班级消息列表展开
     */
    @GET("/v3/class_affair/listAll/format/json")
    public Observable<HttpResult<List<ClassAffair>>> listAll_v3(@Query("user_id") String user_id,
                                                             @Query("limit") int limit, @Query("page") int page);
    /**
     * 班级考试列表
     */
    @GET("/pc/exams/getClassList/format/json")
    public Observable<HttpResult<List<ClassExams>>> getClassList(@Query("class_id") String class_id, @Query("limit") int limit, @Query("page") int page);

    /**
     * Both ids go in the URL, affair id first; the reply is a list of Check items.
     */
    @GET("/v3/class_affair/listCheck/format/json")
    public Observable<HttpResult<List<Check>>> getListCheck(@Query("class_affair_id") String class_affair_id,
                                                            @Query("class_id") String class_id);

    /**
     * Same parameters in the same order as getListCheck, but the reply is a list of Like items.
     */
    @GET("/v3/class_affair/listLike/format/json")
    public Observable<HttpResult<List<Like>>> getListLike(@Query("class_affair_id") String class_affair_id,
                                                          @Query("class_id") String class_id);

    /**
     * Overloaded with the Map version on the same path. A RequestBody argument sends the caller's
     * body as is, while a Map sends form fields.
     */
    @POST("/v3/class_affair/create/format/json")
    public Observable<HttpResult> create(@Body RequestBody body);

    /**
     * Sends each map entry as one form field; a null key or value is rejected before any request
     * is made.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/create/format/json")
    public Observable<HttpResult> create(@FieldMap Map<String, String> params);



    /**
     * Needs both the affair id and the id of the like being removed.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/deleteLike/format/json")
    public Observable<HttpResult> deleteLike(@Field("class_affair_id") String class_affair_id,
                                             @Field("class_affair_like_id") String class_affair_like_id);

    /**
     * The reply is parsed into HttpResultChip instead of the HttpResult wrapper the other methods
     * use. Arguments go user id first, then affair id.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/createLike/format/json")
    public Observable<HttpResultChip> createLike(@Field("user_id") String user_id,
                                                 @Field("class_affair_id") String class_affair_id);

    /**
     * Same field order as createLike, but the reply is a plain HttpResult.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/createCheck/format/json")
    public Observable<HttpResult> createCheck(@Field("user_id") String user_id,
                                              @Field("class_affair_id") String class_affair_id);
    /**
     * Deletes an affair by its id alone; no user id is sent.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/delete/format/json")
    public Observable<HttpResult> delete(@Field("class_affair_id") String class_affair_id);

    /**
     * The caller chooses the comment's form fields, and the reply data is parsed as a CommentItem.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/comment/format/json")
    public Observable<HttpResult<CommentItem>> comment(@FieldMap Map<String, String> params);


    /**
     * Same shape as comment, but posted to the reply path.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/commentReply/format/json")
    public Observable<HttpResult<CommentItem>> commentReply(@FieldMap Map<String, String> params);


    /**
     * Removes one comment, identified by com_id.
     */
    @FormUrlEncoded
    @POST("/v3/class_affair/commentDel/format/json")
    public Observable<HttpResult> commentDel(@Field("com_id") String com_id);

    // 班级动态接口
    //班级风采列表
    @GET("/v3/honor/teacherList/format/json")
    Observable<HttpResult<List<HonorList>>> teacherHonorList(@Query("class_id") String class_id, @Query("limit") int limit, @Query("page") int page);

    //班级报告列表
    @GET("/v3/class_report/parentList/format/json")
    Observable<HttpResult<List<ParentChildReport>>> parentClassReportList(@Query("user_id") String user_id, @Query("limit") int limit, @Query("page") int page);

    //考试列表
    @GET("/pc/exams/parentList/format/json")
    public Observable<HttpResult<List<ClassExams>>> parentList(@Query("user_id") String user_id,
                                                               @Query("limit") int limit, @Query("page") int page);

    //班级荣誉列表
    @GET("/v3/honor/parentList/format/json")
    Observable<HttpResult<List<HonorList>>> parentHonorList(@Query("user_id") String user_id,
                                                   @Query("limit") int limit, @Query("page") int page);

    //学生成绩列表
    @FormUrlEncoded
    @POST("/v5/index/getStudentScoreList/format/json")
    public Observable<HttpResult<List<ClassExams>>> getStudentScoreList(@Field("type") String type, @Field("user_id") String user_id, @Field("limit") int limit, @Field("page") int page);

    //获奖名单
    @FormUrlEncoded
    @POST("/v5/index/getStudentHonorRoll/format/json")
    public Observable<HttpResult<List<HonorList>>> getStudentHonorRoll(@Field("type") String type, @Field("user_id") String user_id, @Field("limit") int limit, @Field("page") int page);

    //老师获的考试列表
    @FormUrlEncoded
    @POST("/v5/index/examList/format/json")
    Observable<HttpResult<List<TeacherExamBean>>> getTeacherScoreList(@Field("user_id") String teacher_id, @Field("limit") int limit, @Field("page") int page);

    //家长获取考试列表
    @FormUrlEncoded
    @POST("/v5/index/parentList/format/json")
    Observable<HttpResult<List<ParentExamBean>>> getParentScoreList(@Field("user_id") String parent_id, @Field("limit") int limit, @Field("page") int page);
}
