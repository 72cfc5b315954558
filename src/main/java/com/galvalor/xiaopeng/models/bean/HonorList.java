/*
 * Holds one class honor-roll entry: the class id, class name, a start time, an end time and a
 * creation time, all kept as strings. The class has getters only and no constructor that takes
 * values, so a new instance returns null from each getter.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 班级光荣榜
 */
public class HonorList {

    private String class_id;
    private String class_name;
    private String start_time;
    private String end_time;
    private String create_at;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCreate_at() {
        return create_at;
    }

    @Override
    public String toString() {
        return "HonorList{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
