/*
 * Holds a chat conversation between a student's side and a teacher, along with the class and
 * subjects it belongs to, as parsed from the server. Fields are private behind getters and
 * setters. copyToUserConversationBean maps them onto the locally stored ConversationBean and
 * renames several on the way, so that method alone keeps the two types in step. The members and
 * conversation values are single strings that this class never splits.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;
import com.galvalor.xiaopeng.data.local.daoBean.ConversationBean;

import java.util.List;

public class UserConversation {

    /**
     * child_id : ce5002b57ca571c7eb382b9c97f6669e
     * student_id : 04875506c6bf5469857e1e5078c964de
     * class_id : 9e88b428e00d5ab2630effbbdcf5c6a8
     * name : 一班
     * icon_class :
     * name_class : 张三
     * teacher_user_id : 0a867bff2ca44a29afc22842db32b5ba
     * teacher_user_name : 示例老师
     * teacher_user_icon : 5cf4409f9491471d8b5ea8678b43fa8d_02.jpg
     * conversation_id : 44e24685dedcf0fbf94570a852bd72d4
     * members : 04875506c6bf5469857e1e5078c964de,0a867bff2ca44a29afc22842db32b5ba
     * conversation : 04875506c6bf5469857e1e5078c964de_0a867bff2ca44a29afc22842db32b5ba
     * create_by : 04875506c6bf5469857e1e5078c964de
     * status : 1
     * parent_prdfix : 5388111237897
     * subjects : []
     */


    private String child_id;
    /**
     * The sample gives child_id and student_id different values, so they are separate identities,
     * and the copy keeps both of them.
     */
    private String student_id;
    private String class_id;
    private String name;
    private String icon_class;
    private String name_class;
    private String teacher_user_id;
    private String teacher_user_name;
    private String teacher_user_icon;
    private String conversation_id;
    /**
     * In the sample the member ids are joined by a comma, and this class keeps the raw string as
     * it came.
     */
    private String members;
    private String conversation;
    private String create_by;
    private String status;
    /**
     * Gson reads the JSON key parent_prdfix into this field, so the key must keep that exact
     * spelling or the field stays null.
     */
    @SerializedName("parent_prdfix")
    private String parent_prefix;
    /**
     * The Subject elements are built by the JSON reader; the sample shows an empty array, and the
     * list stays null if the key is absent.
     */
    private List<Subject> subjects;


    public String getParent_prefix() {
        return parent_prefix;
    }

    public void setParent_prefix(String parent_prefix) {
        this.parent_prefix = parent_prefix;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getTeacher_user_id() {
        return teacher_user_id;
    }

    public void setTeacher_user_id(String teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public String getTeacher_user_name() {
        return teacher_user_name;
    }

    public void setTeacher_user_name(String teacher_user_name) {
        this.teacher_user_name = teacher_user_name;
    }

    public String getTeacher_user_icon() {
        return teacher_user_icon;
    }

    public void setTeacher_user_icon(String teacher_user_icon) {
        this.teacher_user_icon = teacher_user_icon;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Builds a new ConversationBean on each call and copies the values across as references.
     * Strings cannot change, so later changes to this object do not show up in the copy. Names
     * change on the way: name becomes the class name and name_class becomes the student name.
     * create_by, status and subjects are not carried over, so reading them needs this object.
     */
    public ConversationBean copyToUserConversationBean() {
        ConversationBean bean = new ConversationBean();

        bean.setChild_id(this.child_id);
        bean.setClass_id(this.class_id);
        bean.setConversation_id(this.conversation);
        bean.setIcon_class(this.icon_class);
        bean.setMembers(this.members);
        bean.setClass_name(this.name);
        bean.setStudent_name(this.name_class);
        bean.setStudent_id(this.student_id);
        bean.setTeacher_user_icon(this.teacher_user_icon);
        bean.setTeacher_user_id(this.teacher_user_id);
        bean.setTeacher_user_name(this.teacher_user_name);
        // Copied so the stored bean keeps the prefix that was read under the parent_prdfix key.
        bean.setParent_prefix(this.parent_prefix);

        return bean;
    }

    /**
     * The subjects part relies on the list's own toString, which calls toString on each Subject; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "UserConversation{" +
                "child_id='" + child_id + '\'' +
                ", student_id='" + student_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name='" + name + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", name_class='" + name_class + '\'' +
                ", teacher_user_id='" + teacher_user_id + '\'' +
                ", teacher_user_name='" + teacher_user_name + '\'' +
                ", teacher_user_icon='" + teacher_user_icon + '\'' +
                ", conversation_id='" + conversation_id + '\'' +
                ", members='" + members + '\'' +
                ", conversation='" + conversation + '\'' +
                ", create_by='" + create_by + '\'' +
                ", status='" + status + '\'' +
                ", parent_prefix='" + parent_prefix + '\'' +
                ", subjects=" + subjects +
                '}';
    }
}
