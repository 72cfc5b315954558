/*
 * Sends student requests, covering creating, listing, attendance, deleting, updating,
 * conversations and parent-child binding, to one StudentService instance. Arguments reach the
 * service as a HashMap of string fields, a Gson JsonObject wrapped into a RequestBody by the
 * inherited createRequestBody, a whole Student object, or plain strings, depending on the call.
 * Each method pairs an HttpCallback made from this creator and the caller's type string with the
 * service's Observable and hands both to the inherited toObservable, keeping no state between
 * calls.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.StudentService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassStudent;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentAttendanceBean;
import com.galvalor.xiaopeng.models.bean.StudentBindListBean;
import com.galvalor.xiaopeng.models.bean.StudentSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.models.bean.UserConversation;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class StudentBaseService extends ActionsCreatorFactory {
    private StudentService mStudentService;

    public StudentBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mStudentService = createService(StudentService.class);
    }

    /**
     * The four map keys are sent as strings, and the reply carries a single Chip payload.
     */
    public void create(String type, String class_id, String create_by, String name_class, String icon_class) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        HashMap<String, String> map = new HashMap();
        map.put("class_id", class_id);
        map.put("name_class", name_class);
        map.put("icon_class", icon_class);
        map.put("create_by", create_by);
        Observable<HttpResult<Chip>> observable = mStudentService.create(map);
        toObservable(observable, httpCallback);
    }


    /**
     * 已经废弃
     */
    @Deprecated
    public void getStudentListAttendance(String type, String class_id, String class_subject_id, String create_by) {
        // Sized for the three keys put below; the result is one ClassesAttendance object rather
        // than a list.
        HashMap<String, String> map = new HashMap(3);
        map.put("class_id", class_id);
        map.put("class_subject_id", class_subject_id);
        map.put("create_by", create_by);
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<ClassesAttendance>> observable = mStudentService.list(map);
        toObservable(observable, httpCallback);
    }

    /**
     * 批量修改考勤
     */
    public void getStudentListAttendanceList(String type, String class_subject_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // Only the subject id is sent, with no class or creator, and the reply is a list of
        // StudentAttendanceBean.
        Observable<HttpResult<List<StudentAttendanceBean>>> observable = mStudentService.listA(class_subject_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 单科目学生列表 &  全部科目
     */
    public void getStudentListV3(String type, String class_id, String class_subject_id, String create_by) {
        // Takes the same three keys as getStudentListAttendance but calls newList and gets back a
        // ClassStudent.
        HashMap<String, String> map = new HashMap(3);
        map.put("class_id", class_id);
        map.put("class_subject_id", class_subject_id);
        map.put("create_by", create_by);
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<ClassStudent>> observable = mStudentService.newList(map);
        toObservable(observable, httpCallback);
    }

    public void listStudentManagement(String type, String class_id, String class_subject_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // Both ids are passed as separate arguments rather than a map.
        Observable<HttpResult<List<Student>>> observable = mStudentService.listStudentManagement(class_id, class_subject_id);
        toObservable(observable, httpCallback);
    }

    /**
     * Unlike create and update, this sends a JSON body, e.g.
     * {"student_id":"5","class_subject_id":"9"}; the reply is typed as SubjectScoreIds.
     */
    public void delete(String type, String student_id, String class_subject_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("student_id", student_id);
        jsonObject.addProperty("class_subject_id", class_subject_id);
        RequestBody requestBody = createRequestBody(jsonObject);
        Observable<HttpResult<SubjectScoreIds>> observable = mStudentService.deleteStudent(requestBody);
        toObservable(observable, httpCallback);
    }

    /**
     * Overloaded with update(String, Student): this form sends only four string fields, with score
     * as a string, while the other hands the whole Student to the service.
     */
    public void update(String type, String student_id, String class_id, String score, String create_by) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        HashMap<String, String> map = new HashMap();
        map.put("student_id", student_id);
        map.put("class_id", class_id);
        map.put("score", score);
        map.put("create_by", create_by);
        Observable<HttpResult> observable = mStudentService.update(map);
        toObservable(observable, httpCallback);
    }

    public void update(String type, Student student) {
        HttpCallback httpCallback = new HttpCallback(this, type);

        // The whole Student object is passed, with no field map built here.
        Observable<HttpResult> observable = mStudentService.update(student);
        toObservable(observable, httpCallback);
    }

    public void studentConversationList(String type, String user_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<UserConversation>>> observable =
                mStudentService.conversationList(user_id);
        toObservable(observable, httpCallback);
    }

    /**
     * 获取孩子列表
     */
    public void getStudentBindList(String type, String userId, String classId) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // Both user and class ids go to the service, and the reply is one StudentBindListBean
        // rather than a list.
        Observable<HttpResult<StudentBindListBean>> observable =
                mStudentService.getStudentBindList(userId, classId);
        toObservable(observable, httpCallback);

    }

    /**
     * 解除绑定孩子和班级关系
     */
    public void bundlingRelieve(String type, String userId, String studentId) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The user id comes before the student id; both are strings, so a swapped pair still
        // compiles.
        Observable<HttpResult> observable =
                mStudentService.bundlingRelieve(userId, studentId);
        toObservable(observable, httpCallback);

    }

    /**
     * 获取班级下所有学生的信息
     */
    public void getSubscribeList(String type, String userId, String class_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The argument order is user id then class id, the same as getStudentBindList, but the
        // reply is a list of StudentSubscribeBean.
        Observable<HttpResult<List<StudentSubscribeBean>>> observable =
                mStudentService.getSubscribeList(userId, class_id);
        toObservable(observable, httpCallback);
    }

}
