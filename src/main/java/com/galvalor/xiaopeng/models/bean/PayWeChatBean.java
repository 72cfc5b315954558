/*
 * Holds the parameters returned for starting a WeChat Pay request, plus an end_time value, all as
 * public Strings that toString prints for logging. Gson fills the package parameter through an
 * explicit name mapping.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：微信相关的支付信息
 */
public class PayWeChatBean {


    /**
     * prepayid : <prepay id>
     * appid : <app id>
     * partnerid : <partner id>
     * package : <package>
     * noncestr : <nonce>
     * timestamp : 1436584486
     * sign : <sign>
     * end_time : 1436586286
     */

    public String prepayid;
    public String appid;
    public String partnerid;
    /**
     * "package" is a Java keyword and cannot be a field name, so this annotation tells Gson to
     * read and write the JSON key "package" into packageValue; without it the value would stay
     * null.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String end_time;

    @Override
    public String toString() {
        return "PayWeChatBean{" +
                "prepayid='" + prepayid + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }
}
