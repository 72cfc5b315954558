/*
 * Builds and sends class-group and grouping-scheme requests through one ClassGroupService proxy
 * that the constructor creates and the request methods share. A typical method makes an
 * HttpCallback bound to this object and the caller's type string. It then forms the request from
 * its arguments, as positional parameters, a string map or a ClassGroupWrap object, and hands the
 * observable and callback to the inherited toObservable. The proxy is the only state kept, so once
 * the object is built the methods carry no required call order.
 */
package com.galvalor.xiaopeng.actions.baseService;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ClassGroupService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassGroupWrap;
import com.galvalor.xiaopeng.models.bean.GroupListBean;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.GroupMemberBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 小组
 * <p/>
 * addGroupingScheme 添加分组方案
 * editGroupingScheme 编辑分组方案
 * deleteGroupingScheme 删除分组方案
 * checkGroupStudent 开学调整弹窗判断
 * getGroupStudentList 获取分组学生
 * getGroupList 获取小组列表
 * create 创建小组
 * getClassGroupList 获取班级小组列表
 * update 更新小组
 * delete 删除小组
 * memberList 获取小组成员列表
 */
public class ClassGroupBaseService extends ActionsCreatorFactory {

    /**
     * Service proxy for the group endpoints, made by the inherited createService and assigned only
     * in the constructor.
     */
    private ClassGroupService mClassGroupService;

    public ClassGroupBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        // Made once per instance, so the request methods below all read this same proxy instead of
        // creating their own.
        mClassGroupService = createService(ClassGroupService.class);
    }

    /**
     * 添加分组方案
     *
     * @param type
     * @param user_id
     * @param class_subject_id
     * @param scheme_name
     */
    public void addGroupingScheme(String type, String user_id, String class_subject_id, String scheme_name) {
        // The type string goes only to the callback and never into the request; the reply is typed
        // as HttpResult<Chip>.
        HttpCallback<HttpResult<Chip>> httpCallback = new HttpCallback<HttpResult<Chip>>(this, type);

        // Arguments reach the service in the same order this method takes them, minus type.
        Observable<HttpResult<Chip>> observable = mClassGroupService.addGroupingScheme(user_id, class_subject_id, scheme_name);
        toObservable(observable, httpCallback);
    }

    /**
     * 编辑分组方案
     *
     * @param type
     * @param user_id
     * @param class_subject_id
     * @param grouping_scheme_id
     * @param scheme_name
     */
    public void editGroupingScheme(String type, String user_id, String class_subject_id, String grouping_scheme_id, String scheme_name) {
        // Raw HttpResult: no payload type is declared, so the callback gets no typed body for an
        // edit.
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        Observable<HttpResult> observable = mClassGroupService.editGroupingScheme(user_id, class_subject_id, grouping_scheme_id, scheme_name);
        toObservable(observable, httpCallback);
    }

    /**
     * 删除分组方案
     *
     * @param type
     * @param user_id
     * @param class_subject_id
     * @param grouping_scheme_id
     */
    public void deleteGroupingScheme(String type, String user_id, String class_subject_id, String grouping_scheme_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Same shape as editGroupingScheme without scheme_name; the scheme id alone identifies
        // what is removed.
        Observable<HttpResult> observable = mClassGroupService.deleteGroupingScheme(user_id, class_subject_id, grouping_scheme_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 开学调整弹窗
     *
     * @param type
     * @param user_id
     * @param class_id
     * @param class_subject_id
     * @param grouping_scheme_id
     */

    public void checkGroupStudent(String type, String user_id, String class_id, String class_subject_id, String grouping_scheme_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Unlike the scheme edits, this check also sends class_id alongside the user, class
        // subject and scheme ids.
        Observable<HttpResult> observable = mClassGroupService.checkGroupStudent(user_id, class_id, class_subject_id, grouping_scheme_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取分组学生
     *
     * @param type
     * @param class_id
     * @param class_subject_id
     * @param class_group_id
     * @param user_id
     * @param grouping_scheme_id
     */
    public void getGroupStudentList(String type, String class_id, String class_subject_id, String class_group_id, String user_id, String grouping_scheme_id) {
        HttpCallback<HttpResult<List<GroupMemberBean>>> httpCallback = new HttpCallback<HttpResult<List<GroupMemberBean>>>(this, type);

        // All five ids pass through unchanged, null or empty ones included, and the reply is typed
        // as a list of GroupMemberBean.
        Observable<HttpResult<List<GroupMemberBean>>> observable = mClassGroupService.getGroupStudentList(class_id, class_subject_id, class_group_id, user_id, grouping_scheme_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取小组列表
     *
     * @param type
     */
    public final void getGroupList(String type, String class_subject_id, String grouping_scheme_id) {
        HttpCallback<HttpResult<GroupListBean>> httpCallback = new HttpCallback<HttpResult<GroupListBean>>(this, type);
        // The query is built as a map so optional keys can be left out; class_subject_id is put
        // unconditionally, even when null.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_subject_id", class_subject_id);
        // TextUtils.isEmpty treats null and "" alike, so getGroupList(t, "12", "") and
        // getGroupList(t, "12", null) both send only {class_subject_id=12}, while a scheme id of
        // "3" adds grouping_scheme_id=3.
        if (!TextUtils.isEmpty(grouping_scheme_id)) {
            map.put("grouping_scheme_id", grouping_scheme_id);
        }
        Observable<HttpResult<GroupListBean>> observable = mClassGroupService.getGroupList(map);
        toObservable(observable, httpCallback);

    }
    /**
     * 创建小组
     *
     * @param type             回调码
     * @param class_group_name 小组名称
     * @param class_subject_id 班级ID
     * @param create_by        用户ID
     */

    //创建小组
    public
    final void create(String type, String class_group_name, String class_group_icon, String class_subject_id, String create_by, String members, String grouping_scheme_id) {
        HttpCallback<HttpResult<Chip>> httpCallback = new HttpCallback<HttpResult<Chip>>(this, type);
        // Unlike getGroupList and the map-based update, all six keys are put without checks, so
        // null or empty arguments still appear as entries; members travels as one string, not as a
        // JSON array.
        HashMap<String, String> map = new HashMap<>();

        map.put("class_group_name", class_group_name);
        map.put("class_group_icon", class_group_icon);
        map.put("class_subject_id", class_subject_id);
        map.put("create_by", create_by);
        map.put("members", members);
        map.put("grouping_scheme_id", grouping_scheme_id);
        // Logs the full map, members included, before the request is built.
        LogUtil.i("map:" + map.toString());

        Observable<HttpResult<Chip>> observable = mClassGroupService.create(map);
        toObservable(observable, httpCallback);
    }

    /**
     * 创建小组
     *
     * @param type             回调码
     * @param class_group_name 小组名称
     * @param class_subject_id 班级ID
     * @param create_by        用户ID
     */
    public
    final void createGroup(String type, String class_group_name, String class_group_icon, String class_subject_id, String create_by, JsonArray members) {
        HttpCallback<HttpResult<Chip>> httpCallback = new HttpCallback<HttpResult<Chip>>(this, type);
        JsonObject obj = new JsonObject();

        obj.addProperty("class_group_name", class_group_name);
        obj.addProperty("class_group_icon", class_group_icon);
        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("create_by", create_by);
        obj.add("members", members);
    }

    /**
     * 创建
     *
     * @param type
     * @param classGroupWrap
     */
    public final void create(String type, ClassGroupWrap classGroupWrap) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // Calling toString here means a null wrapper throws NullPointerException before any
        // request exists.
        LogUtil.i(classGroupWrap.toString());

        // Resolves to the service's create overload that takes a ClassGroupWrap, not the map
        // overload used by the seven-argument create.
        Observable<HttpResult> observable = mClassGroupService.create(classGroupWrap);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取班级小组列表
     *
     * @param type             回调码
     * @param class_subject_id 班级Id
     */
    public void getClassGroupList(String type, String class_subject_id) {
        HttpCallback<HttpResult<List<ClassGroup>>> httpCallback = new HttpCallback<HttpResult<List<ClassGroup>>>(this, type);

        // Reads from the getClassgrouplist_v3 endpoint; the reply is typed as a list of
        // ClassGroup.
        Observable<HttpResult<List<ClassGroup>>> observable = mClassGroupService.getClassgrouplist_v3(class_subject_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 更新
     *
     * @param type
     * @param cgw
     */
    public void update(String type, ClassGroupWrap cgw) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // As in create, a null cgw throws here before the request is formed.
        LogUtil.i("update group:" + cgw.toString());
        Observable<HttpResult> observable = mClassGroupService.update(cgw);
        toObservable(observable, httpCallback);
    }

    /**
     * 更新
     *
     * @param type             回调码
     * @param class_group_id   小组Id
     * @param create_by        用户ID
     * @param class_group_name 小组名称
     */
    public final void update(String type, String class_group_id, String create_by, String class_group_name, String members) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        HashMap<String, String> map = new HashMap<>();
        // class_group_id and create_by are always sent; the name and members are added only when
        // non-empty.
        map.put("class_group_id", class_group_id);
        map.put("create_by", create_by);
        if (!TextUtils.isEmpty(class_group_name))
            map.put("class_group_name", class_group_name);
        // Example: update(t, "5", "9", "", "[1,2]") sends {class_group_id=5, create_by=9,
        // members=[1,2]} and leaves the name out; a null members string would drop that key too.
        if (!TextUtils.isEmpty(members))
            map.put("members", members);
        LogUtil.i("map:" + map.toString());
        // Goes to the map overload of update, not the ClassGroupWrap one used by the two-argument
        // update.
        Observable<HttpResult> observable = mClassGroupService.update(map);
        toObservable(observable, httpCallback);
    }


    /**
     * 删除
     *
     * @param type           回调码
     * @param class_group_id 小组Id
     * @param create_by      用户ID
     */
    public void delete(String type, String class_group_id, String create_by) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Only the group id and the creator id are sent; no scheme or class subject is involved.
        Observable<HttpResult> observable = mClassGroupService.delete(class_group_id, create_by);
        toObservable(observable, httpCallback);

    }

    /**
     * 获取小组成员列表
     *
     * @param type           回调码
     * @param class_group_id 小组Id
     */
    public void memberList(String type, String class_group_id) {
        HttpCallback<HttpResult<GroupMember>> httpCallback = new HttpCallback<HttpResult<GroupMember>>(this, type);

        // The member reply is typed as a single GroupMember object rather than a list.
        Observable<HttpResult<GroupMember>> observable = mClassGroupService.memberList(class_group_id);
        toObservable(observable, httpCallback);
    }

}
