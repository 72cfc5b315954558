/*
 * Holds one record as plain string fields plus three nested objects, filled by Gson from JSON and
 * read back through getters and setters. The like and check flags are kept as raw strings and
 * turned into booleans by isLike and isCheck, which compare them against "yes". The three nested
 * objects are bound through SerializedName to JSON keys that differ from their field names.
 * toString joins every field into one line for logging.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

public class ClassAffairViaTeacher {

    /**
     * Every scalar is kept as a String, including the counts like_num and check_num and the
     * timestamps, so callers must parse numbers or dates themselves; a JSON key that is absent
     * leaves its field null.
     */
    private String class_affair_id;
    private String type;
    private String content;
    private String images;
    private String create_by;
    private String class_subject_id;
    private String class_id;
    private String deadline;
    private String create_at;
    private String like_num;
    private String check_num;
    private String status;
    /**
     * isLike and isCheck hold the raw flag text. isLike() and isCheck() below turn it into a
     * boolean, while getIsLike and getIsCheck return the text unchanged.
     */
    private String isLike;
    private String isCheck;
    private String class_affair_like_id;
    private String class_affair_check_id;

    /**
     * True only for the exact, case-sensitive text "yes". "Yes", "no", an empty string or null all
     * give false, because "yes".equals(null) is false.
     */
    public boolean isLike() {
        return "yes".equals(isLike);
    }

    /**
     * Follows the same rule as isLike: only the exact text "yes" yields true, and a flag that was
     * never set reads as false.
     */
    public boolean isCheck() {
        return "yes".equals(isCheck);
    }

    /**
     * Gson fills clazz from the JSON key "classes". Renaming the field is harmless, but changing
     * the annotation value would leave the field null.
     */
    @SerializedName("classes")
    private Classes clazz;

    /**
     * Bound to the key "classeSubject", which must be spelled exactly as the data sends it.
     */
    @SerializedName("classeSubject")
    private Subject subject;

    /**
     * Bound to the JSON key "sysUser".
     */
    @SerializedName("sysUser")
    private User user;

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
     * Wraps each string field in single quotes and appends the nested objects' own toString output
     * after the scalar fields.
     */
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
                ", clazz=" + clazz.toString() +
                ", subject=" + subject.toString() +
                ", user=" + user.toString() +
                '}';
    }
}
