/*
 * Holds one message conversation record as plain data, linking a conversation to a child, student,
 * class and teacher. It has fifteen String fields, a full-argument constructor, a no-argument
 * constructor and one getter and setter per field. It has no serialization annotations, no
 * Parcelable support and no database wiring, and no method checks, parses or changes a value.
 * Callers own all content, including the format of members and relative, which nothing here reads.
 */
package com.galvalor.xiaopeng.data.local.daoBean;

/**
 * Description: 消息记录的bean类
 */

public class ConversationBean {

    /**
     * No field has a serialization annotation, so any name-based mapping sees each field under the
     * exact name written here.
     */
    private String conversation_id;
    private String child_id;
    private String student_id;
    private String class_id;
    private String class_name;
    private String icon_class;
    private String student_name;
    private String teacher_user_id;
    private String teacher_user_name;
    private String teacher_user_icon;
    /**
     * Kept as one String; no code here splits or checks it, so its format is set by whoever writes
     * it.
     */
    private String members;
    private String create_by;
    private String parent_prefix;
    private String teacher_prefix;
    private String relative;

    /**
     * Arguments follow field declaration order. All fifteen are Strings, so passing values in the
     * wrong slot, such as a class ID where the child ID goes, still compiles and is stored
     * silently.
     */
    public ConversationBean(String conversation_id, String child_id, String student_id, String class_id, String class_name, String icon_class, String student_name, String teacher_user_id, String teacher_user_name, String teacher_user_icon, String members, String create_by, String parent_prefix, String teacher_prefix, String relative) {
        this.conversation_id = conversation_id;
        this.child_id = child_id;
        this.student_id = student_id;
        this.class_id = class_id;
        this.class_name = class_name;
        this.icon_class = icon_class;
        this.student_name = student_name;
        this.teacher_user_id = teacher_user_id;
        this.teacher_user_name = teacher_user_name;
        this.teacher_user_icon = teacher_user_icon;
        this.members = members;
        this.create_by = create_by;
        this.parent_prefix = parent_prefix;
        this.teacher_prefix = teacher_prefix;
        this.relative = relative;
    }

    /**
     * Leaves every field null until setters fill them, for code that builds the object step by
     * step.
     */
    public ConversationBean() {
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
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

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getParent_prefix() {
        return parent_prefix;
    }

    public void setParent_prefix(String parent_prefix) {
        this.parent_prefix = parent_prefix;
    }

    public String getTeacher_prefix() {
        return teacher_prefix;
    }

    public void setTeacher_prefix(String teacher_prefix) {
        this.teacher_prefix = teacher_prefix;
    }

    public String getRelative() {
        return relative;
    }

    public void setRelative(String relative) {
        this.relative = relative;
    }
}
