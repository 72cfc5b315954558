/*
 * Sends teacher-side requests: joining classes by code, listing and removing class teachers, demo
 * classes, school ranking and experience reports. Every method pairs an HttpCallback labelled with
 * the caller's type string with an Observable from the TeacherService proxy built in the
 * constructor. Both then go to the inherited toObservable. The two createViaCode overloads differ
 * only in how subject data is encoded. One puts it in a map as a JSON string; the other nests it
 * as an array in a JSON body.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.TeacherService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.ClassTeacher;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.ConversationViaUserId;
import com.galvalor.xiaopeng.models.bean.SchoolRankingBean;
import com.galvalor.xiaopeng.models.bean.TeacherExpReports.TeacherExpReportsBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.retrofit.HttpResultFunc;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class TeacherBaseService extends ActionsCreatorFactory {

  /**
   * Service proxy created once in the constructor and shared by every request below.
   */
  private TeacherService mTeacherService;

  public TeacherBaseService(Dispatcher dispatcher) {
    super(dispatcher);
    mTeacherService = createService(TeacherService.class);
  }

  public final void createViaCode(String type, String code, String user_id, List<Map<String, String>> subject_verify) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    HashMap<String,Object> data = new HashMap<>();
    data.put("code", code);
    data.put("user_id", user_id);
    // The list is serialized to a single JSON string, so subjects is a text value in the map. A
    // list holding one map {name: x} becomes the string [{"name":"x"}].
    data.put("subjects", new Gson().toJson(subject_verify));
    // Logs the whole map, code and user_id included.
    LogUtil.i(data.toString());
    Observable<HttpResult> observable = mTeacherService.createViaCode(data);
    toObservable(observable, callback);
  }

  public final void createViaCode(String type, String code, String user_id, JsonArray stage) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    JsonObject data = new JsonObject();
    data.addProperty("code", code);
    data.addProperty("user_id", user_id);
    // Unlike the map overload, the array is nested as real JSON, so the body holds subjects as an
    // array rather than a string.
    data.add("subjects", stage);
    RequestBody body = createRequestBody(data);
    Observable<HttpResult> observable = mTeacherService.createViaCode(body);
    toObservable(observable, callback);
  }


  public void getTeacherList(String type, String class_id) {
    HttpCallback<HttpResult<List<ClassTeacher>>> callback = new HttpCallback<HttpResult<List<ClassTeacher>>>(this, type);
    Observable<HttpResult<List<ClassTeacher>>> observable = mTeacherService.getTeacherList(class_id);
    observable.map(new HttpResultFunc<List<ClassTeacher>>());
    toObservable(observable, callback);
  }

  public void delete(String type, String class_subject_id) {
    HttpCallback<HttpResult> callback = new HttpCallback<HttpResult>(this, type);
    // Only class_subject_id is sent; the reply carries no typed payload.
    Observable<HttpResult> observable = mTeacherService.delete(class_subject_id);
    toObservable(observable, callback);
  }

  public void getTeacherListViaUserId(String type, String user_id) {
    HttpCallback<HttpResult<List<ConversationViaUserId>>> callback =
      new HttpCallback<HttpResult<List<ConversationViaUserId>>>(this, type);
    // Only user_id is sent; the reply is a list of ConversationViaUserId entries.
    Observable<HttpResult<List<ConversationViaUserId>>> observable = mTeacherService.getTeacherListViaUserId(user_id);
    toObservable(observable, callback);

  }

  public void getDemoClassesList(String type, String user_id, String device_id) {
    HttpCallback<HttpResult<List<ClassesDetail>>> callback = new HttpCallback<HttpResult<List<ClassesDetail>>>(this, type);
    // getDemoClassesList is served by the addShowClass service method, with user_id and device_id
    // passed through in that order.
    Observable<HttpResult<List<ClassesDetail>>> observable = mTeacherService.addShowClass(user_id, device_id);
    toObservable(observable, callback);
  }

  public void teacherForClassCodingJoinClass(String type,String code,String user_id,String subject_verify){
    HttpCallback<HttpResult<AddClassBean>> callback = new HttpCallback<HttpResult<AddClassBean>>(this,type);
    // Here subject_verify is a plain string passed through as is, not a list or array encoded the
    // way createViaCode encodes it.
    Observable<HttpResult<AddClassBean>> observable = mTeacherService.teacherForClassCodingJoinClass(code, user_id, subject_verify);
    toObservable(observable, callback);
  }

  public void schoolRanking(String type,String schoole_id){
    HttpCallback<HttpResult<List<SchoolRankingBean>>> callback = new HttpCallback<HttpResult<List<SchoolRankingBean>>>(this,type);
    // The school id is passed through unchanged; the reply is a list of SchoolRankingBean entries.
    Observable<HttpResult<List<SchoolRankingBean>>> observable = mTeacherService.schoolRanking(schoole_id);
    toObservable(observable, callback);
  }

  public void getTeacherExpReport(String type,String user_id){
    HttpCallback<HttpResult<TeacherExpReportsBean>> callback = new HttpCallback<HttpResult<TeacherExpReportsBean>>(this,type);
    // Only user_id is sent; the reply is a single TeacherExpReportsBean.
    Observable<HttpResult<TeacherExpReportsBean>> observable = mTeacherService.getTeacherExpReport(user_id);
    toObservable(observable, callback);
  }


}
