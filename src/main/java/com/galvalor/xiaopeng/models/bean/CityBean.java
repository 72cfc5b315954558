/*
 * Holds one city entry with its id, name, parent id and a field named first, all as strings, and a
 * toString that prints each of them.
 */
package com.galvalor.xiaopeng.models.bean;

public class CityBean {
    public String id;
    public String name;
    public String parentid;
    public String first;

    @Override
    public String toString() {
        return "CityBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentid='" + parentid + '\'' +
                ", first='" + first + '\'' +
                '}';
    }
}
