/*
 * Sends score, group and subject reset requests to one ScoreService. The List-of-Map overloads
 * serialise the list to a JSON string with Gson and log it before sending; the JsonArray overloads
 * wrap the array in a JsonObject and send it as a RequestBody built by the inherited
 * createRequestBody; resetSubject sends only a subject id. Every method then pairs the Observable
 * with an HttpCallback built from the caller's type string and passes both to toObservable.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ScoreService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ScoreBaseService extends ActionsCreatorFactory {
	private ScoreService mScoreService;

	public ScoreBaseService(Dispatcher dispatcher) {
		super(dispatcher);
		mScoreService = createService(ScoreService.class);
	}
	public void reset(String type, List<Map<String, String>> array) {
		HttpCallback httpCallback = new HttpCallback(this, type);
		Gson g = new Gson();  			//创建一个Gson对象
		// For example a list holding one map from id to 3 becomes [{"id":"3"}]; an empty list
		// becomes [] and a null list the string null.
		String arr =g.toJson(array);  	//使用Gson将对象转换为json字符串
		LogUtil.i(arr);                 //打印日志
		Observable<HttpResult> observable = mScoreService.reset(arr);
		toObservable(observable, httpCallback);
	}
	/**
	 * Unlike reset, the reply here is typed as ClassScoreIds, and the student ids travel as a
	 * nested JSON array under studentIds.
	 */
	public void resetScore(String type,String class_id,String class_subject_id,JsonArray studentIds){
		HttpCallback httpCallback = new HttpCallback(this, type);

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("class_id",class_id);
		jsonObject.addProperty("class_subject_id", class_subject_id);
		jsonObject.add("studentIds", studentIds);
		RequestBody requestBody =createRequestBody(jsonObject);
		Observable<HttpResult<ClassScoreIds>> observable = mScoreService.reset(requestBody);
		toObservable(observable, httpCallback);
	}
	/**
	 * The two resetGroup overloads differ only in the list parameter type, so a bare null argument
	 * would be ambiguous and fail to compile.
	 */
	public void resetGroup(String type, JsonArray class_group_ids) {
		HttpCallback httpCallback = new HttpCallback(this, type);

		JsonObject jsonObject = new JsonObject();
		jsonObject.add("class_group_ids",class_group_ids);
		RequestBody requestBody =createRequestBody(jsonObject);
		Observable<HttpResult>  observable=mScoreService.resetGroup(requestBody);
		toObservable(observable, httpCallback);
	}
	public void resetGroup(String type, List<Map<String, String>> class_group_ids) {
		Gson g = new Gson();  			//创建一个Gson对象
		String arr =g.toJson(class_group_ids);  	//使用Gson将对象转换为json字符串
		LogUtil.i(arr);                 //打印日志
		HttpCallback httpCallback = new HttpCallback(this, type);
		Observable<HttpResult>  observable=mScoreService.resetGroup(arr);
		toObservable(observable, httpCallback);
	}
	@Deprecated
	public void resetSubject(String type, String class_subject_id) {
		HttpCallback httpCallback = new HttpCallback(this, type);
		Observable<HttpResult>  observable=mScoreService.resetSubject(class_subject_id);
		toObservable(observable, httpCallback);
	}
}
