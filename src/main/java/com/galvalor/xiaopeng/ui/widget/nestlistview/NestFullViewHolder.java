/*
 * Wraps one row view and memoizes findViewById results by id, so repeated lookups in onBind skip
 * the tree search.
 */
package com.galvalor.xiaopeng.ui.widget.nestlistview;

import android.util.SparseArray;
import android.view.View;

/**
 * {@link NestFullListView} 的条目，按 id 缓存查找过的子 View
 */
public class NestFullViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    NestFullViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, which reads back as a miss, so its search repeats on every
            // call.
            mViews.put(viewId, view);
        }
        return view;
    }

    View getConvertView() {
        return mConvertView;
    }
}
