/*
 * A task entry with a name, a description and an int completion value. is_complete is 0 until
 * assigned, and nothing here limits it to particular values.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 任务
 */
public class TaskV5 {

    private String name;
    private String desc;
    private int is_complete;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_complete() {
        return is_complete;
    }

    @Override
    public String toString() {
        return "TaskV5{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", is_complete=" + is_complete +
                '}';
    }
}
