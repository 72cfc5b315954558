/*
 * Calls the chat-group endpoints under /v3/huanxin. They set up class and teacher groups for a
 * user, register a user, read group members, and change a group's name and description, plus a
 * lookup driven by a caller-supplied map. getChatGroupsMember and getChatGroupsMember_v3 send the
 * same request to the same path.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 环信service
 */
public interface EaseService {
    /**
     * 创建班级群
     */
    @FormUrlEncoded
    @POST("/v3/huanxin/conversationInitialize/format/json")
    Observable<HttpResult> conversationInitialize(@Field("user_id") String userId);
    /**
     * 创建教师群
     */
    @FormUrlEncoded
    @POST("/v3/huanxin/teacherConversationInitialize/format/json")
    Observable<HttpResult> teacherConversationInitialize(@Field("user_id") String userId);
    /**
     * 注册环信登录用户
     */
    @FormUrlEncoded
    @POST("/v3/huanxin/registerSingle/format/json")
    Observable<HttpResult> registerSingle(@Field("user_id") String userId);
    /**
     * 获取群成员
     */
    @GET("/v3/huanxin/getChatGroupsMember/format/json")
    Observable<HttpResult<List<User>>> getChatGroupsMember(@Query("group_id") String group_id);

    /**
     * 获取群成员
     */
    @GET("/v3/huanxin/getChatGroupsMember/format/json")
    Observable<HttpResult<List<User>>> getChatGroupsMember_v3(@Query("group_id") String group_id);
    //老师端群声明修改
    @FormUrlEncoded
    @POST("/v3/huanxin/updateChatGroups/format/json")
    Observable<HttpResult> updateChatGroups(@Field("group_id")String group_id,
                                            @Field("groupname") String groupname,
                                            @Field("desc")String desc);

    /**
     * Every map entry becomes a form field, and Retrofit rejects a null key or value. The reply's
     * data has no declared type.
     */
    @FormUrlEncoded
    @POST("/v3/huanxin/getChatClass/format/json")
    Observable<HttpResult> getChatClass(@FieldMap Map<String,String> queryMap);
}
