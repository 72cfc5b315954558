/*
 * Holds one contact entry for the teacher side, made of a student's and parent's details plus a
 * list of Family members, and makes it Parcelable so Android can pass it between components. The
 * Parcel constructor and writeToParcel must handle the fourteen strings and then the Family list
 * in exactly the same order. CREATOR links both for the platform. Every field has a getter, but
 * only some have setters.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 老师端 - "联系家长"  JavaBean
 */
public class ContactParentBean implements Parcelable {


    private String student_id;
    private String create_by;
    private String avatar;
    private String telephone;
    private String class_id;
    private String child_id; // 孩子 Id
    private String class_name;
    private String parent_name;
    private String name_class;
    private String icon_class;

    /**
     * These four fields, like child_id and name_class, have getters but no setters here; within
     * this class only the Parcel constructor assigns them.
     */
    private String create_by_c;
    private String user_avatar;
    private String user_telephone;
    private String user_name;



    /**
     * Written with writeTypedList and read with createTypedArrayList, so each element goes through
     * Family's own Parcelable code; a null list is written as a marker and comes back as null.
     */
    private List<Family> family;


    /**
     * Each readString takes the next value in the Parcel, so moving one line here without the same
     * move in writeToParcel shifts every later field into the wrong slot.
     */
    protected ContactParentBean(Parcel in) {
        student_id = in.readString();
        create_by = in.readString();
        avatar = in.readString();
        telephone = in.readString();
        class_id = in.readString();
        child_id = in.readString();
        class_name = in.readString();
        parent_name = in.readString();
        name_class = in.readString();
        icon_class = in.readString();
        create_by_c = in.readString();
        user_avatar = in.readString();
        user_telephone = in.readString();
        user_name = in.readString();
        // Must stay last, matching the final writeTypedList call; it needs Family.CREATOR to
        // rebuild each element.
        family = in.createTypedArrayList(Family.CREATOR);
    }



    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }


    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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




    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }


    public String getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }


    public List<Family> getFamily() {
        return family;
    }

    public void setFamily(List<Family> family) {
        this.family = family;
    }


    public String getChild_id() {
        return child_id;
    }


    public String getName_class() {
        return name_class;
    }


    public String getCreate_by_c() {
        return create_by_c;
    }


    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_telephone() {
        return user_telephone;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(student_id);
        dest.writeString(create_by);
        dest.writeString(avatar);
        dest.writeString(telephone);
        dest.writeString(class_id);
        dest.writeString(child_id);
        dest.writeString(class_name);
        dest.writeString(parent_name);
        dest.writeString(name_class);
        dest.writeString(icon_class);
        dest.writeString(create_by_c);
        dest.writeString(user_avatar);
        dest.writeString(user_telephone);
        dest.writeString(user_name);
        dest.writeTypedList(family);
    }

    @Override
    public String toString() {
        return "ContactParentBean{" +
                "student_id='" + student_id + '\'' +
                ", create_by='" + create_by + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telephone='" + telephone + '\'' +
                ", class_id='" + class_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", name_class='" + name_class + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", create_by_c='" + create_by_c + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_telephone='" + user_telephone + '\'' +
                ", user_name='" + user_name + '\'' +
                ", family=" + family +
                '}';
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of a given size.
     */
    public static final Creator<ContactParentBean> CREATOR = new Creator<ContactParentBean>() {
        @Override
        public ContactParentBean createFromParcel(Parcel in) {
            return new ContactParentBean(in);
        }

        @Override
        public ContactParentBean[] newArray(int size) {
            return new ContactParentBean[size];
        }
    };
}
