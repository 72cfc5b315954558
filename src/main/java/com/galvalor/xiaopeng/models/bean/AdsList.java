/*
 * Holds two lists of Ads that Gson fills from the notice_list and ad_list keys, and can travel
 * through a Parcel with both lists written and read in the same order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsList implements Parcelable {
    @SerializedName("notice_list")
    private List<Ads> task;
    @SerializedName("ad_list")
    private List<Ads> roll;

    public AdsList() {

    }

    /**
     * Reads task before roll, matching writeToParcel; swapping only one side would load the notice
     * items into roll.
     */
    protected AdsList(Parcel in) {
        task = in.createTypedArrayList(Ads.CREATOR);
        roll = in.createTypedArrayList(Ads.CREATOR);
    }

    public List<Ads> getTask() {
        return task;
    }

    public void setTask(List<Ads> task) {
        this.task = task;
    }

    public List<Ads> getRoll() {
        return roll;
    }

    public void setRoll(List<Ads> roll) {
        this.roll = roll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.task);
        dest.writeTypedList(this.roll);
    }

    /**
     * Required by Parcelable; it rebuilds an AdsList through the Parcel constructor.
     */
    public static final Parcelable.Creator<AdsList> CREATOR = new Parcelable.Creator<AdsList>() {
        @Override
        public AdsList createFromParcel(Parcel in) {
            return new AdsList(in);
        }

        @Override
        public AdsList[] newArray(int size) {
            return new AdsList[size];
        }
    };
}
