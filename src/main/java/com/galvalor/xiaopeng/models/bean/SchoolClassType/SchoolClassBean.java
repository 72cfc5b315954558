/*
 * Response holder pairing one school's info with the list of its classes, so each ClassInfoBean
 * gets its school from here. toString nests the field beans' own toString output, and a null field
 * prints as null.
 */
package com.galvalor.xiaopeng.models.bean.SchoolClassType;

import java.util.List;

/**
 * school_info：学校信息
 * classes：班级信息
 */
public class SchoolClassBean {

    /**
     * school_info : {"school_id":"1","school_name":"北京小学","school_icon":"http://img.jpg","sort":0}
     * classes : [{"class_id":"1","class_name":"北京市三里屯小学","create_by":"小明","is_creator":1,"class_icon":"http://img.jpg","parent_prdfix":"http://img.jpg","teacher_prdfix":"http://img.jpg","class_subject_id":"1","subject_name":"美术1班","score":"5""grade_name":"小学","student_num":"5"}]
     */

    public SchoolInfoBean school_info;
    public List<ClassInfoBean> classes;

    @Override
    public String toString() {
        return "SchoolClassBean{" +
                "school_info=" + school_info +
                ", classes=" + classes +
                '}';
    }
}
