/*
 * Top-level expandable province row holding CityType children, built from id, name and first;
 * level 0 and item type 0 make it the header, while its city rows use item type 1.
 */
package com.galvalor.xiaopeng.models.bean.SelectSchoolType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一级列表
 */

public class ProvinceType extends AbstractExpandableItem<CityType> implements MultiItemEntity {

    public String id;
    public String name;
    public String first;

    public ProvinceType(String id, String name, String first) {
        this.id = id;
        this.name = name;
        this.first = first;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
