/*
 * Pairs a list of gifts with a list of tags and parcels both lists. Each element is written and
 * rebuilt through the CREATOR of Gift or of the nested TagsBean. Gifts go first and tags second in
 * both directions, and both directions must keep that order.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 礼物和礼物标签
 */
public class GiftTagBean implements Parcelable {

    private List<Gift> gifts;
    private List<TagsBean> tags;

    /**
     * Leaves both lists null. There are no setters.
     */
    public GiftTagBean() {
    }

    protected GiftTagBean(Parcel in) {
        // createTypedArrayList returns null when the list was written as null, so a missing list
        // stays missing instead of becoming empty.
        gifts = in.createTypedArrayList(Gift.CREATOR);
        tags = in.createTypedArrayList(TagsBean.CREATOR);
    }

    public static final Creator<GiftTagBean> CREATOR = new Creator<GiftTagBean>() {
        @Override
        public GiftTagBean createFromParcel(Parcel in) {
            return new GiftTagBean(in);
        }

        @Override
        public GiftTagBean[] newArray(int size) {
            return new GiftTagBean[size];
        }
    };

    public List<Gift> getGifts() {
        return gifts;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's writeToParcel in turn. The read side reverses this
        // with the matching CREATOR.
        dest.writeTypedList(gifts);
        dest.writeTypedList(tags);
    }

    @Override
    public String toString() {
        return "GiftTagBean{" +
                "gifts=" + gifts +
                ", tags=" + tags +
                '}';
    }

    /**
     * A tag with an id and a name, parceled as two strings in that order.
     */
    public static class TagsBean implements Parcelable {

        private String atag_id;
        private String name;

        public TagsBean() {
        }

        protected TagsBean(Parcel in) {
            atag_id = in.readString();
            name = in.readString();
        }

        /**
         * The outer constructor passes this to createTypedArrayList; without it the tag list could
         * not be read back.
         */
        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel in) {
                return new TagsBean(in);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };

        public String getAtag_id() {
            return atag_id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(atag_id);
            dest.writeString(name);
        }

        @Override
        public String toString() {
            return "TagsBean{" +
                    "atag_id='" + atag_id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
