/*
 * Declares the invitation endpoints as Retrofit methods. They invite teachers and parents, read a
 * class's invite list and per-student invite details, fetch a teacher's invitation code, and
 * report share or wake-up events. Each method returns an RxJava Observable of HttpResult, and the
 * request goes out only when that Observable is subscribed. Every path starts with a slash, so
 * Retrofit resolves it against the host root of the base URL rather than appending it to the base
 * path. FormUrlEncoded methods send their Field arguments as a form body. The others pass a
 * caller-built RequestBody, a query map or single query values.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.Invite;
import com.galvalor.xiaopeng.models.bean.InviteResult;
import com.galvalor.xiaopeng.models.bean.InviteTeacher;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Several methods return a raw HttpResult, which gives callers no typed payload, only the wrapper.
 * inviteTeacher and inviteParent take their whole query from the caller's map, so the key names
 * are the caller's choice, and a null key or value in that map makes Retrofit throw instead of
 * sending the request.
 */
public interface InviteService {

    /**
     * 获取该班级老师邀请情况
     */
    @POST("/v5/personal/getInvitingTeacherList/format/json")
    Observable<HttpResult<List<InviteTeacher>>> getInvitingTeacherList(@Body RequestBody data);

    /**
     * 邀请老师
     */
    @GET("/v3/invite/inviteTeacher/format/json")
    Observable<HttpResult> inviteTeacher(@QueryMap Map<String, String> map);

    /**
     * 查看班级邀请列表
     * @param class_id
     * @param create_by
     * @return
     */
    @GET("/v3/invite/list/format/json")
    Observable<HttpResult<List<Invite>>> inviteList(@Query("class_id") String class_id, @Query("create_by") String create_by);


    /**
     * 查看邀请详细列表
     * @param invite_student_id
     * @return
     */
    @GET("/v3/invite/listDetail/format/json")
    Observable<HttpResult<List<InviteResult>>> listDetail(@Query("invite_student_id") String invite_student_id);

    /**
     * 邀请家长
     * @param parent
     * @return
     */
    @GET("/v3/invite/inviteParent/format/json")
    Observable<HttpResult> inviteParent(@QueryMap Map<String,String> parent);


    /**
     * 更新唤醒老师
     * @param telephone
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/awakenTeacher/format/json")
    Observable<HttpResult> awakenTeacher(@Field("telephone") String telephone,
                                         @Field("user_id") String user_id
    );

    /**
     * 分享成功唤醒外部用户
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/personal/shareSuccessAddGold/format/json")
    Observable<HttpResult> shareSuccessAddGold(@Field("user_id") String user_id,
                                               @Field("type") int type
    );

    /**
     * 获取老师的邀请码
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/index/tercherInvitationCode/format/json")
    Observable<HttpResult<Chip>> getTeacherInvitationCode(@Field("user_id") String user_id);
}
