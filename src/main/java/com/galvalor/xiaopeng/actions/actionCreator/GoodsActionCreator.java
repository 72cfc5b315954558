/*
 * Gives callers one entry point for user money, address, goods list and exchange-order requests.
 * Each method passes its arguments straight to a service built on the dispatcher given to the
 * constructor, and returns nothing. Only the user and goods-order services are called here; no
 * state is kept beyond the service fields.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.actions.baseService.GoodsOrderBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class GoodsActionCreator extends ActionsCreatorFactory {

    /**
     * Field initializers run only after super(dispatcher) has returned, so each service receives
     * whatever mDispatcher the superclass constructor stored.
     */
    private final AccountBaseService mAccountBaseService = new AccountBaseService(mDispatcher);
    private final GoodsOrderBaseService mGoodsOrderBaseService = new GoodsOrderBaseService(mDispatcher);
    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);

    public GoodsActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getMyMoneyNum(String type, String userId) {
        mUserBaseService.getMyMoneyNum(type, userId);
    }


    public void getMyAddress(String type, String userId, String mType) {
        mUserBaseService.getMyAddress(type, userId, mType);
    }

    /**
     * page and limit are forwarded as given, with no range check here, so any paging rule lives in
     * the service.
     */
    public void getGoodsList(String type, String userId, String category_id, int page, int limit) {
        mGoodsOrderBaseService.getGoodsList(type, userId, category_id, page, limit);
    }

    public void exchangePlaceAnOrder(String type, String userId, String addressId, String goodsId, int goodsNum) {
        mGoodsOrderBaseService.exchangePlaceAnOrder(type, userId, addressId, goodsId, goodsNum);
    }


    public void getMyExchangeList(String type, String userId, int page, int limit) {
        mGoodsOrderBaseService.getMyExchangeList(type, userId, page, limit);
    }
}
