/*
 * Describes a gift by id, name, icon and price, all strings with getters only. It implements
 * Parcelable with matching read and write order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼物
 */
public class Gift implements Parcelable {

    private String gift_id;
    private String name;
    private String icon;
    /**
     * The price is kept as text. Nothing here parses it, so any arithmetic needs the caller to
     * convert it.
     */
    private String price;

    public Gift() {
    }

    /**
     * Reads gift_id, name, icon and price in the same order writeToParcel writes them.
     */
    protected Gift(Parcel in) {
        gift_id = in.readString();
        name = in.readString();
        icon = in.readString();
        price = in.readString();
    }

    /**
     * GiftTagBean's parcel code uses this CREATOR to rebuild each Gift in its list.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public String getGift_id() {
        return gift_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four writeString calls, each accepting null, so a gift with no icon comes back with a null
     * icon.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gift_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(price);
    }

    @Override
    public String toString() {
        return "Gift{" +
                "gift_id='" + gift_id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
