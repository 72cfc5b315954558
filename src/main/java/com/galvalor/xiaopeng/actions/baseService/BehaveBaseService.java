/*
 * Sends class behavior (score item) requests through the BehaviorService proxy: updating,
 * creating, listing, reordering, adding and editing behaviors. Every method pairs an HttpCallback
 * tagged with the caller's type string with the proxy's Observable and passes both to
 * toObservable. addBehaviorBySystem and addBehaviorByOwn share the single addClassBehavior call.
 * They differ only in the mode flag and in which positional arguments they fill.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.BehaviorService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorSelect;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 类描述：积分基础信息
 */
public class BehaveBaseService extends ActionsCreatorFactory {

    public BehaveBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }

    private BehaviorService mBehaviorService = createService(BehaviorService.class);

    /**
     * The Behavior object is handed to the proxy unchanged; how it is turned into a request is
     * decided by the service declaration.
     */
    public void update(final String type, Behavior behavior) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mBehaviorService.update(behavior);
        toObservable(observable, httpCallback);
    }

    /**
     * 自定义积分
     */
    public final void createClassBehavior(final String type, Behavior behavior) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // behavior.toString() is called before the request is built. A null behavior therefore
        // throws a NullPointerException here, and no request is made.
        LogUtil.i(behavior.toString());
        Observable<HttpResult> observable = mBehaviorService.createClassBehavior(behavior);
        toObservable(observable, httpCallback);
    }

    public void getBehaveListClass(final String type, String class_id, String create_by) {
        HttpCallback httpCallback = new HttpCallback<BehaviorWrap>(this, type);
        Observable<HttpResult<BehaviorWrap>> observable = mBehaviorService.getBehavelistClass(class_id, create_by);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取积分列表
     */
    public void getBehaveListV5(final String type, String user_id, String class_id, String tag_id) {
        HttpCallback httpCallback = new HttpCallback<BehaviorSelect>(this, type);
        // Unlike getBehaveListClass, this sends user_id and tag_id along with class_id and expects
        // a BehaviorSelect rather than a BehaviorWrap.
        Observable<HttpResult<BehaviorSelect>> observable = mBehaviorService.getBehaviorListV5(user_id,class_id,tag_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Expects a list of BehaviorWrap, while getAndEditClassBehaviorListByTagId takes the same four
     * arguments but expects a single BehaviorWrap.
     */
    public void getAndEditClassBehaviorList(final String type, String user_id, String class_id, String bType, String tag_id){
        HttpCallback httpCallback = new HttpCallback<List<BehaviorWrap>>(this, type);
        Observable<HttpResult<List<BehaviorWrap>>> observable = mBehaviorService.getAndEditClassBehaviorList(user_id, class_id,bType,tag_id);
        toObservable(observable, httpCallback);
    }


    /**
     * 通过 tagID 获取班级积分项目
     */
    public void getAndEditClassBehaviorListByTagId(final String type, String user_id, String class_id, String bType, String tag_id){
        HttpCallback httpCallback = new HttpCallback<BehaviorWrap>(this, type);
        Observable<HttpResult<BehaviorWrap>> observable = mBehaviorService.getAndEditClassBehaviorListByTagId(user_id, class_id,bType,tag_id);
        toObservable(observable, httpCallback);
    }


    /**
     * Wraps the caller's array as {"behaviorArr": [...]} and posts it to orderByBehaviorV5, with
     * the entries sent unchanged and in their given order.
     */
    public void orderByBehavior(final String type,JsonArray behaviorArr){
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("behaviorArr",behaviorArr);
        RequestBody body = createRequestBody(jsonObject);
        Observable<HttpResult> observable = mBehaviorService.orderByBehaviorV5(body);
        toObservable(observable, httpCallback);
    }

    public final void addBehaviorBySystem(final String type, String user_id, String class_id, String bType, String behaviorId){
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // Mode "1" sends behaviorId and leaves the last four slots as empty strings; in
        // addBehaviorByOwn those slots carry name, icon, tagId and score. The nine arguments are
        // positional, so their order must match addClassBehavior.
        Observable<HttpResult> observable = mBehaviorService.addClassBehavior( user_id,  class_id,  "1",  bType, behaviorId,  "", "", "", "");
        toObservable(observable, httpCallback);
    }


    public final void addBehaviorByOwn(final String type, String user_id, String class_id, String bType, String name, String icon, String tagId, String score){
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // Mode "2" is the reverse of addBehaviorBySystem: the behaviorId slot is an empty string,
        // and name, icon, tagId and score fill the last four slots in that order.
        Observable<HttpResult> observable = mBehaviorService.addClassBehavior( user_id,  class_id,  "2",  bType, "", name, icon, tagId, score);
        toObservable(observable, httpCallback);
    }


    /**
     * 编辑班级积分
     * @param type
     * @param classBehaviorId 积分ID
     * @param icon 图标
     * @param score 分值
     * @param status 状态
     */
    public void editUserClassBehavior(final String type,String classBehaviorId,String icon, String score,int status){
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // status goes as an int while score stays a String.
        Observable<HttpResult> observable = mBehaviorService.editUserClassBehavior(classBehaviorId, icon, score, status);
        toObservable(observable, httpCallback);
    }
}
