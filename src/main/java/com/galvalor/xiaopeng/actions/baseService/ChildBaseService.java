/*
 * Sends child and student requests through the ChildService proxy: binding children to parents by
 * code, listing children, students and conversations, updating or removing children, and joining
 * or leaving family groups. Every method creates an HttpCallback from this instance and the
 * caller's type string and passes it, with the proxy's Observable, to toObservable. Most methods
 * hand their arguments straight to the proxy. createViaCode and update pack them into a HashMap,
 * while createChild and addChildForInviteCode build a Gson JsonObject and post it with
 * createRequestBody. The same value can go under different keys per call, such as family_role
 * versus role_id.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ChildService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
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
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 类描述：孩子逻辑交互
 */
public class ChildBaseService extends ActionsCreatorFactory {

    /**
     * This field is set once per instance by the field initializer, which runs after the
     * superclass constructor and before the constructor body.
     */
    private ChildService mChildService = createService(ChildService.class);

    public ChildBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }
    /**
     * Sends the five arguments as a map keyed code, create_by, family_role, icon_home and
     * name_home, so the key names rather than any order identify each value.
     */
    public final void createViaCode(final String type, String code, String create_by, String family_role, String icon_home, String name_home) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("create_by", create_by);
        map.put("family_role", family_role);
        map.put("icon_home", icon_home);
        map.put("name_home", name_home);
        Observable<HttpResult> observable = mChildService.createViaCode(map);
        toObservable(observable, httpCallback);
    }
    /**
     * 获取用户的孩子（总数据）
     */
    @Deprecated
    public void getChildList(final String type, String create_by) {
        // Calls list with create_by and expects a list of Child. The method is marked deprecated,
        // and getChildListV5 calls getChildClassList instead.
        HttpCallback httpCallback = new HttpCallback<List<Child>>(this, type);
        Observable<HttpResult<List<Child>>> observable = mChildService.list(create_by);
        toObservable(observable, httpCallback);
    }

    /**
     * 通过班级码获取学生
     */
    public void studentListViaClassCode(final String type, String code, String create_by) {
        HttpCallback httpCallback = new HttpCallback<List<Student>>(this, type);
        // This call also sends create_by, while getStudentListViaCodeV5 sends only the code.
        Observable<HttpResult<List<Student>>> observable = mChildService.studentListViaClassCode(code, create_by);
        toObservable(observable, httpCallback);
    }

    /**
     * 通过码获取学生列表
     */
    public void getStudentListViaCodeV5(final String type, String code) {
        HttpCallback httpCallback = new HttpCallback<List<Student>>(this, type);
        Observable<HttpResult<List<Student>>> observable = mChildService.studentListViaCodeV5(code);
        toObservable(observable, httpCallback);
    }

    /**
     * 通过码获取孩子信息
     */
    public void getChildListViaParentCodeV5(final String type, String code) {
        HttpCallback httpCallback = new HttpCallback<ChildBean>(this, type);
        // The code is passed to getChindInfoForPrdfix, and a single ChildBean is expected, not a
        // list.
        Observable<HttpResult<ChildBean>> observable = mChildService.getChindInfoForPrdfix(code);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取学生列表
     */
    public void getStudentListForChildV5(final String type, String code) {
        // Calls the same getStudentListForChild endpoint, with the same result type, as
        // getStudentListForChild further down, so the two methods produce the same request.
        HttpCallback httpCallback = new HttpCallback<List<Student>>(this, type);
        Observable<HttpResult<List<Student>>> observable = mChildService.getStudentListForChild(code);
        toObservable(observable, httpCallback);
    }

    public void delete(final String type, String child_id, String user_id) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // child_id comes before user_id in this call, the reverse of parentDeleteChild, which
        // passes userID first.
        Observable<HttpResult> observable = mChildService.delete(child_id, user_id);
        toObservable(observable, httpCallback);
    }

    public void update(final String type, String child_id, String name_home, String icon_home, String relative) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        HashMap<String, String> map = new HashMap<>();
        map.put("child_id", child_id);
        map.put("name_home", name_home);
        map.put("icon_home", icon_home);
        // The relative argument is sent under the key family_role.
        map.put("family_role", relative);
        Observable<HttpResult> observable = mChildService.update(map);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取我的会话列表(v3版本聊天)
     */
    public void getChildConversationList(final String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback<List<UserConversation>>(this, type);
        Observable<HttpResult<List<UserConversation>>> observable = mChildService.conversationList_v3(user_id);
        toObservable(observable, httpCallback);
    }

    public void getChildSubscribeList(final String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback<ChildSubscribe>(this, type);
        // A single ChildSubscribe is expected here, not a list.
        Observable<HttpResult<ChildSubscribe>> observable = mChildService.childReportSubscribeList(user_id);
        toObservable(observable, httpCallback);
    }

    public void getParentChildList(final String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback<List<ChildIds>>(this, type);
        Observable<HttpResult<List<ChildIds>>> observable = mChildService.getParentChildList(user_id);
        toObservable(observable, httpCallback);
    }

    public void checkChildBind(final String type, String user_id, String student_id, String child_name) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // Sends user_id, student_id and child_name, and the reply is handled as an untyped
        // HttpResult.
        Observable<HttpResult> observable = mChildService.checkChildBind(user_id, student_id, child_name);
        toObservable(observable, httpCallback);
    }

    public void createChild(final String type, String user_id, String child_name, String student_id, String child_icon, String relative) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // The body is {"user_id", "child_name", "student_id", "child_icon", "role_id"}. The
        // relative argument goes in as role_id here, whereas update sends its relative argument as
        // family_role.
        JsonObject userJson = new JsonObject();
        userJson.addProperty("user_id", user_id);
        userJson.addProperty("child_name", child_name);
        userJson.addProperty("student_id", student_id);
        userJson.addProperty("child_icon", child_icon);
        userJson.addProperty("role_id", relative);
        RequestBody body = createRequestBody(userJson);
        Observable<HttpResult> observable = mChildService.createChild(body);
        toObservable(observable, httpCallback);
    }

    public void getChildListV5(final String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback<List<ChildClass>>(this, type);
        Observable<HttpResult<List<ChildClass>>> observable = mChildService.getChildClassList(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * user_id is sent under create_by and bType under type, so the JSON keys differ from the
     * parameter names. The full body is {"create_by", "code", "name_home", "icon_home",
     * "family_role", "type", "child_id", "child_prdfix"}.
     */
    public void addChildForInviteCode(final String type, String bType, String user_id, String name_home, String icon_home, String family_role, String code, String child_id, String child_prdfix) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        JsonObject param = new JsonObject();
        param.addProperty("create_by", user_id);
        param.addProperty("code", code);
        param.addProperty("name_home", name_home);
        param.addProperty("icon_home", icon_home);
        param.addProperty("family_role", family_role);
        param.addProperty("type", bType);
        param.addProperty("child_id", child_id);
        param.addProperty("child_prdfix", child_prdfix);
        RequestBody body = createRequestBody(param);
        Observable<HttpResult> observable = mChildService.addChildForInviteCode(body);
        toObservable(observable, httpCallback);
    }

    public void getStudentListForChild(final String type, String code) {
        HttpCallback httpCallback = new HttpCallback<List<Student>>(this, type);
        Observable<HttpResult<List<Student>>> observable = mChildService.getStudentListForChild(code);
        toObservable(observable, httpCallback);
    }

    public void newAddChildForInviteCode(final String type, String userID, String studentId, String nameHome, String familyRole) {
        // Expects a BindChildBean, as bindTheChild does. noMateChildBind, createChildParentNexus,
        // joinParentGroup, childPrdfixByJoinGroup and corrBindChild expect an AddChildBean
        // instead.
        HttpCallback httpCallback = new HttpCallback<BindChildBean>(this, type);
        Observable<HttpResult<BindChildBean>> observable = mChildService.newAddChildForInviteCode(userID, studentId, nameHome, familyRole);
        toObservable(observable, httpCallback);
    }

    public void noMateChildBind(final String type, String userID, String studentId, String childId, String familyRole) {
        HttpCallback httpCallback = new HttpCallback<AddChildBean>(this, type);
        // Unlike createChildParentNexus and joinParentGroup, this call also passes a childId
        // between studentId and familyRole.
        Observable<HttpResult<AddChildBean>> observable = mChildService.noMateChildBind(userID, studentId, childId, familyRole);
        toObservable(observable, httpCallback);
    }

    public void createChildParentNexus(final String type, String userID, String studentId, String familyRole) {
        HttpCallback httpCallback = new HttpCallback<AddChildBean>(this, type);
        // createChildParentNexus and joinParentGroup take identical arguments and result types and
        // differ only in the endpoint they call.
        Observable<HttpResult<AddChildBean>> observable = mChildService.createChildParentNexus(userID, studentId, familyRole);
        toObservable(observable, httpCallback);
    }

    public void joinParentGroup(final String type, String userID, String studentId, String familyRole) {
        HttpCallback httpCallback = new HttpCallback<AddChildBean>(this, type);
        Observable<HttpResult<AddChildBean>> observable = mChildService.joinParentGroup(userID, studentId, familyRole);
        toObservable(observable, httpCallback);
    }

    public void childPrdfixByJoinGroup(final String type, String childPrdfix, String userID, String familyRole) {
        HttpCallback httpCallback = new HttpCallback<AddChildBean>(this, type);
        // Here the child prefix string comes first and the user id second, unlike the neighbouring
        // methods, which lead with userID.
        Observable<HttpResult<AddChildBean>> observable = mChildService.childPrdfixByJoinGroup(childPrdfix, userID, familyRole);
        toObservable(observable, httpCallback);
    }

    public void getUserChildList(final String type, String userID, String classId) {
        HttpCallback httpCallback = new HttpCallback<List<ChildBean>>(this, type);
        // Sends classId alongside userID and expects a list of ChildBean.
        Observable<HttpResult<List<ChildBean>>> observable = mChildService.getUserChildList(userID, classId);
        toObservable(observable, httpCallback);
    }

    public void quitChildFamilyGroup(final String type, String userID, String childId) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        // quitChildFamilyGroup and parentDeleteChild both send userID and then childId and expect
        // an untyped HttpResult; only the endpoint differs.
        Observable<HttpResult> observable = mChildService.quitChildFamilyGroup(userID, childId);
        toObservable(observable, httpCallback);
    }

    public void bindTheChild(final String type, String userID, String studentId) {
        HttpCallback httpCallback = new HttpCallback<BindChildBean>(this, type);
        Observable<HttpResult<BindChildBean>> observable = mChildService.bindTheChild(userID, studentId);
        toObservable(observable, httpCallback);
    }

    public void corrBindChild(final String type, String userID, String studentId, String mType, String childId) {
        HttpCallback httpCallback = new HttpCallback<AddChildBean>(this, type);
        // mType is passed as a String between studentId and childId, matching the proxy method's
        // positional order.
        Observable<HttpResult<AddChildBean>> observable = mChildService.corrBindChild(userID, studentId, mType, childId);
        toObservable(observable, httpCallback);
    }

    public void parentDeleteChild(final String type, String userID, String childId) {
        HttpCallback httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mChildService.parentDeleteChild(userID, childId);
        toObservable(observable, httpCallback);
    }

    public void getSubscribeAdvertyList(final String type) {
        HttpCallback httpCallback = new HttpCallback<List<SubscribeAdvertyBean>>(this, type);
        // Takes no ids, so only the caller's type string tells this result apart.
        Observable<HttpResult<List<SubscribeAdvertyBean>>> observable = mChildService.getSubscribeAdvertyList();
        toObservable(observable, httpCallback);
    }
}
