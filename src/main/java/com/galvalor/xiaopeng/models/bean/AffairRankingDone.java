/*
 * Holds one task's completion summary and its list of entries. The header gives the task name, the
 * completed and not-completed counts and the creator, and data holds one DataBean per entry. Only
 * the entries' gift_num can be changed after the object is filled.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 作业排行: 已完成
 */
public class AffairRankingDone {

    private String taskname;
    /**
     * Both counts are strings, so comparing them or adding them up needs a parse first. As
     * strings, "10" sorts before "9".
     */
    private String complete_num;
    private String nocomplete_num;
    private String create_by;
    /**
     * There is no setter or initializer, so getData returns null unless the list was filled in.
     */
    private List<DataBean> data;

    public String getTaskname() {
        return taskname;
    }

    public String getComplete_num() {
        return complete_num;
    }

    public String getNocomplete_num() {
        return nocomplete_num;
    }

    public String getCreate_by() {
        return create_by;
    }

    /**
     * The live list is returned, so changes made by a caller show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AffairRankingDone{" +
                "taskname='" + taskname + '\'' +
                ", complete_num='" + complete_num + '\'' +
                ", nocomplete_num='" + nocomplete_num + '\'' +
                ", create_by='" + create_by + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One entry in the ranking, with identifiers, the author's name and avatar, content, media and
     * counters. Every field has a getter, and gift_num is the only field with a setter.
     */
    public static class DataBean {

        private String id;
        private String task_id;
        private String user_id;
        private String student_id;
        private String child_id;
        private String username;
        private String avatar;
        private String content;
        private String complete_time;
        /**
         * images and sounds are each a single string, not a list, so any splitting into several
         * items happens elsewhere.
         */
        private String images;
        private String sounds;
        /**
         * is_sounds is the only int field in the entry, while the related sounds field is a
         * string.
         */
        private int is_sounds;
        private String page_view;
        /**
         * gift_num, comment_num and page_view are numeric-looking strings, so counting with them
         * needs a parse that handles null.
         */
        private String gift_num;
        private String comment_num;
        private String taskscore;

        public String getId() {
            return id;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getChild_id() {
            return child_id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public String getImages() {
            return images;
        }

        public String getSounds() {
            return sounds;
        }

        public int getIs_sounds() {
            return is_sounds;
        }

        public String getPage_view() {
            return page_view;
        }

        public String getGift_num() {
            return gift_num;
        }

        /**
         * This is the only way to change an entry after it has been filled, and it replaces the
         * gift count string as given.
         */
        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getTaskscore() {
            return taskscore;
        }

        @Override
        public String toString() {
            // Prints all sixteen entry fields, so null values appear as the text null.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", student_id='" + student_id + '\'' +
                    ", child_id='" + child_id + '\'' +
                    ", username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", content='" + content + '\'' +
                    ", complete_time='" + complete_time + '\'' +
                    ", images='" + images + '\'' +
                    ", sounds='" + sounds + '\'' +
                    ", is_sounds=" + is_sounds +
                    ", page_view='" + page_view + '\'' +
                    ", gift_num='" + gift_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", taskscore='" + taskscore + '\'' +
                    '}';
        }
    }
}
