/*
 * Backs a goods and exchange screen. It fetches the coin balance, the default address, two goods
 * lists and the exchange history, and places exchange orders, all through a GoodsActionCreator
 * with the current user id. It can also open a QQ chat with an official account number taken from
 * a SystemHandler. initDependencies creates both helpers, and the register methods add and remove
 * the SystemHandler alongside this handler.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.galvalor.xiaopeng.actions.actionCreator.GoodsActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

public class GoodsListHandler extends BaseHandler{

    private static final String CLASSNAME = "GoodsListHandler";

    /**
     * Request keys prefixed with the class name; each call below passes one of them first.
     */
    public static final String AT_GET_MY_MONEY_NUM = CLASSNAME + "_get_my_money_num";
    public static final String AT_GET_DEF_ADDRESS = CLASSNAME + "_get_def_address";

    public static final String AT_GET_GOODS_LIST = CLASSNAME + "_get_goods_list";
    public static final String AT_GET_CAN_EXCHANGED_GOODS_LIST = CLASSNAME + "_get_can_exchanged_goods_list";

    public static final String AT_EXCHANGE_PLACE_AND_ORDER = CLASSNAME + "_exchange_place_and_order";
    public static final String AT_GET_ACCOUNT_DETAIL= CLASSNAME + "_get_account_detail";
    public static final String AT_GET_EXCHANGE_LIST= CLASSNAME + "_get_exchange_list";

    private GoodsActionCreator mActionCreator;
    private SystemHandler mSystemHandler;

    public GoodsListHandler(Activity activity) {
        super(activity);
    }

    public GoodsListHandler(Fragment activity) {
        super(activity);
        this.mActionCreator = mActionCreator;
    }


    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        this.mActionCreator = new GoodsActionCreator(mDispatcher);
        this.mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mSystemHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
    }

    public void getMyMoneyNum() {
        mActionCreator.getMyMoneyNum(AT_GET_MY_MONEY_NUM, getUserId());
    }

    public void getMyDefAddress() {
        // Sends a fixed "1" as the third argument of the address request.
        mActionCreator.getMyAddress(AT_GET_DEF_ADDRESS, getUserId(), "1");
    }

    /**
     * Both goods lists use the same call and differ only in key and type string, "1" here and "2"
     * for the exchangeable list, so results are told apart by key.
     */
    public void getGoodsList(int page, int limit) {
        mActionCreator.getGoodsList(AT_GET_GOODS_LIST, getUserId(), "1", page, limit);
    }

    public void getCanExchangedGoodsList(int page, int limit) {
        mActionCreator.getGoodsList(AT_GET_CAN_EXCHANGED_GOODS_LIST, getUserId(), "2", page, limit);
    }

    /**
     * Sends the chosen address id, goods id and quantity with the user id in a single order
     * request.
     */
    public void exchangePlaceAnOrder(String addressId, String goodsId, int goodsNum) {
        mActionCreator.exchangePlaceAnOrder(AT_EXCHANGE_PLACE_AND_ORDER, getUserId(), addressId, goodsId, goodsNum);
    }

    public void getMyExchangeList(int page, int limit) {
        mActionCreator.getMyExchangeList(AT_GET_EXCHANGE_LIST, getUserId(), page, limit);
    }


    /**
     * 跳转到qq聊天
     */
    public void joinQQ() {
        // Either the QQ or the TIM package is enough to open the chat.
        boolean installQQ = AppUtils.isInstallApp("com.tencent.mobileqq");
        boolean installTim = AppUtils.isInstallApp("com.tencent.tim");
        if(installQQ || installTim) {
            String qq = getOfficialQQ();
            // Builds a mqqwpa chat link with the official number as uin; ACTION_VIEW lets the
            // installed app that handles this scheme open it.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            LogUtil.d("join qq:" + url);
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        } else {
            // With neither app installed, only a log line and a toast are produced.
            LogUtil.d("join qq installQQ：" + installQQ + ";installTim:" + installTim);
            toast("未安装QQ，无法联系客服！");
        }

    }


    /**
     * 获取QQ
     */
    public String getOfficialQQ() {
        // Reads the number from SystemHandler, so initDependencies must have run first.
        return mSystemHandler.getQQOfficial();
    }


}
