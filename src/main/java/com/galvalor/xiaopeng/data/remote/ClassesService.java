/*
 * Declares the Retrofit HTTP contract for classes and schools: listing, creating, updating, taking
 * over and leaving classes, creating schools, contact lists with their badge counts, and region
 * data. Each method maps its arguments to form fields, query parameters or a prebuilt body and
 * returns an rx Observable of HttpResult. Some paths appear on several methods that differ in the
 * fields sent or in how the reply data is parsed, so callers choose by signature. The interface
 * holds no state.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ClassIndexBean;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.ContactMsgTips;
import com.galvalor.xiaopeng.models.bean.ContactParentBean;
import com.galvalor.xiaopeng.models.bean.ContactTeacherBean;
import com.galvalor.xiaopeng.models.bean.CreateSchoolBean;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.models.bean.ProvinceBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolClassBean;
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
 * Java overloads with the same name are allowed because Retrofit handles each Method on its own.
 * Each Observable performs its request when it is subscribed.
 */
public interface ClassesService{
    /**
     * The user id goes in the user_id query parameter, and Retrofit omits that parameter when the
     * value is null.
     */
    @GET("/v3/classes/list/format/json")
    Observable<HttpResult<List<ClassesDetail>>> list(@Query("user_id") String userID);

    /**
     * Class fields come from the map, and a null key or value in a FieldMap makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/v3/classes/create/format/json")
    Observable<HttpResult> create(@FieldMap Map<String, String> parames);

    /**
     * This is the form-encoded update, with map entries sent as fields.
     */
    @FormUrlEncoded
    @POST("/v3/classes/update/format/json")
    Observable<HttpResult> update(@FieldMap Map<String, String> parames);

    /**
     * The same update path takes a caller-built body here, so the caller chooses the encoding.
     * Both overloads leave the reply raw.
     */
    @POST("/v3/classes/update/format/json")
    Observable<HttpResult> update(@Body RequestBody body);

    /**
     * Only teacher_id is sent here. logOutClass below posts to the same path with class_id and
     * user_id instead.
     */
    @FormUrlEncoded
    @POST("/v3/classes/delete/format/json")
    Observable<HttpResult> delete(@Field("teacher_id") String teacherId);

    /**
     * This body overload is the only createNewSubject that parses the reply as ClassesDetail.
     */
    @POST("/v3/classes/createNewSubject/format/json")
    Observable<HttpResult<ClassesDetail>> createNewSubject(@Body RequestBody body);

    /**
     * This form-map overload of the same v3 path returns no typed data.
     */
    @FormUrlEncoded
    @POST("/v3/classes/createNewSubject/format/json")
    Observable<HttpResult> createNewSubject(@FieldMap Map<String, String> parames);

    /**
     * Every argument is sent under its annotation name, not its Java name; for example
     * provinceCode goes out as province_id and mAddTo as m_addto. Arguments passed as null are
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("/v5/teacher/createNewSchool/format/json")
    Observable<HttpResult<CreateSchoolBean>> createNewSchool(@Field("school_name") String schoolName,
                                                             @Field("location") String location,
                                                             @Field("address") String address,
                                                             @Field("telephone") String telephone,
                                                             @Field("province") String province,
                                                             @Field("pcode") String pcode,
                                                             @Field("city") String city,
                                                             @Field("citycode") String citycode,
                                                             @Field("district") String district,
                                                             @Field("adcode") String adcode,
                                                             @Field("province_id") String provinceCode,
                                                             @Field("city_id") String cityCode,
                                                             @Field("dist_id") String distCode,
                                                             @Field("m_addto") String mAddTo);

    /**
     * This shares its method name with the two above but posts to the v5 index path. className is
     * sent as name and classSubject as subjects, and the reply is read as AddClassBean.
     */
    @FormUrlEncoded
    @POST("/v5/index/createNewSubject/format/json")
    Observable<HttpResult<AddClassBean>> createNewSubject(@Field("create_by") String createBy,
                                                          @Field("grade") String grade,
                                                          @Field("name") String className,
                                                          @Field("school_code") String schoolCode,
                                                          @Field("subjects") String classSubject);

    /**
     * A caller-built body goes to the v5 teacher update path, and the reply is not parsed into a
     * bean.
     */
    @POST("/v5/teacher/updateClassInfo/format/json")
    Observable<HttpResult> updateClass(@Body RequestBody body);

    /**
     * The user id and type go as form fields, and the reply data is read as a ClassIndexBean.
     */
    @FormUrlEncoded
    @POST("/v5/index/userClassList/format/json")
    Observable<HttpResult<ClassIndexBean>> userClassList(@Field("user_id")String userId,@Field("type") String type);


    /**
     * user_id            用户ID
     class_id            班级id
     notice_id            通知ID
     */
    @FormUrlEncoded
    @POST("/v5/pc_presentation/addNoticeConfirmData/format/json")
    Observable<HttpResult> addNoticeConfirmData(@Field("user_id") String userID,@Field("class_id") String classId,@Field("notice_id") String notice_id);

    /**
     * 选择学校班级
     */
    @FormUrlEncoded
    @POST("/v5/index/classes/format/json")
    Observable<HttpResult<List<SchoolClassBean>>> getSchoolClassData(@Field("user_id") String userId);


    /**
     *  获取学校班级列表
     */
    @FormUrlEncoded
    @POST("/v5/index/getMySchoolClassList/format/json")
    Observable<HttpResult<ClassAndSchool>> getSchoolClassList(@Field("user_id") String userId);

    /*

    * 接手班级
    * */
    @FormUrlEncoded
    @POST("/v3/classes/takeOver/format/json")
    Observable<HttpResult> takeOver(@Field("class_id") String classId, @Field("create_by") String teacherId);

    /*
    * 退出班级
    class_id            班级id
    user_id    创建者id
    * */
    @FormUrlEncoded
    @POST("/v3/classes/delete/format/json")
    Observable<HttpResult> logOutClass(@Field("class_id") String classId,@Field("user_id") String user_id);

    /**
     * 获取联系客户
     user_id            用户id
     type            0教师   1家长
     class            0 选择所有的，1，选择一个班级
     */

    @FormUrlEncoded
    @POST("/v5/index/mailListClass/format/json")
    Observable<HttpResult<List<ContactParentBean>>> getContactParentList(@Field("user_id")String userID,@Field("type")String type, @Field("class")String classParams, @Field("page") int page, @Field("limit")int limit);

    /**
     * 获取联系老师
     user_id            用户id
     type            0教师   1家长
     class            0 选择所有的，1，选择一个班级
     */

    @FormUrlEncoded
    @POST("/v5/index/mailListClass/format/json")
    Observable<HttpResult<List<ContactTeacherBean>>> getContactTeacherList(@Field("user_id")String userID,@Field("type")String type, @Field("class")String classParams);


    /**
     * This is the third method on the mailListClass path. It sends the same three fields as
     * getContactTeacherList, but the reply list is parsed into ContactClassBean. Callers pick
     * among the three by the element type that fits the type and class values they send.
     */
    @FormUrlEncoded
    @POST("/v5/index/mailListClass/format/json")
    Observable<HttpResult<List<ContactClassBean>>> getContactClassList(@Field("user_id")String userID,@Field("type")String type,@Field("class")String classParams);


    /**
     * The reply counts are read into ContactMsgTips. newsRedDotCount below is the call whose
     * comment describes clearing those badges.
     */
    @FormUrlEncoded
    @POST("/v5/index/getNewsRedDotCount/format/json")
    Observable<HttpResult<ContactMsgTips>> getNewsRedDotCount(@Field("user_id")String userID);

    /**
     * 清空通讯录角标信息
     * user_id
     * 0 班级通迅录角标，1老师通讯录 2 家长  消息
     */
    @FormUrlEncoded
    @POST("/v5/index/newsRedDotCount/format/json")
    Observable<HttpResult> newsRedDotCount(@Field("user_id") String user_id,@Field("type") String msgType);


    /**
     * Only user_id is sent, and the reply is parsed as a list of ParentMailBean.
     */
    @FormUrlEncoded
    @POST("/v5/parents/getParentMailList/format/json")
    Observable<HttpResult<List<ParentMailBean>>> getParentMailList(@Field("user_id") String userId);

    /**
     * This GET takes no arguments and reads the whole province and city list in one reply.
     */
    @GET("/v5/province/provincesAndCities/format/json")
    Observable<HttpResult<List<ProvinceBean>>> getProvinceAndCityList();

    /**
     user_id            用户id
     type
     id
     class_subject_id
     option
     */
    @FormUrlEncoded
   @POST("/v5/index/randomStudent/format/json")
    Observable<HttpResult> randomStudent(@Field("user_id")String userId,
                                         @Field("type")String type,
                                         @Field("id")String roleId,
                                         @Field("class_subject_id")String classSubjectId,
                                         @Field("option")String option);
}
