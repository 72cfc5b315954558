/*
 * Bundles a class, its subjects and a student count, with getters and setters and no checks on the
 * values.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 班级, 班级科目和学生人数
 */
public class ClassesDetail {

    private Classes classes;
    private List<Subject> subjects;
    /**
     * Defaults to 0, so an unset count cannot be told apart from a class with no students.
     */
    private int studentNum;

    public Classes getClasses() {
        return classes;
    }

    public void setClasses(Classes classes) {
        this.classes = classes;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    /**
     * Subjects print through List.toString, so a null list shows as subjects=null and an empty one
     * as subjects=[].
     */
    @Override
    public String toString() {
        return "ClassesDetail{" +
                "classes=" + classes +
                ", subjects=" + subjects +
                ", studentNum=" + studentNum +
                '}';
    }
}
