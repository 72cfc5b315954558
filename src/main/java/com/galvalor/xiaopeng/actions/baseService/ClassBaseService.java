/*
 * Sends the class, school and contact-book requests: creating, updating, taking over, leaving and
 * deleting classes, reading contact lists and unread-message tips, parent mail, province and city
 * lists, creating schools, and a random-student call. Each public method creates an HttpCallback
 * tagged with the caller's type string, gets an Observable from the ClassesService proxy built
 * once in the constructor, and passes both to the inherited toObservable. Parameters reach the
 * proxy in one of three shapes. create uses a string map, while createNewClass, update and
 * updateClass send a Gson JSON object wrapped by createRequestBody. The remaining methods forward
 * their arguments to the proxy unchanged. Nothing is returned.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ClassesService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ClassIndexBean;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.ContactMsgTips;
import com.galvalor.xiaopeng.models.bean.ContactParentBean;
import com.galvalor.xiaopeng.models.bean.ContactTeacherBean;
import com.galvalor.xiaopeng.models.bean.CreateSchoolBean;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.models.bean.ProvinceBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolClassBean;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ClassBaseService extends ActionsCreatorFactory {

    /**
     * Proxy shared by all request methods of one instance; assigned only in the constructor.
     */
    private ClassesService mClassesService;

    /**
     * createService is called once here; the dispatcher goes to the parent factory.
     */
    public ClassBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mClassesService = createService(ClassesService.class);
    }

    /**
     * final, so subclasses cannot replace it. Subjects go as a single JSON string inside a string
     * map, whereas createNewClass sends them as a real array in a JSON body.
     */
    public final void create(String type,String name, String school_name, String grade, String icon, String create_by, List<Subject> subjects) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("name", name);
        queryMap.put("school_name", school_name);
        queryMap.put("grade", grade);
        queryMap.put("icon", icon);
        queryMap.put("create_by", create_by);
        // A new Gson serializes the list on each call. Gson writes a null list as the text "null",
        // and an empty list as "[]".
        queryMap.put("subjects", new Gson().toJson(subjects));
        // Logs the whole query map, including the serialized subjects, at info level.
        LogUtil.i("create class parameters;" + queryMap.toString());

        Observable<HttpResult> observable = mClassesService.create(queryMap);
        toObservable(observable, httpCallback);
    }

    /**
     * No icon here, unlike create. The callback expects a ClassesDetail back. The body goes to the
     * service's createNewSubject(RequestBody) overload, which is not the five-string overload that
     * the createNewSubject method below calls.
     */
    public final void createNewClass(String type,String name, String school_name, String grade, String create_by, JsonArray subjects) {
        HttpCallback<HttpResult<ClassesDetail>> httpCallback = new HttpCallback<>(this, type);
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.addProperty("school_name", school_name);
        params.addProperty("grade", grade);
        params.addProperty("create_by", create_by);
        // add places the JsonArray as a nested array. A null subjects becomes JSON null rather
        // than an omitted key.
        params.add("subjects", subjects);
        RequestBody body = createRequestBody(params);
        Observable<HttpResult<ClassesDetail>> observable = mClassesService.createNewSubject(body);
        toObservable(observable, httpCallback);
    }


    /**
     * Overloaded below. This two-argument form calls the service's list and yields
     * List<ClassesDetail>, while the three-argument form yields a single ClassIndexBean.
     */
    public void getClassesList(String type, String user_id) {
        HttpCallback<HttpResult<List<ClassesDetail>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ClassesDetail>>> observable = mClassesService.list(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Forwards class_id and user_id to the service's takeOver call.
     */
    public void takeOver(final String type, String class_id, String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassesService.takeOver(class_id, user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Sends every field even when null or empty, since addProperty stores JSON null. updateClass
     * instead leaves out blank optional fields.
     */
    public void update(final String type, String class_id, String name, String icon, String grade, JsonArray subjects) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        JsonObject object = new JsonObject();
        object.addProperty("class_id", class_id);
        object.addProperty("name", name);
        object.addProperty("icon", icon);
        object.addProperty("grade", grade);
        object.add("subjects", subjects);

        RequestBody body = createRequestBody(object);
        Observable<HttpResult> observable = mClassesService.update(body);
        toObservable(observable, httpCallback);
    }

    /**
     * class_id and class_user_id are always written, the latter under the key create_by. name,
     * icon, grade and school are added only when not null or empty, so a blank argument leaves
     * that key out of the body instead of clearing it. Example: name "A" with icon "" gives
     * {class_id, create_by, name} only.
     */
    public void updateClass(final String type, String class_id, String class_user_id, String name, String icon, String grade, String school) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        JsonObject object = new JsonObject();
        object.addProperty("class_id", class_id);
        object.addProperty("create_by", class_user_id);
        if (!StringUtil.isNullOrEmpty(name)){
            object.addProperty("name", name);
        }
        if(!StringUtil.isNullOrEmpty(icon)){
            object.addProperty("icon", icon);
        }
        if(!StringUtil.isNullOrEmpty(grade)){
            object.addProperty("grade", grade);
        }
        if(!StringUtil.isNullOrEmpty(school)){
            // The school argument is sent under the key school_code.
            object.addProperty("school_code", school);
        }

        RequestBody body = createRequestBody(object);
        // Goes to the service's updateClass call, not the update call used by update above.
        Observable<HttpResult> observable = mClassesService.updateClass(body);
        toObservable(observable, httpCallback);
    }

    /**
     * The single argument, named teacher_id, is all the delete call receives.
     */
    public void delete(final String type, String teacher_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassesService.delete(teacher_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Forwards class_id and user_id to the service's logOutClass call.
     */
    public void logOutClass(final String type, String class_id, String user_id) {
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable = mClassesService.logOutClass(class_id, user_id);
        toObservable(observable, httpCallback);
    }

    // 获取班级科目列表
    public void getClassesList(final String type, String user_id, String login_type) {
        // Three-argument overload: login_type is forwarded, and the service's userClassList yields
        // one ClassIndexBean, not a list.
        HttpCallback<HttpResult<ClassIndexBean>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<ClassIndexBean>> observable = mClassesService.userClassList(user_id , login_type);
        toObservable(observable, httpCallback);
    }

    /**
     * 通讯录数据
     */
    //1、获取班级列表
    public void getContactClassList(final String type, String user_id, String login_type, String data_type) {
        // user_id, login_type and data_type are passed through unchanged; the teacher and parent
        // lists below take the same three.
        HttpCallback<HttpResult<List<ContactClassBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ContactClassBean>>> observable =
                mClassesService.getContactClassList(user_id, login_type, data_type);
        toObservable(observable, httpCallback);
    }

    //2、教师列表页面
    public void getContactTeacherList(final String type, String user_id, String login_type, String data_type) {
        HttpCallback<HttpResult<List<ContactTeacherBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ContactTeacherBean>>> observable =
                mClassesService.getContactTeacherList(user_id, login_type, data_type);
        toObservable(observable, httpCallback);
    }

    //3、家长列表页面
    public void getContactParentList(final String type, String user_id, String login_type, String data_type, int page, int limit) {
        // Only this contact list is paged. page goes before limit here, the reverse of the order
        // in ClassAffairBaseService.getList.
        HttpCallback<HttpResult<List<ContactParentBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ContactParentBean>>> observable =
                mClassesService.getContactParentList(user_id, login_type, data_type, page, limit);
        toObservable(observable, httpCallback);
    }

    //4、获取通讯录本地提醒
    public void getContactUnReadMsgTipsData(final String type, String user_id) {
        // Reads the counts through the service's getNewsRedDotCount and yields a ContactMsgTips.
        HttpCallback<HttpResult<ContactMsgTips>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<ContactMsgTips>> observable =
                mClassesService.getNewsRedDotCount(user_id);
        toObservable(observable, httpCallback);
    }

    //5、通讯录消息更新接口
    public void getContactReadMsgTipsData(final String type, String user_id, String msg_type) {
        // Despite the get prefix, this calls newsRedDotCount with a msg_type, and its callback
        // expects no typed data.
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable =
                mClassesService.newsRedDotCount(user_id, msg_type);
        toObservable(observable, httpCallback);
    }

    //6、获取班级学校数据
    public void getClassAndSchoolList(final String type, String user_id) {
        // Calls the service's getSchoolClassList and yields one ClassAndSchool object.
        HttpCallback<HttpResult<ClassAndSchool>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<ClassAndSchool>> observable =
                mClassesService.getSchoolClassList(user_id);
        toObservable(observable, httpCallback);
    }

    //7、在选择班级中一并获取班级信息和学校信息
    public void getSchoolClassData(final String type, String user_id) {
        // Calls getSchoolClassData and yields a list of SchoolClassBean entries.
        HttpCallback<HttpResult<List<SchoolClassBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<SchoolClassBean>>> observable =
                mClassesService.getSchoolClassData(user_id);
        toObservable(observable, httpCallback);
    }

    //8、新增通知确认人数
    public void addNoticeConfirmData(final String type, String user_id, String class_id, String notice_id) {
        // Forwards user_id, class_id and notice_id in that order to addNoticeConfirmData.
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable =
                mClassesService.addNoticeConfirmData(user_id, class_id, notice_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 家信
     */

    //获取家信数据
    public void getParentMailList(final String type, String user_id) {
        HttpCallback<HttpResult<List<ParentMailBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ParentMailBean>>> observable =
                mClassesService.getParentMailList(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 创建班级和学校相关
     */
    //1、获取城市省份列表
    public void getProvinceAndCityList(final String type) {
        // The only request here that takes no user or id, just the callback tag.
        HttpCallback<HttpResult<List<ProvinceBean>>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<List<ProvinceBean>>> observable =
                mClassesService.getProvinceAndCityList();
        toObservable(observable, httpCallback);
    }

    //2、创建新学校
    public void createNewSchool(final String type, String schoolName, String localhost, String address, String telephone
            , String province, String pcode, String city, String citycode, String district, String adcode
            , String provinceId, String cityId, String distId, String mAddto) {
        // The fourteen school fields are forwarded one to one in the order of the parameters; any
        // of them may be null, since nothing is checked here.
        HttpCallback<HttpResult<CreateSchoolBean>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<CreateSchoolBean>> observable =
                mClassesService.createNewSchool(schoolName, localhost, address, telephone, province, pcode, city,
                        citycode, district, adcode, provinceId, cityId, distId, mAddto);
        toObservable(observable, httpCallback);
    }

    //创建新的班级类型
    public void createNewSubject(final String type, String userId, String grade, String name, String schoolCode, String subject) {
        // Uses the five-string createNewSubject overload of the service and yields an
        // AddClassBean; createNewClass above uses the RequestBody overload of the same name.
        HttpCallback<HttpResult<AddClassBean>> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult<AddClassBean>> observable =
                mClassesService.createNewSubject(userId, grade, name, schoolCode, subject);
        toObservable(observable, httpCallback);
    }

    /**
     * 随机组员
     */
    public void randomStudent(final String type, String userId, String mType, String id, String classSubjectId, String option) {
        // mType is a request argument passed to the service, separate from type, which only tags
        // the callback.
        HttpCallback<HttpResult> httpCallback = new HttpCallback<>(this, type);
        Observable<HttpResult> observable =
                mClassesService.randomStudent(userId, mType, id, classSubjectId, option);
        toObservable(observable, httpCallback);
    }

}
