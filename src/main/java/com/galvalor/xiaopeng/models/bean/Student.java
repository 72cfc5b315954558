/*
 * A student record used in lists and passed between Android components. It holds ids, a display
 * name, a letter, an icon, raw avatar bytes, the creator, a score, a status, a type and a check
 * flag. clone gives a shallow copy, and the Parcel constructor and writeToParcel move the eleven
 * private fields in one fixed order that both must keep. The public pinyin and fistChar fields
 * serve sorting and indexing but are not parceled.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生
 */
public class Student implements Cloneable, Parcelable {

    private String student_id;
    private String class_id;
    private String name_class;
    private String name_letter;
    private String icon_class;
    /**
     * Raw avatar bytes. The constructor, the getter and the setter all pass the same array
     * reference, and a clone shares it too, so changing its contents is seen through every holder.
     */
    private byte[] avatar_byte;
    private String create_by;
    private int score;
    private String status;
    /**
     * type has a getter but no setter. In this class only the Parcel constructor assigns it, so
     * objects built with either public constructor have type 0.
     */
    private int type;
    /**
     * Defaults to false and travels through a Parcel as a single byte.
     */
    private boolean check;

    // 姓名拼音和首字母, 用于排序和索引
    public String pinyin;
    /**
     * Neither field is written to a Parcel, so a Student rebuilt from one has null pinyin and
     * fistChar until they are set again.
     */
    public String fistChar;

    /**
     * Leaves every field at its default: null for the strings and the byte array, 0 for score and
     * type, and false for check.
     */
    public Student() {
    }

    /**
     * Sets only the identity and display fields; score, status, type and check keep their
     * defaults.
     */
    public Student(String student_id, String class_id, String name_class, String name_letter, String icon_class, byte[] avatar_byte, String create_by) {
        this.student_id = student_id;
        this.class_id = class_id;
        this.name_class = name_class;
        this.name_letter = name_letter;
        this.icon_class = icon_class;
        this.avatar_byte = avatar_byte;
        this.create_by = create_by;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later read into the wrong field. createByteArray gives null back
     * when a null array was written.
     */
    protected Student(Parcel in) {
        student_id = in.readString();
        class_id = in.readString();
        name_class = in.readString();
        name_letter = in.readString();
        icon_class = in.readString();
        avatar_byte = in.createByteArray();
        create_by = in.readString();
        score = in.readInt();
        status = in.readString();
        type = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        check = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild Students from a Parcel. newArray only
     * allocates the array, so each slot starts null.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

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

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getName_letter() {
        return name_letter;
    }

    public void setName_letter(String name_letter) {
        this.name_letter = name_letter;
    }

    public String getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }

    public byte[] getAvatar_byte() {
        return avatar_byte;
    }

    public void setAvatar_byte(byte[] avatar_byte) {
        this.avatar_byte = avatar_byte;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public Student clone() {
        // Object.clone copies fields one by one. Strings and avatar_byte are shared with the
        // original, while setters on the copy change only the copy.
        Student student = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here; null would be
            // returned only if it did.
            student = (Student) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return student;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format that the Parcel constructor reads; the flags
        // argument is not used.
        dest.writeString(student_id);
        dest.writeString(class_id);
        dest.writeString(name_class);
        dest.writeString(name_letter);
        dest.writeString(icon_class);
        dest.writeByteArray(avatar_byte);
        dest.writeString(create_by);
        dest.writeInt(score);
        dest.writeString(status);
        dest.writeInt(type);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Student{" +
                "student_id='" + student_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name_class='" + name_class + '\'' +
                ", name_letter='" + name_letter + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", avatar_byte=" + avatar_byte +
                ", create_by='" + create_by + '\'' +
                ", score=" + score +
                ", status='" + status + '\'' +
                ", type=" + type +
                ", check=" + check +
                '}';
    }
}
