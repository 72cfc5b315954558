/*
 * A selectable group member for a multi-item list adapter. The id, name and icon fields are public
 * and set by the constructor; isChecked and isEnabled start false.
 */
package com.galvalor.xiaopeng.models.bean.SelectGroupMemberType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 小组成员(学生)
 */
public class MemberType implements MultiItemEntity {

    public String id;
    public String name;
    public String icon;

    // 是否选中
    public boolean isChecked;
    // 是否可选
    public boolean isEnabled;

    public MemberType(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Every instance reports item type 1, so an adapter that chooses layouts by item type gives
     * all members the same layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
