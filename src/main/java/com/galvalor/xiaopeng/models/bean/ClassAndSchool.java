/*
 * Pairs a list of per-class entries with a list of school names in one holder with getters and
 * setters. Each ClassInfoBean carries both class fields and subject fields in a single flat
 * object. Only ClassInfoBean implements Serializable, so it alone can be used where
 * java.io.Serializable is required; the outer holder and SchoolInfoBean cannot. Both lists stay
 * null until set.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;
import java.util.List;

public class ClassAndSchool {

    /**
     * Both lists are null rather than empty when nothing has been assigned, so callers must check
     * before iterating.
     */
    private List<ClassInfoBean> class_info;
    private List<SchoolInfoBean> school_info;

    public List<SchoolInfoBean> getSchool_info() {
        return school_info;
    }

    public void setSchool_info(List<SchoolInfoBean> school_info) {
        this.school_info = school_info;
    }

    public List<ClassInfoBean> getClass_info() {
        return class_info;
    }

    public void setClass_info(List<ClassInfoBean> class_info) {
        this.class_info = class_info;
    }

    /**
     * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding or
     * removing a field changes that value, and earlier serialized copies then fail to read back.
     * Every field is a String or an int, so all of them serialize.
     */
    public static class ClassInfoBean implements Serializable {
        /**
         * class_subject_id, sub_name and sub_icon describe a subject; the fields after score
         * describe the class and its school.
         */
        private String class_subject_id;
        private String sub_name;
        private String sub_icon;

        /**
         * A primitive int, so an entry with no score reads as 0 rather than null, and a real 0
         * cannot be told apart from a missing value.
         */
        private int score;

        private String create_by;
        private String class_create_by;
        private String class_id;
        private String name;
        private String icon;
        private String grade;
        private String school_name;
        private String school_code;
        /**
         * Like score, this reads as 0 when no value was supplied.
         */
        private int student_num;
        /**
         * The names are kept as they stand, including the "prdfix" spelling. The getters and
         * setters use the same spelling, so a rename must change all of them together.
         */
        private String parent_prdfix;
        private String teacher_prdfix;
        /**
         * Held as an int rather than a boolean; nothing here gives particular values a meaning.
         */
        private int is_join;

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getSub_icon() {
            return sub_icon;
        }

        public void setSub_icon(String sub_icon) {
            this.sub_icon = sub_icon;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getClass_subject_id() {
            return class_subject_id;
        }

        public void setClass_subject_id(String class_subject_id) {
            this.class_subject_id = class_subject_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getParent_prdfix() {
            return parent_prdfix;
        }

        public void setParent_prdfix(String parent_prdfix) {
            this.parent_prdfix = parent_prdfix;
        }

        public String getTeacher_prdfix() {
            return teacher_prdfix;
        }

        public void setTeacher_prdfix(String teacher_prdfix) {
            this.teacher_prdfix = teacher_prdfix;
        }

        public int getStudent_num() {
            return student_num;
        }

        public void setStudent_num(int student_num) {
            this.student_num = student_num;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public String getClass_create_by() {
            return class_create_by;
        }

        public void setClass_create_by(String class_create_by) {
            this.class_create_by = class_create_by;
        }

        public String getSchool_code() {
            return school_code;
        }

        public void setSchool_code(String school_code) {
            this.school_code = school_code;
        }

        /**
         * Prints the int fields as bare numbers and the strings in quotes; a null string field
         * shows as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "ClassInfoBean{" +
                    "class_subject_id='" + class_subject_id + '\'' +
                    ", sub_name='" + sub_name + '\'' +
                    ", sub_icon='" + sub_icon + '\'' +
                    ", score=" + score +
                    ", create_by='" + create_by + '\'' +
                    ", class_create_by='" + class_create_by + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", grade='" + grade + '\'' +
                    ", school_name='" + school_name + '\'' +
                    ", school_code='" + school_code + '\'' +
                    ", student_num=" + student_num +
                    ", parent_prdfix='" + parent_prdfix + '\'' +
                    ", teacher_prdfix='" + teacher_prdfix + '\'' +
                    ", is_join=" + is_join +
                    '}';
        }
    }

    /**
     * Carries only a school name and does not implement Serializable, unlike ClassInfoBean.
     */
    public static class SchoolInfoBean {
        private String school_name;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }
}
