/*
 * Extends ExamBean with the class icon, the teacher icon and per-subject totals for a teacher's
 * view of an exam. Because it is Serializable, every element in subjects must also be serializable
 * for the whole object to be written.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherExamBean extends ExamBean implements Serializable {

    /**
     * class_icon :
     * teacher_icon : 670ec9288f6347a7917b34153a51dd26_.jpg
     * subjects : [{"score":120,"subject_name":"语文","num":0},{"score":150,"subject_name":"数学","num":0},{"score":120,"subject_name":"英语","num":0},{"score":80,"subject_name":"科学","num":0},{"score":70,"subject_name":"美术","num":0},{"score":90,"subject_name":"音乐","num":0},{"score":80,"subject_name":"品德法制","num":0},{"score":120,"subject_name":"手工","num":0}]
     */

    public String class_icon;
    public String teacher_icon;
    public List<ExamSubjectBean> subjects;


    @Override
    public String toString() {
        // Reads the inherited exam fields directly, so they must stay visible from this class;
        // renaming or hiding one in ExamBean breaks this method.
        return "TeacherExamBean{" +
                "class_icon='" + class_icon + '\'' +
                ", teacher_icon='" + teacher_icon + '\'' +
                ", subjects=" + subjects +
                ", exam_id='" + exam_id + '\'' +
                ", title='" + title + '\'' +
                ", create_at='" + create_at + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", create_by='" + create_by + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                '}';
    }
}
