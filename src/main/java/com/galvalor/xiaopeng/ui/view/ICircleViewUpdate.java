package com.galvalor.xiaopeng.ui.view;

import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;

/**
 * Callbacks that update class feed items. TYPE_PUBLIC_COMMENT (0) and TYPE_REPLY_COMMENT (1),
 * declared at the end, are the two comment kinds for the int type parameters. Interface fields are
 * implicitly public static final.
 */
public interface ICircleViewUpdate {
    /**
     * 更新指定班级动态的点赞状态
     * @param classAffair
     */
    void update2ClickLike(ClassAffair classAffair);

    /**
     * 分享该班级动态
     */
    void shareAffair(ClassAffair classAffair);

    /**
     * 删除指定班级动态
     * @param classAffair
     */
    void update2DeleteClassAffair(ClassAffair classAffair);

    /**
     * 删除指定班级动态的评论
     * @param commentItem
     */
    void update2DeleteComment(ClassAffair classAffair, CommentItem commentItem);

    /**
     * 增加回复
     * @param type
     * @param replyPosition
     * @param commentItem
     */
    void update2AddCommentReply(int type, int replyPosition, ClassAffair classAffair, CommentItem commentItem);

    /**
     * 添加评论
     * @param type
     * @param classAffair
     * @param content
     */
    void update2AddComment(int type, ClassAffair classAffair, String content);

    /** 公共评论 **/
    public static final int TYPE_PUBLIC_COMMENT = 0;
    /** 回复评论 **/
    public static final int TYPE_REPLY_COMMENT = 1;
}
