/*
 * Lists students, each with a class name, an icon and an attendance record, all read through
 * getters only. The outer toString nests each entry's own toString.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 班级学生和考勤
 */
public class ClassesAttendance {

    private List<StudentListBean> student_list;

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    @Override
    public String toString() {
        return "ClassesAttendance{" +
                "student_list=" + student_list +
                '}';
    }

    /**
     * One entry per student in the list. The class never assigns these fields, so any of them,
     * attendance included, can be null.
     */
    public static class StudentListBean {

        private String student_id;
        private String name_class;
        private String icon_class;
        private Attendance attendance;

        public String getStudent_id() {
            return student_id;
        }

        public String getName_class() {
            return name_class;
        }

        public String getIcon_class() {
            return icon_class;
        }

        public Attendance getAttendance() {
            return attendance;
        }

        /**
         * Attendance prints through its own toString, or as attendance=null when it is absent.
         */
        @Override
        public String toString() {
            return "StudentListBean{" +
                    "student_id='" + student_id + '\'' +
                    ", name_class='" + name_class + '\'' +
                    ", icon_class='" + icon_class + '\'' +
                    ", attendance=" + attendance +
                    '}';
        }
    }
}
