/*
 * The minimal identity of a user (id, name and avatar, as strings) that can be passed between
 * Android components through a Parcel. It is built empty and filled through setters, or rebuilt
 * from a Parcel.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 */
public class User implements Parcelable {

    private String userId;
    private String username;
    private String avatar;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public User() {
    }

    /**
     * Reads userId, username and avatar in the same order writeToParcel writes them. Changing the
     * order on one side only would swap values between fields.
     */
    protected User(Parcel in) {
        userId = in.readString();
        username = in.readString();
        avatar = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Users; newArray only allocates, so its slots
     * start null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used. writeString accepts null, so fields left unset come back
        // as null after the round trip.
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(avatar);
    }

    @Override
    public String toString() {
        return "User{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
