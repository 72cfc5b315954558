/*
 * Class-affair row of type AFFAIR_TYPE_DISCOVER that leaves the ViewStub uninflated, so only the
 * shared views appear.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 视频类型的班级事务: 列表中不播放视频，只显示通用部分
 */
public class UIVideoViewHolder extends UICircleViewHolder {

    public UIVideoViewHolder(View itemView) {
        super(itemView, BaseAffairAdapter.AFFAIR_TYPE_DISCOVER);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // 没有主体视图
    }
}
