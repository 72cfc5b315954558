/*
 * Describes one report-subscription plan with id, name, price, month counts and discount, original
 * and average prices, and can be passed through a Bundle as Serializable.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

/**
 * 功能：订阅报告
 */
public class ReportSubscribeBean implements Serializable{


    /**
     * id : 1
     * name : 一月
     * price : 1
     * monthNum : 1
     * actualMonthNum : 5
     * discount_price : 10.00
     * original_price : 5.00
     * avg_price : 1.00
     */

    public String id;
    public String name;
    public String price;
    public String monthNum;
    public String actualMonthNum;
    public String discount_price;
    public String original_price;
    /**
     * Only avg_price is a number (double, default 0.0); every other price is text, so mixing them
     * in arithmetic needs a parse. toString still wraps it in quotes like the string fields.
     */
    public double avg_price;

    @Override
    public String toString() {
        return "ReportSubscribeBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", monthNum='" + monthNum + '\'' +
                ", actualMonthNum='" + actualMonthNum + '\'' +
                ", discount_price='" + discount_price + '\'' +
                ", original_price='" + original_price + '\'' +
                ", avg_price='" + avg_price + '\'' +
                '}';
    }
}
