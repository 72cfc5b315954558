/*
 * Describes one class entry with names, creators, school, icon, prefixes and grade, and passes it
 * between Android components as a Parcelable. Unlike Classes, the prefix fields here are named
 * parent_prdfix and teacher_prdfix directly, so those spellings also appear in the getters,
 * setters and toString. writeToParcel and the protected Parcel constructor handle the nine strings
 * in one shared order, and CREATOR connects them for the platform.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactClassBean implements Parcelable {
    private String class_id;
    private String class_name;
    /**
     * create_by and class_create_by are separate fields, each with its own getter, setter and
     * parcel slot.
     */
    private String create_by;
    private String class_create_by;
    private String school_name;
    private String class_icon;
    private String parent_prdfix;
    private String teacher_prdfix;
    private String grade_name;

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

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public String getParent_prdfix() {
        return parent_prdfix;
    }

    public void setParent_prdfix(String parent_prdfix) {
        this.parent_prdfix = parent_prdfix;
    }

    public String getTeacher_prdfix() {
        return teacher_prdfix;
    }

    public void setTeacher_prdfix(String teacher_prdfix) {
        this.teacher_prdfix = teacher_prdfix;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getClass_create_by() {
        return class_create_by;
    }

    public void setClass_create_by(String class_create_by) {
        this.class_create_by = class_create_by;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, so a null shows as 'null' and an empty value as ''.
        return "ContactClassBean{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", create_by='" + create_by + '\'' +
                ", class_create_by='" + class_create_by + '\'' +
                ", school_name='" + school_name + '\'' +
                ", class_icon='" + class_icon + '\'' +
                ", parent_prdfix='" + parent_prdfix + '\'' +
                ", teacher_prdfix='" + teacher_prdfix + '\'' +
                ", grade_name='" + grade_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written.
        return 0;
    }

    /**
     * Protected, so code outside this package that does not subclass it builds instances through
     * CREATOR; it reads the nine strings in writeToParcel's order.
     */
    protected ContactClassBean(Parcel in) {
        class_id = in.readString();
        class_name = in.readString();
        create_by = in.readString();
        class_create_by = in.readString();
        school_name = in.readString();
        class_icon = in.readString();
        parent_prdfix = in.readString();
        teacher_prdfix = in.readString();
        grade_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format; inserting a field here without inserting it at the
        // same place in the constructor shifts every later value by one slot, so for example
        // school_name's value would land in class_icon.
        dest.writeString(class_id);
        dest.writeString(class_name);
        dest.writeString(create_by);
        dest.writeString(class_create_by);
        dest.writeString(school_name);
        dest.writeString(class_icon);
        dest.writeString(parent_prdfix);
        dest.writeString(teacher_prdfix);
        dest.writeString(grade_name);
    }

    /**
     * Android's hook for rebuilding from a Parcel; it calls the protected constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<ContactClassBean> CREATOR = new Creator<ContactClassBean>() {
        @Override
        public ContactClassBean createFromParcel(Parcel in) {
            return new ContactClassBean(in);
        }

        @Override
        public ContactClassBean[] newArray(int size) {
            return new ContactClassBean[size];
        }
    };
}
