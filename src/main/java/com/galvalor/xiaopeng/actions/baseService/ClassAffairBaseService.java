/*
 * Builds and sends the class-affair requests: listing affairs, likes and read checks, posting and
 * deleting affairs, comments and replies, and editing or removing billboard entries. Each public
 * method follows the same three steps. It creates an HttpCallback tagged with the caller's type
 * string, gets an Observable from the ClassAffairService proxy made in the constructor, and hands
 * both to the inherited toObservable. That proxy is the only state the methods share. None of them
 * returns a value, so a caller gets results only through what the callback does with its type tag.
 * Only create and createJson check their input and set progress-dialog flags on the callback.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ClassAffairService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Check;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.models.bean.HttpResultChip;
import com.galvalor.xiaopeng.models.bean.Like;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ClassAffairBaseService extends ActionsCreatorFactory {

    /**
     * Service proxy built once per instance; every request method in this class goes through it.
     */
    private ClassAffairService mClassAffairService;

    /**
     * createService runs only here, so all requests from one instance reuse a single proxy; the
     * dispatcher is passed on to the parent factory.
     */
    public ClassAffairBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mClassAffairService = createService(ClassAffairService.class);
    }

    /**
     * type is only the tag given to the callback; the affair kind travels separately as
     * affair_type and is sent under the key "type".
     */
    public void getList(final String type, String affair_type, String create_by, String user_id, String class_id
            , String class_subject_id, int limit, int page) {
        HttpCallback<HttpResult<List<ClassAffair>>> httpCallback = new HttpCallback<>(this, type);
        // Values are Object because limit and page are ints, which are autoboxed. HashMap keeps
        // null values, so a null create_by or class_id still appears as a key in the map handed to
        // the service.
        HashMap<String, Object> param = new HashMap<>(7);
        param.put("type", affair_type);
        param.put("create_by", create_by);
        param.put("user_id", user_id);
        param.put("class_id", class_id);
        param.put("class_subject_id", class_subject_id);
        param.put("limit", limit);
        param.put("page", page);
        Observable<HttpResult<List<ClassAffair>>> observable = mClassAffairService.getList(param);
        toObservable(observable, httpCallback);
    }

    /**
     * Smaller query than getList: no class or subject filter, and it uses the service's
     * getListViaParent call.
     */
    public void getListViaParent(final String type, String affair_type, String user_id, int limit, int page) {
        HttpCallback<HttpResult<List<ClassAffair>>> httpCallback = new HttpCallback<>(this, type);
        HashMap<String, Object> param = new HashMap<>();
        // The user_id argument is sent under the key create_by, not user_id.
        param.put("create_by", user_id);
        param.put("type", affair_type);
        param.put("limit", limit);
        param.put("page", page);
        Observable<HttpResult<List<ClassAffair>>> observable = mClassAffairService.getListViaParent(param);
        toObservable(observable, httpCallback);
    }

    /**
     * Success yields an HttpResultChip, not an HttpResult like the other write calls.
     */
    public void createLike(final String type, String user_id, String affair_id) {
        HttpCallback<HttpResultChip> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResultChip> observable = mClassAffairService.createLike(user_id, affair_id);
        toObservable(observable, httpCallback);
    }

    /**
     * A like is removed by affair_id and like_id together; the user is not sent.
     */
    public void deleteLike(final String type, String affair_id, String like_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassAffairService.deleteLike(affair_id, like_id);
        toObservable(observable, httpCallback);
    }

    public void getListLike(final String type, String affair_id, String class_id) {
        HttpCallback<HttpResult<List<Like>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<Like>>> observable = mClassAffairService.getListLike(affair_id, class_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Same argument shape as getListLike, but it yields Check items through the service's
     * getListCheck call.
     */
    public void getListCheck(final String type, String affair_id, String class_id) {
        HttpCallback<HttpResult<List<Check>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<Check>>> observable = mClassAffairService.getListCheck(affair_id, class_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Form-map variant of publishing; createJson does the same through a JSON body, and the two
     * call different create overloads on the service.
     */
    public void create(final String type, String affair_type, String create_by, String scope, String class_id
            , String class_subject_id, String content, String images, String deadline) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        // The start and end dialog flags go on the callback before validation. If the check below
        // throws, the callback is never passed to toObservable.
        httpCallback.setStartProgressDialog(true, "发布中...");
        httpCallback.setEndProgressDialog(true);
        // The literal comes first, so a null affair_type just fails the test and throws no
        // NullPointerException. The exception message names this type homework. Example:
        // affair_type "2" with deadline null or "" throws RuntimeException and no request is sent.
        if ("2".equals(affair_type)) {
            if (StringUtil.isNullOrEmpty(deadline)) {
                throw new RuntimeException("type is homework the deadline must be have values!");
            }
        }

        // Unlike createJson, every key is put, including deadline and images, even when they are
        // null or empty.
        HashMap<String, String> param = new HashMap<>();
        param.put("type", affair_type);
        param.put("create_by", create_by);
        param.put("class_id", class_id);
        param.put("scope", scope);
        param.put("class_subject_id", class_subject_id);
        param.put("content", content);
        param.put("images", images);
        param.put("deadline", deadline);
        // Logs the whole map, content and images included, at debug level before sending.
        LogUtil.d("class affair create params:" + param.toString());
        Observable<HttpResult> observable = mClassAffairService.create(param);
        toObservable(observable, httpCallback);
    }

    /**
     * JSON-body version of create. Its output differs in which optional keys are left out.
     */
    public void createJson(final String type, String affair_type, String create_by, String scope, String class_id
            , String class_subject_id, String content, String images, String deadline) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        httpCallback.setStartProgressDialog(true, "发布中...");
        httpCallback.setEndProgressDialog(true);
        // Gson's addProperty with a null String value stores JSON null, so null create_by or
        // content still appear as keys.
        JsonObject object = new JsonObject();
        if ("2".equals(affair_type)) {
            if (StringUtil.isNullOrEmpty(deadline)) {
                throw new RuntimeException("type is homework the deadline must be have values!");
            }
            // deadline is written only for type "2". For any other type a passed deadline is
            // dropped; affair_type "1" with deadline "x" yields a body without deadline.
            object.addProperty("deadline", deadline);
        }
        object.addProperty("type", affair_type);
        object.addProperty("create_by", create_by);
        object.addProperty("class_id", class_id);
        object.addProperty("scope", scope);
        object.addProperty("class_subject_id", class_subject_id);
        object.addProperty("content", content);

        // images is left out entirely when it is null or empty, rather than sent as null or "".
        if (!StringUtil.isNullOrEmpty(images)) {
            object.addProperty("images", images);
        }

        // createRequestBody is inherited. The result goes to the create(RequestBody) overload, not
        // the map-based one used above.
        RequestBody body = createRequestBody(object);
        Observable<HttpResult> observable = mClassAffairService.create(body);
        toObservable(observable, httpCallback);
    }

    /**
     * Deletes by affair_id alone; no user is sent.
     */
    public void delete(final String type, String affair_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassAffairService.delete(affair_id);
        toObservable(observable, httpCallback);
    }

    public void createCheck(final String type, String user_id, String affair_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassAffairService.createCheck(user_id, affair_id);
        toObservable(observable, httpCallback);
    }

    /**
     * affair_id is sent under the key class_affair_id. Success yields the new CommentItem.
     */
    public void comment(final String type, String affair_id, String user_id, String user_name, String content) {
        HttpCallback<HttpResult<CommentItem>> httpCallback = new HttpCallback<>(this, type);
        HashMap<String, String> param = new HashMap<>(4);

        param.put("class_affair_id", affair_id);
        param.put("user_id", user_id);
        param.put("user_name", user_name);
        param.put("content", content);
        Observable<HttpResult<CommentItem>> observable = mClassAffairService.comment(param);
        toObservable(observable, httpCallback);
    }

    /**
     * Same keys as comment plus to_user_id and to_user_name, posted through the service's
     * commentReply call.
     */
    public void commentReply(final String type, String affair_id, String user_id, String user_name, String to_user_id,
                             String to_user_name, String content) {
        HttpCallback<HttpResult<CommentItem>> httpCallback = new HttpCallback<>(this, type);
        HashMap<String, String> param = new HashMap<>(6);
        param.put("class_affair_id", affair_id);
        param.put("user_id", user_id);
        param.put("user_name", user_name);
        param.put("to_user_id", to_user_id);
        param.put("to_user_name", to_user_name);
        param.put("content", content);
        Observable<HttpResult<CommentItem>> observable = mClassAffairService.commentReply(param);
        toObservable(observable, httpCallback);
    }

    /**
     * Calls the service's commentDel with the comment id only.
     */
    public void deleteComment(final String type, String comment_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassAffairService.commentDel(comment_id);
        toObservable(observable, httpCallback);
    }

    /**
     * All five values go to the service as separate arguments, in the order task_id, remarks,
     * images, user_id, sounds; no map or JSON body is built here.
     */
    public void parentTaskAssignmentConfirm(final String type,String task_id,String remarks, String images,
                                            String user_id ,String sounds){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassAffairService.parentTaskAssignmentConfirm(task_id,remarks,images,user_id,sounds);
        toObservable(observable, httpCallback);
    }

    public void editBillboardList(final String type,String id,String remarks, String images,String user_id,
                                  String sounds){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        // The second argument is fixed at "1". deleteBillboardList calls this same service method
        // with "9", so that constant is the only thing telling the two requests apart.
        Observable<HttpResult> observable = mClassAffairService.editBillboardList(id,"1",remarks,images,user_id,sounds);
        toObservable(observable, httpCallback);
    }

    //删除黑板报
    public void deleteBillboardList(final String type, String id, String user_id){
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        // Reuses the edit endpoint with "9". remarks, images and sounds are passed as null, and
        // only id and user_id carry values.
        Observable<HttpResult> observable = mClassAffairService.editBillboardList(id,"9",null,null,user_id,null);
        toObservable(observable, httpCallback);
    }
}
