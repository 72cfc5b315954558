/*
 * Summarizes who has read an item. It keeps read and unread counts as ints and a list of reader
 * entries (avatar, creator id and display name) in ReadInfoBean. Access goes through getters and
 * setters that store and return values unchanged.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class PvBean {


    /**
     * readNum : 2
     * unreadNum : 0
     * readInfo : [{"avatar":"images/20150822/21h42m251440251345t7WbB.png1.png","create_by":"14","viewname":"张三"},{"avatar":"images/20150822/21h42m251440251345t7WbB.png1.png","create_by":"14","viewname":"张三"}]
     */

    private int readNum;
    /**
     * Nothing here keeps readNum equal to the size of readInfo; both are set independently, and an
     * unset count reads as 0.
     */
    private int unreadNum;
    /**
     * avatar : images/20150822/21h42m251440251345t7WbB.png1.png
     * create_by : 14
     * viewname : 张三
     */

    private List<ReadInfoBean> readInfo;

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public List<ReadInfoBean> getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(List<ReadInfoBean> readInfo) {
        this.readInfo = readInfo;
    }

    /**
     * One reader entry; it has no toString override, so logging it shows only the default
     * class-and-hash text.
     */
    public static class ReadInfoBean {
        private String avatar;
        private String create_by;
        private String viewname;

        public String getViewname() {
            return viewname;
        }

        public void setViewname(String viewname) {
            this.viewname = viewname;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
