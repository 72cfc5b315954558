/*
 * Holds a child's id, name and icon together with the list of classes that child belongs to, and
 * makes both levels Parcelable so the object can pass through Android parcels. The outer
 * writeToParcel writes three strings and then the class list, and the Parcel constructor reads
 * them back in that same order, rebuilding each entry through ChildClassInfo.CREATOR. The nested
 * class does the same for its three strings and a selection flag.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 家长登陆，首页对应的首届子女信息内班级信息(只包含有权限的，即家校本身认证过的)
 */

public class ChildClass implements Parcelable {

    /**
     * child_id : f9b515aa-293d-4023-b8ac-6863c199c0e3
     * child_name
     * child_icon
     * class_info : N
     */

    private String child_id;
    private String name_home;
    private String icon_home;
    private List<ChildClassInfo> class_info;

    /**
     * The labels child_name and child_icon print the name_home and icon_home fields.
     */
    @Override
    public String toString() {
        return "ChildClass{" +
                "child_id='" + child_id + '\'' +
                ", child_name='" + name_home + '\'' +
                ", child_icon='" + icon_home + '\'' +
                ", class_info=" + class_info +
                '}';
    }

    public String getName_home() {
        return name_home;
    }

    public void setName_home(String name_home) {
        this.name_home = name_home;
    }

    public String getIcon_home() {
        return icon_home;
    }

    public void setIcon_home(String icon_home) {
        this.icon_home = icon_home;
    }
    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public List<ChildClassInfo> getClass_info() {
        return class_info;
    }

    public void setClass_info(List<ChildClassInfo> class_info) {
        this.class_info = class_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.child_id);
        dest.writeString(this.name_home);
        dest.writeString(this.icon_home);
        // writeTypedList accepts a null list and the reader then returns null; elements are
        // written without their class name, so the reader must know they are ChildClassInfo.
        dest.writeTypedList(this.class_info);
    }

    /**
     * The only constructor takes a Parcel, so instances come from CREATOR or from code in this
     * package or in subclasses.
     */
    protected ChildClass(Parcel in) {
        this.child_id = in.readString();
        this.name_home = in.readString();
        this.icon_home = in.readString();
        // Uses the nested CREATOR to turn each written element back into a ChildClassInfo.
        this.class_info = in.createTypedArrayList(ChildClassInfo.CREATOR);
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to make typed arrays.
     */
    public static final Parcelable.Creator<ChildClass> CREATOR = new Parcelable.Creator<ChildClass>() {
        @Override
        public ChildClass createFromParcel(Parcel source) {
            return new ChildClass(source);
        }

        @Override
        public ChildClass[] newArray(int size) {
            return new ChildClass[size];
        }
    };

    public static class ChildClassInfo implements Parcelable{

        /**
         * class_id : N
         * name : N
         * icon : N
         */

        private String class_id;
        private String name;
        private String icon;
        /**
         * Selection flag that is parcelled as one byte, 1 for true and 0 for false.
         */
        private boolean isCheck;

        @Override
        public String toString() {
            return "ChildClassInfo{" +
                    "class_id='" + class_id + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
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
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Explicit no-argument constructor; without it the Parcel constructor would be the only
         * one, and new ChildClassInfo() would not compile.
         */
        public ChildClassInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.class_id);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        protected ChildClassInfo(Parcel in) {
            this.class_id = in.readString();
            this.name = in.readString();
            this.icon = in.readString();
            // Any non-zero byte reads as true, which matches the 1 written for true.
            this.isCheck = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ChildClassInfo> CREATOR = new Parcelable.Creator<ChildClassInfo>() {
            @Override
            public ChildClassInfo createFromParcel(Parcel source) {
                return new ChildClassInfo(source);
            }

            @Override
            public ChildClassInfo[] newArray(int size) {
                return new ChildClassInfo[size];
            }
        };
    }
}
