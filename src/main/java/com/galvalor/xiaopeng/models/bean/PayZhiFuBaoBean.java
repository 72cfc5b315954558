/*
 * Holds the data for an Alipay payment: order number, amount, subject, the pre-built orderInfo
 * string and an end_time value, all as public Strings with a logging toString.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 功能：支付宝实体类
 */
public class PayZhiFuBaoBean {

    /**
     * order_sn : 37623164002848
     * total_fee : 0.01
     * subject : <subject>
     * orderInfo : <signed order info>
     * end_time : 1436676488
     */

    public String order_sn;
    /**
     * The amount stays a String such as "0.01", so no float rounding happens here; convert it
     * deliberately if arithmetic is needed.
     */
    public String total_fee;
    public String subject;
    public String orderInfo;
    public String end_time;

    @Override
    public String toString() {
        return "PayZhiFuBaoBean{" +
                "order_sn='" + order_sn + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", subject='" + subject + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }
}
