/*
 * Declares the child and family-binding endpoints. They cover listing a user's children and
 * classes, looking children up by invite code, and binding or unbinding parents. They also create,
 * update and delete child records and read conversation and subscription lists. Each method maps
 * to one HTTP request through its Retrofit annotations and returns an RxJava Observable that runs
 * the request on subscription. Most v5 routes post form fields; a few take a caller-built
 * RequestBody or a field map. Some routes are declared more than once with different parameter
 * styles or names, so callers pick the variant that fits the data they hold.
 */
package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.BindChildBean;
import com.galvalor.xiaopeng.models.bean.Child;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.models.bean.ChildIds;
import com.galvalor.xiaopeng.models.bean.ChildSubscribe;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.SubscribeAdvertyBean;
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

import rx.Observable;

/**
 * 孩子相关的接口
 */
public interface ChildService {
    // 根据创建者获取乖宝列表
    @GET("/v5/child/list/format/json")
    Observable<HttpResult<List<Child>>> list(@Query("create_by") String create_by);

    // 获取用户的孩子的信息列表
    @FormUrlEncoded
    @POST("/v5/child/getParentChildInfo/format/json")
    Observable<HttpResult<List<ChildIds>>> getParentChildList(@Field("user_id") String user_id);

    // 检查孩子是否被绑定
    @FormUrlEncoded
    @POST("/v5/child/checkChildIsBind/format/json")
    Observable<HttpResult> checkChildBind(@Field("user_id") String user_id, @Field("student_id") String student_id, @Field("child_name") String child_name);

    // 绑定孩子
    @FormUrlEncoded
    @POST("/v5/parents/noMateChildBind/format/json")
    Observable<HttpResult<AddChildBean>> noMateChildBind(@Field("user_id") String user_id, @Field("student_id") String student_id, @Field("child_id") String child_id, @Field("family_role") String family_role);

    // 绑定是创建战队
    @FormUrlEncoded
    @POST("/v5/parents/createChildParentNexus/format/json")
    Observable<HttpResult<AddChildBean>> createChildParentNexus(@Field("user_id") String user_id, @Field("student_id") String student_id, @Field("family_role") String family_role);

    // 加入战队
    @FormUrlEncoded
    @POST("/v5/parents/joinParentGroup/format/json")
    Observable<HttpResult<AddChildBean>> joinParentGroup(@Field("user_id") String user_id, @Field("student_id") String student_id, @Field("family_role") String family_role);

    /**
     * 获取乖宝孩子列表
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/parents/getUserChildList/format/json")
    Observable<HttpResult<List<ChildBean>>> getUserChildList(@Field("user_id") String user_id, @Field("class_id") String class_id);

    /**
     * 获取乖宝孩子各个班级的列表
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/parents/getChildClassList/format/json")
    Observable<HttpResult<List<ChildClass>>> getChildClassList(@Field("user_id") String user_id);

    /**
     * 通过孩子的邀请码获取孩子的 信息
     * @param child_prdfix
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/parents/getChindInfoForPrdfix/format/json")
    Observable<HttpResult<ChildBean>> getChindInfoForPrdfix(@Field("child_prdfix") String child_prdfix);

    /**
     * 根绝孩子的邀请码和user_id 和 family_role 加入孩子的战队
     * @param child_prdfix
     * @param user_id
     * @param family_role
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/parents/childPrdfixByJoinGroup/format/json")
    Observable<HttpResult<AddChildBean>> childPrdfixByJoinGroup(@Field("child_prdfix") String child_prdfix,@Field("user_id") String user_id, @Field("family_role") String family_role);

    /**
     * 修正绑定的乖宝的
     * @param user_id
     * @param student_id
     * @param type
     * @param child_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v5/parents/corrBindChild/format/json")
    Observable<HttpResult<AddChildBean>> corrBindChild(@Field("user_id") String user_id, @Field("student_id") String student_id, @Field("type") String type, @Field("child_id") String child_id);


    /**
     * Keys the lookup on child_prdfix, the same field getChindInfoForPrdfix sends, but parses the
     * reply as a list of Student.
     */
    @FormUrlEncoded
    @POST("/v5/parents/getStudentListForChild/format/json")
    Observable<HttpResult<List<Student>>> getStudentListForChild(@Field("child_prdfix") String child_prdfix);

    /**
     * 这个参数 已经是一个 object 使用时 需要传如的是一个 json 字符串
     * @param params
     * @return
     */
    @POST("/v5/child/createNewChildInfo/format/json")
    Observable<HttpResult> createChild(@Body RequestBody params);

    /**
     * Every map entry becomes one form field. Retrofit throws IllegalArgumentException while
     * building the request if the map, a key or a value is null, so callers drop null entries
     * first.
     */
    @FormUrlEncoded
    @POST("/v5/child/createViaCode/format/json")
    Observable<HttpResult> createViaCode(@FieldMap Map<String, String> fields);

    /**
     * The same field-map encoding and null-entry rule as createViaCode apply here; the reply
     * carries no typed payload.
     */
    @FormUrlEncoded
    @POST("/v5/child/update/format/json")
    Observable<HttpResult> update(@FieldMap Map<String, String> fields);

    /**
     * Sends both the child id and the acting user id; parentDeleteChild posts the same two field
     * names to a different route.
     */
    @FormUrlEncoded
    @POST("/v5/child/delete/format/json")
    Observable<HttpResult> delete(@Field("child_id") String child_id, @Field("user_id") String user_id);


    /**
     * The GET form of this route, with code and create_by both in the query string.
     */
    @GET("/v5/child/studentListViaClassCode/format/json")
    Observable<HttpResult<List<Student>>> studentListViaClassCode(@Query("code") String code, @Query("create_by") String create_by);

    /**
     * Overloads the same path as a POST with a caller-built body; Java picks between the overloads
     * at compile time from the argument type.
     */
    @POST("/v5/child/studentListViaClassCode/format/json")
    Observable<HttpResult<List<Student>>> studentListViaClassCode(@Body RequestBody params);

    /**
     * A third way to reach the same path: it posts only code as a form field and sends no
     * create_by.
     */
    @FormUrlEncoded
    @POST("/v5/child/studentListViaClassCode/format/json")
    Observable<HttpResult<List<Student>>> studentListViaCodeV5(@Field("code") String code);

    //退出家庭
    @FormUrlEncoded
    @POST("/v5/parents/quitChildFamilyGroup/format/json")
    Observable<HttpResult> quitChildFamilyGroup(@Field("user_id") String user_id, @Field("child_id") String child_id);

    //孩子家长删除小孩
    @FormUrlEncoded
    @POST("/v5/pc_presentation/ParentBundlingRelieve/format/json")
    Observable<HttpResult> parentDeleteChild(@Field("user_id") String user_id, @Field("child_id") String child_id);

    //获取图片详情的订阅信息
    @FormUrlEncoded
    @POST("/v5/child/childReportSubscribeList/format/json")
    Observable<HttpResult<ChildSubscribe>> childReportSubscribeList(@Field("user_id") String user_id);


    /**
     * This method and conversationList_v3 are identical GET calls on the same route with user_id
     * in the query, and both parse a list of UserConversation.
     */
    @GET("/v5/child/conversationList/format/json")
    Observable<HttpResult<List<UserConversation>>> conversationList(@Query("user_id") String user_id);


    /**
     * A POST with no parameters, so nothing from this method reaches the request beyond the path.
     */
    @POST("/v5/child/subscribeAdvertyList/format/json")
    Observable<HttpResult<List<SubscribeAdvertyBean>>> getSubscribeAdvertyList();


    /**
     * Same route, query and result type as conversationList.
     */
    @GET("/v5/child/conversationList/format/json")
    Observable<HttpResult<List<UserConversation>>> conversationList_v3(@Query("user_id") String user_id);

    /**
     * Binds by user and student id only; the reply is BindChildBean, not the AddChildBean returned
     * by the earlier bind calls.
     */
    @FormUrlEncoded
    @POST("/v5/parents/bindTheChild/format/json")
    Observable<HttpResult<BindChildBean>> bindTheChild(@Field("user_id") String userId, @Field("student_id") String studentId);

    /**
     * Adds name_home and family_role to the two bindTheChild fields and parses the same
     * BindChildBean.
     */
    @FormUrlEncoded
    @POST("/v5/parents/newAddChildForInviteCode/format/json")
    Observable<HttpResult<BindChildBean>> newAddChildForInviteCode(@Field("user_id") String userId,@Field("student_id") String studentId,@Field("name_home") String nameHome,@Field("family_role") String familyRole);

    /**
     * Takes a prebuilt RequestBody, so the caller encodes the data and sets the content type; only
     * the HttpResult wrapper is parsed.
     */
    @POST("/v5/parents/addChildForInviteCode/format/json")
    Observable<HttpResult> addChildForInviteCode(@Body RequestBody params);
}
