/*
 * Top-level expandable row for a school in the school and class list, holding ClassType children;
 * level 0 and item type 0 set it apart from class rows, which use item type 1.
 */
package com.galvalor.xiaopeng.models.bean.SchoolClassType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 根据ExpandableItemAdapter需要继承AbstractExpandableItem 来作为 列表的实体类
 *
 * 一级列表
 */
public class SchoolType extends AbstractExpandableItem<ClassType> implements MultiItemEntity {

    public String school_id;
    public String school_name;
    public String school_icon;
    public String sort;

    public SchoolType() {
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
