/*
 * Sends chat requests through an EaseService proxy created in the constructor: group creation,
 * single-user registration, group member lookup, group renaming and conversation setup for parents
 * and for teachers. Every method pairs its observable with an HttpCallback bound to this object
 * and the caller's type string and passes both to the inherited toObservable. The proxy is the
 * only shared state.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.EaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 环信
 * <p/>
 * conversationInitialize 家长所有会话初始化
 * teacherConversationInitialize 老师所有会话初始化
 * updateChatGroups 修改群组名称
 * getChatGroupsMember 查看某群里面的成员
 * registerSingle 注册环信
 * create 创建群组
 */
public class EaseBaseService extends ActionsCreatorFactory {

    /**
     * Proxy made by the inherited createService; only the constructor assigns it.
     */
    private EaseService mEaseService;

    public EaseBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mEaseService = createService(EaseService.class);
    }


    /**
     * 创建群组
     *
     * @param type     回调码
     * @param class_id 班级id
     *                 create_at 创建时间
     *                 status
     *                 name
     *                 icon
     *                 type
     *                 score
     *                 create_by 创建人
     */
    public final void create(
            String type,
            String class_id,
            String create_at,
            String status,
            String name,
            String icon,
            String types,
            String score,
            String create_by
    ) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // The type parameter tags the callback, while types is what goes into the map under the
        // key "type"; swapping them would send the callback code to the server.
        HashMap<String, String> map = new HashMap<String, String>();
        // All eight values are put unconditionally, nulls included.
        map.put("class_id", class_id);
        map.put("create_at", create_at);
        map.put("status", status);
        map.put("name", name);
        map.put("icon", icon);
        map.put("type", types);
        map.put("score", score);
        map.put("create_by", create_by);

        // Group creation goes through getChatClass with the whole map.
        Observable<HttpResult> observable = mEaseService.getChatClass(map);
        toObservable(observable, httpCallback);

    }


    /**
     * 注册环信
     *
     * @param type
     * @param user_id 用户ID
     */
    public void registerSingle(String type, String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        Observable<HttpResult> observable = mEaseService.registerSingle(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 查看某群里面的成员
     *
     * @param type
     * @param group_id
     */
    public void getChatGroupsMember(String type, String group_id) {
        HttpCallback<HttpResult<List<User>>> httpCallback = new HttpCallback<HttpResult<List<User>>>(this, type);

        // Uses the _v3 member endpoint, with the reply typed as a list of User.
        Observable<HttpResult<List<User>>> observable = mEaseService.getChatGroupsMember_v3(group_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 修改群组名称
     *
     * @param type
     * @param easemobGroupId
     * @param groupName
     * @param desc
     */
    public void updateChatGroups(String type, String easemobGroupId, String groupName, String desc) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Arguments go positionally, so swapping groupName and desc would rename the group with
        // the description.
        Observable<HttpResult> observable = mEaseService.updateChatGroups(easemobGroupId, groupName, desc);
        toObservable(observable, httpCallback);
    }

    /**
     * 家长所有会话初始化
     *
     * @param type
     * @param user_id
     */
    public void conversationInitialize(String type,String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        Observable<HttpResult> observable = mEaseService.conversationInitialize(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 老师所有会话初始化
     *
     * @param type
     * @param user_id
     */
    public void teacherConversationInitialize(String type,String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Differs from conversationInitialize only in the endpoint called.
        Observable<HttpResult> observable = mEaseService.teacherConversationInitialize(user_id);
        toObservable(observable, httpCallback);
    }

}
