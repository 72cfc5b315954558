/*
 * Holds the result of sending one invitation: the invited student id, its status and a sent_to
 * string, each with a plain getter and setter and no checks.
 */
package com.galvalor.xiaopeng.models.bean;

public class InviteResult {
    private String invite_student_id;
    private String invite_status;
    private String sent_to;

    /**
     * Plain text; its format is whatever the code that fills it stores.
     */
    public String getSent_to() {
        return sent_to;
    }

    public void setSent_to(String sent_to) {
        this.sent_to = sent_to;
    }

    public String getInvite_student_id() {
        return invite_student_id;
    }

    public void setInvite_student_id(String invite_student_id) {
        this.invite_student_id = invite_student_id;
    }

    public String getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(String invite_status) {
        this.invite_status = invite_status;
    }
}
