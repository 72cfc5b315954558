/*
 * Parcelable model for one task entry, carrying twenty-six String fields and three int flags. Data
 * moves in two directions: the Parcel constructor, through CREATOR, rebuilds an object, and
 * writeToParcel flattens one. Both walk the fields in a single fixed order, with sounds placed
 * after images and the three ints last. The only constructor takes a Parcel, so code outside this
 * package and its subclasses gets new objects from CREATOR. Every private field has a getter and a
 * setter, while sounds is a public field that is read and written directly.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AffairV51 implements Parcelable {
    // id // 回执id
    // taskname // 任务名称
    // taskscore // 任务积分
    // time_end // 任务截止时间
    // is_upload // 是否需要分享
    // user_id // 用户id
    // username // 用户名称
    // avatar // 用户头像
    // class_id // 班级id
    // class_name // 班级昵称
    // the_class // 班级名称
    // class_subject_id // 班级科目id
    // class_subject_name // 科目名称
    // confirm_num // 确认人数
    // content // 回执内容
    // images // 图片集合
    // create_by // 用户id(老师)
    // gift_num // 黄花数量
    // comment_num // 评论数量
    // page_view // 浏览数量
    // create_at // 发布时间
    // show //是否展示
    // title // 任务标题
    // complete_time // 完成时间
    // remarks // 任务内容
    public String sounds;
    /**
     * The private fields follow the key list above and are all Strings, so counts such as gift_num
     * and times such as time_end need parsing before use.
     */
    private String id;
    private String taskname;
    /**
     * The score is kept as text; total it only after parsing.
     */
    private String taskscore;
    private String time_end;
    /**
     * A String flag, unlike the three int flags below, so compare it by its text.
     */
    private String is_upload;
    private String content;
    private String images;
    private String create_by;
    private String user_id;
    private String username;
    private String avatar;
    private String class_id;
    /**
     * class_name and the_class are separate fields, and each is copied through the Parcel on its
     * own.
     */
    private String class_name;
    private String the_class;
    private String class_subject_id;
    private String class_subject_name;
    private String comment_num;
    private String gift_num;
    private String page_view;
    private String confirm_num;
    private String create_at;
    /**
     * show is a String, not a boolean, and its values are not checked here.
     */
    private String show;
    private String title;
    private String complete_time;
    private String remarks;
    /**
     * The three flags are ints that stay 0 until set or read from a Parcel, so an unset flag looks
     * the same as a stored 0.
     */
    private int iswork;//是否完成作业
    private int is_sounds;//是否配音
    private int isnotice;//是否完成回执

    /**
     * Reads fields in exactly the order writeToParcel writes them; for example, moving sounds
     * after create_by in only one of the two methods would put create_by's value into sounds and
     * shift every later String by one slot.
     */
    protected AffairV51(Parcel in) {
        id = in.readString();
        taskname = in.readString();
        taskscore = in.readString();
        time_end = in.readString();
        is_upload = in.readString();
        content = in.readString();
        images = in.readString();
        // Here sounds sits between images and create_by, unlike its place in the field list, and
        // the writer keeps the same position.
        sounds = in.readString();
        create_by = in.readString();
        user_id = in.readString();
        username = in.readString();
        avatar = in.readString();
        class_id = in.readString();
        class_name = in.readString();
        the_class = in.readString();
        class_subject_id = in.readString();
        class_subject_name = in.readString();
        comment_num = in.readString();
        gift_num = in.readString();
        page_view = in.readString();
        confirm_num = in.readString();
        create_at = in.readString();
        show = in.readString();
        title = in.readString();
        complete_time = in.readString();
        remarks = in.readString();
        // The ints come after all the Strings; reading them any earlier would consume data that
        // was written for a String.
        iswork = in.readInt();
        is_sounds = in.readInt();
        isnotice = in.readInt();
    }

    /**
     * Must stay in step with the Parcel constructor, matching it in fields, order and types; the
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive a
        // round trip.
        dest.writeString(id);
        dest.writeString(taskname);
        dest.writeString(taskscore);
        dest.writeString(time_end);
        dest.writeString(is_upload);
        dest.writeString(content);
        dest.writeString(images);
        // Written at this point to mirror the read position in the constructor.
        dest.writeString(sounds);
        dest.writeString(create_by);
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(class_id);
        dest.writeString(class_name);
        dest.writeString(the_class);
        dest.writeString(class_subject_id);
        dest.writeString(class_subject_name);
        dest.writeString(comment_num);
        dest.writeString(gift_num);
        dest.writeString(page_view);
        dest.writeString(confirm_num);
        dest.writeString(create_at);
        dest.writeString(show);
        dest.writeString(title);
        dest.writeString(complete_time);
        dest.writeString(remarks);
        // The three ints close the parcel, in the order iswork, is_sounds, isnotice.
        dest.writeInt(iswork);
        dest.writeInt(is_sounds);
        dest.writeInt(isnotice);
    }


    /**
     * Accessors are plain field reads and writes with no checks, so a setter stores null or empty
     * text as is.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTaskscore() {
        return taskscore;
    }

    public void setTaskscore(String taskscore) {
        this.taskscore = taskscore;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(String is_upload) {
        this.is_upload = is_upload;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getClass_subject_name() {
        return class_subject_name;
    }

    public void setClass_subject_name(String class_subject_name) {
        this.class_subject_name = class_subject_name;
    }

    public String getConfirm_num() {
        return confirm_num;
    }

    public void setConfirm_num(String confirm_num) {
        this.confirm_num = confirm_num;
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

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag getters return the raw int, and callers interpret its value.
     */
    public int getIswork() {
        return iswork;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setIswork(int iswork) {
        this.iswork = iswork;
    }

    public int getIs_sounds() {
        return is_sounds;
    }

    public void setIs_sounds(int is_sounds) {
        this.is_sounds = is_sounds;
    }

    public int getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(int isnotice) {
        this.isnotice = isnotice;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only sizes an array.
     */
    public static final Creator<AffairV51> CREATOR = new Creator<AffairV51>() {
        @Override
        public AffairV51 createFromParcel(Parcel in) {
            return new AffairV51(in);
        }

        @Override
        public AffairV51[] newArray(int size) {
            // Every slot in the returned array starts as null.
            return new AffairV51[size];
        }
    };

    /**
     * Prints every field except sounds and is_sounds, so logs of this object never show either
     * one; because it uses string concatenation, a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "AffairV51{" +
                "id='" + id + '\'' +
                ", taskname='" + taskname + '\'' +
                ", taskscore='" + taskscore + '\'' +
                ", time_end='" + time_end + '\'' +
                ", is_upload='" + is_upload + '\'' +
                ", content='" + content + '\'' +
                ", images='" + images + '\'' +
                ", create_by='" + create_by + '\'' +
                ", user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", the_class='" + the_class + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", class_subject_name='" + class_subject_name + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", gift_num='" + gift_num + '\'' +
                ", page_view='" + page_view + '\'' +
                ", confirm_num='" + confirm_num + '\'' +
                ", create_at='" + create_at + '\'' +
                ", show='" + show + '\'' +
                ", title='" + title + '\'' +
                ", complete_time='" + complete_time + '\'' +
                ", remarks='" + remarks + '\'' +
                ", iswork=" + iswork +
                ", isnotice=" + isnotice +
                '}';
    }
}
