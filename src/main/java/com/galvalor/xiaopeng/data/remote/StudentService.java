/*
 * Retrofit calls for the students of a class. They list students in several shapes, create, update
 * and delete them, read subscription and parent-binding lists, unbind a student, and fetch a
 * user's conversation records. Every method returns an RxJava Observable of HttpResult that sends
 * its request on subscription. Inputs come in three forms: a query or field map the caller builds,
 * single named fields, or a whole body. With the map and body forms the caller picks the key
 * names, and a misspelt key reaches the server as written.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassStudent;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentAttendanceBean;
import com.galvalor.xiaopeng.models.bean.StudentBindListBean;
import com.galvalor.xiaopeng.models.bean.StudentSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.models.bean.UserConversation;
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

public interface StudentService {

    /**
     * newList and list take the same kind of query map, but they hit different paths and return
     * ClassStudent and ClassesAttendance respectively. The map must therefore suit whichever
     * endpoint is called, and a null key or value in it makes Retrofit throw.
     */
    @GET("/v3/student/newList/format/json")
    Observable<HttpResult<ClassStudent>> newList(@QueryMap Map<String, String> map);

    /**
     * 获取班级学生
     * @param map
     * @return
     */
    @GET("/v3/student/list/format/json")
    Observable<HttpResult<ClassesAttendance>> list(@QueryMap Map<String, String> map);

    /***
     * 创建学生
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/student/create/format/json")
    Observable<HttpResult<Chip>> create(@FieldMap Map<String, String> map);

    /**
     * 修改学生
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/student/update/format/json")
    Observable<HttpResult> update(@FieldMap Map<String, String> map);

    /**
     * This overload posts to the same path as the form-based update above. It sends the Student
     * object as the request body, serialized by the Retrofit converter, not as form fields.
     */
    @POST("/v3/student/update/format/json")
    Observable<HttpResult> update(@Body Student student);

    /**
     * delete and deleteStudent share a path and both return SubjectScoreIds. This one sends two
     * named form fields, and a null argument is left out of the form. deleteStudent instead
     * expects the caller to build the whole body.
     */
    @FormUrlEncoded
    @POST("/v3/student/delete/format/json")
    Observable<HttpResult<SubjectScoreIds>> delete(@Field("student_id") String student_id, @Field("class_subject_id") String class_subject_id);

    /**
     * 刪除學生
     * @param map
     * @return
     */
    @POST("/v3/student/delete/format/json")
    Observable<HttpResult<SubjectScoreIds>> deleteStudent(@Body RequestBody map);

    /**
     * 获取学生信息列表
     * @param class_subject_id
     * @return
     */
    @GET("/v3/student/listA/format/json")
    Observable<HttpResult<List<StudentAttendanceBean>>> listA(@Query("class_subject_id") String class_subject_id);

    /**
     * 列出班级的学生姓名
     * @param class_id
     * @return
     */
    @GET("/v3/student/listStudentManagement/format/json")
    Observable<HttpResult<List<Student>>> listStudentManagement(@Query("class_id") String class_id, @Query("class_subject_id") String class_subject_id);

    /**
     * 班级订阅列表
     * @param class_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/teacher/getSubscribeList/format/json")
    Observable<HttpResult<List<StudentSubscribeBean>>> getSubscribeList(@Field("user_id") String user_id,
                                                                        @Field("class_id") String class_id
    );

    /**
     * 获取绑定列表
     * @param user_id
     * @param class_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/pc_presentation/studentBinding/format/json")
    Observable<HttpResult<StudentBindListBean>> getStudentBindList(@Field("user_id") String user_id,
                                                                   @Field("class_id") String class_id
    );

    /**
     * 解绑
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/pc_presentation/bundlingRelieve/format/json")
    Observable<HttpResult> bundlingRelieve(@Field("user_id") String user_id,
                                           @Field("student_id") String student_id
    );

    /**
     * 会话记录列表
     * @param user_id
     * @return
     */
    @GET("/v3/student/conversationList/format/json")
    Observable<HttpResult<List<UserConversation>>> conversationList(@Query("user_id") String user_id);

}
