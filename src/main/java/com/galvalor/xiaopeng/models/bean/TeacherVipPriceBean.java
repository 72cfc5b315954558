/*
 * Describes one teacher membership price option as Serializable public fields. Price, ratio and
 * term are all strings, so they must be parsed before any amount or length is worked out, and the
 * caller must handle empty or non-numeric text.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class TeacherVipPriceBean implements Serializable {

    /**
     * id : b6c80a3d7b12f22efa3868f347a4fb07
     * name : 老师会员支持10人以下
     * price : 1888
     * ratio : 1888
     * term : 1
     */

    public String id;
    public String name;
    public String price;
    public String ratio;
    public String term;

    @Override
    public String toString() {
        return "TeacherVipPriceBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", ratio='" + ratio + '\'' +
                ", term='" + term + '\'' +
                '}';
    }
}
