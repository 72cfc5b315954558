/*
 * Extends Subject with the user it belongs to, read from the JSON key sysUser, and makes the pair
 * Parcelable so it can pass between Android components. Writing and reading both handle the
 * Subject part first and the user second. copyToSubject turns the object into a ServerSubject
 * without the user.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectOwn extends Subject implements Parcelable {

    @SerializedName("sysUser")
    private User user;

    public SubjectOwn() {

    }

    public SubjectOwn(Parcel in) {
        super(in);
        // Must read in the exact order writeToParcel wrote: the Subject part through super(in)
        // first, then the user, or every later value is misread. The class loader is passed so the
        // User type can be found.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(user, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubjectOwn> CREATOR = new Parcelable.Creator<SubjectOwn>() {

        @Override
        public SubjectOwn[] newArray(int size) {
            return new SubjectOwn[size];
        }

        @Override
        public SubjectOwn createFromParcel(Parcel in) {
            return new SubjectOwn(in);
        }
    };

    @Override
    public String toString() {
        return "SubjectOwn{" +
                "user=" + (user != null ? user.toString() : null) +
                '}' + super.toString();
    }

    /**
     * 复制为 ServerSubject 对象
     */
    public ServerSubject copyToSubject(){
        // Copies eleven Subject properties one by one into a new ServerSubject; the user is left
        // behind, and any property added to Subject later must be added here by hand.
        ServerSubject sj = new ServerSubject();
        sj.setActive_flag(this.getActive_flag());
        sj.setClass_id(this.getClass_id());
        sj.setClass_subject_id(this.getClass_subject_id());
        sj.setCreate_at(this.getCreate_at());
        sj.setCreate_by(this.getCreate_by());
        sj.setIcon(this.getIcon());
        sj.setName(this.getName());
        sj.setOwner(this.getOwner());
        sj.setScore(this.getScore());
        sj.setStatus(this.getStatus());
        sj.setSubject_id(this.getSubject_id());
        return sj;

    }
}
