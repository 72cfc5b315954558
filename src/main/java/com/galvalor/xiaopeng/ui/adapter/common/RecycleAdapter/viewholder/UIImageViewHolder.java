/*
 * Class-affair row whose middle is a nine-grid image view, inflated from ui_image_view_holder into
 * the shared ViewStub.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.galvalor.xiaopeng.R;
import com.jaeger.ninegridimageview.NineGridImageView;

/**
 * 图片类型的班级事务 (作业等): 主体是九宫格图片
 */
public class UIImageViewHolder extends UICircleViewHolder {

    public NineGridImageView<String> multiImageView;

    public UIImageViewHolder(View itemView) {
        // Tags the row as AFFAIR_TYPE_HOMEWORK.
        super(itemView, BaseAffairAdapter.AFFAIR_TYPE_HOMEWORK);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.ui_image_view_holder);
        // inflate returns the root of the stub layout, so that root must be a NineGridImageView
        // for this cast.
        multiImageView = (NineGridImageView<String>) viewStub.inflate();
    }
}
