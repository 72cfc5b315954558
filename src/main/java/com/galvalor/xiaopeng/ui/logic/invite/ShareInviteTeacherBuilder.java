/*
 * Builds the Share for an invite: builder() fills title, content and URL on one Share, in that
 * order, and returns it. The constructor fixes the target, defaulting to QQ when none is given,
 * and whether the invitee is a teacher. Only QQ and WeChat get content and a URL; every other type
 * leaves both null.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import com.galvalor.xiaopeng.utils.LogUtil;

public class ShareInviteTeacherBuilder implements Share.IBuilder {

    private String mTitle = "邀请老师加入校朋";

    private String CONTENT = "邀请老师加入校朋，立得现金红包！";

    private String mShareUrl = "https://www.share-host.example/index.php/Help/invitation/index.html?code=";

    private String mInviteCode;
    private String mUserName;

    private Share mShare;

    public ShareInviteTeacherBuilder(ShareType type, boolean isTeacher, String inviteCode, String userName) {
        mInviteCode = inviteCode;
        mUserName = userName;
        mShare = new Share();
        mShare.setType(type != null ? type : ShareType.QQ);
        mShare.setTeacher(isTeacher);
    }

    @Override
    public String buildTitle() {
        String title = mTitle;
        mShare.setTitle(title);
        return title;
    }

    @Override
    public String buildUrl() {
        // For QQ or WeChat, a teacher invite appends the invite code to mShareUrl, so code "A1"
        // gives a URL ending in ?code=A1; a non-teacher invite gets a fixed app page link instead.
        String url = null;
        switch (mShare.type) {
            case QQ:
            case WeChat:
                if (mShare.isTeacher()) {
                    url = mShareUrl + mInviteCode;
                } else {
                    url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng.parent";
                }
                break;
        }
        mShare.setUrl(url);
        LogUtil.i("builder share url:" + url);
        return url;
    }

    @Override
    public String buildContent() {
        // Both branches give the same result: QQ and WeChat get CONTENT whatever the teacher flag
        // is.
        String shareContent = null;
        if (mShare.isTeacher()) {
            switch (mShare.type) {
                case QQ:
                case WeChat:
                    shareContent = CONTENT;
                    break;
            }
        } else {
            switch (mShare.type) {
                case QQ:
                    shareContent = CONTENT;
                    break;
                case WeChat:
                    shareContent = CONTENT;
                    break;
            }
        }
        mShare.setContent(shareContent);
        LogUtil.i("builder share content:" + shareContent);
        return shareContent;
    }

    private String format(String content, String value) {
        return String.format(content, value);
    }

    @Override
    public Share builder() {
        buildTitle();
        buildContent();
        buildUrl();
        return mShare;
    }
}
