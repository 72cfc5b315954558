/*
 * Represents one exam-result row in the parent's score list. It adds score-summary fields to
 * ExamBean and uses the exam_id, title, class, creator and teacher fields inherited from it, so
 * toString prints fields from both levels. Serializable lets an instance be put into a Bundle or
 * Intent extra as a whole.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

/**
 * 家长端考试成绩列表
 */
public class ParentExamBean extends ExamBean implements Serializable {

    /**
     * dexam_id : 30
     * subjects : 数学,语文,英语
     * pass_score : 60
     * total_score : 300
     * ave_score : 100.00   班级排名
     * num : 第一次考试
     * icon : image/20150511/05h49m001431342540zhrj9.jpg
     * score : 60/300
     * exam_id : 4
     * title : 期中考试
     * class_id : 2
     * class_name : 二班
     * create_at : 1439366537
     * create_by : 5
     * teacher_name : Unknown
     */

    public String subjects;
    /**
     * All summary values are text; score in the sample holds two numbers joined by a slash
     * ("60/300"), so it cannot be parsed as a single number.
     */
    public String pass_score;
    public String total_score;
    public String ave_score;
    public String stu_name;
    public String num;
    public String icon;
    public String score;
    public String dexam_id;

    @Override
    public String toString() {
        // The second half of this output reads inherited fields; renaming them in ExamBean breaks
        // this method at compile time.
        return "ParentExamBean{" +
                "subjects='" + subjects + '\'' +
                ", total_score='" + total_score + '\'' +
                ", ave_score='" + ave_score + '\'' +
                ", pass_score='" + pass_score + '\'' +
                ", icon='" + icon + '\'' +
                ", dexam_id='" + dexam_id + '\'' +
                ", stu_name='" + stu_name + '\'' +
                ", num='" + num + '\'' +
                ", score='" + score + '\'' +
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
