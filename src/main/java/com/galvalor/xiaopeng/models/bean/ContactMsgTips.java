/*
 * Wraps a single MsgTipsData under the news field; toString prints it through MsgTipsData's own
 * toString, or as null.
 */
package com.galvalor.xiaopeng.models.bean;

public class ContactMsgTips {

    private MsgTipsData news;

    public MsgTipsData getNews() {
        return news;
    }

    public void setNews(MsgTipsData news) {
        this.news = news;
    }

    @Override
    public String toString() {
        return "ContactMsgTips{" +
                "news=" + news +
                '}';
    }
}
