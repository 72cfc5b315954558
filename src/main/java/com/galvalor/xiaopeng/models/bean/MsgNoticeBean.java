/*
 * Carries one message-center notice and moves it between Android components through the Parcel
 * mechanism. All 25 fields are Strings. The Parcel constructor and writeToParcel handle them in
 * the same fixed order, which is the contract between the writing side and the reading side.
 * CREATOR is the entry point Android uses to rebuild an instance from a Parcel. The getters and
 * setters only read and replace single fields, and toString renders every field for logging.
 */
package com.galvalor.xiaopeng.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息中心的公告实体类
 */
public class MsgNoticeBean implements Parcelable {

    /**
     * title : 1231231
     * content : 3123123
     * create_at : 1436151690
     * class_subject_name : 自然
     * create_by : 14
     * class_name : 一班
     * id : 2
     * class_id : 1
     * class_subject_id : 1
     * msg_id : 1
     */

    private String id;
    /**
     * Every field is held as text, even values that look numeric such as create_by, score,
     * total_score or stu_num, so any arithmetic or comparison needs an explicit parse at the call
     * site; a field the sender never filled stays null.
     */
    private String create_at;
    private String create_by;
    private String class_name;
    private String msg_type;
    private String class_id;
    private String class_subject_id;
    private String class_subject_name;
    private String class_behavior_name;
    private String score;
    private String behavior_type;
    private String attendance_type;
    private String attendance_name;
    private String title;
    private String content;
    private String msg_id;
    private String time_end;
    private String msg_info;
    private String stu_name;
    private String total_score;
    private String ave_score;
    private String stu_num;
    private String pass_score;
    //开始时间和结束时间
    private String start_time;
    private String end_time;

    /**
     * Rebuilds an instance by reading the 25 strings in exactly the order writeToParcel writes
     * them. A Parcel stores values by position, not by name, so moving one line here without the
     * matching line below shifts every later value: for example, if title and content were read in
     * swapped order, the title would show the content text. Because this is the only declared
     * constructor, the class has no no-argument constructor.
     */
    protected MsgNoticeBean(Parcel in) {
        id = in.readString();
        create_at = in.readString();
        create_by = in.readString();
        class_name = in.readString();
        msg_type = in.readString();
        class_id = in.readString();
        class_subject_id = in.readString();
        class_subject_name = in.readString();
        class_behavior_name = in.readString();
        score = in.readString();
        behavior_type = in.readString();
        attendance_type = in.readString();
        attendance_name = in.readString();
        title = in.readString();
        content = in.readString();
        msg_id = in.readString();
        time_end = in.readString();
        msg_info = in.readString();
        stu_name = in.readString();
        total_score = in.readString();
        ave_score = in.readString();
        stu_num = in.readString();
        pass_score = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    /**
     * Plain accessor pairs follow; none of them validates, trims or copies, so a setter can store
     * null and the matching getter returns it unchanged.
     */
    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getMsg_info() {
        return msg_info;
    }

    public void setMsg_info(String msg_info) {
        this.msg_info = msg_info;
    }

    public String getClass_behavior_name() {
        return class_behavior_name;
    }

    public void setClass_behavior_name(String class_behavior_name) {
        this.class_behavior_name = class_behavior_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBehavior_type() {
        return behavior_type;
    }

    public void setBehavior_type(String behavior_type) {
        this.behavior_type = behavior_type;
    }

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getAttendance_name() {
        return attendance_name;
    }

    public void setAttendance_name(String attendance_name) {
        this.attendance_name = attendance_name;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }


    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getAve_score() {
        return ave_score;
    }

    public void setAve_score(String ave_score) {
        this.ave_score = ave_score;
    }

    public String getStu_num() {
        return stu_num;
    }

    public void setStu_num(String stu_num) {
        this.stu_num = stu_num;
    }

    public String getPass_score() {
        return pass_score;
    }

    public void setPass_score(String pass_score) {
        this.pass_score = pass_score;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public String toString() {
        // The field order here differs from the Parcel order and only affects how the text reads
        // in logs; changing it cannot break parceling.
        return "MsgNoticeBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", create_by='" + create_by + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_subject_name='" + class_subject_name + '\'' +
                ", class_behavior_name='" + class_behavior_name + '\'' +
                ", score='" + score + '\'' +
                ", behavior_type='" + behavior_type + '\'' +
                ", attendance_type='" + attendance_type + '\'' +
                ", attendance_name='" + attendance_name + '\'' +
                ", stu_name='" + stu_name + '\'' +
                ", total_score='" + total_score + '\'' +
                ", ave_score='" + ave_score + '\'' +
                ", stu_num='" + stu_num + '\'' +
                ", pass_score='" + pass_score + '\'' +
                ", time_end='" + time_end + '\'' +
                ", msg_info='" + msg_info + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }

    /**
     * Android calls this to turn parceled data back into beans, for example when a notice is
     * passed in an Intent or Bundle. It delegates to the protected constructor, so the read order
     * is defined in one place only.
     */
    public static final Creator<MsgNoticeBean> CREATOR = new Creator<MsgNoticeBean>() {
        @Override
        public MsgNoticeBean createFromParcel(Parcel in) {
            return new MsgNoticeBean(in);
        }

        @Override
        public MsgNoticeBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them afterwards.
            return new MsgNoticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are embedded, which holds because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor; adding a
        // field means adding it at the same position in both methods. writeString accepts null and
        // the reader gets null back.
        dest.writeString(id);
        dest.writeString(create_at);
        dest.writeString(create_by);
        dest.writeString(class_name);
        dest.writeString(msg_type);
        dest.writeString(class_id);
        dest.writeString(class_subject_id);
        dest.writeString(class_subject_name);
        dest.writeString(class_behavior_name);
        dest.writeString(score);
        dest.writeString(behavior_type);
        dest.writeString(attendance_type);
        dest.writeString(attendance_name);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(msg_id);
        dest.writeString(time_end);
        dest.writeString(msg_info);
        dest.writeString(stu_name);
        dest.writeString(total_score);
        dest.writeString(ave_score);
        dest.writeString(stu_num);
        dest.writeString(pass_score);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }
}
