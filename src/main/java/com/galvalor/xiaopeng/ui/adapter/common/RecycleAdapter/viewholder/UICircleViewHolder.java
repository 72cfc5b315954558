/*
 * Holds the views shared by all class-affair rows plus a popup for each row. The constructor first
 * lets the subclass inflate its middle content into the ViewStub through initSubView, then looks
 * up the common views by id, and finally creates an SnsPopupWindow for the row.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.widget.CommentListView;
import com.galvalor.xiaopeng.ui.widget.PraiseListView;
import com.galvalor.xiaopeng.ui.widget.SnsPopupWindow;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * 班级事务列表项 (布局 ui_circle_view_holder) 的通用部分: 头像、名字、时间、内容、班级、删除、
 * 更多按钮和点赞/评论列表；中间的主体 (链接、图片、视频) 由子类在 {@link #initSubView} 中放进 ViewStub。
 */
public abstract class UICircleViewHolder extends UltimateRecyclerviewViewHolder {

    /**
     * Set before initSubView runs, so it is already readable there, though initSubView also
     * receives it as a parameter.
     */
    public int viewType;

    public ImageView imageView;
    public TextView nameText;
    public TextView titleDesText;
    public TextView contentTv;
    public TextView urlTipTv;
    public TextView classNameText;
    public View deleteView;
    public Button moreImgBtn;

    public View digCommentBody;
    public PraiseListView praiseListView;
    public View digLine;
    public CommentListView commentList;

    public SnsPopupWindow snsPopupWindow;

    public UICircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;

        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.ui_circle_view_stub);
        // Runs inside the superclass constructor, before subclass field initialisers. A subclass
        // field set here must not have an initial value in its declaration, or that value would
        // overwrite what initSubView assigned.
        initSubView(viewType, viewStub);

        imageView = (ImageView) itemView.findViewById(R.id.item_class_moment_image);
        nameText = (TextView) itemView.findViewById(R.id.item_class_moment_name_text);
        titleDesText = (TextView) itemView.findViewById(R.id.item_class_moment_title_desc_text);
        contentTv = (TextView) itemView.findViewById(R.id.item_class_moment_content_text);
        urlTipTv = (TextView) itemView.findViewById(R.id.ui_circle_url_tip_tv);
        classNameText = (TextView) itemView.findViewById(R.id.item_class_moment_classname_text);
        deleteView = itemView.findViewById(R.id.item_class_moment_delete_text);
        moreImgBtn = (Button) itemView.findViewById(R.id.ui_circle_more_btn);

        digCommentBody = itemView.findViewById(R.id.ui_circle_dig_comment_body);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.favortListTv);
        digLine = itemView.findViewById(R.id.ui_circle_dig_line);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);

        // One popup per row, created with the row's own context.
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }

    /**
     * 放入中间的主体视图
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
