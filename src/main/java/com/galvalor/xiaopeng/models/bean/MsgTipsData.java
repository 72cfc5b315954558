/*
 * Carries the unread-message count as an int, which is 0 on a new instance because nothing here
 * assigns it.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 未读消息数
 */
public class MsgTipsData {

    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "MsgTipsData{" +
                "count=" + count +
                '}';
    }
}
