/*
 * Retrofit calls for teachers. They list a class's teachers or a user's teacher conversations,
 * join a class by code, leave a class subject, find nearby classes, read a school ranking, join as
 * a substitute by class code, and fetch a teacher's experience report. Each method returns an
 * RxJava Observable of HttpResult that sends its request only on subscription. Arguments go out as
 * query values, form fields or a caller-built body, depending on the method.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.ClassTeacher;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.ConversationViaUserId;
import com.galvalor.xiaopeng.models.bean.SchoolRankingBean;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherExpReportsBean;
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

import rx.Observable;

/**
 * createViaCode is declared twice on the same path, and Java picks the overload by argument type.
 * One takes a prebuilt RequestBody. The other form-encodes a map whose Object values Retrofit
 * converts to strings, and a null key or value in that map makes it throw.
 */
public interface TeacherService {

    /**
     * Both list methods pass one query parameter. If it is null, Retrofit omits it and still sends
     * the request.
     */
    @GET("/v3/teacher/list/format/json")
    Observable<HttpResult<List<ClassTeacher>>> getTeacherList(@Query("class_id") String class_id);

    @GET("/v3/teacher/listViaUserId/format/json")
    Observable<HttpResult<List<ConversationViaUserId>>> getTeacherListViaUserId(@Query("user_id") String user_id);

    /**
     * 加入班级
     * @param map
     * @return
     */
    @POST("/v3/teacher/createViaCode/format/json")
    Observable<HttpResult> createViaCode(@Body RequestBody map);

    /**
     * 加入班级
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/teacher/createViaCode/format/json")
    Observable<HttpResult> createViaCode(@FieldMap Map<String, Object> map);

    /**
     * 取消班级
     * @param class_subject_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/teacher/delete/format/json")
    Observable<HttpResult> delete(@Field("class_subject_id") String class_subject_id);

    /**
     * 附近班级
     * @param device_id
     * @param key
     * @return
     */
    @GET("/v3/teacher/addShowClass/format/json")
    Observable<HttpResult<List<ClassesDetail>>> addShowClass(@Query("device_id") String device_id, @Query("key") String key);

    /**
     * 学校排行榜
     * @param school_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/index/schoolRanking/format/json")
    Observable<HttpResult<List<SchoolRankingBean>>> schoolRanking(@Field("school_id") String school_id);

    /**
     * 老师加入代课
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/teacher/teacherForClassCodingJoinClass/format/json")
    Observable<HttpResult<AddClassBean>> teacherForClassCodingJoinClass(@Field("code") String code,
                                                                        @Field("user_id") String user_id,
                                                                        @Field("class_subject_id") String class_subject_id
    );

    /**
     * 获取老师的学校数据
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/index/expReports/format/json")
    Observable<HttpResult<TeacherExpReportsBean>> getTeacherExpReport(@Field("user_id") String user_id);



}
