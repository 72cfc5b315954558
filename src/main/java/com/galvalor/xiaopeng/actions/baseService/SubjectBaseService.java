/*
 * Sends subject requests to one SubjectService: creating a class subject, listing all subjects,
 * listing by code or by class, and deleting. Each method builds an HttpCallback from this creator
 * and the caller's type string, obtains an Observable from the service and passes both to the
 * inherited toObservable.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.SubjectService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class SubjectBaseService extends ActionsCreatorFactory {
    private SubjectService mSubjectService;

    public SubjectBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mSubjectService = createService(SubjectService.class);
    }

    /**
     * Declared final, so subclasses keep this four-field map; a null argument is still stored as a
     * null value.
     */
    public final void createClassSubject(String type, String class_id, String name, String icon, String create_by) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        HashMap<String, String> map = new HashMap();
        map.put("class_id", class_id);
        map.put("name", name);
        map.put("icon", icon);
        map.put("create_by", create_by);
        Observable<HttpResult> observable = mSubjectService.createClassSubject(map);
        toObservable(observable, httpCallback);
    }

    public void getList(String type) {
        HttpCallback httpCallback =
                new HttpCallback(this, type);

        // Takes no arguments beyond the type string and expects a list of Subject.
        final Observable<HttpResult<List<Subject>>> observable =
                mSubjectService.getList();
        toObservable(observable, httpCallback);
    }

    public void listViaCode(String type, String code) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // listViaCode and list both yield SubjectOwn lists, one keyed by a code and the other by a
        // class id.
        Observable<HttpResult<List<SubjectOwn>>> observable =
                mSubjectService.listViaCode(code);
        toObservable(observable, httpCallback);
    }

    public void list(String type, String class_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        final Observable<HttpResult<List<SubjectOwn>>> observable = mSubjectService.list(class_id);
        toObservable(observable, httpCallback);
    }

    public void delete(String type, String class_subject_id) {
        HttpCallback httpCallback = new HttpCallback(this, type);

        // Only the class subject id is sent, and the reply has no typed payload.
        final Observable<HttpResult> observable = mSubjectService.delete(class_subject_id);
        toObservable(observable, httpCallback);
    }


}
