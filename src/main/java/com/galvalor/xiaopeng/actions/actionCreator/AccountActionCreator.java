/*
 * Thin account layer: each method forwards to one shared AccountBaseService and passes type
 * through unchanged. Where two screens share an endpoint, it adds a fixed string code so callers
 * never pass it. Gift lists differ only by origin code, ledger lists by income code, and V5 task
 * lists by task code.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

/**
 * 账户: 金币, 收到的礼物, 收支明细, 充值, 任务
 */
public class AccountActionCreator extends ActionsCreatorFactory {

    /**
     * 收到的礼物来源: 作业 / 动态
     */
    private static final String GIFT_ORIGIN_HOMEWORK = "1";
    private static final String GIFT_ORIGIN_COMMUNITY = "2";

    /**
     * 收支明细类型: 校币 / 零钱
     */
    private static final String INCOME_TYPE_GOLD = "1";
    private static final String INCOME_TYPE_MONEY = "2";

    /**
     * 任务类型: 基础任务 / 每日任务
     */
    private static final String TASK_TYPE_BASIC = "1";
    private static final String TASK_TYPE_DAILY = "2";

    /**
     * Built in a field initializer, which runs after super(dispatcher) returns, so mDispatcher is
     * already set when the service is created.
     */
    private final AccountBaseService mAccountBaseService = new AccountBaseService(mDispatcher);

    public AccountActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 金币兑换花
     */
    public void changeFlower(String type, String user_id, String goldNum) {
        mAccountBaseService.changeFlower(type, user_id, goldNum);
    }

    public void getReceivedHomeworkGiftList(String type, String user_id, int limit, int page) {
        // Same service call as the community list below; only the origin code "1" differs.
        mAccountBaseService.getReceivedGiftList(type, user_id, GIFT_ORIGIN_HOMEWORK, limit, page);
    }

    public void getReceivedCommunityGiftList(String type, String user_id, int limit, int page) {
        mAccountBaseService.getReceivedGiftList(type, user_id, GIFT_ORIGIN_COMMUNITY, limit, page);
    }

    /**
     * 用户账户
     */
    public void getAccountDetail(String type, String user_id) {
        mAccountBaseService.getUserAssets(type, user_id);
    }

    public void getAccountGoldList(String type) {
        mAccountBaseService.getAccountGoldList(type);
    }

    /**
     * 校币收支明细
     */
    public void getIncomeGold(String type, String user_id, int limit, int page) {
        // Gold and money ledgers call different service methods, and each also sends its own
        // income code.
        mAccountBaseService.getIncomeGold(type, user_id, INCOME_TYPE_GOLD, limit, page);
    }

    /**
     * 零钱收支明细
     */
    public void getIncomeMoney(String type, String user_id, int limit, int page) {
        mAccountBaseService.getIncomeMoney(type, user_id, INCOME_TYPE_MONEY, limit, page);
    }

    /**
     * 充值
     */
    public void getCharge(String type, String order_no, String channel, String subject, String body,
                          String gold_id, String user_id, boolean isTeacher) {
        // All eight arguments, including isTeacher, are forwarded in the same order.
        mAccountBaseService.getCharge(type, order_no, channel, subject, body, gold_id, user_id, isTeacher);
    }

    public void getTaskList(String type, String user_id) {
        // Task list call with no task code; the two methods below use the V5 call with a code
        // instead.
        mAccountBaseService.getTaskList(type, user_id);
    }

    public void getBasicTaskList(String type, String user_id) {
        mAccountBaseService.getTaskListV5(type, user_id, TASK_TYPE_BASIC);
    }

    public void getDailyTaskList(String type, String user_id) {
        mAccountBaseService.getTaskListV5(type, user_id, TASK_TYPE_DAILY);
    }
}
