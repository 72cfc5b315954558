/*
 * Describes a single class report entry, with ids, text, type codes, subject and group names and
 * icons, the score and the student and teacher names and icons, all as public Strings.
 * ReportItemBean lists these under a date, and toString prints every field.
 */
package com.galvalor.xiaopeng.models.bean;

public class ReportInfoBean {

    /**
     * id : 150
     * create_by : 150
     * description : 内容
     * class_report_type : 0
     * class_subject_name : 数学
     * class_group_name : 语文
     * class_group_id : 104
     * class_group_icon :
     * score : 十民
     * create_at : 1443600403
     * class_behavior_name : 姓名
     * class_behavior_icon : /Public/uploads/20151004/h28m3815440406170064.png
     * bType : 1,2,3
     * type : brs
     * student_icon : /Public/uploads/20151020/h22m2815457736086003.jpg
     * teacher_name : 帅哥
     * teacher_icon : /Public/uploads/20151020/h22m2815457736086003.jpg
     */

    public String id;
    public String create_by;
    public String description;
    public String class_report_type;
    public String class_subject_name;
    public String class_group_name;
    public String class_group_id;
    /**
     * May arrive as an empty string rather than null, as the sample shows, so an icon check should
     * test for both.
     */
    public String class_group_icon;
    public String score;
    public String create_at;
    public String class_behavior_name;
    public String class_behavior_icon;
    /**
     * Holds several codes in one string separated by commas, e.g. "1,2,3", so callers split it
     * before testing a single code.
     */
    public String bType;
    public String type;
    /**
     * Not part of the sample payload, so it stays null unless the source sends it.
     */
    public String student_name;
    public String student_icon;
    public String teacher_name;
    public String teacher_icon;

    @Override
    public String toString() {
        return "ReportInfoBean{" +
                "id='" + id + '\'' +
                ", create_by='" + create_by + '\'' +
                ", description='" + description + '\'' +
                ", class_report_type='" + class_report_type + '\'' +
                ", class_subject_name='" + class_subject_name + '\'' +
                ", class_group_name='" + class_group_name + '\'' +
                ", class_group_id='" + class_group_id + '\'' +
                ", class_group_icon='" + class_group_icon + '\'' +
                ", score='" + score + '\'' +
                ", create_at='" + create_at + '\'' +
                ", class_behavior_name='" + class_behavior_name + '\'' +
                ", class_behavior_icon='" + class_behavior_icon + '\'' +
                ", bType='" + bType + '\'' +
                ", type='" + type + '\'' +
                ", student_name='" + student_name + '\'' +
                ", student_icon='" + student_icon + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_icon='" + teacher_icon + '\'' +
                '}';
    }
}
