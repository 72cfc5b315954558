/*
 * Describes one red-packet task by name, money amount and task key, all as strings. money is not
 * parsed here, and every field stays null until it is filled from outside the class.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 红包任务
 */
public class RedPacket {

    private String name;
    private String money;
    private String task_key;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getTask_key() {
        return task_key;
    }

    @Override
    public String toString() {
        return "RedPacket{" +
                "name='" + name + '\'' +
                ", money='" + money + '\'' +
                ", task_key='" + task_key + '\'' +
                '}';
    }
}
