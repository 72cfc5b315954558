/*
 * Builds score, comment, child-report, subscription, order and article requests through one
 * ClassReportService proxy created in the constructor. Every method pairs its observable with an
 * HttpCallback bound to this object and the caller's type string and hands both to the inherited
 * toObservable. Bodies take several shapes: a bean passed whole, a HashMap of values, a Gson
 * JsonObject turned into an okhttp RequestBody by the inherited createRequestBody, a
 * Gson-serialized JSON string, or plain positional arguments. Several service methods are
 * overloaded, so the endpoint signature used depends on whether a bean, a string or a RequestBody
 * is passed.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ClassReportService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ChildReportV5;
import com.galvalor.xiaopeng.models.bean.ClassReport;
import com.galvalor.xiaopeng.models.bean.ClassReportBean;
import com.galvalor.xiaopeng.models.bean.ClassReportDetail;
import com.galvalor.xiaopeng.models.bean.ClassReportWrap;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.GroupScoreResult;
import com.galvalor.xiaopeng.models.bean.NewsBean;
import com.galvalor.xiaopeng.models.bean.PayWeChatBean;
import com.galvalor.xiaopeng.models.bean.PayZhiFuBaoBean;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 班级积分
 * <p/>
 * getMoreArticle 获取更多文章资讯
 * getSchoolCoinZhifubaoOrder 老师获取学校币支付宝下单
 * getSchoolCoinWeChatOrder 老师获取学校币微信下单
 * getVipZhifubaoOrder 老师获取VIP支付宝下单
 * getVipWeChatOrder 老师获取VIP微信下单
 * getSubChildClass 获取子报告班级课程列表
 * getSubChildList 获取某学生订阅的班级列表
 * getZhifubaoPlaceAnOrder 支付宝下单
 * getWeChatPlaceAnOrder 微信下单
 * newChildReportSubscribeList 家长查看某班下面的老师订阅的子报告列表
 * addChildReportSupStatus 推送打点
 * getChildReport 课程子报告
 * addStudentNote 批量留言
 * newCreateBatchGroup 批量加分（小组）
 * newCreateBatch 批量加分（学生）
 * delete 删除积分
 * comment 留言
 * listChild 批量获取用户为其子女的班级童鞋积分列表
 * getClassReportList 批量获取班级积分
 * getList 获取班级积分或小组积分
 * getListClass 获取班级积分列表
 * createGroup 某班级小组批量加积分
 * rewardClassScore 班级加分
 * createBatch 某班级学生批量加积分
 * createSubject 课程积分
 * rewardGroupScore 小组加分
 * createBatchGroup 某班级小组批量加积分
 * rewardStudentScore 奖励积分
 * create 加积分（学生）
 */
public class ClassReportBaseService extends ActionsCreatorFactory {

    /**
     * Proxy for the score and report endpoints, made by the inherited createService and read by
     * every request method here.
     */
    private ClassReportService mClassReportService;

    public ClassReportBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        // Created once; nothing else assigns it, so all requests from this instance share the same
        // proxy.
        mClassReportService = createService(ClassReportService.class);
    }

    /**
     * 加积分(学生)
     *
     * @param type        回调码
     * @param classReport 积分
     */
    public final void create(String type, ClassReport classReport) {
        // The reply is typed as raw HttpResult, so no payload type is declared for a single score.
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // The ClassReport bean is handed to the service as is, with no fields added or checked
        // here.
        Observable<HttpResult> observable = mClassReportService.create(classReport);
        toObservable(observable, httpCallback);
    }

    /**
     * 推送打点
     *
     * @param type
     * @param user_id
     */
    public void addChildReportSupStatus(String type, String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // Only the user id is sent; the type string stays with the callback.
        Observable<HttpResult> observable = mClassReportService.addChildReportSupStatus(user_id);
        toObservable(observable, httpCallback);
    }


    /**
     * 加积分(学生)
     *
     * @param type             回调码
     * @param class_subject_id 班级ID
     * @param class_behavior_id 加分项 Id（classBehavior）
     * @param create_by        用户id（老师）
     * @param stus             学生ID列表
     */
    public final void rewardStudentScore(String type, String class_subject_id, String class_behavior_id, String create_by, JsonArray stus) {
        HttpCallback<HttpResult<ClassScoreIds>> httpCallback = new HttpCallback<HttpResult<ClassScoreIds>>(this, type);
        // Body shape is {class_subject_id, class_behavior_id, create_by, studentIds}; the student
        // list sits under the camelCase key studentIds, not a snake_case one like the other keys.
        JsonObject obj = new JsonObject();

        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("class_behavior_id", class_behavior_id);
        obj.addProperty("create_by", create_by);
        // The JsonArray is added itself, so [3,7] yields "studentIds":[3,7], and a null array is
        // stored by Gson as a JSON null.
        obj.add("studentIds", stus);
        LogUtil.i("reward student score params:" + obj);
        // The inherited createRequestBody turns the JsonObject into the RequestBody that this
        // createBatch overload takes.
        RequestBody requestBody = createRequestBody(obj);

        // Same service name as the createBatch(String) call below; the RequestBody argument picks
        // the body overload, typed to return ClassScoreIds.
        Observable<HttpResult<ClassScoreIds>> observable = mClassReportService.createBatch(requestBody);
        toObservable(observable, httpCallback);

    }

    /**
     * 加积分(学生)
     *
     * @param type        回调码
     * @param reportList  List<ClassReport>
     */
    public void createBatch(String type, List<ClassReport> reportList) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // A new Gson per call serializes the whole list to a JSON array string; an empty list
        // gives "[]" and a null list gives "null".
        Gson gson = new Gson();
        String report = gson.toJson(reportList);
        LogUtil.i(report);
        // The String argument picks the other createBatch overload, so this path sends JSON text
        // rather than a RequestBody and declares no reply type.
        Observable<HttpResult> observable = mClassReportService.createBatch(report);
        toObservable(observable, httpCallback);
    }

    /**
     * 班级加分
     *
     * @param type             回调码
     * @param create_by        创建者Id
     * @param class_subject_id 班级Id
     * @param class_behavior_id 加分项Id
     */
    public void rewardClassScore(String type, String create_by, String class_subject_id, String class_behavior_id) {
        HttpCallback<HttpResult<ClassScoreIds>> httpCallback = new HttpCallback<HttpResult<ClassScoreIds>>(this, type);
        // The three string values are collected first and then converted with the inherited
        // mapToJsonObject, so the body carries exactly these keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_subject_id", class_subject_id);
        map.put("class_behavior_id", class_behavior_id);
        map.put("create_by", create_by);
        JsonObject obj = mapToJsonObject(map);
        RequestBody requestBody = createRequestBody(obj);

        // Class-wide rewards go to the createSubject endpoint with a RequestBody, unlike the
        // deprecated createSubject below, which passes a ClassReport.
        Observable<HttpResult<ClassScoreIds>> observable = mClassReportService.createSubject(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * 加积分（小组）
     *
     * @param type
     * @param create_by
     * @param class_subject_id
     * @param class_behavior_id
     * @param class_group_ids
     */
    public void rewardGroupScore(String type, String create_by, String class_subject_id, String class_behavior_id, JsonArray class_group_ids) {
        HttpCallback<HttpResult<GroupScoreResult>> httpC = new HttpCallback<HttpResult<GroupScoreResult>>(this, type);
        // Body holds create_by, class_subject_id, class_behavior_id and the class_group_ids array;
        // unlike rewardStudentScore, nothing is logged.
        JsonObject obj = new JsonObject();
        obj.addProperty("create_by", create_by);
        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("class_behavior_id", class_behavior_id);
        obj.add("class_group_ids", class_group_ids);

        RequestBody requestBody = createRequestBody(obj);
        // Reply typed as GroupScoreResult; this is the RequestBody overload of createBatchGroup,
        // distinct from the ClassReportWrap one further down.
        Observable<HttpResult<GroupScoreResult>> observable = mClassReportService.createBatchGroup(requestBody);
        toObservable(observable, httpC);
    }

    /**
     * 加积分(小组)
     *
     * @param type 回调码
     * @param crw  小组积分
     */
    public final void createGroup(String type, ClassReportWrap crw) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // crw.toString() throws NullPointerException for a null wrapper before the request is
        // formed.
        LogUtil.i(crw.toString());

        // The wrapper goes to the service's createGroup whole, without conversion to a
        // RequestBody.
        Observable<HttpResult> observable = mClassReportService.createGroup(crw);
        toObservable(observable, httpCallback);
    }

    /**
     * 加积分(小组)
     *
     * @param type 回调码
     * @param crw  小组积分
     */
    @Deprecated
    public final void createBatchGroup(String type, ClassReportWrap crw) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        LogUtil.i(crw.toString());

        // Same call pattern as createGroup, but routed to the createBatchGroup overload that takes
        // a ClassReportWrap.
        Observable<HttpResult> observable = mClassReportService.createBatchGroup(crw);
        toObservable(observable, httpCallback);
    }

    /**
     * 课程积分
     *
     * @param type
     */
    @Deprecated
    public final void createSubject(String type, ClassReport clasReport) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // The ClassReport overload of createSubject; rewardClassScore reaches the same service
        // name with a RequestBody instead.
        Observable<HttpResult> observable = mClassReportService.createSubject(clasReport);
        toObservable(observable, httpCallback);

    }

    /**
     * 获取班级积分列表
     *
     * @param type       回调码
     * @param class_id   班级Id
     * @param student_id 学生Id
     */
    public void getListClass(String type, String class_id, String student_id) {
        HttpCallback<HttpResult<List<ClassReport>>> httpCallback = new HttpCallback<HttpResult<List<ClassReport>>>(this, type);

        // Both keys are put unconditionally, so a null student_id still appears as an entry in the
        // map.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("student_id", student_id);

        Observable<HttpResult<List<ClassReport>>> observable = mClassReportService.getListClass(map);
        toObservable(observable, httpCallback);

    }

    /**
     * 获取班级积分或小组积分
     *
     * @param type             回调码
     * @param class_id         班级Id
     * @param student_id       学生Id
     * @param class_subject_id 课程Id
     * @param limit            每页获取个数
     * @param page             页码
     * @param date_limit       时间区间
     */
    public void getList(String type, String class_id, String student_id, String class_subject_id, int limit, int page, String date_limit) {
        HttpCallback<HttpResult<ClassReportDetail>> httpCallback = new HttpCallback<HttpResult<ClassReportDetail>>(this, type);

        // Object values let limit and page sit as boxed Integers beside the string ids; for
        // example limit 20 and page 1 are stored as the numbers 20 and 1, not as strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("student_id", student_id);
        map.put("class_subject_id", class_subject_id);
        map.put("limit", limit);
        map.put("page", page);
        map.put("date_limit", date_limit);

        Observable<HttpResult<ClassReportDetail>> observable = mClassReportService.getList(map);
        toObservable(observable, httpCallback);

    }

    /**
     * 批量获取班级积分
     *
     * @param type             回调码
     * @param class_id         班级Id
     * @param student_id       学生Id
     * @param class_subject_id 课程Id
     * @param limit            每页获取个数
     * @param page             页码
     * @param date_limit       时间区间
     */
    public void getClassReportList(String type, String class_id, String student_id, String class_subject_id, int limit, int page, String date_limit) {
        HttpCallback<HttpResult<ClassReportBean>> httpCallback = new HttpCallback<HttpResult<ClassReportBean>>(this, type);

        // Same six keys and value types as getList, but sent to getClassReportList with the reply
        // typed as ClassReportBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("student_id", student_id);
        map.put("class_subject_id", class_subject_id);
        map.put("limit", limit);
        map.put("page", page);
        map.put("date_limit", date_limit);

        Observable<HttpResult<ClassReportBean>> observable = mClassReportService.getClassReportList(map);
        toObservable(observable, httpCallback);

    }

    /**
     * 查看子女积分
     *
     * @param type
     * @param child_id
     * @param class_subject_id
     * @param limit
     * @param page
     * @param date_limit
     */
    public void listChild(String type, String child_id, String class_subject_id, int limit, int page, String date_limit) {
        HttpCallback<HttpResult<ClassReportDetail>> httpCallback = new HttpCallback<HttpResult<ClassReportDetail>>(this, type);
        // Keyed by child_id instead of class_id and student_id; the paging and date keys match
        // getList.
        HashMap<String, Object> map = new HashMap<>();
        map.put("child_id", child_id);
        map.put("class_subject_id", class_subject_id);

        map.put("limit", limit);
        map.put("page", page);
        map.put("date_limit", date_limit);

        Observable<HttpResult<ClassReportDetail>> observable = mClassReportService.listChild(map);
        toObservable(observable, httpCallback);
    }

    /**
     * 留言
     *
     * @param type             回调码
     * @param description      留言内容
     * @param create_by        创建Id
     * @param student_id       留言对象
     * @param class_id         班级Id
     * @param class_subject_id 课程Id
     */
    public void comment(String type, String description, String create_by, String student_id, String class_id, String class_subject_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);

        // All five keys are put without checks, and the map is logged in full before sending.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        map.put("description", description);
        map.put("student_id", student_id);
        map.put("create_by", create_by);
        map.put("class_subject_id", class_subject_id);
        LogUtil.i(map.toString());
        Observable<HttpResult> observable = mClassReportService.comment(map);

        toObservable(observable, httpCallback);

    }

    /**
     * 删除积分
     *
     * @param type             回调码
     * @param class_report_id 班级积分ID
     */
    public void delete(String type, String class_report_id) {
        HttpCallback<HttpResult<ClassScoreIds>> httpCallback = new HttpCallback<HttpResult<ClassScoreIds>>(this, type);
        // A JSON body with the single property class_report_id; the reply is typed as
        // ClassScoreIds.
        JsonObject obj = new JsonObject();
        obj.addProperty("class_report_id", class_report_id);
        RequestBody requestBody = createRequestBody(obj);

        Observable<HttpResult<ClassScoreIds>> observable = mClassReportService.delete(requestBody);
        toObservable(observable, httpCallback);

    }

    /**
     * 批量加分（学生）
     *
     * @param type
     * @param create_by
     * @param class_subject_id
     * @param class_behavior_id
     * @param student_ids
     */
    public void newCreateBatch(String type, String create_by, String class_subject_id, String class_behavior_id, JsonArray student_ids) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // Same fields as rewardStudentScore plus a fixed platform property, sent to newCreateBatch
        // with no reply type declared.
        JsonObject obj = new JsonObject();
        obj.addProperty("create_by", create_by);
        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("class_behavior_id", class_behavior_id);
        obj.add("studentIds", student_ids);
        // addProperty with an int writes platform as the JSON number 1, not the string "1".
        obj.addProperty("platform", 1);

        RequestBody requestBody = createRequestBody(obj);
        Observable<HttpResult> observable = mClassReportService.newCreateBatch(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * 批量加分（小组）
     *
     * @param type
     * @param create_by
     * @param class_subject_id
     * @param class_behavior_id
     * @param class_group_ids
     */
    public void newCreateBatchGroup(String type, String create_by, String class_subject_id, String class_behavior_id, JsonArray class_group_ids) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // Group counterpart of newCreateBatch: class_group_ids replaces studentIds and platform is
        // again the number 1.
        JsonObject obj = new JsonObject();
        obj.addProperty("create_by", create_by);
        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("class_behavior_id", class_behavior_id);
        obj.add("class_group_ids", class_group_ids);
        obj.addProperty("platform", 1);

        RequestBody requestBody = createRequestBody(obj);
        Observable<HttpResult> observable = mClassReportService.newCreateBatchGroup(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * 批量留言
     *
     * @param type
     * @param class_id
     * @param create_by
     * @param class_subject_id
     * @param description
     * @param student_id
     */
    public void addStudentNote(String type, String class_id, String create_by, String class_subject_id, String description, JsonArray student_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<HttpResult>(this, type);
        // One description travels with the whole studentIds array in a single commentBatch
        // request, rather than one call per student as comment makes.
        JsonObject obj = new JsonObject();
        obj.addProperty("create_by", create_by);
        obj.addProperty("class_subject_id", class_subject_id);
        obj.addProperty("class_id", class_id);
        obj.addProperty("description", description);
        obj.add("studentIds", student_id);

        RequestBody requestBody = createRequestBody(obj);
        Observable<HttpResult> observable = mClassReportService.commentBatch(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取子报告
     *
     * @param type
     */
    public void getChildReport(String type, String user_id, String child_id, String class_id, String class_subject_id, String date_limit, int limit, int page) {
        HttpCallback<HttpResult<ChildReportV5>> httpCallback = new HttpCallback<HttpResult<ChildReportV5>>(this, type);
        JsonObject obj = new JsonObject();
        obj.addProperty("user_id", user_id);
        obj.addProperty("child_id", child_id);
        obj.addProperty("class_id", class_id);
        // The class_subject_id argument is sent under the key subject_id, not class_subject_id.
        obj.addProperty("subject_id", class_subject_id);
        obj.addProperty("date_limit", date_limit);
        // limit and page are added as numbers; for example limit 10 and page 2 give
        // "limit":10,"page":2.
        obj.addProperty("limit", limit);
        obj.addProperty("page", page);
        RequestBody requestBody = createRequestBody(obj);
        Observable<HttpResult<ChildReportV5>> observable = mClassReportService.getChildReport(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * 家长查看某班下面的老师订阅的子报告列表
     *
     * @param type
     */
    public void newChildReportSubscribeList(String type) {
        HttpCallback<HttpResult<List<ReportSubscribeBean>>> httpCallback = new HttpCallback<HttpResult<List<ReportSubscribeBean>>>(this, type);

        // No parameters are sent; the service method takes none, and the reply is typed as a list
        // of ReportSubscribeBean.
        Observable<HttpResult<List<ReportSubscribeBean>>> observable = mClassReportService.newChildReportSubscribeList();
        toObservable(observable, httpCallback);
    }

    /**
     * 微信下单
     *
     * @param type
     */
    public void getWeChatPlaceAnOrder(String type, String user_id, String child_id, String class_id, String sub_id, String price) {
        HttpCallback<HttpResult<PayWeChatBean>> httpCallback = new HttpCallback<HttpResult<PayWeChatBean>>(this, type);

        // Two fixed string literals follow price; getZhifubaoPlaceAnOrder passes the same first
        // literal and a different last one.
        Observable<HttpResult<PayWeChatBean>> observable = mClassReportService.getWeChatPlaceAnOrder(user_id, child_id, class_id,sub_id,price,"1","4");
        toObservable(observable, httpCallback);
    }

    /**
     * 支付宝下单
     *
     * @param type
     */
    public void getZhifubaoPlaceAnOrder(String type, String user_id, String child_id, String class_id, String sub_id, String price) {
        HttpCallback<HttpResult<PayZhiFuBaoBean>> httpCallback = new HttpCallback<HttpResult<PayZhiFuBaoBean>>(this, type);

        // Identical to the WeChat order except for the last literal and the PayZhiFuBaoBean reply
        // type.
        Observable<HttpResult<PayZhiFuBaoBean>> observable = mClassReportService.getZhifubaoPlaceAnOrder(user_id, child_id, class_id,sub_id,price,"1","3");
        toObservable(observable, httpCallback);
    }

    /**
     * 获取某学生订阅的班级列表
     *
     * @param type
     */
    public void getSubChildList(String type,String user_id,String mType) {
        HttpCallback<HttpResult<List<SubscribeResultBean>>> httpCallback = new HttpCallback<HttpResult<List<SubscribeResultBean>>>(this, type);

        // user_id and mType pass through unchanged; the reply is typed as a list of
        // SubscribeResultBean.
        Observable<HttpResult<List<SubscribeResultBean>>> observable = mClassReportService.getSubChildList(user_id,mType);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取子报告班级课程列表
     *
     * @param type
     */
    public void getSubChildClass(String type, String user_id, String mType) {
        HttpCallback<HttpResult<SubscribeResultBean>> httpCallback = new HttpCallback<HttpResult<SubscribeResultBean>>(this, type);

        // Same arguments as getSubChildList, but the reply is typed as a single
        // SubscribeResultBean.
        Observable<HttpResult<SubscribeResultBean>> observable = mClassReportService.getSubChildClass(user_id,mType);
        toObservable(observable, httpCallback);
    }

    /**
     *老师获取VIP微信下单
     *
     * @param type
     */
    public void getVipWeChatOrder(String type, String user_id, String vip_id,String price,String role_id) {
        HttpCallback<HttpResult<PayWeChatBean>> httpCallback = new HttpCallback<HttpResult<PayWeChatBean>>(this, type);

        // role_id comes after the two fixed literals, so the argument order differs from the
        // child-report orders.
        Observable<HttpResult<PayWeChatBean>> observable = mClassReportService.getVipWeChatOrder(user_id, vip_id,price,"1","4",role_id);
        toObservable(observable, httpCallback);
    }

    /**
     *老师获取VIP支付宝下单
     *
     * @param type
     */
    public void getVipZhifubaoOrder(String type, String user_id, String vip_id,String price,String role_id) {
        HttpCallback<HttpResult<PayZhiFuBaoBean>> httpCallback = new HttpCallback<HttpResult<PayZhiFuBaoBean>>(this, type);

        // Differs from getVipWeChatOrder only in the last literal and the reply type.
        Observable<HttpResult<PayZhiFuBaoBean>> observable = mClassReportService.getVipZhifubaoOrder(user_id, vip_id,price,"1","3",role_id);
        toObservable(observable, httpCallback);
    }

    /**
     *老师获取学校币微信下单
     *
     * @param type
     */
    public void getSchoolCoinWeChatOrder(String type, String user_id, String gold_id,String price,String role_id) {
        HttpCallback<HttpResult<PayWeChatBean>> httpCallback = new HttpCallback<HttpResult<PayWeChatBean>>(this, type);

        // School-coin orders pass one literal between price and role_id, where the VIP orders pass
        // two.
        Observable<HttpResult<PayWeChatBean>> observable = mClassReportService.getSchoolCoinWeChatOrder(user_id, gold_id,price,"4",role_id);
        toObservable(observable, httpCallback);
    }

    /**
     *老师获取学校币支付宝下单
     *
     * @param type
     */
    public void getSchoolCoinZhifubaoOrder(String type, String user_id, String gold_id,String price,String role_id) {
        HttpCallback<HttpResult<PayZhiFuBaoBean>> httpCallback = new HttpCallback<HttpResult<PayZhiFuBaoBean>>(this, type);

        // Same as getSchoolCoinWeChatOrder except for the literal and the PayZhiFuBaoBean reply
        // type.
        Observable<HttpResult<PayZhiFuBaoBean>> observable = mClassReportService.getSchoolCoinZhifubaoOrder(user_id, gold_id,price,"3",role_id);
        toObservable(observable, httpCallback);
    }
    /**
     * 获取更多文章资讯
     *
     * @param type
     */
    public void getMoreArticle(String type, int page, int limit) {
        HttpCallback<HttpResult<List<NewsBean>>> httpCallback = new HttpCallback<HttpResult<List<NewsBean>>>(this, type);

        // page comes before limit here, matching this method's parameter order but not the
        // limit-then-page order of getList.
        Observable<HttpResult<List<NewsBean>>> observable = mClassReportService.getMoreArticle(page, limit);
        toObservable(observable, httpCallback);
    }

}
