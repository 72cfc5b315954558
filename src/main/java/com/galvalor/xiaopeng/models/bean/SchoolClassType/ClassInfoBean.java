/*
 * Plain holder for one class entry as parsed from the server, with no reference to its school; the
 * owning school is known only from the SchoolClassBean whose classes list contains it.
 */
package com.galvalor.xiaopeng.models.bean.SchoolClassType;

public class ClassInfoBean {
    /**
     * class_id 班级id
     * class_name	                班级名称
     * create_by	                班级创建者id
     * is_creator	                是否是班级创建者
     * class_icon	                班级默认图标
     * parent_prdfix	            家长端头像前缀
     * teacher_prdfix	            老师端头像前缀
     * class_subject_id	        教室课程id
     * subject_name	            课程名称
     * score	                    学校得分
     * grade_name	                名称
     * student_num	            同班的学生数量
     */
    public String class_id;//注意没有父id字段 根据父类确定
    public String class_name;
    public String create_by;
    public int is_creator;
    public String class_icon;
    public String parent_prdfix;
    public String teacher_prdfix;
    public String class_subject_id;
    public String subject_name;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    public String score;
    public String grade_name;
    public int student_num;

    @Override
    public String toString() {
        // Builds a debug string of all fields; the int fields is_creator and student_num are
        // quoted like the strings, so student_num 5 prints as student_num='5'.
        return "ClassInfoBean{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", create_by='" + create_by + '\'' +
                ", is_creator='" + is_creator + '\'' +
                ", class_icon='" + class_icon + '\'' +
                ", parent_prdfix='" + parent_prdfix + '\'' +
                ", teacher_prdfix='" + teacher_prdfix + '\'' +
                ", class_subject_id='" + class_subject_id + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", score='" + score + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", student_num='" + student_num + '\'' +
                '}';
    }
}
