/*
 * Community post row for video posts; it passes TYPE_VIDEO to UIBaseViewHolder.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

/**
 * 视频类型的动态: 列表中不播放视频，只显示通用部分
 */
public class CommunityVideoViewHolder extends UIBaseViewHolder {

    public CommunityVideoViewHolder(Context context, View itemView, int contentType) {
        super(context, itemView, TYPE_VIDEO, contentType);
    }

    /**
     * Adds nothing to the ViewStub, so the stub stays uninflated.
     */
    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
