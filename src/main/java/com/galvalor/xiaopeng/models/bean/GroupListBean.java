/*
 * Pairs one grouping scheme with the ClassGroup list it applies to.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class GroupListBean {
    public GroupSchemeBean grouping_scheme;
    public List<ClassGroup> group;

    @Override
    public String toString() {
        return "GroupListBean{" +
                "grouping_scheme=" + grouping_scheme +
                ", group=" + group +
                '}';
    }
}
