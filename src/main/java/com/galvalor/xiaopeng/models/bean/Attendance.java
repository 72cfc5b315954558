/*
 * Attendance record with ten string fields. Every field has a setter, but only student_id,
 * name_class, icon_class and attendance_type have getters. The remaining values can be read back
 * only through toString.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 学生考勤记录
 */
public class Attendance {

    private String student_id;
    private String name_class;
    private String icon_class;
    /**
     * class_id, class_subject_id, attendance_date, create_by, create_at and status are write-only
     * here, and the only read of them is toString.
     */
    private String class_id;
    private String class_subject_id;
    /**
     * attendance_type is kept as a raw string, and this class gives no meaning to its values.
     */
    private String attendance_type;
    private String attendance_date;
    private String create_by;
    private String create_at;
    private String status;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(String icon_class) {
        this.icon_class = icon_class;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public void setAttendance_date(String attendance_date) {
        this.attendance_date = attendance_date;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all ten fields, including the ones that have no getter.
        return "Attendance{" +
                "student_id='" + student_id + '\'' +
                ", name_class='" + name_class + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", attendance_type='" + attendance_type + '\'' +
                ", attendance_date='" + attendance_date + '\'' +
                ", create_by='" + create_by + '\'' +
                ", create_at='" + create_at + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
