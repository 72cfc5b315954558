/*
 * Carries a binding result: the account's type, name and phone, the bound children as ChildBean
 * entries, class fields, and parent and teacher prefix and contact fields, all public and
 * unchecked.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class BindChildBean {
    /**
     * Primitive, so it reads 0 when never set, unlike the string fields, which read null.
     */
    public int type;
    public String username;
    public String telephone;
    /**
     * Bound children; null until set, and an empty list means none were given.
     */
    public List<ChildBean> data;
    public String class_id;
    public String class_name;
    public String name_home;
    public String class_icon;
    public String parent_prdfix;
    public String teacher_prdfix;
	public String parent_username;
    public String parent_telephone;
	public String child_id;
    @Override
    public String toString() {
        return "BindChildBean{" +
                "type=" + type +
                ", username='" + username + '\'' +
                ", telephone='" + telephone + '\'' +
                ", data=" + data +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", name_home='" + name_home + '\'' +
                ", class_icon='" + class_icon + '\'' +
                ", parent_prdfix='" + parent_prdfix + '\'' +
                ", teacher_prdfix='" + teacher_prdfix + '\'' +
                ", child_id='" + child_id + '\'' +
                '}';
    }
}
