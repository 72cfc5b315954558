/*
 * Holds one class group: name, icon, subject id, score, creator, class id, creation time and
 * status. It implements Parcelable to carry the group between components. The Parcel constructor
 * and writeToParcel use the same nine-field order, with score as the only int among the strings. A
 * DaoSession reference is kept alongside, but it is never parceled or printed.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvalor.xiaopeng.data.local.greendao.gen.DaoSession;

/**
 * 班级分组(小组)
 */
public class Group implements Parcelable {

    private String class_group_id;
    private String class_group_name;
    private String class_group_icon;
    private String class_subject_id;
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int score;
    private String create_by;
    private String class_id;
    private String create_at;
    private String status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Group() {
    }

    /**
     * Sets seven fields and leaves create_at and status null. Those two have no setters, so within
     * this class only the Parcel constructor can fill them.
     */
    public Group(String class_group_id, String class_group_name, String class_group_icon, String class_subject_id, int score, String create_by, String class_id) {
        this.class_group_id = class_group_id;
        this.class_group_name = class_group_name;
        this.class_group_icon = class_group_icon;
        this.class_subject_id = class_subject_id;
        this.score = score;
        this.create_by = create_by;
        this.class_id = class_id;
    }

    /**
     * Reads in write order, with readInt for score in the fifth position. Reading it as a string
     * instead would shift every later field.
     */
    protected Group(Parcel in) {
        class_group_id = in.readString();
        class_group_name = in.readString();
        class_group_icon = in.readString();
        class_subject_id = in.readString();
        score = in.readInt();
        create_by = in.readString();
        class_id = in.readString();
        create_at = in.readString();
        status = in.readString();
    }

    /**
     * Android rebuilds groups through this public static CREATOR. newArray returns an array of
     * nulls.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getClass_group_id() {
        return class_group_id;
    }

    public void setClass_group_id(String class_group_id) {
        this.class_group_id = class_group_id;
    }

    public String getClass_group_name() {
        return class_group_name;
    }

    public void setClass_group_name(String class_group_name) {
        this.class_group_name = class_group_name;
    }

    public String getClass_group_icon() {
        return class_group_icon;
    }

    public void setClass_group_icon(String class_group_icon) {
        this.class_group_icon = class_group_icon;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Within this class only the Parcel constructor assigns this value.
     */
    public String getCreate_at() {
        return create_at;
    }

    public String getStatus() {
        return status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session is not written to the parcel and, being transient, is skipped by Java
        // serialization. A Group rebuilt from a parcel therefore holds null here until this method
        // is called again.
        this.daoSession = daoSession;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_group_id);
        dest.writeString(class_group_name);
        dest.writeString(class_group_icon);
        dest.writeString(class_subject_id);
        dest.writeInt(score);
        dest.writeString(create_by);
        dest.writeString(class_id);
        dest.writeString(create_at);
        dest.writeString(status);
    }

    /**
     * daoSession is left out, so two groups that differ only in their session print the same.
     */
    @Override
    public String toString() {
        return "Group{" +
                "class_group_id='" + class_group_id + '\'' +
                ", class_group_name='" + class_group_name + '\'' +
                ", class_group_icon='" + class_group_icon + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", score=" + score +
                ", create_by='" + create_by + '\'' +
                ", class_id='" + class_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
