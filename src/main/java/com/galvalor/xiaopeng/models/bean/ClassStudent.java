/*
 * Pairs a list of students with one subject, read and replaced through plain getters and setters.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 班级学生和科目
 */
public class ClassStudent {

    /**
     * Stays null until set. The getter hands out this same list object, so changes made through it
     * show up here.
     */
    private List<Student> student_list;
    private Subject subject;

    public List<Student> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<Student> student_list) {
        this.student_list = student_list;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "ClassStudent{" +
                "student_list=" + student_list +
                ", subject=" + subject +
                '}';
    }

    /**
     * Holds only a student id behind a getter. The outer class's list uses Student, not this type.
     */
    public static class ClassStudentBean {

        private String student_id;

        public String getStudent_id() {
            return student_id;
        }

        @Override
        public String toString() {
            return "ClassStudentBean{" +
                    "student_id='" + student_id + '\'' +
                    '}';
        }
    }
}
