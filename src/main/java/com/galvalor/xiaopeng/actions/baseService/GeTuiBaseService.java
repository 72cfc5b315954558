/*
 * Sends a caller-built parameter map to GeTuiService.initCid and routes the outcome through an
 * HttpCallback built from this creator and the caller's type string.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.GeTuiService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.Map;

import rx.Observable;

public class GeTuiBaseService extends ActionsCreatorFactory {
	private GeTuiService mGeTuiService;
	public GeTuiBaseService(Dispatcher dispatcher) {
		super(dispatcher);
		mGeTuiService = createService(GeTuiService.class);
	}
	public void initCid(String type,Map<String, String> params){
		HttpCallback httpCallback = new HttpCallback(this, type);
		// The map is forwarded unchanged, so the caller decides every key; the result is a raw
		// HttpResult with no typed payload.
		Observable<HttpResult> observable = mGeTuiService.initCid(params);
		toObservable(observable, httpCallback);
	}

}
