/*
 * Shows a community feed item whose middle body is a grid of images. The base constructor calls
 * initSubView, which inflates the image body into the item's view stub and keeps the grid view.
 * bindMiddleImageView then either fills the grid with URLs or hides it. Each bind creates a new
 * inner adapter. That adapter loads thumbnails sized by the image count, and on a tap it opens the
 * image pager at the tapped index before notifying the optional image-click listener.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder;

import android.content.Context;
import android.content.Intent;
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
public class CommunityImageViewHolder extends UIBaseViewHolder {
    /**
     * Assigned in initSubView, which runs inside the super constructor. It has no initializer, so
     * that assignment is not overwritten afterwards. If the inflated body lacks the grid id it
     * stays null, and bindMiddleImageView would then throw.
     */
    public MyNineGridImageView multiImageView;
    private OnClickItemImageListener mOnClickItemImageListener;

    public CommunityImageViewHolder(Context context, View itemView, int contentType) {
        super(context, itemView, TYPE_IMAGE, contentType);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // A null stub means the item layout has no stub with the id the base constructor looks up,
        // so a wrong layout fails when the holder is created.
        if (viewStub == null)
            throw new IllegalArgumentException("viewStub is null...");
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View sub = viewStub.inflate();
        MyNineGridImageView body = (MyNineGridImageView) sub.findViewById(R.id.item_class_moment_gridview);
        if (body != null) {
            multiImageView = body;
        }
    }

    /**
     * 绑定图片URL
     */
    public void bindMiddleImageView(List<String> list) {
        int listSize = list == null ? 0 : list.size();
        // A null list and an empty list both take the else branch and hide the grid entirely.
        if (list != null && listSize > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setImageSizeRatio(0.75f);
            int size = list.size();
            // A new adapter is built on every bind so that the count it passes to thumbnail
            // loading always matches the current list.
            MyNineGridImageViewAdapter adapter = new MyNineGridImageViewAdapter(size);
            // 三张图时用样式0，其余用样式1
            int showStyle = size == 3 ? 0 : 1;
            LogUtil.i("show style:" + showStyle);
            // For example, 3 URLs give style 0, while 1, 2, 4 or 9 URLs give style 1.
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
            // The cast requires the list handed back by the grid to be an ArrayList; any other
            // List type throws ClassCastException here.
            intent.putExtra("image_urls", (ArrayList<String>) list);
            intent.putExtra("image_index", index);
            context.startActivity(intent);

            // The listener is notified only after the pager has been started; a null listener
            // simply skips this step.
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
