/*
 * Data holder for one share. title and content are public fields that also have accessors, while
 * the url and the teacher flag are private.
 */
package com.galvalor.xiaopeng.ui.logic.invite;

/**
 * 分享内容：标题、描述、链接、分享平台，由 {@link IBuilder} 组装后交给 {@link UmengSharedAction} 分享
 */
public class Share {

    /** 分享平台 */
    public ShareType type;
    /** 小程序分享类型（1 班务，2 作业，3 通知，4 荣誉，5 成绩，6 作业排行榜，8 选择子女） */
    public String mType;
    /** 小程序页面参数，如班级ID、邀请码 */
    public String id;
    public String title;
    public String content;
    /**
     * Reachable only through getUrl and setUrl, unlike title and content.
     */
    private String mUrl;
    /** 是否分享给老师 */
    private boolean mIsTeacher;

    /**
     * For filling the fields one at a time.
     */
    public Share() {
    }

    /**
     * Leaves type, mType and id null and the teacher flag false.
     */
    public Share(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.mUrl = url;
    }

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public boolean isTeacher() {
        return mIsTeacher;
    }

    public void setTeacher(boolean teacher) {
        this.mIsTeacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * 分享内容的组装
     */
    public interface IBuilder {

        String buildTitle();

        String buildUrl();

        String buildContent();

        Share builder();
    }
}
