/*
 * Lists the students bound to the current account. Each StudentBindBean carries a student's id,
 * name and icon plus a RoleBean with an int type and message, name, title and phone fields. Both
 * nested classes override toString, so printing the list shows every nested value.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class StudentBindListBean {

    public List<StudentBindBean> student;

    /**
     * Non-static inner class, so an instance can only be created with an enclosing
     * StudentBindListBean, e.g. list.new StudentBindBean().
     */
    public class StudentBindBean {

        public String student_id;//": "1",
        public String student_name;//": "姓名",
        public String student_icon;//": "/Public/uploads/20151121/h57m5715484146775245.jpg"
        public RoleBean role;

        @Override
        public String toString() {
            return "StudentBindBean{" +
                    "student_id='" + student_id + '\'' +
                    ", student_name='" + student_name + '\'' +
                    ", student_icon='" + student_icon + '\'' +
                    ", role=" + role +
                    '}';
        }

        /**
         * Also non-static, so it needs an enclosing StudentBindBean; type is an int and reads 0
         * when no value was set.
         */
        public class RoleBean {
            //1为老师 2为家长
            public int type;
            public String msg;//": "老师对9班很满意",
            public String username;//": "名字",
            public String title;//": "数学老师",
            public String telephone;//": "1231231231"

            @Override
            public String toString() {
                return "RoleBean{" +
                        "type=" + type +
                        ", msg='" + msg + '\'' +
                        ", username='" + username + '\'' +
                        ", title='" + title + '\'' +
                        ", telephone='" + telephone + '\'' +
                        '}';
            }
        }
    }

}
