/*
 * Parcelable entry made of a title, an image, a url and an integer jump_type. The Parcel
 * constructor and writeToParcel must use the same field order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告 / 公告条目
 */
public class Ads implements Parcelable {

    private String title;
    private String image;
    private String url;
    /**
     * jump_type is the only int field. It is written with writeInt and read with readInt, while
     * the other fields are strings.
     */
    private int jump_type;

    public Ads() {
    }

    /**
     * The read order here (title, image, url, jump_type) must match writeToParcel exactly. A
     * mismatch would shift strings into the wrong fields, or read the int from the wrong position.
     */
    protected Ads(Parcel in) {
        title = in.readString();
        image = in.readString();
        url = in.readString();
        jump_type = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getJump_type() {
        return jump_type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeInt(jump_type);
    }

    @Override
    public String toString() {
        return "Ads{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", jump_type=" + jump_type +
                '}';
    }
}
