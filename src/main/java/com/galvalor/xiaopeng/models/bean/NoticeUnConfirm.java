/*
 * Has the same outer shape as the confirmed-notice model, two int counters plus a list of
 * per-child entries, but uses private fields with getters and setters. Each entry carries the
 * child and student ids with separate home-side and class-side names and icons. Neither class
 * overrides toString, so logging prints only the default class-and-hash text.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class NoticeUnConfirm {

    /**
     * confirm_num : 0
     * noconfirm_num : 0
     * data : [{"child_id":"1","name_home":"小明白","icon_home":"image/aaa.jpg","student_id":"10","name_class":"晚班","icon_class":"image/bbb.jpg"}]
     */

    private int confirm_num;
    /**
     * Primitive ints default to 0 when never set, so a zero count cannot be told apart from a
     * missing one.
     */
    private int noconfirm_num;
    /**
     * child_id : 1
     * name_home : 小明白
     * icon_home : image/aaa.jpg
     * student_id : 10
     * name_class : 晚班
     * icon_class : image/bbb.jpg
     */

    private List<DataBean> data;

    public int getConfirm_num() {
        return confirm_num;
    }

    public void setConfirm_num(int confirm_num) {
        this.confirm_num = confirm_num;
    }

    public int getNoconfirm_num() {
        return noconfirm_num;
    }

    public void setNoconfirm_num(int noconfirm_num) {
        this.noconfirm_num = noconfirm_num;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry keeps both name_home/icon_home and name_class/icon_class, so a caller chooses
     * which name and picture pair to show.
     */
    public static class DataBean {
        private String child_id;
        private String name_home;
        private String icon_home;
        private String student_id;
        private String name_class;
        private String icon_class;

        public String getChild_id() {
            return child_id;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public String getName_home() {
            return name_home;
        }

        public void setName_home(String name_home) {
            this.name_home = name_home;
        }

        public String getIcon_home() {
            return icon_home;
        }

        public void setIcon_home(String icon_home) {
            this.icon_home = icon_home;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getName_class() {
            return name_class;
        }

        public void setName_class(String name_class) {
            this.name_class = name_class;
        }

        public String getIcon_class() {
            return icon_class;
        }

        public void setIcon_class(String icon_class) {
            this.icon_class = icon_class;
        }
    }
}
