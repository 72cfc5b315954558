/*
 * Shows a homework item with an image grid in its middle body, plus a done checkbox and edit and
 * delete icons. initSubView runs inside the base constructor. It inflates the image body into the
 * stub and finds the extra controls directly in the item view, and the setters then attach their
 * click handlers. The image binding works the same way as in the plain community image holder:
 * each bind creates an adapter that loads thumbnails sized by the image count and opens the pager
 * on a tap. bindBottomCheckDoneDataView reuses the base confirm-count text to show a time.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.view.MyNineGridImageView;
import com.galvalor.xiaopeng.ui.view.NineGridImageViewAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ImageView item的UI<br>
 */
public class HomeworkRankingImageViewHolder extends UIBaseViewHolder {
    /**
     * Set in initSubView during the super constructor. It has no initializer, so that value is
     * kept.
     */
    public ImageView mCheckBox;

    public MyNineGridImageView multiImageView;
    // 编辑
    public ImageView mEditIv;
    // 删除
    public ImageView mDeleteIv;
    private OnClickItemImageListener mOnClickItemImageListener;

    public HomeworkRankingImageViewHolder(Context context, View itemView, int contentType) {
        super(context, itemView, TYPE_IMAGE, contentType);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null)
            throw new IllegalArgumentException("viewStub is null...");
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View sub = viewStub.inflate();
        // If the body lacks the grid id, multiImageView stays null and bindMiddleImageView would
        // throw.
        MyNineGridImageView body = (MyNineGridImageView) sub.findViewById(R.id.item_class_moment_gridview);
        if (body != null) {
            multiImageView = body;
        }
        // These three views are looked up in itemView rather than in the inflated body, so their
        // ids must live in the item layout outside the stub.
        mCheckBox = (ImageView) itemView.findViewById(R.id.item_homework_done_cb);
        // 作业编辑
        mEditIv = (ImageView) itemView.findViewById(R.id.item_class_community_edit_iv);
        // 作业删除
        mDeleteIv = (ImageView) itemView.findViewById(R.id.item_class_delete_iv);

    }

    /**
     * 作业编辑
     */
    public void setHomeworkEditListener(View.OnClickListener onClickListener) {
        // Throws if the item layout lacks the edit icon id, because mEditIv is then null.
        mEditIv.setOnClickListener(onClickListener);
    }

    /**
     * 作业删除
     */
    public void setHomeworkDeleteListener(View.OnClickListener onClickListener) {
        // Throws for the same reason if the delete icon id is missing.
        mDeleteIv.setOnClickListener(onClickListener);
    }

    public void bindBottomCheckDoneDataView(String time, @Nullable View.OnClickListener onClickListener) {
        // A null listener, which the annotation allows, is passed straight through to the
        // checkbox.
        mCheckBox.setOnClickListener(onClickListener);
        // This writes into the base class's confirm-count view; a later bindBottomConfirmView on
        // the same holder would replace the time with the confirm count.
        confirmNumTv.setText(time);
    }

    /**
     * 绑定图片URL
     */
    public void bindMiddleImageView(List<String> list) {
        int size = list == null ? 0 : list.size();
        // A null list and an empty list both hide the grid.
        if (list != null && size > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setImageSizeRatio(0.75f);
            // The adapter is rebuilt on each bind so that its thumbnail size follows the current
            // image count.
            MyNineGridImageViewAdapter adapter = new MyNineGridImageViewAdapter(size);
            // 三张图时用样式0，其余用样式1
            int showStyle = size == 3 ? 0 : 1;
            LogUtil.i("show style:" + showStyle);
            multiImageView.setShowStyle(showStyle);
            multiImageView.setAdapter(adapter);
            multiImageView.setImagesData(list);
        } else {
            multiImageView.setVisibility(View.GONE);
        }

    }

    public void setOnClickItemImageListener(OnClickItemImageListener listener) {
        this.mOnClickItemImageListener = listener;
    }

    //子类的实现
    class MyNineGridImageViewAdapter extends NineGridImageViewAdapter<String> {
        private int size;

        public MyNineGridImageViewAdapter(int size) {
            this.size = size;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageUtil.loadNineImageThumbnailImageUrl(context, s, size, imageView);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            // The list supplied by the grid must be an ArrayList, or this cast throws
            // ClassCastException.
            intent.putExtra("image_urls", (ArrayList<String>) list);
            intent.putExtra("image_index", index);
            context.startActivity(intent);

            // This runs after the pager launch and is skipped when no listener has been set.
            if (mOnClickItemImageListener != null) {
                mOnClickItemImageListener.onClickImageItem(imageView);
            }
        }
    }

    //点击图片监听
    public interface OnClickItemImageListener {
        void onClickImageItem(View view);
    }
}
