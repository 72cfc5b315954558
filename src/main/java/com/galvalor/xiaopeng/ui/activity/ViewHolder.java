/*
 * Inflates a list item once and ties it to its holder through the view tag, so a recycled
 * convertView gets its holder back. Child views looked up by id are cached in a SparseArray, which
 * saves repeated findViewById calls.
 */
package com.galvalor.xiaopeng.ui.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的列表项 ViewHolder (配合 {@link com.galvalor.xiaopeng.ui.adapter.CommonAdapter})，缓存项中的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 的 ViewHolder，没有时由 layoutId 新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A reused convertView must have been created here, because its tag is cast to ViewHolder.
        // layoutId is not checked on reuse.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 项中 id 为 viewId 的控件
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with viewId must be a TextView, or the cast throws.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
