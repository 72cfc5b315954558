/*
 * Holds ten string fields tying a student and a class to a parent's name, avatar and telephone,
 * and implements Parcelable so the object can travel in an Intent or Bundle. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together. Several fields have setters but no getters: student_id, child_id, class_id,
 * icon_class, avatar and telephone. Code outside the class can set these but can read them back
 * only through toString or after parceling.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生的家长
 */
public class Family implements Parcelable {

    private String student_id;
    private String child_id;
    private String class_id;
    private String class_name;
    private String icon_class;
    private String parent_name;
    private String avatar;
    /**
     * telephone and user_telephone are separate fields with separate setters, as are avatar and
     * user_avatar. The class never copies one into the other.
     */
    private String telephone;
    private String user_avatar;
    private String user_telephone;

    /**
     * Leaves all fields null until the setters are called.
     */
    public Family() {
    }

    /**
     * Ten reads in write order: student_id, child_id, class_id, class_name, icon_class,
     * parent_name, avatar, telephone, user_avatar, user_telephone. One read out of step shifts
     * every later value by one field.
     */
    protected Family(Parcel in) {
        student_id = in.readString();
        child_id = in.readString();
        class_id = in.readString();
        class_name = in.readString();
        icon_class = in.readString();
        parent_name = in.readString();
        avatar = in.readString();
        telephone = in.readString();
        user_avatar = in.readString();
        user_telephone = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR so Android can rebuild a Family from a parcel.
     * newArray only allocates the array and fills nothing.
     */
    public static final Creator<Family> CREATOR = new Creator<Family>() {
        @Override
        public Family createFromParcel(Parcel in) {
            return new Family(in);
        }

        @Override
        public Family[] newArray(int size) {
            return new Family[size];
        }
    };

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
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

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_telephone() {
        return user_telephone;
    }

    public void setUser_telephone(String user_telephone) {
        this.user_telephone = user_telephone;
    }

    /**
     * 0 means no file descriptors are stored in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(student_id);
        dest.writeString(child_id);
        dest.writeString(class_id);
        dest.writeString(class_name);
        dest.writeString(icon_class);
        dest.writeString(parent_name);
        dest.writeString(avatar);
        dest.writeString(telephone);
        dest.writeString(user_avatar);
        dest.writeString(user_telephone);
    }

    /**
     * Lists the fields in the same order as the parcel layout, which makes the two easy to compare
     * when either is edited.
     */
    @Override
    public String toString() {
        return "Family{" +
                "student_id='" + student_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telephone='" + telephone + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_telephone='" + user_telephone + '\'' +
                '}';
    }
}
