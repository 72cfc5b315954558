/*
 * Retrofit calls for a parent link: read its detail by id, create one from form fields, or delete
 * it by user id. Each yields an Observable of HttpResult that wraps a Student.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ParentsService {


    /**
     * If id is null, Retrofit leaves the query parameter out and the request still goes out
     * without it.
     */
    @GET("/v3/parents/detail/format/json")
    Observable<HttpResult<Student>> getParentsDetail(@Query("id") String id);

    /***
     * 创建孩子
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/parents/create/format/json")
    Observable<HttpResult<Student>> createParents(@FieldMap Map<String,String> map);

    /**
     * 只是删除关联关系
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/parents/delete/format/json")
    Observable<HttpResult<Student>> delete(@Field("user_id") String user_id);
}
