/*
 * Holds a user's money, gold and expe values as strings and can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must move the three fields in the same order. Only gold
 * can be changed after construction.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户账户: 钱币, 金币, 经验
 */
public class AccountDetail implements Parcelable {

    private String money;
    private String gold;
    private String expe;

    public AccountDetail() {
    }

    /**
     * Reads money, gold and expe in the exact order writeToParcel writes them. Reordering either
     * side would silently swap values, because all three are strings.
     */
    protected AccountDetail(Parcel in) {
        money = in.readString();
        gold = in.readString();
        expe = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel in) {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };

    public String getMoney() {
        return money;
    }

    public String getGold() {
        return gold;
    }

    /**
     * gold is the only field with a setter, so it is the only value that can be updated on an
     * existing object.
     */
    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getExpe() {
        return expe;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(gold);
        dest.writeString(expe);
    }

    @Override
    public String toString() {
        return "AccountDetail{" +
                "money='" + money + '\'' +
                ", gold='" + gold + '\'' +
                ", expe='" + expe + '\'' +
                '}';
    }
}
