/*
 * Declares the class-group endpoints. They list groups for a class subject, read members, and
 * create, update and delete groups. The v5 grouping-scheme calls add, rename and delete schemes
 * and list or check students per scheme. Every method returns an RxJava Observable that performs
 * its Retrofit request on subscription. create and update each come as a form field-map overload
 * and a ClassGroupWrap body overload on the same route. The form create is parsed into
 * HttpResult<Chip>, while the body create returns only the wrapper.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassGroupWrap;
import com.galvalor.xiaopeng.models.bean.GroupListBean;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.GroupMemberBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 分组相关接口
 */
public interface ClassGroupService {
    /**
     * This method and getClassgrouplist are identical GET calls on the same route with
     * class_subject_id in the query string.
     */
    @GET("/v3/class_group/list/format/json")
    Observable<HttpResult<List<ClassGroup>>> getClassgrouplist_v3(@Query("class_subject_id") String class_subject_id);

    /**
     * Same request and result type as getClassgrouplist_v3.
     */
    @GET("/v3/class_group/list/format/json")
    Observable<HttpResult<List<ClassGroup>>> getClassgrouplist(@Query("class_subject_id") String class_subject_id);

    /**
     * Takes one class_group_id query value and parses a single GroupMember object, not a list.
     */
    @GET("/v3/class_group/memberList/format/json")
    Observable<HttpResult<GroupMember>> memberList(@Query("class_group_id") String class_group_id);

    /**
     * Field-map create; a null map, key or value throws IllegalArgumentException when Retrofit
     * builds the request.
     */
    @FormUrlEncoded
    @POST("/v3/class_group/create/format/json")
    Observable<HttpResult<Chip>> create(@FieldMap Map<String, String> fields);

    /**
     * The ClassGroupWrap is serialised by the converter Retrofit is built with, and Java picks
     * this overload over the map one by argument type.
     */
    @POST("/v3/class_group/create/format/json")
    Observable<HttpResult> create(@Body ClassGroupWrap params);

    /**
     * Sends create_by alongside the group id.
     */
    @FormUrlEncoded
    @POST("/v3/class_group/delete/format/json")
    Observable<HttpResult> delete(@Field("class_group_id") String class_group_id, @Field("create_by") String create_by);

    /**
     * Same field-map encoding as the form create, but no typed payload is parsed.
     */
    @FormUrlEncoded
    @POST("/v3/class_group/update/format/json")
    Observable<HttpResult> update(@FieldMap Map<String, String> fields);


    /**
     * The body counterpart of the form update, sending a serialised ClassGroupWrap to the same
     * route.
     */
    @POST("/v3/class_group/update/format/json")
    Observable<HttpResult> update(@Body ClassGroupWrap params);

    /**
     * Each map entry is form-encoded as a field, under the same null-entry rule as the other
     * field-map calls; the reply is parsed as GroupListBean.
     */
    @FormUrlEncoded
    @POST("/v5/class_group/getGroupList/format/json")
    Observable<HttpResult<GroupListBean>> getGroupList(@FieldMap Map<String, String> fileds);

/*
    学科分组相关的接口 =================================
*/
    @FormUrlEncoded
    @POST("/v5/class_group/addGroupingScheme/format/json")
    Observable<HttpResult<Chip>> addGroupingScheme(@Field("user_id") String user_id,
                                              @Field("class_subject_id") String class_subject_id,
                                              @Field("scheme_name") String scheme_name);

    /**
     * grouping_scheme_id selects the scheme and scheme_name carries the new name; the user and
     * subject ids are sent alongside.
     */
    @FormUrlEncoded
    @POST("/v5/class_group/editGroupingScheme/format/json")
    Observable<HttpResult> editGroupingScheme(@Field("user_id") String user_id,
                                              @Field("class_subject_id") String class_subject_id,
                                              @Field("grouping_scheme_id") String grouping_scheme_id,
                                              @Field("scheme_name") String scheme_name);

    /**
     * Sends the same identifying fields as editGroupingScheme, without a name.
     */
    @FormUrlEncoded
    @POST("/v5/class_group/deleteGroupingScheme/format/json")
    Observable<HttpResult> deleteGroupingScheme(@Field("user_id") String user_id,
                                              @Field("class_subject_id") String class_subject_id,
                                              @Field("grouping_scheme_id") String grouping_scheme_id);

    /**
     * All five ids are form fields, and a null argument is omitted from the form; for example,
     * passing null for class_group_id sends only the other four.
     */
    @FormUrlEncoded
    @POST("/v5/class_group/groupStudentList/format/json")
    Observable<HttpResult<List<GroupMemberBean>>> getGroupStudentList(@Field("class_id") String class_id,
                                                  @Field("class_subject_id") String class_subject_id,
                                                  @Field("class_group_id") String class_group_id,
                                                  @Field("user_id") String user_id,
                                                  @Field("grouping_scheme_id") String grouping_scheme_id);

    /**
     * Posts the user, class, subject and scheme ids with no group id; only the HttpResult wrapper
     * is parsed.
     */
    @FormUrlEncoded
    @POST("/v5/class_group/checkNoJoinGroupStudent/format/json")
    Observable<HttpResult> checkGroupStudent(@Field("user_id") String user_id,
                                                  @Field("class_id") String class_id,
                                                  @Field("class_subject_id") String class_subject_id,
                                                  @Field("grouping_scheme_id") String grouping_scheme_id);
}
