/*
 * Top-level expandable row for an interest group, built from an id and name and holding MemberType
 * children; level 0 and item type 0 mark it as the group header.
 */
package com.galvalor.xiaopeng.models.bean.SelectGroupMemberType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 兴趣群组
 */
public class GroupType extends AbstractExpandableItem<MemberType> implements MultiItemEntity{

    public String id;
    public String name;

    public GroupType(String id, String name) {
        this.id = id;
        this.name = name;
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
