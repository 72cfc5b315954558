/*
 * Describes one class group: its id, name, two integer flags and the students in it. Each
 * StudentInfo holds one student's id, name and icon.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class GroupMemberBean {
    public String class_group_id;
    public String class_group_name;
    public int is_this_group;
    public int is_group;
    /**
     * Null until assigned; nothing here creates the list.
     */
    public List<StudentInfo> student_info;

    @Override
    public String toString() {
        return "GroupMemberBean{" +
                "class_group_id='" + class_group_id + '\'' +
                ", class_group_name='" + class_group_name + '\'' +
                ", is_this_group=" + is_this_group +
                ", is_group=" + is_group +
                ", student_info=" + student_info +
                '}';
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing GroupMemberBean and
     * cannot be created with a plain new StudentInfo() outside one.
     */
    public class StudentInfo {
        public String student_id;
        public String student_name;
        public String icon_class;

        @Override
        public String toString() {
            return "StudentInfo{" +
                    "student_id='" + student_id + '\'' +
                    ", name_class='" + student_name + '\'' +
                    ", icon_class='" + icon_class + '\'' +
                    '}';
        }
    }
}
