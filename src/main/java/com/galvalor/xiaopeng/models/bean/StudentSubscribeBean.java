/*
 * Describes one student's subscription to a class, with public fields read directly. The two flags
 * are ints, so they read as 0 when absent, and the sample shows 1 for a set flag. The
 * subscribe_time value may carry inline markup around the date, so showing it as plain text would
 * print the tags.
 */
package com.galvalor.xiaopeng.models.bean;

public class StudentSubscribeBean {


    /**
     * student_id : 71aba7da504c5db021899f11668d8f88
     * class_id : 67086d0639e11d48689d650b03019465
     * name_class : gggggg
     * icon_class :
     * is_subscribe : 1
     * subscribe_time : 最近一次关注<span>2017/5/4 11:00:00</span>
     * is_parent : 1
     * mobile :
     */

    public String student_id;
    public String class_id;
    public String name_class;
    public String icon_class;
    public int is_subscribe;
    public String subscribe_time;
    public int is_parent;
    public String mobile;

    @Override
    public String toString() {
        return "StudentSubscribeBean{" +
                "student_id='" + student_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", name_class='" + name_class + '\'' +
                ", icon_class='" + icon_class + '\'' +
                ", is_subscribe=" + is_subscribe +
                ", subscribe_time='" + subscribe_time + '\'' +
                ", is_parent=" + is_parent +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
