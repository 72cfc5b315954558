/*
 * Lists grouping schemes together with a residue_number count. Each SchemeItem carries an id,
 * name, checked flag, user name and group number.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class GroupSchemeBean {
    public int residue_number;
    public List<SchemeItem> data;

    @Override
    public String toString() {
        return "GroupSchemeBean{" +
                "residue_number=" + residue_number +
                ", data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so every SchemeItem holds a reference to an enclosing
     * GroupSchemeBean.
     */
    public class SchemeItem {
        public String id;
        public String scheme_name;
        /**
         * An int flag, while group_num below is kept as a string.
         */
        public int is_checked;
        public String username;
        public String group_num;

        @Override
        public String toString() {
            return "SchemeItem{" +
                    "id='" + id + '\'' +
                    ", scheme_name='" + scheme_name + '\'' +
                    ", is_checked=" + is_checked +
                    ", username='" + username + '\'' +
                    ", group_num='" + group_num + '\'' +
                    '}';
        }
    }
}
