/*
 * Uploads one class's attendance for a class subject as a single JSON body through the
 * AttendanceService proxy, pairing the request with an HttpCallback tagged by the caller's type
 * string.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.AttendanceService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import rx.Observable;

/**
 * 类描述：考勤
 */
public class AttendanceBaseService extends ActionsCreatorFactory {

    public AttendanceBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }

    private AttendanceService mAttendanceService = createService(AttendanceService.class);

    /**
     * The body is {"class_id", "create_by", "class_subject_id", "attendance"}, with the caller's
     * JsonArray embedded as given. The layout of each entry is therefore decided by the caller,
     * and an empty array is still sent.
     */
    public void update(final String type, String class_id, String create_by, String class_subject_id, JsonArray attendance) {

        HttpCallback httpCallback = new HttpCallback<>(this, type);
        JsonObject paramObj = new JsonObject();
        paramObj.addProperty("class_id", class_id);
        paramObj.addProperty("create_by", create_by);
        paramObj.addProperty("class_subject_id", class_subject_id);
        paramObj.add("attendance", attendance);
        okhttp3.RequestBody body = createRequestBody(paramObj);
        Observable<HttpResult> observable = mAttendanceService.update(body);
        toObservable(observable, httpCallback);
    }
}
