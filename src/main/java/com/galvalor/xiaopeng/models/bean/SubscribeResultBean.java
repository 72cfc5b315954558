/*
 * Carries the result of a subscription request as public fields. The child and student ids are
 * separate fields even though the sample gives them equal values. end_time is a date string the
 * reader must parse, and type is an int that reads as 0 when absent.
 */
package com.galvalor.xiaopeng.models.bean;

public class SubscribeResultBean {
    /**
     * class_id : 049cdf55a8be5db5344d0399a35dd34c
     * class_name : 1234567
     * child_id : 9fda6090d7675376c38e6b46b9f4d809
     * name_home : demo_user
     * student_id : 9fda6090d7675376c38e6b46b9f4d809
     * end_time : 2011-05-03
     */
    public String class_id;
    public String class_name;
    public String child_id;
    public String name_home;
    public String student_id;
    public String end_time;
    public int type;

    @Override
    public String toString() {
        return "SubscribeResultBean{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", child_id='" + child_id + '\'' +
                ", name_home='" + name_home + '\'' +
                ", student_id='" + student_id + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }
}
