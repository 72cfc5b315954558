/*
 * Holds one province with its id, name and first letter, plus its list of cities in CityBean
 * entries, matching the sample keys. toString prints the list by calling each element's toString.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ProvinceBean {

    /**
     * id : 11
     * name : 北京市
     * first : B
     * cities : [{"id":"340","name":"北京市","first":"B"},{"id":"341","name":"北京市市辖区","first":"B"},{"id":"364","name":"北京市县","first":"B"}]
     */

    public String id;
    public String name;
    public String first;
    /**
     * id : 340
     * name : 北京市
     * first : B
     */

    public List<CityBean> cities;

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", first='" + first + '\'' +
                ", cities=" + cities +
                '}';
    }
}
