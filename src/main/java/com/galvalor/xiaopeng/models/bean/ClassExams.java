/*
 * Carries one exam result row as strings plus a nested UserInfoBean, and implements Parcelable so
 * a whole row can be passed between Android components. writeToParcel writes the twelve string
 * fields in a fixed order and then userInfo. The Parcel constructor reads them back in exactly
 * that order, so the two lists must change together. UserInfoBean is itself Parcelable and goes
 * through writeParcelable and readParcelable. A no-argument constructor is also kept so instances
 * can be built directly.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClassExams implements Parcelable {

    /**
     * Scores, totals and averages are Strings, so any arithmetic needs parsing by the caller,
     * along with handling of null.
     */
    private String exam_id;
    private String create_by;
    private String subject_name;
    private String total_score;
    private String title;
    private String class_subject_id;
    private String create_at;
    private String ave_score;
    private String stu_name;
    private String stu_icon;
    private String score;
    private String stu_num;

    /**
     * Gson fills this from the all-lowercase key "userinfo", while the field is named userInfo.
     */
    @SerializedName("userinfo")
    private UserInfoBean userInfo;

    /**
     * Required because declaring the Parcel constructor removes the implicit default constructor.
     */
    public ClassExams() {
    }

    public String getStu_icon() {
        return stu_icon;
    }

    public void setStu_icon(String stu_icon) {
        this.stu_icon = stu_icon;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAve_score() {
        return ave_score;
    }

    public void setAve_score(String ave_score) {
        this.ave_score = ave_score;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStu_num() {
        return stu_num;
    }

    public void setStu_num(String stu_num) {
        this.stu_num = stu_num;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the id, avatar and username of one user. Its only constructor reads from a Parcel and
     * is protected, so code outside this package that is not a subclass cannot create one with
     * new.
     */
    public static class UserInfoBean implements Parcelable {

        private String id;
        private String avatar;
        private String username;

        /**
         * Reads id, avatar and username in the same order that writeToParcel writes them.
         */
        protected UserInfoBean(Parcel in) {
            id = in.readString();
            avatar = in.readString();
            username = in.readString();
        }

        @Override
        public String toString() {
            return "UserinfoBean{" +
                    "id='" + id + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", username='" + username + '\'' +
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

        /**
         * The Parcel machinery, including readParcelable in ClassExams, uses this to rebuild
         * instances; newArray only allocates an array of nulls.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract with the Parcel constructor: id, then avatar, then
         * username.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(avatar);
            parcel.writeString(username);
        }
    }

    /**
     * Rebuilds a ClassExams through the Parcel constructor. Parcelable requires the field to be
     * named CREATOR.
     */
    public static final Creator<ClassExams> CREATOR = new Creator<ClassExams>() {
        @Override
        public ClassExams createFromParcel(Parcel in) {
            return new ClassExams(in);
        }

        @Override
        public ClassExams[] newArray(int size) {
            return new ClassExams[size];
        }
    };

    /**
     * Each readString takes the next string in write order. If one read were dropped, every later
     * field would get its neighbour's value; for example, with total_score skipped, title would
     * receive the total score.
     */
    public ClassExams(Parcel parcel) {
        this.exam_id = parcel.readString();
        this.create_by = parcel.readString();
        this.subject_name = parcel.readString();
        this.total_score = parcel.readString();
        this.title = parcel.readString();
        this.class_subject_id = parcel.readString();
        this.create_at = parcel.readString();
        this.ave_score = parcel.readString();
        this.stu_name = parcel.readString();
        this.stu_icon = parcel.readString();
        this.score = parcel.readString();
        this.stu_num = parcel.readString();
        // Returns null when a null userInfo was written. It uses UserInfoBean's class loader to
        // locate that class's CREATOR.
        this.userInfo = parcel.readParcelable(UserInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(exam_id);
        parcel.writeString(create_by);
        parcel.writeString(subject_name);
        parcel.writeString(total_score);
        parcel.writeString(title);
        parcel.writeString(class_subject_id);
        parcel.writeString(create_at);
        parcel.writeString(ave_score);
        parcel.writeString(stu_name);
        parcel.writeString(stu_icon);
        parcel.writeString(score);
        parcel.writeString(stu_num);
        // Passes the flags on to the nested object; a null userInfo is written as a null marker.
        parcel.writeParcelable(userInfo, i);
    }

    @Override
    public String toString() {
        return "ClassExams{" +
                "exam_id='" + exam_id + '\'' +
                ", create_by='" + create_by + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", total_score='" + total_score + '\'' +
                ", title='" + title + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", ave_score='" + ave_score + '\'' +
                ", stu_name='" + stu_name + '\'' +
                ", stu_icon='" + stu_icon + '\'' +
                ", score='" + score + '\'' +
                ", stu_num='" + stu_num + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
