/*
 * Shows a feed item whose middle body is a clickable block of shared content, made of an icon and
 * a title. initSubView is called from the base constructor and inflates the text body into the
 * stub. bindMiddleDataView sets the title, clears the main text and makes the block visible and
 * clickable, while bindMiddleDataImage sets the icon.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * @description 有文字和URL的ViewHolder<br>
 */
public class CommunityTextViewHolder extends UIBaseViewHolder {
    public RelativeLayout urlBody;
    public ImageView textImageIv;//分享自***时文字图标
    public TextView textTitleTv;//分享自***时的内容

    public CommunityTextViewHolder(Context context, View itemView, int contentType) {
        super(context, itemView, TYPE_TEXT, contentType);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null)
            throw new IllegalArgumentException("viewStub is null...");
        viewStub.setLayoutResource(R.layout.viewstub_textbody);
        View sub = viewStub.inflate();
        RelativeLayout body = (RelativeLayout) sub.findViewById(R.id.textBody);
        // The icon and title are looked up only when the block exists, so otherwise all three
        // fields stay null and the bind methods would throw.
        if (body != null) {
            urlBody = body;
            textImageIv = (ImageView) sub.findViewById(R.id.textImageIv);
            textTitleTv = (TextView) sub.findViewById(R.id.textTitleTv);
        }
    }

    /**
     * 绑定分享来的内容
     */
    public void bindMiddleDataView(String title, View.OnClickListener onClickListener) {
        textTitleTv.setText(title);
        // Passing null routes to bindMiddleContentView(null, null), so both the subject line and
        // the main text view end up GONE, leaving only the shared block.
        bindMiddleContentView(null);
        urlBody.setVisibility(View.VISIBLE);
        urlBody.setOnClickListener(onClickListener);
    }

    /**
     * 绑定分享来的内容时显示的图标
     */
    public void bindMiddleDataImage(@DrawableRes int id) {
        textImageIv.setImageResource(id);
    }
}
