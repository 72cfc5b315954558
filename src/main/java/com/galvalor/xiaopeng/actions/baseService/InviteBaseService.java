/*
 * Builds and sends invitation requests for parents and teachers, plus related list, code, reminder
 * and share-reward calls, all through one InviteService. Parameters reach the service in three
 * shapes: a HashMap of string fields for the two invite calls, a Gson JsonObject turned into a
 * RequestBody for the inviting-teacher list, and plain arguments for the rest. Each method pairs
 * an HttpCallback built from this creator and the caller's type string with the service's
 * Observable and passes both to the inherited toObservable.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.InviteService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.Invite;
import com.galvalor.xiaopeng.models.bean.InviteResult;
import com.galvalor.xiaopeng.models.bean.InviteTeacher;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class InviteBaseService extends ActionsCreatorFactory {
    private InviteService mInviteService;

    public InviteBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mInviteService = createService(InviteService.class);
    }

    /**
     * Declared final, so subclasses cannot change how the eight invite fields are gathered.
     */
    public final void inviteParent(String type, String class_id, String create_by, String telephone, String student_id, String student_name, String class_name, String user_name, String role_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // Keys are the field names the service receives; a null argument is still put into the map
        // as a null value.
        HashMap<String, String> map = new HashMap();
        map.put("class_id", class_id);
        map.put("create_by", create_by);
        map.put("telephone", telephone);
        map.put("student_id", student_id);
        map.put("student_name", student_name);
        map.put("class_name", class_name);
        map.put("user_name", user_name);
        map.put("role_id", role_id);
        Observable<HttpResult> observable = mInviteService.inviteParent(map);
        toObservable(observable, httpCallback);
    }

    public void inviteList(String type, String class_id, String create_by) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<Invite>>> observable =
                mInviteService.inviteList(class_id, create_by);
        toObservable(observable, httpCallback);
    }

    public void inviteListDetail(String type, String invite_student_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<InviteResult>>> observable =
                mInviteService.listDetail(invite_student_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Five fields go into the map, a subset of inviteParent's with no student or role data.
     */
    public void inviteTeacher(String type, String create_by, String telephone, String class_id, String class_name, String user_name) {
        HashMap<String, String> map = new HashMap();
        map.put("create_by", create_by);
        map.put("telephone", telephone);
        map.put("class_id", class_id);
        map.put("class_name", class_name);
        map.put("user_name", user_name);
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult> observable = mInviteService.inviteTeacher(map);
        toObservable(observable, httpCallback);
    }

    public void getInviteTeacherList(String type, String userId, String iType, int page, int limit) {
        HttpCallback httpCallback = new HttpCallback(this, type);

        // Strings become JSON strings and the ints JSON numbers, e.g. user "7", type "1", page 2,
        // limit 20 gives {"user_id":"7","type":"1","page":2,"limit":20}; Gson's addProperty stores
        // a null string as JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("type", iType);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("limit", limit);
        // The inherited createRequestBody turns the object into the single body that
        // getInvitingTeacherList takes instead of separate fields.
        RequestBody requestBody = createRequestBody(jsonObject);

        Observable<HttpResult<List<InviteTeacher>>> observable =
                mInviteService.getInvitingTeacherList(requestBody);
        toObservable(observable, httpCallback);
    }

    public void getInviteTeacherCode(String type, String userId) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The invitation code comes back as a single Chip payload.
        Observable<HttpResult<Chip>> observable =
                mInviteService.getTeacherInvitationCode(userId);
        toObservable(observable, httpCallback);
    }

    public void awakenTeacher(String type, String mobile, String userId) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // Both values are strings and the mobile number goes first, so swapping them still
        // compiles.
        Observable<HttpResult> observable =
                mInviteService.awakenTeacher(mobile, userId);
        toObservable(observable, httpCallback);
    }

    /**
     * 分享成功加劲币
     */
    public void shareSuccess(String type, String user_id, int sType) {
        // sType is an int forwarded as is beside the user id; the reply carries no typed payload.
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult> observable = mInviteService.shareSuccessAddGold(user_id, sType);
        toObservable(observable, httpCallback);
    }

}
