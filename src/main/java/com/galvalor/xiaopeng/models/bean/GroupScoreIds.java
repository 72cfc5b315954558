/*
 * Bundles one group's score entry with the StudentScoreIds of its students, so a group and its
 * members' scores travel together.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class GroupScoreIds {


    private GroupScoreId group;
    /**
     * Not initialized; getStudents returns null until setStudents is called.
     */
    private List<StudentScoreIds> students;

    public GroupScoreId getGroup() {
        return group;
    }

    public void setGroup(GroupScoreId group) {
        this.group = group;
    }

    public List<StudentScoreIds> getStudents() {
        return students;
    }

    public void setStudents(List<StudentScoreIds> students) {
        this.students = students;
    }


}
