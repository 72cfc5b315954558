/*
 * Turns exam, score, honour and report list requests into asynchronous calls on one ExamsService
 * instance, reporting each outcome through an HttpCallback. Every public method follows the same
 * three steps: build an HttpCallback from this creator and the caller's type string, ask the
 * service for an Observable of an HttpResult, then hand both to the inherited toObservable. The
 * type string is not inspected here; it is only passed to the callback. No method returns a value
 * or keeps request state, and the paging values are passed straight through without checks.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ExamsService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassExams;
import com.galvalor.xiaopeng.models.bean.HonorList;
import com.galvalor.xiaopeng.models.bean.ParentChildReport;
import com.galvalor.xiaopeng.models.bean.ParentExamBean;
import com.galvalor.xiaopeng.models.bean.TeacherExamBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.List;

import rx.Observable;

public class ExamsBaseService extends ActionsCreatorFactory {
    /**
     * Created once in the constructor through the inherited createService and shared by all the
     * request methods below.
     */
    private ExamsService mExamsService;
    public ExamsBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mExamsService = createService(ExamsService.class);
    }
    /**
     * This service takes limit before page, while GoodsOrderBaseService takes page before limit;
     * both are ints, so a swapped pair still compiles.
     */
    public void getChildExamsList(String type,String user_id, int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<ClassExams>>> observable = mExamsService.parentList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }
    public void getClassHonourList(String type,String role_id, String user_id,int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<HonorList>>> observable = mExamsService.teacherHonorList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }
    public void getChildHonourList(String type,String user_id,int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<HonorList>>> observable = mExamsService.parentHonorList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }
    public void getChildReportList(String type,String user_id,int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<ParentChildReport>>> observable = mExamsService.parentClassReportList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }
    public void getClassReportList(String type,String class_id,int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<ParentChildReport>>> observable = mExamsService.parentClassReportList(class_id, limit, page);
        toObservable(observable, httpCallback);
    }
    public void getExamsList(String type,String role_id, String user_id,int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The role id goes first here, ahead of the user id, in the score-list call.
        Observable<HttpResult<List<ClassExams>>> observable = mExamsService.getStudentScoreList(role_id, user_id, limit, page);
        toObservable(observable, httpCallback);
    }
    /**
     * 班级荣誉
     */
    public void getClassHonourListV5(String type,String user_id,String role,int limit,int page){
        // Unlike getClassHonourList, this variant forwards a role string to the service, placed
        // between the user id and the paging values.
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<HonorList>>> observable = mExamsService.getStudentHonorRoll(user_id, role,limit,page);
        toObservable(observable, httpCallback);
    }

    public void getParentScoreList(String type, String user_id, int limit,int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<ParentExamBean>>> observable = mExamsService.getParentScoreList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }

    public void getTeacherScoreList(String type, String user_id, int limit, int page){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<TeacherExamBean>>> observable = mExamsService.getTeacherScoreList(user_id, limit, page);
        toObservable(observable, httpCallback);
    }

}
