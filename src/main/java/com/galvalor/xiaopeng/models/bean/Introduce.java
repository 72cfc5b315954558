/*
 * Adds three introducer strings to the fields inherited from User, each with a plain getter and
 * setter. The two counts are stored as text, so any arithmetic on them needs parsing first.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 媒婆
 */
public class Introduce extends User {

    // 班级认证状态
    private String introducer_confirmed;

    // 班级学生人数
    private String introducer_studentNum;

    // 媒婆成功邀请孩子数
    private String introducer_invitedNum;

    public String getIntroducer_confirmed() {
        return introducer_confirmed;
    }

    public void setIntroducer_confirmed(String introducer_confirmed) {
        this.introducer_confirmed = introducer_confirmed;
    }

    /**
     * Returned as text; compared as strings, "30" sorts before "4", so parse before comparing.
     */
    public String getIntroducer_studentNum() {
        return introducer_studentNum;
    }

    public void setIntroducer_studentNum(String introducer_studentNum) {
        this.introducer_studentNum = introducer_studentNum;
    }

    /**
     * Also text; a missing value stays null rather than 0.
     */
    public String getIntroducer_invitedNum() {
        return introducer_invitedNum;
    }

    public void setIntroducer_invitedNum(String introducer_invitedNum) {
        this.introducer_invitedNum = introducer_invitedNum;
    }
}
