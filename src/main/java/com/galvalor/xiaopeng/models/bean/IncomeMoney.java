/*
 * Models a money income and expense result: a MyMoneyBean summary plus a list of BalanceBean
 * entries. Each entry holds a name, a date and two money amounts as strings, mirroring the
 * IncomeGold layout.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 钱币收支
 */
public class IncomeMoney {

    private MyMoneyBean myMoney;
    /**
     * Null until something outside the class fills it, because no constructor or setter here
     * assigns it; check for null before iterating.
     */
    private List<BalanceBean> balance;

    public MyMoneyBean getMyMoney() {
        return myMoney;
    }

    public List<BalanceBean> getBalance() {
        return balance;
    }

    @Override
    public String toString() {
        return "IncomeMoney{" +
                "myMoney=" + myMoney +
                ", balance=" + balance +
                '}';
    }

    /**
     * 我的钱币
     */
    public static class MyMoneyBean {
    }

    public static class BalanceBean {

        private String name;
        private String sdate;
        /**
         * money and money_num are strings that are never parsed here, so any non-numeric value is
         * handed to callers as is.
         */
        private String money;
        private String money_num;

        public String getName() {
            return name;
        }

        public String getSdate() {
            return sdate;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_num() {
            return money_num;
        }

        @Override
        public String toString() {
            return "BalanceBean{" +
                    "name='" + name + '\'' +
                    ", sdate='" + sdate + '\'' +
                    ", money='" + money + '\'' +
                    ", money_num='" + money_num + '\'' +
                    '}';
        }
    }
}
