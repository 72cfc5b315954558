/*
 * Holds one class invitation: ids of the invite, student, parent and class, status strings,
 * openid, count and times, an int status, and nested Classes, Conversation and Student objects.
 * Two SerializedName annotations map JSON keys onto fields whose Java names differ. Every field
 * has a plain getter and setter. toString prints most of them, including the nested student and
 * conversation.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

public class Invite {
    private String class_invite_id;
    private String student_id;
    private String parent_id;
    private String class_id;
    /**
     * A string, separate from the int status field below; the two are stored and printed
     * independently.
     */
    private String invite_status;
    private String openid;
    private String invite_num;
    private String invite_time;
    private String create_at;
    private int status;

    /**
     * class is a Java keyword and cannot be a field name, so the annotation binds the JSON key
     * class to clazz.
     */
    @SerializedName("class")
    private Classes clazz;

    /**
     * Maps the JSON key sys_conversation to this field; it may be null, and toString checks for
     * that.
     */
    @SerializedName("sys_conversation")
    private Conversation conversation;

    public Classes getClazz() {
        return clazz;
    }

    public void setClazz(Classes clazz) {
        this.clazz = clazz;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getClass_invite_id() {
        return class_invite_id;
    }

    public void setClass_invite_id(String class_invite_id) {
        this.class_invite_id = class_invite_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(String invite_status) {
        this.invite_status = invite_status;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getInvite_time() {
        return invite_time;
    }

    public void setInvite_time(String invite_time) {
        this.invite_time = invite_time;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * Declared after its accessors; field position matters neither to Java nor to name-based
     * mapping.
     */
    private Student student;

    @Override
    public String toString() {
        return "Invite{" +
                "class_invite_id='" + class_invite_id + '\'' +
                ", student_id='" + student_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", invite_status='" + invite_status + '\'' +
                ", openid='" + openid + '\'' +
                ", invite_num='" + invite_num + '\'' +
                ", invite_time='" + invite_time + '\'' +
                ", create_at='" + create_at + '\'' +
                ", status=" + status +
                ", class_id='" + class_id + '\'' +
                ", student=" + student.toString() +
                ", conversation=" +(conversation!=null?conversation.toString():null)+
                '}';
    }
}
