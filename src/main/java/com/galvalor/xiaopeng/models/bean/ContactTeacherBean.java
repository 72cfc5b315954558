/*
 * Carries six read-only strings: name, avatar, gender, telephone, class name and subject name. It
 * implements Parcelable so an instance can pass between Android components. The Parcel constructor
 * and writeToParcel must handle the fields in the same order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系老师
 */
public class ContactTeacherBean implements Parcelable {

    private String name;
    private String avatar;
    private String gender;
    private String telephone;
    private String class_name;
    private String subject_name;

    /**
     * Leaves every field null. There are no setters, so the object stays empty unless it is filled
     * in from outside the class.
     */
    public ContactTeacherBean() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Swapping two lines
     * here but not there would, for example, put the telephone into gender.
     */
    protected ContactTeacherBean(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        gender = in.readString();
        telephone = in.readString();
        class_name = in.readString();
        subject_name = in.readString();
    }

    /**
     * Android finds the Parcelable factory through this public static field named CREATOR.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ContactTeacherBean> CREATOR = new Creator<ContactTeacherBean>() {
        @Override
        public ContactTeacherBean createFromParcel(Parcel in) {
            return new ContactTeacherBean(in);
        }

        @Override
        public ContactTeacherBean[] newArray(int size) {
            return new ContactTeacherBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(telephone);
        dest.writeString(class_name);
        dest.writeString(subject_name);
    }

    @Override
    public String toString() {
        return "ContactTeacherBean{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", telephone='" + telephone + '\'' +
                ", class_name='" + class_name + '\'' +
                ", subject_name='" + subject_name + '\'' +
                '}';
    }
}
