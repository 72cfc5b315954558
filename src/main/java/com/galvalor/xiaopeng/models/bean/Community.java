/*
 * Models one community post, with its text and count fields kept as strings and two nested objects
 * for the user and the class names. It crosses Android component boundaries as a Parcelable.
 * writeToParcel writes eleven strings and then the two nested Parcelables, and the Parcel
 * constructor reads them back in that same order, with each nested type rebuilding itself through
 * its own CREATOR. The nested beans are read from the userinfo and subinfo JSON keys. None of the
 * three classes has a no-arg constructor, so Gson creates them without running a constructor, and
 * unset fields stay null.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Community implements Parcelable {

    private String community_id;
	private String work_id;

	public String getWork_id() {
		return work_id;
	}

	public void setWork_id(String work_id) {
		this.work_id = work_id;
	}

	public String getCreate_by() {
		return create_by;
	}

	public void setCreate_by(String create_by) {
		this.create_by = create_by;
	}

	private String create_by;
	private String class_id;
    private String class_subject_id;
    /**
     * Held as one string; nothing in this class splits it into separate entries.
     */
    private String images;
    private String content;
    /**
     * gift_num, comment_num and page_view are kept as strings; any arithmetic on them means
     * parsing first and storing text back.
     */
    private String gift_num;
    private String comment_num;
    private String page_view;
    private String create_at;

    /**
     * The JSON key is userinfo in lower case; the Java field name does not affect which key is
     * read.
     */
    @SerializedName("userinfo")
    private UserInfoBean userInfo;

    @SerializedName("subinfo")
    private SubInfoBean subInfo;

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public SubInfoBean getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfoBean subInfo) {
        this.subInfo = subInfo;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The setter is spelled setUserinfo while the getter is getUserInfo; both use the same
     * userInfo field.
     */
    public void setUserinfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public Community(Parcel in) {
        // The order must match writeToParcel exactly: the eleven strings first, then userInfo,
        // then subInfo.
        community_id = in.readString();
		work_id = in.readString();
		create_by = in.readString();
        class_id = in.readString();
        class_subject_id = in.readString();
        images = in.readString();
        content = in.readString();
        gift_num = in.readString();
        comment_num = in.readString();
        page_view = in.readString();
        create_at = in.readString();
        // readParcelable needs a class loader that can see UserInfoBean, and passing that class's
        // own loader lets it resolve the class name that writeParcelable stored ahead of the
        // fields.
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        subInfo = in.readParcelable(SubInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(community_id);
		parcel.writeString(work_id);
		parcel.writeString(create_by);
        parcel.writeString(class_id);
        parcel.writeString(class_subject_id);
        parcel.writeString(images);
        parcel.writeString(content);
        parcel.writeString(gift_num);
        parcel.writeString(comment_num);
        parcel.writeString(page_view);
        parcel.writeString(create_at);
        // writeParcelable records the concrete class name before the object's fields and writes a
        // null marker when userInfo is null, which readParcelable turns back into null.
        parcel.writeParcelable(userInfo, i);
        parcel.writeParcelable(subInfo, i);
    }

    /**
     * Used by Android to rebuild Community objects from a Parcel; newArray returns an array of
     * nulls of the requested length.
     */
    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel parcel) {
            return new Community(parcel);
        }

        @Override
        public Community[] newArray(int i) {
            return new Community[i];
        }
    };

    @Override
    public String toString() {
        // Nested beans print through their own toString, for example userInfo=UserInfoBean{id='5',
        // username='a', avatar='b'}, or as null when absent.
        return "Community{" +
                "community_id='" + community_id + '\'' +
		        ", create_by='" + create_by + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", images='" + images + '\'' +
                ", content='" + content + '\'' +
                ", gift_num='" + gift_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", page_view='" + page_view + '\'' +
                ", create_at='" + create_at + '\'' +
                ", userInfo=" + (userInfo != null ? userInfo.toString() : null) +
                ", subInfo=" + (subInfo != null ? subInfo.toString() : null) +
                '}';
    }

    /**
     * User details held as id, username and avatar strings; the object is written into and rebuilt
     * from a Parcel using the same three-field order both ways.
     */
    public static class UserInfoBean implements Parcelable {
        private String id;
        private String username;
        private String avatar;

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "id='" + id + '\'' +
                    ", username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads id, username and avatar in the order writeToParcel writes them; swapping either
         * side would put the username into id, and so on.
         */
        public UserInfoBean(Parcel parcel) {
            this.id = parcel.readString();
            this.username = parcel.readString();
            this.avatar = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(username);
            dest.writeString(avatar);
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel parcel) {
                return new UserInfoBean(parcel);
            }

            @Override
            public UserInfoBean[] newArray(int i) {
                return new UserInfoBean[i];
            }
        };
    }

    /**
     * Class and subject names for the post, parcelled as two strings in a fixed order.
     */
    public static class SubInfoBean implements Parcelable {

        private String class_name;
        private String class_subject_name;

        @Override
        public String toString() {
            return "SubInfoBean{" +
                    "class_name='" + class_name + '\'' +
                    ", class_subject_name='" + class_subject_name + '\'' +
                    '}';
        }

        public String getClass_subject_name() {
            return class_subject_name;
        }

        public void setClass_subject_name(String class_subject_name) {
            this.class_subject_name = class_subject_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads class_name then class_subject_name, matching the write order below.
         */
        public SubInfoBean(Parcel parcel) {
            this.class_name = parcel.readString();
            this.class_subject_name = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(class_name);
            dest.writeString(class_subject_name);
        }

        public static final Creator<SubInfoBean> CREATOR = new Creator<SubInfoBean>() {
            @Override
            public SubInfoBean createFromParcel(Parcel parcel) {
                return new SubInfoBean(parcel);
            }

            @Override
            public SubInfoBean[] newArray(int i) {
                return new SubInfoBean[i];
            }
        };
    }
}
