/*
 * Holds a grouping plan's id, name, teacher, group count and an isSelect flag, which starts false.
 */
package com.galvalor.xiaopeng.models.bean;

public class GroupPlanBean {
    public String id;
    public String name;
    public String teacherName;
    public int groupNumber;
    public boolean isSelect = false;
}
