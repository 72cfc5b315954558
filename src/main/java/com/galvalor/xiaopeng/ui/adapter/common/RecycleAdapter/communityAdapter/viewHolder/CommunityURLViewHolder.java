/*
 * Community post row for link posts; it passes TYPE_URL to UIBaseViewHolder.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

/**
 * 链接类型的动态: 链接在文字内容中 (已处理为可点击)，没有单独的主体视图
 */
public class CommunityURLViewHolder extends UIBaseViewHolder {

    public CommunityURLViewHolder(Context context, View itemView, int contentType) {
        super(context, itemView, TYPE_URL, contentType);
    }

    /**
     * Adds nothing to the ViewStub, so the stub stays uninflated.
     */
    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
