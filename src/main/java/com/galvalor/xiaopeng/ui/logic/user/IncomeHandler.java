/*
 * Loads the user's income records, school coins and money, one page at a time through an
 * AccountActionCreator. Each load shows a loading dialog, then sends the user id with the paging
 * values and an AT_ key that marks which list a result belongs to.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.AccountActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class IncomeHandler extends BaseHandler {

    private static final String CLASSNAME = "IncomeHandler";

    public static final String AT_GET_INCOME_GOLD = CLASSNAME + "_get_income_gold";
    public static final String AT_GET_INCOME_MONEY = CLASSNAME + "_get_income_money";
    public static final String AT_GET_INCOME_DETAIL = CLASSNAME + "_get_income_detail";

    /**
     * Created in initDependencies, which must run before either load.
     */
    private AccountActionCreator mActionCreator;

    public IncomeHandler(Activity activity) {
        super(activity);
    }

    public IncomeHandler(Fragment activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }


    /**
     * Takes limit before page and passes them to the creator in that order, so a call with (20, 2)
     * asks for page 2 with 20 entries.
     */
    public void getSchoolCoinList(int limit, int page) {
        startProgressDialog("加载中...");
        mActionCreator.getIncomeGold(AT_GET_INCOME_GOLD, getUserId(), limit, page);
    }

    /**
     * Same flow as the coin list, using the money key and request.
     */
    public void getMoneyList(int limit, int page) {
        startProgressDialog("加载中...");
        mActionCreator.getIncomeMoney(AT_GET_INCOME_MONEY, getUserId(), limit, page);
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        this.mActionCreator = new AccountActionCreator(mDispatcher);
    }

    /**
     * Both register overrides only call super and add no other handlers.
     */
    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

}
