/*
 * A class subject record with eleven fields. It can be built empty, built with every field at
 * once, changed through setters, and passed between Android components as a Parcel. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, so the two must change
 * together. Its fields match ServerSubject one for one; ServerSubject holds the same data with
 * setters only.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级科目
 */
public class Subject implements Parcelable {

    private String class_subject_id;
    private String subject_id;
    private String class_id;
    private String name;
    private String icon;
    /**
     * The only int field: it is 0 when unset and is parceled with writeInt and readInt, while
     * every other field uses writeString and readString.
     */
    private int score;
    private String owner;
    private String active_flag;
    private String status;
    private String create_by;
    private String create_at;

    /**
     * Leaves the strings null and score 0 until setters fill them.
     */
    public Subject() {
    }

    /**
     * Assigns all eleven fields in declaration order. Because ten of the parameters are Strings in
     * a row, swapped arguments still compile, so keep this order: class_subject_id, subject_id,
     * class_id, name, icon, score, owner, active_flag, status, create_by, create_at.
     */
    public Subject(String class_subject_id, String subject_id, String class_id, String name, String icon, int score, String owner, String active_flag, String status, String create_by, String create_at) {
        this.class_subject_id = class_subject_id;
        this.subject_id = subject_id;
        this.class_id = class_id;
        this.name = name;
        this.icon = icon;
        this.score = score;
        this.owner = owner;
        this.active_flag = active_flag;
        this.status = status;
        this.create_by = create_by;
        this.create_at = create_at;
    }

    /**
     * The read order must match writeToParcel exactly. For example, score is the sixth value,
     * between icon and owner, on both sides. Reading a string where an int was written would
     * misalign every field after it.
     */
    protected Subject(Parcel in) {
        class_subject_id = in.readString();
        subject_id = in.readString();
        class_id = in.readString();
        name = in.readString();
        icon = in.readString();
        score = in.readInt();
        owner = in.readString();
        active_flag = in.readString();
        status = in.readString();
        create_by = in.readString();
        create_at = in.readString();
    }

    /**
     * The static CREATOR that Android uses to rebuild Subjects from a Parcel. newArray only
     * allocates, so its slots start null.
     */
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getActive_flag() {
        return active_flag;
    }

    public void setActive_flag(String active_flag) {
        this.active_flag = active_flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel format that the Parcel constructor reads back; the
        // flags argument is not used. writeString accepts null, so unset fields come back as null.
        dest.writeString(class_subject_id);
        dest.writeString(subject_id);
        dest.writeString(class_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(score);
        dest.writeString(owner);
        dest.writeString(active_flag);
        dest.writeString(status);
        dest.writeString(create_by);
        dest.writeString(create_at);
    }

    @Override
    public String toString() {
        return "Subject{" +
                "class_subject_id='" + class_subject_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", score=" + score +
                ", owner='" + owner + '\'' +
                ", active_flag='" + active_flag + '\'' +
                ", status='" + status + '\'' +
                ", create_by='" + create_by + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
