/*
 * Holds one class affair in a plain bean: ids, type, content, images, timestamps, like and check
 * counts, the like and check flags and ids, and the related class, subject and user objects. There
 * are only getters and setters, with no parcelling and no toString. It keeps two separate user
 * fields, a string user and a User object userObj.
 */
package com.galvalor.xiaopeng.models.bean;

public class ClassAffairViaParent {

    /**
     * class_affair_id : d98ef0c8-62cd-475f-bc05-225850a03f4c
     * type : 1 N 0 作业 ;1 通知; 2 投票
     * content : null   N   【作业} 作业是空（有附件）
     * images : null N 作业 多图
     * user  : 669a9d61-067b-40cb-a692-6f0b6b23ed12
     * create_by : 669a9d61-067b-40cb-a692-6f0b6b23ed12  N
     * class_subject_id : abfbfa2a-da49-4948-9cfd-99a5dfbcc681 c_subject id N
     * class_id : 1cfc35b6-7edf-439f-8e29-22f768025bdb  N
     * deadline : null  通知 ：如果type 是1 下面是通知：无此mey
     * create_at : 2017-03-17 15:39:01   N
     * like_num : 0 通知 ok 参与人
     * check_num : 4	 【通知】yes投票
     * status : yes N 通知：yes（0-5参数都不为空） no （0-5存在空参数）  作业 yes（创建者 半小时 自由编辑修改）no（else）
     * clazz :
     * classmates : [{"classmates_id":"fe3f489d-08e7-4c90-af4f-b9013b011514","student_id":"9b14915c-c296-4433-8928-3f0a7310123b","student":student,"type":0}]
     * 	student ： name_home headimg
     type学生类型（唯一)课程类型,0 正式 1 转进 2 转出 3 删除
     * classeSubject : {"name":"语文","icon"}
     * user : {"users","username","headimg"}
     * images :  多图 URL 逗号隔开
     */

    private String class_affair_id;
    private String type;
    /**
     * Typed as Object because the sample shows null; whatever is set is stored unchanged, so
     * callers must check its type before use.
     */
    private Object content;
    private String images;
    private String create_by;

    /**
     * String form of the user, separate from userObj; the two are set independently, and nothing
     * keeps them in step.
     */
    private String user;
    private String class_subject_id;
    private String class_id;
    private String deadline;
    private String create_at;
    /**
     * Counts kept as strings, so they must be parsed before any arithmetic.
     */
    private String like_num;
    private String check_num;
    private String status;
    /**
     * Unlike ClassAffair, these nested fields carry no SerializedName mapping.
     */
    private Classes clazz;
    private Subject classeSubject;
    private User userObj;
    /**
     * Flags kept as raw strings with no boolean helper, so callers compare against the text
     * themselves.
     */
    private String isLike;
    private String isCheck;
    private String class_affair_like_id;
    private String class_affair_check_id;

    /**
     * Returns the string user field, not the User object; getUserObj returns that.
     */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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

    /**
     * Returns whatever object was set, possibly null, with no conversion to text.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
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
     * Getter and setter for clazz use the name Clazz, so they do not clash with getClass.
     */
    public Classes getClazz() {
        return clazz;
    }

    /**
     * Setter parameter names differ from the fields, but each one assigns straight to its matching
     * field.
     */
    public void setClazz(Classes classes) {
        this.clazz = classes;
    }

    /**
     * Accessor names keep the spelling classeSubject as it stands.
     */
    public Subject getClasseSubject() {
        return classeSubject;
    }

    public void setClasseSubject(Subject subject) {
        this.classeSubject = subject;
    }

    /**
     * Returns the User object, which is kept apart from the string returned by getUser.
     */
    public User getUserObj() {
        return userObj;
    }

    public void setUserObj(User user) {
        this.userObj = user;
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

    /**
     * Like and check ids are stored as strings and returned unchanged, without any parsing.
     */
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

}
