/*
 * Requests the system gift list for a given gift type from a GiftService built once in the
 * constructor, reporting the outcome through an HttpCallback that carries the caller's type
 * string.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.GiftService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import rx.Observable;

public class GiftBaseService extends ActionsCreatorFactory {
    private final GiftService mGiftService;

    public GiftBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mGiftService = createService(GiftService.class);
    }

    /**
     * 获取系统礼物列表
     */
    public void getSystemGiftList(String type, int giftType) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The int giftType is passed through as is, and the result is a single GiftTagBean, not a
        // list.
        Observable<HttpResult<GiftTagBean>> observable = mGiftService.list(giftType);
        toObservable(observable, httpCallback);
    }

}
