/*
 * Second-level city row under a ProvinceType; parentid holds the id of its province, and item type
 * 1 sets it apart from the province header.
 */
package com.galvalor.xiaopeng.models.bean.SelectSchoolType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 二级
 */
public class CityType implements MultiItemEntity {

    public String id;
    public String name;
    public String parentid;
    public String first;

    public CityType(String id, String name, String parentid, String first) {
        this.id = id;
        this.name = name;
        this.parentid = parentid;
        this.first = first;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
