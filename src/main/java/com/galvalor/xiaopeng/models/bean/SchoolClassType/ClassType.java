package com.galvalor.xiaopeng.models.bean.SchoolClassType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 二级
 */
public class ClassType implements MultiItemEntity {
    /**
     * class_id	        班级id
     * class_name	        班级名称
     * create_by	        班级创建者id
     * is_creator	        是否是班级创建者
     * class_icon	        班级默认图标
     * parent_prdfix	    家长端头像前缀
     * teacher_prdfix	    老师端头像前缀
     * class_subject_id	教室课程id
     * subject_name	    课程名称
     * score	            学校得分
     * grade_name	        年级名称
     * student_num 	    同班的学生数量
     * school_name 		学校的名字
     */

    public String class_id;
    public String class_name;
    public String create_by;
    public int is_creator;
    public String class_icon;
    public String parent_prdfix;
    public String teacher_prdfix;
    public String class_subject_id;
    public String subject_name;
    public String score;
    public String grade_name;
    public int student_num;
    /**
     * Not present in ClassInfoBean; each class row holds its school name itself.
     */
    public String school_name;

    /**
     * Item type 1 marks a class row beneath a SchoolType header, which reports 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }


}
