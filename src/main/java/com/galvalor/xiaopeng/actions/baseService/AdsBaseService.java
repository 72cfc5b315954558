/*
 * Requests the advertisement list through AdsService.index and routes the AdsList result to an
 * HttpCallback tagged with the caller's type string. The service field is declared after the
 * constructor, but as an instance initializer it still runs right after the superclass
 * constructor.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.AdsService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import rx.Observable;

public class AdsBaseService extends ActionsCreatorFactory {
    public AdsBaseService(Dispatcher dispatcher) {
        super(dispatcher);
    }

    private AdsService mAdsService = createService(AdsService.class);

    public void getAdsList(final String type) {
        HttpCallback httpCallback = new HttpCallback<AdsList>(this, type);
        Observable<HttpResult<AdsList>> observable = mAdsService.index();
        toObservable(observable, httpCallback);
    }
}
