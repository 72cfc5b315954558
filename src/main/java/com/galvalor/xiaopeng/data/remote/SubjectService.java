/*
 * Retrofit calls for subjects: the global subject list, the subjects attached to a class (looked
 * up by class id or by code), deleting a class subject, and attaching a new one from form fields.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SubjectService {

    @GET("/v3/subject/list/format/json")
    Observable<HttpResult<List<Subject>>> getList();

    @GET("/v3/class_subject/list/format/json")
    Observable<HttpResult<List<SubjectOwn>>> list(@Query("class_id") String class_id);

    /**
     * Deletion is sent as a GET with the id in the query string, whereas createClassSubject posts
     * a form.
     */
    @GET("/v3/class_subject/delete/format/json")
    Observable<HttpResult> delete(@Query("class_subject_id") String class_subject_id);

    @GET("/v3/class_subject/listViaCode/format/json")
    Observable<HttpResult<List<SubjectOwn>>> listViaCode(@Query("code") String code);

    @FormUrlEncoded
    @POST("/v3/subject/createClassSubject/format/json")
    Observable<HttpResult> createClassSubject(@FieldMap Map<String, String> map);

}
