/*
 * Holds one report entry as string fields plus a nested User, with a getter and setter for each
 * and a toString for logging. Every value, including score and status, is kept as text, so callers
 * do any numeric or state checks. The entry points to its student, behavior, class and subject
 * only through id strings. The user object is the only related record carried whole.
 */
package com.galvalor.xiaopeng.models.bean;

public class ClassReport {

    /**
     * Every field is null until set; nothing here validates the values or gives them defaults.
     */
    private String class_report_id;
    private String description;
    private String create_by;
    private String student_id;
    private String class_behavior_id;
    private String class_id;
    private String class_subject_id;
    private String class_behavior_icon;
    private String create_at;
    /**
     * This field and class_behavior_icon sit beside class_behavior_id, so the behavior's name and
     * icon come with the entry itself.
     */
    private String class_behavior_name;
    /**
     * Text rather than a number; a caller that sums scores must parse each one and handle null or
     * non-numeric values.
     */
    private String score;
    private String status;
    /**
     * Held separately from create_by, and nothing here requires the two ids to match.
     */
    private String teacher_id;
    /**
     * Kept as raw text; nothing in this class gives its values a meaning.
     */
    private String behavior_type;

    /**
     * The only nested object, which stays null when the data carries no user.
     */
    private User user;

    public String getClass_behavior_icon() {
        return class_behavior_icon;
    }

    public void setClass_behavior_icon(String class_behavior_icon) {
        this.class_behavior_icon = class_behavior_icon;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getClass_report_id() {
        return class_report_id;
    }

    public void setClass_report_id(String class_report_id) {
        this.class_report_id = class_report_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getClass_behavior_id() {
        return class_behavior_id;
    }

    public void setClass_behavior_id(String class_behavior_id) {
        this.class_behavior_id = class_behavior_id;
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

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getBehavior_type() {
        return behavior_type;
    }

    public void setBehavior_type(String behavior_type) {
        this.behavior_type = behavior_type;
    }

    /**
     * Appends user through concatenation, so a null user prints as "null" instead of throwing;
     * string fields appear in single quotes.
     */
    @Override
    public String toString() {
        return "ClassReport{" +
                "class_report_id='" + class_report_id + '\'' +
                ", description='" + description + '\'' +
                ", create_by='" + create_by + '\'' +
                ", student_id='" + student_id + '\'' +
                ", class_behavior_id='" + class_behavior_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", class_behavior_icon='" + class_behavior_icon + '\'' +
                ", create_at='" + create_at + '\'' +
                ", class_behavior_name='" + class_behavior_name + '\'' +
                ", score='" + score + '\'' +
                ", status='" + status + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", behavior_type='" + behavior_type + '\'' +
                ", user=" + user +
                '}';
    }
}
