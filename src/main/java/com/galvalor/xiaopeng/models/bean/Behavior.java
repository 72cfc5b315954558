/*
 * A class behavior with eleven string fields. It can be built empty, from all values in one call,
 * or from a Parcel. isPositive is the only derived value, true only when type is exactly "1".
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级行为(表现): type 1 积极, 2 消极
 */
public class Behavior implements Parcelable {

    /**
     * Every field, including score and order, is a string, so numeric use needs parsing.
     */
    private String class_behavior_id;
    private String class_id;
    private String name;
    private String icon;
    private String score;
    private String type;
    private String tag_id;
    /**
     * order is a string. Comparing two values as strings puts "10" before "2".
     */
    private String order;
    private String status;
    private String create_by;
    private String create_at;

    public Behavior() {
    }

    /**
     * The arguments follow the same order as the fields. Because all eleven are strings, swapping
     * two arguments still compiles and silently stores the wrong values.
     */
    public Behavior(String class_behavior_id, String class_id, String name, String icon, String score, String type, String tag_id, String order, String status, String create_by, String create_at) {
        this.class_behavior_id = class_behavior_id;
        this.class_id = class_id;
        this.name = name;
        this.icon = icon;
        this.score = score;
        this.type = type;
        this.tag_id = tag_id;
        this.order = order;
        this.status = status;
        this.create_by = create_by;
        this.create_at = create_at;
    }

    /**
     * Reads the eleven strings in the same order writeToParcel writes them, from class_behavior_id
     * to create_at. Inserting or moving a field on only one side shifts every later value.
     */
    protected Behavior(Parcel in) {
        class_behavior_id = in.readString();
        class_id = in.readString();
        name = in.readString();
        icon = in.readString();
        score = in.readString();
        type = in.readString();
        tag_id = in.readString();
        order = in.readString();
        status = in.readString();
        create_by = in.readString();
        create_at = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<Behavior> CREATOR = new Creator<Behavior>() {
        @Override
        public Behavior createFromParcel(Parcel in) {
            return new Behavior(in);
        }

        @Override
        public Behavior[] newArray(int size) {
            return new Behavior[size];
        }
    };

    public String getClass_behavior_id() {
        return class_behavior_id;
    }

    public void setClass_behavior_id(String class_behavior_id) {
        this.class_behavior_id = class_behavior_id;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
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

    /**
     * 是否积极行为(奖励)
     */
    public boolean isPositive() {
        // The call starts from the constant, so a null type returns false instead of throwing.
        // Only exactly "1" counts: "2", " 1" and "01" all give false.
        return "1".equals(type);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeString(class_behavior_id);
        dest.writeString(class_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(score);
        dest.writeString(type);
        dest.writeString(tag_id);
        dest.writeString(order);
        dest.writeString(status);
        dest.writeString(create_by);
        dest.writeString(create_at);
    }

    @Override
    public String toString() {
        return "Behavior{" +
                "class_behavior_id='" + class_behavior_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", score='" + score + '\'' +
                ", type='" + type + '\'' +
                ", tag_id='" + tag_id + '\'' +
                ", order='" + order + '\'' +
                ", status='" + status + '\'' +
                ", create_by='" + create_by + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
