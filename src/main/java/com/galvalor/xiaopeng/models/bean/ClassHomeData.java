/*
 * Groups three independent values with plain getters and setters: a red packet list, a
 * message-tips object and an activity list. toString uses string concatenation, so any unset part
 * prints as "null" instead of throwing.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ClassHomeData {

    private List<RedPacket> red;
    private MsgTipsData news;
    private List<ActivityBean> activity;

    public List<RedPacket> getRed() {
        return red;
    }

    public void setRed(List<RedPacket> red) {
        this.red = red;
    }

    public MsgTipsData getNews() {
        return news;
    }

    public void setNews(MsgTipsData news) {
        this.news = news;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "ClassHomeData{" +
                "red=" + red +
                ", news=" + news +
                ", activity=" + activity +
                '}';
    }
}
