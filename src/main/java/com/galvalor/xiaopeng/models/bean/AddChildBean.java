/*
 * Flat holder with nine public String fields shared by two uses, class-list entries and a child
 * entry, as the marker comments split them; toString prints all nine.
 */
package com.galvalor.xiaopeng.models.bean;

public class AddChildBean {
    // ClassList
    public String class_id;
    public String class_name;
    public String class_icon;
    public String name_home;
    public String parent_prdfix;
    public String teacher_prdfix;
    public String child_id;
    public String msg;
    // myChild
    public String prdfix;
    /**
     * Prints fields in declaration order; a field added above is left out unless it is also
     * appended here.
     */
    @Override
    public String toString() {
        return "AddChildBean{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_icon='" + class_icon + '\'' +
                ", name_home='" + name_home + '\'' +
                ", parent_prdfix='" + parent_prdfix + '\'' +
                ", teacher_prdfix='" + teacher_prdfix + '\'' +
                ", child_id='" + child_id + '\'' +
                ", msg='" + msg + '\'' +
                ", prdfix='" + prdfix + '\'' +
                '}';
    }
}
