/*
 * Holds one group member as a child's name and avatar, both set through the constructor; it
 * implements Serializable, and both of its fields are strings, which serialize directly.
 */
package com.galvalor.xiaopeng.models.bean.SelectGroupMemberType;

import java.io.Serializable;

/**
 * 群成员信息
 */
public class GroupMemberInfoBean implements Serializable{
    public String student_name;//孩子名字
    public String icon_class;//孩子头像

    public GroupMemberInfoBean(String student_name, String icon_class) {
        this.student_name = student_name;
        this.icon_class = icon_class;
    }

    @Override
    public String toString() {
        return "GroupMemberInfoBean{" +
                "student_name='" + student_name + '\'' +
                ", icon_class='" + icon_class + '\'' +
                '}';
    }
}
