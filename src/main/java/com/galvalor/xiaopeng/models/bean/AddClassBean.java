/*
 * Data holder for a class-and-subject pairing: nine public String fields, filled and read directly
 * with no checks, and a toString that prints all nine in declaration order.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 编辑班级中 添加班级的 实体类型
 */

public class AddClassBean {
    public String class_subject_id;
    public String class_id;
    //科目名称
    public String subject_name;
    //科目图标
    public String subject_icon;
    //班级名称
    public String name;
    //班级图标
    public String icon;
    //年级
    public String grade;

    /**
     * Both prefix fields are plain Strings with no default value; when unset they print as null in
     * toString.
     */
    public String parent_prdfix;
    public String teacher_prdfix;

    @Override
    public String toString() {
        return "AddClassBean{" +
                "class_subject_id='" + class_subject_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", subject_icon='" + subject_icon + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", grade='" + grade + '\'' +
                ", parent_prdfix='" + parent_prdfix + '\'' +
                ", teacher_prdfix='" + teacher_prdfix + '\'' +
                '}';
    }
}
