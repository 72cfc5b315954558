/*
 * Read-only data about one child: an id, a name, an icon and a family role, all strings with
 * getters and no setters.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 家长的孩子
 */
public class Child {

    /**
     * With no setters or constructor arguments, these stay null unless set reflectively.
     */
    private String child_id;
    private String name_home;
    private String icon_home;
    private String family_role;

    public String getChild_id() {
        return child_id;
    }

    public String getName_home() {
        return name_home;
    }

    public String getIcon_home() {
        return icon_home;
    }

    public String getFamily_role() {
        return family_role;
    }

    @Override
    public String toString() {
        return "Child{" +
                "child_id='" + child_id + '\'' +
                ", name_home='" + name_home + '\'' +
                ", icon_home='" + icon_home + '\'' +
                ", family_role='" + family_role + '\'' +
                '}';
    }
}
