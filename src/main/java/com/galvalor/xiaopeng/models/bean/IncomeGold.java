/*
 * Models a gold-coin income and expense result: a MyGoldBean summary plus a list of BalanceBean
 * entries. Each entry holds a name, a date and two gold amounts, all as strings.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 金币收支
 */
public class IncomeGold {

    private MyGoldBean myGold;
    /**
     * Nothing in the class assigns the list, so it is null until filled, and callers iterating it
     * should check for null first.
     */
    private List<BalanceBean> balance;

    public MyGoldBean getMyGold() {
        return myGold;
    }

    public List<BalanceBean> getBalance() {
        return balance;
    }

    @Override
    public String toString() {
        return "IncomeGold{" +
                "myGold=" + myGold +
                ", balance=" + balance +
                '}';
    }

    /**
     * 我的金币
     */
    public static class MyGoldBean {
    }

    public static class BalanceBean {

        private String name;
        private String sdate;
        /**
         * gold and gold_num are both strings and nothing here parses them, so a non-numeric value
         * passes through unchanged and any arithmetic is left to the caller.
         */
        private String gold;
        private String gold_num;

        public String getName() {
            return name;
        }

        public String getSdate() {
            return sdate;
        }

        public String getGold() {
            return gold;
        }

        public String getGold_num() {
            return gold_num;
        }

        @Override
        public String toString() {
            return "BalanceBean{" +
                    "name='" + name + '\'' +
                    ", sdate='" + sdate + '\'' +
                    ", gold='" + gold + '\'' +
                    ", gold_num='" + gold_num + '\'' +
                    '}';
        }
    }
}
