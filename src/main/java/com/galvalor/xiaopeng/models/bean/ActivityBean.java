/*
 * Holds one activity entry in five public String fields that are set and read directly; toString
 * prints every field in order, showing null as null, for logging.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 活动合集
 */

public class ActivityBean {
    public String add_id;
    public String title;
    public String image;
    public String url;
    public String jump_type;

    @Override
    public String toString() {
        return "ActivityBean{" +
                "add_id='" + add_id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", jump_type='" + jump_type + '\'' +
                '}';
    }
}
