/*
 * Holds one student's membership in a class group: an optional numeric id, the student's name and
 * icon, and a score. It implements Parcelable. The id is a boxed Long so that it can be null, and
 * it is parceled with writeValue and readValue rather than writeLong, which keeps the null intact.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小组成员
 */
public class GroupMember implements Parcelable {

    /**
     * Boxed, so it may be null. A primitive long would turn a missing id into 0.
     */
    private Long id;
    private String class_group_id;
    private String student_id;
    private String student_name;
    private String student_icon;
    private int score;

    public GroupMember() {
    }

    /**
     * Sets only the id, group id and student id. Name and icon stay null and score stays 0 until
     * their setters run.
     */
    public GroupMember(Long id, String class_group_id, String student_id) {
        this.id = id;
        this.class_group_id = class_group_id;
        this.student_id = student_id;
    }

    protected GroupMember(Parcel in) {
        // readValue needs a class loader to rebuild the value. The cast holds because
        // writeToParcel only ever stores a Long or null here.
        id = (Long) in.readValue(Long.class.getClassLoader());
        class_group_id = in.readString();
        student_id = in.readString();
        student_name = in.readString();
        student_icon = in.readString();
        score = in.readInt();
    }

    /**
     * Public, static and named CREATOR so Android can find it. newArray allocates nulls only.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClass_group_id() {
        return class_group_id;
    }

    public void setClass_group_id(String class_group_id) {
        this.class_group_id = class_group_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_icon() {
        return student_icon;
    }

    public void setStudent_icon(String student_icon) {
        this.student_icon = student_icon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 0 means no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id is written as a null marker and
        // read back as null. Unboxing it for writeLong would fail instead.
        dest.writeValue(id);
        dest.writeString(class_group_id);
        dest.writeString(student_id);
        dest.writeString(student_name);
        dest.writeString(student_icon);
        dest.writeInt(score);
    }

    /**
     * Prints id without quotes, so a missing id shows as id=null while strings show as 'null'.
     */
    @Override
    public String toString() {
        return "GroupMember{" +
                "id=" + id +
                ", class_group_id='" + class_group_id + '\'' +
                ", student_id='" + student_id + '\'' +
                ", student_name='" + student_name + '\'' +
                ", student_icon='" + student_icon + '\'' +
                ", score=" + score +
                '}';
    }
}
