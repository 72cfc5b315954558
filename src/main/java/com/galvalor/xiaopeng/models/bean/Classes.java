/*
 * Describes one class with thirteen string fields and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the hook the platform calls to rebuild instances. The
 * two prefix fields carry @SerializedName keys, so Gson reads them from parent_prdfix and
 * teacher_prdfix. The no-arg constructor gives an empty object that setters or Gson can fill.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Classes implements Parcelable {
	private String class_id;
	private String class_subject_id;
	private String subject_id;
	private String name;
	private String icon;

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

	public String getClass_subject_id() {
		return class_subject_id;
	}

	public void setClass_subject_id(String class_subject_id) {
		this.class_subject_id = class_subject_id;
	}

	private String create_by;
	private String create_at;
	private String grade;
	private String active_flag;
	private String owner;
	private String score;
	/**
	 * The JSON key is parent_prdfix; changing the annotation value, not the field name, is what
	 * changes the key read.
	 */
	@SerializedName("parent_prdfix")
	private String parent_prefix;

	/**
	 * Same rule as parent_prefix: the key read is teacher_prdfix.
	 */
	@SerializedName("teacher_prdfix")
	private String teacher_prefix;

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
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

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getActive_flag() {
		return active_flag;
	}

	public void setActive_flag(String active_flag) {
		this.active_flag = active_flag;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field written is a file descriptor, the only special content this
		// flag reports.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// This order is the wire format: it must match the reads in the Parcel constructor one for
		// one, or every field after the first mismatch gets another field's value.
		parcel.writeString(class_id);
		parcel.writeString(class_subject_id);
		parcel.writeString(subject_id);
		parcel.writeString(name);
		parcel.writeString(icon);
		parcel.writeString(create_by);
		parcel.writeString(create_at);
		parcel.writeString(grade);
		parcel.writeString(active_flag);
		parcel.writeString(owner);
		parcel.writeString(score);
		parcel.writeString(parent_prefix);
		parcel.writeString(teacher_prefix);
	}

	/**
	 * Android calls createFromParcel to rebuild a Classes from a Parcel and newArray to size
	 * arrays; newArray returns an array of nulls of the requested length.
	 */
	public static final Creator<Classes> CREATOR = new Creator<Classes>() {
		@Override
		public Classes createFromParcel(Parcel parcel) {
			return new Classes(parcel);
		}

		@Override
		public Classes[] newArray(int i) {
			return new Classes[i];
		}
	};

	public Classes(Parcel parcel) {
		// Reads in exactly the order writeToParcel wrote; adding a field means inserting it at the
		// same position in both methods.
		this.class_id = parcel.readString();
		this.class_subject_id = parcel.readString();
		this.subject_id = parcel.readString();
		this.name = parcel.readString();
		this.icon = parcel.readString();
		this.create_by = parcel.readString();
		this.create_at = parcel.readString();
		this.grade = parcel.readString();
		this.active_flag = parcel.readString();
		this.owner = parcel.readString();
		this.score = parcel.readString();
		this.parent_prefix = parcel.readString();
		this.teacher_prefix = parcel.readString();
	}

	/**
	 * Fills only seven fields; class_subject_id, subject_id, create_at, grade, active_flag and
	 * score stay null until set.
	 */
	public Classes(String class_id, String name, String icon, String create_by, String owner, String parent_prefix, String teacher_prefix) {
		this.class_id = class_id;
		this.name = name;
		this.icon = icon;
		this.create_by = create_by;
		this.owner = owner;
		this.parent_prefix = parent_prefix;
		this.teacher_prefix = teacher_prefix;
	}

	public Classes() {
	}

	@Override
	public String toString() {
		return "Classes{" +
				"class_id='" + class_id + '\'' +
				", class_subject_id='" + class_subject_id + '\'' +
				", subject_id='" + subject_id + '\'' +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", create_by='" + create_by + '\'' +
				", create_at='" + create_at + '\'' +
				", grade='" + grade + '\'' +
				", active_flag='" + active_flag + '\'' +
				", owner='" + owner + '\'' +
				", score='" + score + '\'' +
				", parent_prefix='" + parent_prefix + '\'' +
				", teacher_prefix='" + teacher_prefix + '\'' +
				'}';
	}
}
