/*
 * Fills a Share with a title, content and URL for a class invite, chosen by share type and by
 * whether the invitee is a teacher. The constructor fixes type, role, prefix, class name and user
 * name. builder() then runs the three build steps, and each step writes its value into the same
 * Share and logs it.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

import com.galvalor.xiaopeng.utils.LogUtil;

public class ShareClassBuilder implements Share.IBuilder{

    private String mPrefix;
    private String mClassName;
    private String mUserName;

    /** 家长呼出分享 */
    private String CONTENT_PARENT_WEICHAT = "%s班的老师%s邀请您共同管理孩子，请关注校朋微信或下载APP输入学生班级ID";
    /** 老师呼出分享 */
    private String CONTENT_OTHER = "%s班的老师%s邀请您共同管理班级，请下载“校朋”APP完成操作";

    /** 老师版 */
    private String mUrlDownTeacher =
            "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng";
    /** 家长版 */
    private String mUrlDownParent =
            "http://a.app.qq.com/o/simple.jsp?pkgname=com.galvalor.xiaopeng.parent";
    private String mUrlChildList =
            "http://weixin.school-app.example/#/select_child?code=";

    private Share mShare;

    public ShareClassBuilder(ShareType type, boolean isTeacher,
                             String prefix, String className, String userName){
        mPrefix = prefix;
        mClassName = className;
        mUserName = userName;

        mShare = new Share();
        // A null type falls back to QQ.
        mShare.setType((null == type) ? ShareType.QQ : type);
        mShare.setTeacher(isTeacher);
    }


    @Override
    public String buildTitle() {
        String title = (mShare.isTeacher() ? "老师班级ID:" : "孩子班级ID：") + mPrefix;
        mShare.setTitle(title);
        LogUtil.i("builder share title:" + title);
        return title;
    }

    @Override
    public String buildUrl() {
        // QQ gets the download link for the role. WeChat gets the teacher download link, or for
        // parents mUrlChildList with the prefix appended; prefix "A1" gives mUrlChildList + "A1".
        String url = null;
        switch (mShare.type){
            case QQ:
                url = mShare.isTeacher() ?
                        mUrlDownTeacher : mUrlDownParent;
                break;
            case WeChat:
                url = mShare.isTeacher() ? mUrlDownTeacher : (mUrlChildList + mPrefix);
                break;
        }
        mShare.setUrl(url);
        LogUtil.i("builder share url:" + url);
        return url;
    }

    @Override
    public String buildContent() {
        // Role alone picks the template, and the type only needs to be QQ or WeChat, otherwise the
        // content stays null. Class name fills the first %s and user name the second.
        String shareContent = null;
        if (mShare.isTeacher()){
            switch (mShare.type){
                case QQ:
                case WeChat:
                    shareContent = format(CONTENT_OTHER);
                    break;
            }
        }else{
            switch (mShare.type){
                case QQ:
                case WeChat:
                    shareContent = format(CONTENT_PARENT_WEICHAT);
                    break;
            }
        }
        mShare.setContent(shareContent);
        LogUtil.i("builder share content:" + shareContent);
        return shareContent;
    }

    private String format(String content){
        return String.format(content, mClassName, mUserName);
    }

    @Override
    public Share builder() {
        // Each call overwrites and returns the same Share instance rather than a new one.
        buildTitle();
        buildContent();
        buildUrl();
        return mShare;
    }
}
