package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * MyNineGridImageView 的适配器：决定每张图片怎么显示、点击后做什么
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * 把一张图片显示到 imageView
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * 点击第 index 张图片
     */
    protected abstract void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
