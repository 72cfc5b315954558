/*
 * Holds one student's attendance row with class, student, name and icon data and an int attendance
 * type. It also has three spelling fields that sorting or indexing code can fill; nothing here
 * computes them.
 */
package com.galvalor.xiaopeng.models.bean;

public class StudentAttendanceBean {
    public String class_id;
    public String create_at;
    public String student_id;
    public String name_class;
    public String icon_class;
    public int attendance_type;
    public String fistChar;//用来做汉字解析
    /**
     * The only field with an initializer, so it starts as "" while the other Strings start as
     * null; toString leaves it out.
     */
    public String simpleSpell = ""; // 存放首字母
    public String pinyin;

    @Override
    public String toString() {
        return "StudentAttendanceBean{" +
                "class_id='" + class_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", student_id='" + student_id + '\'' +
                ", name_class='" + name_class + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", attendance_type=" + attendance_type +
                ", fistChar='" + fistChar + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
