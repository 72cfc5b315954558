/*
 * Wraps one group's info and its member list together with a selection flag, and implements
 * Parcelable so groups can be passed between Android components. The group info and the members
 * travel in the parcel, but isCheck does not, so a rebuilt copy always starts unselected.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassGroup implements Parcelable {

    /**
     * group_info : {"group_id":"组id","name":"组名称","class_id":"班级id","create_by":"创建人id"}
     * group_members : [{"class_id":"班级id","class_behavior":"行为id","student_id":"学生id"}]
     */

    private Group group_info;
    /**
     * class_id : 班级id
     * class_behavior : 行为id
     * student_id : 学生id
     */

    private List<GroupMember> group_members;

    /**
     * Exists only in memory: writeToParcel skips it and the Parcel constructor never sets it, so
     * it is false after unparcelling.
     */
    private boolean isCheck;//是否被选中

    public ClassGroup() {
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    /**
     * Reads group_info and then the typed member list, matching the write order;
     * createTypedArrayList uses GroupMember.CREATOR to rebuild each element.
     */
    protected ClassGroup(Parcel in) {
        group_info = in.readParcelable(Group.class.getClassLoader());
        group_members = in.createTypedArrayList(GroupMember.CREATOR);
    }

    public static final Creator<ClassGroup> CREATOR = new Creator<ClassGroup>() {
        @Override
        public ClassGroup createFromParcel(Parcel in) {
            return new ClassGroup(in);
        }

        @Override
        public ClassGroup[] newArray(int size) {
            return new ClassGroup[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(group_info, flags);
        // writeTypedList stores the list size and then each element. A null list is marked as such
        // and reads back as null.
        dest.writeTypedList(group_members);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public Group getGroup_info() {
        return group_info;
    }

    public void setGroup_info(Group group_info) {
        this.group_info = group_info;
    }

    public List<GroupMember> getGroup_members() {
        return group_members;
    }

    public void setGroup_members(List<GroupMember> group_members) {
        this.group_members = group_members;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each member is followed by " ; ", so two members print as "a ; b ; ". A null list prints
        // as an empty string.
        if (group_members != null) {
            for (GroupMember bean : group_members) {
                sb.append(bean.toString()).append(" ; ");
            }
        }
        return "ClassGroup{" +
                "group_info=" + group_info.toString() +
                ", group_members=" + sb.toString() +
                '}';
    }
}
