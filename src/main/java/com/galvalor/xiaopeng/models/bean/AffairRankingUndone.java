/*
 * Result model for a completion ranking: two int counters, a list of NocompleteBean entries and a
 * list of NocompleteDataBean entries. The outer type only carries these four values through
 * getters and setters, while the two nested static classes each describe one list entry. Nothing
 * here ties the counters to the list sizes, so a caller that shows both must read each from its
 * own field. Only NocompleteDataBean is Serializable, so an entry of that type can be passed on
 * its own while the outer object cannot.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;
import java.util.List;

public class AffairRankingUndone {

    /**
     * The counts are plain ints and stay 0 when never set, so a missing value reads the same as a
     * real zero.
     */
    private int complete_num;
    private int nocomplete_num;

    /**
     * Both lists stay null until set, so code that iterates them needs a null check.
     */
    private List<NocompleteBean> nocomplete;

    /**
     * Elements of this list carry content, images and counters, while the nocomplete entries carry
     * only ids, names and icons.
     */
    private List<NocompleteDataBean> nocomplete_data;

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public int getNocomplete_num() {
        return nocomplete_num;
    }

    public void setNocomplete_num(int nocomplete_num) {
        this.nocomplete_num = nocomplete_num;
    }

    public List<NocompleteBean> getNocomplete() {
        return nocomplete;
    }

    public void setNocomplete(List<NocompleteBean> nocomplete) {
        this.nocomplete = nocomplete;
    }

    public List<NocompleteDataBean> getNocomplete_data() {
        return nocomplete_data;
    }

    public void setNocomplete_data(List<NocompleteDataBean> nocomplete_data) {
        this.nocomplete_data = nocomplete_data;
    }

    /**
     * Static, so it can be created without an enclosing AffairRankingUndone; it holds six String
     * ids, names and icons for a home side and a class side.
     */
    public static class NocompleteBean {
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

        /**
         * Prints the student and class fields first, then the child and home fields, which differs
         * from the declaration order.
         */
        @Override
        public String toString() {
            return "NocompleteBean{" +
                    "student_id='" + student_id + '\'' +
                    ", name_class='" + name_class + '\'' +
                    ", icon_class='" + icon_class + '\'' +
                    ", child_id='" + child_id + '\'' +
                    ", name_home='" + name_home + '\'' +
                    ", icon_home='" + icon_home + '\'' +
                    '}';
        }
    }

    /**
     * One entry with thirteen String fields; because it is Serializable, it can be passed through
     * Java serialization by itself.
     */
    public static class NocompleteDataBean implements Serializable{
        private String id;
        private String username;
        private String avatar;
        private String student_id;
        private String child_id;
        private String content;
        /**
         * Score, counts and times are all Strings here, so arithmetic or sorting on them needs
         * parsing first, and text that cannot be parsed fails at that step.
         */
        private String taskscore;
        private String images;
        private String gift_num;
        private String complete_time;
        private String comment_num;
        private String page_view;
        /**
         * Has a getter and a setter but is left out of toString, so logged output never shows it.
         */
        private String sounds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getChild_id() {
            return child_id;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTaskscore() {
            return taskscore;
        }

        public void setTaskscore(String taskscore) {
            this.taskscore = taskscore;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public String getSounds() {
            return sounds;
        }

        public void setSounds(String sounds) {
            this.sounds = sounds;
        }



        /**
         * Lists twelve of the thirteen fields in declaration order, ending at page_view.
         */
        @Override
        public String toString() {
            return "NocompleteDataBean{" +
                    "id='" + id + '\'' +
                    ", username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", student_id='" + student_id + '\'' +
                    ", child_id='" + child_id + '\'' +
                    ", content='" + content + '\'' +
                    ", taskscore='" + taskscore + '\'' +
                    ", images='" + images + '\'' +
                    ", gift_num='" + gift_num + '\'' +
                    ", complete_time='" + complete_time + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", page_view='" + page_view + '\'' +
                    '}';
        }
    }
}
