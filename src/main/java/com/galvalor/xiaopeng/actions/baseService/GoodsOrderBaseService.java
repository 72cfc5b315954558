/*
 * Wraps three goods-exchange requests: listing goods, placing an exchange order, and listing the
 * user's past exchanges. Each builds an HttpCallback from this creator and the caller's type
 * string, gets an Observable from the shared GoodsOrderService and hands both to the inherited
 * toObservable.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.GoodsOrderService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.models.bean.OrderRecordBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;
import com.galvalor.xiaopeng.retrofit.HttpCallback;

import java.util.List;

import rx.Observable;

public class GoodsOrderBaseService extends ActionsCreatorFactory {

    private GoodsOrderService mGoodsOrderService;

    public GoodsOrderBaseService(Dispatcher dispatcher) {
        super(dispatcher);
        mGoodsOrderService = createService(GoodsOrderService.class);
    }

    /**
     * Here page comes before limit, the reverse of ExamsBaseService; mType is a separate filter
     * from the type string, which only goes to the callback.
     */
    public void getGoodsList(String type, String userId, String mType, int page, int limit) {
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<GoodsBean>>> observable = mGoodsOrderService.getGoodsList(userId, mType, page, limit);
        toObservable(observable, httpCallback);
    }

    public void exchangePlaceAnOrder(String type, String userId, String addressId, String goodsId, int goodsNum){
        HttpCallback httpCallback = new HttpCallback(this, type);
        // The order reply is a raw HttpResult, so no typed payload comes back; goodsNum is
        // forwarded without any range check here.
        Observable<HttpResult> observable = mGoodsOrderService.exchangePlaceAnOrder(userId, addressId, goodsId, goodsNum);
        toObservable(observable, httpCallback);
    }

    public void getMyExchangeList(String type, String userId, int page, int limit){
        HttpCallback httpCallback = new HttpCallback(this, type);
        Observable<HttpResult<List<OrderRecordBean>>> observable = mGoodsOrderService.getMyExchangeList(userId, page, limit);
        toObservable(observable, httpCallback);
    }
}
