/*
 * Maps community posts, homework, class notices, comments, gifts and view records to HTTP calls.
 * Each method returns an RxJava Observable of HttpResult, so the Retrofit instance that builds
 * this interface needs an RxJava call adapter. GET methods put their arguments in the URL with
 * @Query. @FormUrlEncoded POSTs send @Field values as a form body, and methods taking a
 * RequestBody send whatever body the caller built. Older endpoints sit under /v3 and newer ones
 * under /v5. Several methods share one path and differ only in the fields they send or in the
 * class the reply is parsed into, so picking a method also picks the reply shape.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AffairClassList;
import com.galvalor.xiaopeng.models.bean.AffairGift;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.CommentBean;
import com.galvalor.xiaopeng.models.bean.CommentReply;
import com.galvalor.xiaopeng.models.bean.Community;
import com.galvalor.xiaopeng.models.bean.CommunityGift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.bean.MsgNoticeBean;
import com.galvalor.xiaopeng.models.bean.NoticeConfirm;
import com.galvalor.xiaopeng.models.bean.NoticeUnConfirm;
import com.galvalor.xiaopeng.models.bean.PvBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 首页服务接口
 */
public interface CommunityService {
    
    //评论
    @GET("/v3/community/listComment/format/json")
    public Observable<HttpResult<List<CommentReply>>> listComment(@Query("community_id") String communityId,
                                                               @Query("limit") int limit, @Query("page") int page);
    
    /**
     * Posts to the same delete path as deleteCommunity. The only difference between the two
     * requests is the fields sent: com_id here, community_id and create_by there.
     */
    @FormUrlEncoded
    @POST("/v3/community/delete/format/json")
    public Observable<HttpResult> deleteCommunityComment(@Field("com_id") String comId);
    
    /**
     * The caller builds the whole request body, and the reply data is parsed as a Chip. The
     * form-field createComment further down overloads this name but posts to a /v5 path, so the
     * argument types decide which endpoint is hit.
     */
    @POST("/v3/community/createComment/format/json")
    public Observable<HttpResult<Chip>> createComment(@Body RequestBody body);
    
    /**
     * The body is built by the caller. The raw HttpResult leaves the reply's data without a
     * declared type.
     */
    @POST("/v3/community/create/format/json")
    public Observable<HttpResult> createCommunity(@Body RequestBody body);
    
    /**
     * Sends both the post id and the creator's user id as form fields. See deleteCommunityComment
     * for the shared path.
     */
    @FormUrlEncoded
    @POST("/v3/community/delete/format/json")
    public Observable<HttpResult> deleteCommunity(@Field("community_id") String communityId,
                                                  @Field("create_by") String userId);

    //社区
    @GET("/v3/community/list/format/json")
    public Observable<HttpResult<List<Community>>> list(@Query("class_id") String classId,
                                                        @Query("limit") int limit, @Query("page") int page);
    
    /**
     * Same call shape as list, but sent to the listAll path. Passing a null classId makes Retrofit
     * leave class_id out of the URL.
     */
    @GET("/v3/community/listAll/format/json")
    public Observable<HttpResult<List<Community>>> listAll(@Query("class_id") String classId,
                                                           @Query("limit") int limit, @Query("page") int page);
    
    @GET("/v3/community/parentList/format/json")
    public Observable<HttpResult<List<Community>>> parentList(@Query("classIds") String[] classIds,
                                                              @Query("limit") int limit, @Query("page") int page);

    /**
     * Uses the same listAll path as listAll but never sends class_id; only paging goes in the URL.
     */
    @GET("/v3/community/listAll/format/json")
    public Observable<HttpResult<List<Community>>> getCommunityListAll(@Query("limit") int limit, @Query("page") int page);
    
    /**
     * Records one view for a post; only its id is sent, as a form field.
     */
    @FormUrlEncoded
    @POST("/v3/community/setPv/format/json")
    public Observable<HttpResult> setCommunityPv(@Field("community_id") String communityId);

    /**
     * Fetches the gifts attached to one post, parsed as a list of CommunityGift.
     */
    @GET("/v3/community/commentGifts/format/json")
    public Observable<HttpResult<List<CommunityGift>>> getCommunityGifts(@Query("community_id") String communityId);
    
    /**
     * Gift details travel in a caller-built body rather than in form fields.
     */
    @POST("/v3/community/sendGift/format/json")
    public Observable<HttpResult> sendCommunityGift(@Body RequestBody body);
    
    //作业
    
    @POST("/v3/works/create/format/json")
    public Observable<HttpResult> createNewHomework(@Body RequestBody body);
    
    /**
     * Homework counterpart of deleteCommunity. It shares the works delete path with
     * deleteHomeworkComment, which sends com_id instead.
     */
    @FormUrlEncoded
    @POST("/v3/works/delete/format/json")
    public Observable<HttpResult> deleteHomework(@Field("work_id") String workId,
                                                 @Field("create_by") String userId);
    
    /**
     * Same path as deleteHomework; only the com_id field tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("/v3/works/delete/format/json")
    public Observable<HttpResult> deleteHomeworkComment(@Field("com_id") String comId);
    
    /**
     * Homework entries are parsed with the same Community class used for community posts.
     */
    @GET("/v3/works/list/format/json")
    public Observable<HttpResult<List<Community>>> getNewHomework(@Query("class_id") String classId,
                                                                  @Query("limit") int limit, @Query("page") int page);
    
    /**
     * Pages through the comments on one homework item, selected by work_id.
     */
    @GET("/v3/works/listComment/format/json")
    public Observable<HttpResult<List<CommentReply>>> getHomeworkCommentList(@Query("work_id") String workId,
                                                                             @Query("limit") int limit, @Query("page") int page);
    
    /**
     * Homework version of the body-based createComment; the reply data is again parsed as a Chip.
     */
    @POST("/v3/works/createComment/format/json")
    public Observable<HttpResult<Chip>> createHomeworkComment(@Body RequestBody body);
    
    /**
     * Records a view for one homework item, sending only work_id.
     */
    @FormUrlEncoded
    @POST("/v3/works/setPv/format/json")
    public Observable<HttpResult> setHomeworkPv(@Field("work_id") String workId);
    
    /**
     * Homework version of getCommunityGifts, keyed by work_id.
     */
    @GET("/v3/works/commentGifts/format/json")
    public Observable<HttpResult<List<CommunityGift>>> getHomeworkGifts(@Query("work_id") String workId);
    
    /**
     * The caller builds the gift body, as with sendCommunityGift.
     */
    @POST("/v3/works/sendGift/format/json")
    public Observable<HttpResult> sendHomeworkGift(@Body RequestBody body);

    /**
     * This method and the next two take type, user id, page, then limit. getDiscoverList takes
     * limit before page, and because both are ints a swapped call still compiles and just sends
     * the wrong paging.
     */
    @FormUrlEncoded
    @POST("/v5/index/classServiceList/format/json")
    Observable<HttpResult<List<AffairV51>>> getClassAffairListV5(@Field("type") String type, @Field("user_id") String userId, @Field("page") int page, @Field("limit") int limit);

    /**
     * Same parameters as getClassAffairListV5, sent to the notice list path; rows are parsed into
     * AffairV51.
     */
    @FormUrlEncoded
    @POST("/v5/index/getNoticeList/format/json")
    Observable<HttpResult<List<AffairV51>>> getClassNoticeListV5(@Field("type") String type, @Field("user_id") String userId, @Field("page") int page, @Field("limit") int limit);

    /**
     * Same parameters as getClassAffairListV5, sent to the child task list path.
     */
    @FormUrlEncoded
    @POST("/v5/child/taskAssignmentList/format/json")
    Observable<HttpResult<List<AffairV51>>> getHomeworkListV5(@Field("type") String type, @Field("user_id") String userId, @Field("page") int page, @Field("limit") int limit);

    /**
     * Sends only paging, limit first and then page, with no user or type.
     */
    @FormUrlEncoded
    @POST("/v5/index/nearbyList/format/json")
    Observable<HttpResult<List<AffairV51>>> getDiscoverList(@Field("limit") int limit, @Field("page") int page);

    /**
     * Returns a single AffairV51 rather than a list. Any of the four string arguments that is null
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("/v5/index/getNotifyDetail/format/json")
    Observable<HttpResult<AffairV51>> getNotifyDetail(@Field("type") String type, @Field("id") String id, @Field("user_id") String user_id, @Field("class_id") String class_id);

    /**
     * The user_id argument is sent under the field name id. getUserCommentList posts to the same
     * path with the same fields, but there the reply is parsed into CommentReply items instead of
     * CommentBean.
     */
    @FormUrlEncoded
    @POST("/v5/index/getUserCommentList/format/json")
    Observable<HttpResult<List<CommentBean>>> getCommentList(@Field("id") String user_id, @Field("type") String type, @Field("limit") int limit, @Field("page") int page);
    //我的信息
    @FormUrlEncoded
    @POST("/v5/child/getMsgNoticeList/format/json")
    public Observable<HttpResult<List<MsgNoticeBean>>> getMsgNoticeList(@Field("type") String type, @Field("user_id") String userId, @Field("page") int page, @Field("limit") int limit);

    //老师删除发布的消息
    @FormUrlEncoded
    @POST("/v5/index/deleteUserNotice/format/json")
    public Observable<HttpResult> deleteUserNotice(@Field("notice_id") String notice_id, @Field("create_by") String create_by);

    //老师删除评论
    @FormUrlEncoded
    @POST("/v5/index/deleteUserComment/format/json")
    public Observable<HttpResult> deleteUserComment(@Field("id") String not_id,
                                                    @Field("user_id") String user_id,
                                                    @Field("type") String type
                                                    );

    //老师删除动态
    @FormUrlEncoded
    @POST("/v5/index/dynamicDelete/format/json")
    public Observable<HttpResult> dynamicDelete(@Field("create_by") String create_by,
                                                @Field("type") String type,
                                                @Field("dynamic_id") String dynamic_id
    );

    //老师评论
    @FormUrlEncoded
    @POST("/v5/index/createComment/format/json")
    public Observable<HttpResult<Chip>> createComment(@Field("parent_id") String parent_id,
                                                      @Field("type") String type,
                                                      @Field("content") String content,
                                                      @Field("user_id") String user_id,
                                                      @Field("user_name") String user_name,
                                                      @Field("user_icon") String user_icon,
                                                      @Field("to_user_id") String to_user_id,
                                                      @Field("to_user_name") String to_user_name,
                                                      @Field("b_type") String b_type
                                                      );


    //获取作业未完成
    @FormUrlEncoded
    @POST("/v5/child/taskAssignmentUnfinished/format/json")
    public Observable<HttpResult<AffairRankingUndone>> taskAssignmentUnfinished(@Field("task_id") String task_id,
                                                                                @Field("type") String type);

    //老师获取作业完成未确认（签名）
    @FormUrlEncoded
    @POST("/v5/child/teacherBillboardList/format/json")
    public Observable<HttpResult<AffairRankingDone>> teacherBillboardList(@Field("task_id") String task_id,
                                                                          @Field("type") String type,
                                                                          @Field("search") String search,
                                                                          @Field("page") int page,
                                                                          @Field("limit") int limit);

    //老师生成表扬榜
    @POST("/v5/child/addTeacherTaskAssignment/format/json")
    public Observable<HttpResult> addTeacherTaskAssignment(@Body RequestBody body);

    //老师获取回执未确认
    @FormUrlEncoded
    @POST("/v5/index/getNoticeConfirmList/format/json")
    public Observable<HttpResult<NoticeUnConfirm>> getNoticeUnConfirmList(@Field("notice_id") String notice_id,
                                                                           @Field("type") String type,
                                                                           @Field("b_type") String b_type);

    //老师获回执完成未确认（签名）
    @FormUrlEncoded
    @POST("/v5/index/getNoticeConfirmList/format/json")
    public Observable<HttpResult<NoticeConfirm>> getNoticeConfirmList(@Field("notice_id") String notice_id,
                                                                      @Field("type") String type,
                                                                      @Field("b_type") String b_type);

    //家长学校公告
    @POST("/v5/index/getNoticeList/format/json")
    public Observable<HttpResult<List<AffairV5>>> getParentNoticeList(@Body RequestBody body);

    //老师学校公告
    @POST("/v5/index/getNoticeList/format/json")
    public Observable<HttpResult<List<AffairV5>>> getTeahcerNoticeList(@Body RequestBody body);

    //老师作业列表
    @FormUrlEncoded
    @POST("/v5/index/getTaskList/format/json")
    public Observable<HttpResult<List<AffairV5>>> getHomeworkList(@Field("class_id") String class_id
            , @Field("page") int page
            , @Field("limit") int limit);

    //家长信息转发
    @POST("/v5/index/shiftNotice/format/json")
    public Observable<HttpResult> shiftNotice(@Body RequestBody body);

    //作业转发
    @POST("/v5/index/shiftWorks/format/json")
    public Observable<HttpResult> shiftWorks(@Body RequestBody body);

    //老师服务转发
    @POST("/v5/index/shiftService/format/json")
    public Observable<HttpResult> shiftService(@Body RequestBody body);

    //老师服务通知转发
    @POST("/v5/index/shiftServiceNotice/format/json")
    public Observable<HttpResult> shiftServiceNotice(@Body RequestBody body);

    //老师端设置作业未完成
    @FormUrlEncoded
    @POST("/v5/child/teacherConfirmationWork/format/json")
    public Observable<HttpResult> setHomeworkUnDone(@Field("user_id") String userId,
                                                    @Field("task_id") String taskId,
                                                    @Field("student_id") String studentId);

    //老师端设置,发送回执未完成提醒
    @FormUrlEncoded
    @POST("/v5/child/getNoticeUnfinishedRemind/format/json")
    public Observable<HttpResult> getNoticeUnfinishedRemind(@Field("type") String type,
                                                            @Field("user_id") String userId,
                                                            @Field("notice_id") String notice_id,
                                                            @Field("child_id") String child_id,
                                                            @Field("student_id") String student_id);

    //老师端设置,发送作业未完成提醒
    @FormUrlEncoded
    @POST("/v5/child/getWorkUnfinishedRemind/format/json")
    public Observable<HttpResult> getWorkUnfinishedRemind(@Field("type") String type,
                                                          @Field("user_id") String userId,
                                                          @Field("task_id") String task_id,
                                                          @Field("child_id") String child_id,
                                                          @Field("student_id") String student_id);

    //动态班级列表
    @FormUrlEncoded
    @POST("/v5/personal/getDynamicClassList/format/json")
    public Observable<HttpResult<List<AffairClassList>>> getDynamicClassList(@Field("id") String dynamic_id,
                                                                             @Field("type") String type);

    //查看点赞列表
    @FormUrlEncoded
    @POST("/v5/personal/getDynamicGiftList/format/json")
    public Observable<HttpResult<List<AffairGift>>> getDynamicGiftList(@Field("id") String dynamic_id,
                                                                       @Field("type") String type);

    //获取点赞礼物
    @POST("/v5/personal/getGiftList/format/json")
    public Observable<HttpResult<GiftTagBean>> getGiftList();

    //获取动态浏览列表
    @FormUrlEncoded
    @POST("/v5/personal/getDynamicViewList/format/json")
    public Observable<HttpResult<List<PvBean>>> getDynamicViewList(@Field("id") String dynamic_id,
                                                                   @Field("type") String type,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit);

    /**
     * Overloads the form-based getDynamicViewList on the same path. Here the caller supplies the
     * body, and the reply data is parsed as one PvBean rather than a list.
     */
    @POST("/v5/personal/getDynamicViewList/format/json")
    public Observable<HttpResult<PvBean>> getDynamicViewList(@Body RequestBody body);

    //发送点赞礼物
    @POST("/v5/personal/sendUserGift/format/json")
    public Observable<HttpResult> sendGift(@Body RequestBody body);

    //写浏览记录
    @POST("/v5/personal/addDynamicView/format/json")
    public Observable<HttpResult> addDynamicView(@Body RequestBody body);

    //获取用户评论列表
    @FormUrlEncoded
    @POST("/v5/index/getUserCommentList/format/json")
    public Observable<HttpResult<List<CommentReply>>> getUserCommentList(@Field("id") String id,
                                                                         @Field("type") String type,
                                                                         @Field("limit") int limit,
                                                                         @Field("page") int page
    );

    /**
     * Unlike getUserCommentList, this selects comments by notice_id alone and sends limit before
     * page.
     */
    @FormUrlEncoded
    @POST("/v5/index/getUserNoticeCommentList/format/json")
    public Observable<HttpResult<List<CommentReply>>> getUserNoticeCommentList(@Field("notice_id") String notice_id, @Field("limit") int limit, @Field("page") int page);


    //老师发布公告评论
    @POST("/v5/index/createNoticeComment/format/json")
    public Observable<HttpResult<Chip>> createNoticeComment(@Body RequestBody body);

    //删除公告评论
    @FormUrlEncoded
    @POST("/v3/community/deleteUserNoticeComment/format/json")
    public Observable<HttpResult> deleteNoticeComment(@Field("not_id") String not_id, @Field("user_id") String userId);
}
