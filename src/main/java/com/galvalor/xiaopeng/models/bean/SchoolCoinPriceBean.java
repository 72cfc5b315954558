/*
 * Holds one school-coin recharge option: its id, price and anum value, all as public Strings, with
 * a Serializable marker so it can be passed through a Bundle.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

/**
 * 功能：校币充值的价格列表实体类
 */
public class SchoolCoinPriceBean implements Serializable {

    /**
     * gold_id : 6
     * price : 500
     * anum : 150
     */

    public String gold_id;
    public String price;
    public String anum;

    @Override
    public String toString() {
        return "SchoolCoinPriceBean{" +
                "gold_id='" + gold_id + '\'' +
                ", price='" + price + '\'' +
                ", anum='" + anum + '\'' +
                '}';
    }
}
