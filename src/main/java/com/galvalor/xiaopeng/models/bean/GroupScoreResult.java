/*
 * Top level of a score result: one subject's SubjectScoreIds and a list of GroupScoreIds, each of
 * which nests its students.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class GroupScoreResult {


    private SubjectScoreIds subject;
    /**
     * Starts null, like subject; set it or check it before iterating.
     */
    private List<GroupScoreIds> groups;

    public SubjectScoreIds getSubject() {
        return subject;
    }

    public void setSubject(SubjectScoreIds subject) {
        this.subject = subject;
    }

    public List<GroupScoreIds> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupScoreIds> groups) {
        this.groups = groups;
    }



}
