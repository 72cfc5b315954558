/*
 * Models one class affair item with ids, content, images, timestamps, like and check counts and
 * flags, reply, like and participant lists, and the related class, subject and user objects. With
 * Gson, SerializedName maps the keys classes, classeSubject and sysUser onto clazz, subject and
 * user. It is Parcelable: writeToParcel writes seventeen strings and then the three nested
 * objects, and the Parcel constructor reads them back in exactly that order. Only those strings
 * and nested objects travel through a parcel; the three lists are not written. isLike and isCheck
 * turn the stored flag strings into booleans.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 班级事务（右侧列表 对应作业 通知 投票 三种）
 * type N 0 作业 ;1 通知; 2 投票
 * <p/>
 * status N
 * 通知：yes（0-5参数都不为空） no （0-5存在空参数）  作业 yes（创建者 半小时 自由编辑修改）no（else）
 * isLike 通知 投票用
 * isCheck 通知 投票用
 * class_affair_like_id 通知 投票用
 * class_affair_check_id 通知 投票用
 */

public class ClassAffair implements Parcelable {

    /**
     * url : /xpxxfile/xpx/class/71f9a082723b4756a10e32d9c7de7e1322.png // 有些没
     * class_affair_id : cc5a6a6f-c88e-4b2a-8357-668c08fe7f87
     * type :  // 作业0 通知 1  投票2
     * content :  // 可空 v 了解v 不了解  yes  no
     * images :  // 多图 URL 逗号隔开
     * create_by : c60c996e-f0fc-4fd6-b2d1-48fad9a86efa
     * class_subject_id : 00ffe447-7e1c-4fbe-aa73-0b2a55ed7665
     * class_id : 699f3504-b0d0-4664-913d-0860cb1aef4f
     * deadline : 2017-02-16 11:15:46   // 不需要
     * create_at : 2017-02-16 11:10:39
     * like_num : 0
     * check_num : 0
     * status :
     * <p/>
     * class_affair_like_id : 0 参与人数0
     * class_affair_check_id 0 参与人数
     */

    private String url;
    private String class_affair_id;
    //type是0作业，1是通知，2是投票（调查）
    private String type;
    private String content;
    private String images;
    private String create_by;
    private String class_subject_id;
    private String class_id;
    private String deadline;
    private String create_at;
    /**
     * Like and check counts are strings, so they must be parsed before any arithmetic.
     */
    private String like_num;
    private String check_num;
    private String status;
    private String isLike;
    private String isCheck;
    private String class_affair_like_id;
    private String class_affair_check_id;

    //通知的回复列表
    private List<CommentItem> comments;

    /**
     * Returns the like list exactly as stored, which is null when nothing set it.
     */
    public List<CommentLike> getLikes() {
        return likes;
    }

    public void setLikes(List<CommentLike> likes) {
        this.likes = likes;
    }

    //通知的点赞列表
    private List<CommentLike> likes;

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    /**
     * True only when the field is exactly yes; null, no or any other text gives false, and calling
     * equals on the literal means a null field cannot throw.
     */
    public boolean isLike() {
        return "yes".equals(isLike);
    }

    /**
     * Same rule as isLike, applied to the isCheck field.
     */
    public boolean isCheck() {
        return "yes".equals(isCheck);
    }

    // 【投票】参与人
    private List<CommentLike> checks;

    public List<CommentLike> getChecks() {
        return checks;
    }

    public void setChecks(List<CommentLike> checks) {
        this.checks = checks;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClass_affair_id() {
        return class_affair_id;
    }

    public void setClass_affair_id(String class_affair_id) {
        this.class_affair_id = class_affair_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getCheck_num() {
        return check_num;
    }

    public void setCheck_num(String check_num) {
        this.check_num = check_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Raw string form of the flag, while isLike gives the boolean reading of the same field.
     */
    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getClass_affair_like_id() {
        return class_affair_like_id;
    }

    public void setClass_affair_like_id(String class_affair_like_id) {
        this.class_affair_like_id = class_affair_like_id;
    }

    public String getClass_affair_check_id() {
        return class_affair_check_id;
    }

    public void setClass_affair_check_id(String class_affair_check_id) {
        this.class_affair_check_id = class_affair_check_id;
    }

    /**
     * Returns the object filled from the key classes; getClazz and getClass differ, so the name
     * must be kept as it is.
     */
    public Classes getClazz() {
        return clazz;
    }

    public void setClazz(Classes clazz) {
        this.clazz = clazz;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Filled from the JSON key classes rather than from the field name.
     */
    @SerializedName("classes")
    private Classes clazz;

    /**
     * Filled from the key classeSubject, spelled as it stands.
     */
    @SerializedName("classeSubject")
    private Subject subject;

    /**
     * Filled from the key sysUser, which gives the user object.
     */
    @SerializedName("sysUser")
    private User user;


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(class_affair_id);
        parcel.writeString(type);
        parcel.writeString(content);
        parcel.writeString(images);
        parcel.writeString(create_by);
        parcel.writeString(class_subject_id);
        parcel.writeString(class_id);
        parcel.writeString(deadline);
        parcel.writeString(create_at);
        parcel.writeString(like_num);
        parcel.writeString(check_num);
        parcel.writeString(status);
        parcel.writeString(isLike);
        parcel.writeString(isCheck);
        parcel.writeString(class_affair_like_id);
        parcel.writeString(class_affair_check_id);
        // url is written last among the strings, after class_affair_check_id, and the constructor
        // reads it at that same position.
        parcel.writeString(url);
        // writeParcelable records each nested object's class so it can be rebuilt; a null is
        // written as a null marker and comes back as null.
        parcel.writeParcelable(clazz, flags);
        parcel.writeParcelable(subject, flags);
        parcel.writeParcelable(user, flags);
    }

    /**
     * Mirror of writeToParcel and the only constructor, so new instances come through CREATOR or
     * from code in this package or in subclasses.
     */
    protected ClassAffair(Parcel parcel) {
        this.class_affair_id = parcel.readString();
        this.type = parcel.readString();
        this.content = parcel.readString();
        this.images = parcel.readString();
        this.create_by = parcel.readString();
        this.class_subject_id = parcel.readString();
        this.class_id = parcel.readString();
        this.deadline = parcel.readString();
        this.create_at = parcel.readString();
        this.like_num = parcel.readString();
        this.check_num = parcel.readString();
        this.status = parcel.readString();
        this.isLike = parcel.readString();
        this.isCheck = parcel.readString();
        this.class_affair_like_id = parcel.readString();
        this.class_affair_check_id = parcel.readString();
        this.url = parcel.readString();

        // Each nested object is read with its own class's class loader so that its CREATOR can be
        // found.
        this.clazz = parcel.readParcelable(Classes.class.getClassLoader());
        this.subject = parcel.readParcelable(Subject.class.getClassLoader());
        this.user = parcel.readParcelable(User.class.getClassLoader());
    }

    /**
     * Parcelable entry point the framework uses to rebuild ClassAffair objects and arrays of them.
     */
    public static final Creator<ClassAffair> CREATOR = new Creator<ClassAffair>() {
        @Override
        public ClassAffair createFromParcel(Parcel source) {
            return new ClassAffair(source);
        }

        @Override
        public ClassAffair[] newArray(int size) {
            return new ClassAffair[size];
        }
    };

    @Override
    public String toString() {
        return "ClassAffairViaTeacher{" +
                "class_affair_id='" + class_affair_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", images='" + images + '\'' +
                ", create_by='" + create_by + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", deadline='" + deadline + '\'' +
                ", create_at='" + create_at + '\'' +
                ", like_num='" + like_num + '\'' +
                ", check_num='" + check_num + '\'' +
                ", status='" + status + '\'' +
                ", isLike='" + isLike + '\'' +
                ", isCheck='" + isCheck + '\'' +
                ", class_affair_like_id='" + class_affair_like_id + '\'' +
                ", class_affair_check_id='" + class_affair_check_id + '\'' +
                ", clazz=" + (clazz != null?clazz.toString():null) +
                ", subject=" + (subject == null?null:subject.toString()) +
                ", user=" + (user != null? user.toString() : null) +
                '}';
    }
}
