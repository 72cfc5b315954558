/*
 * Lays out one inflated item view per adapter datum in a vertical LinearLayout, with no scrolling
 * and no view recycling. setAdapter rebuilds every row at once and passes each one to the
 * adapter's onBind. Item clicks go to one shared listener along with the row index.
 */
package com.galvalor.xiaopeng.ui.widget.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不滚动、一次显示全部条目的竖直列表，可以嵌在 ScrollView、RecyclerView 头部里
 */
public class NestFullListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 按适配器的数据重新生成全部条目
     */
    public void setAdapter(NestFullListViewAdapter<?> adapter) {
        // Clears the earlier rows so a second setAdapter replaces the list rather than appending
        // to it.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            final NestFullViewHolder holder = new NestFullViewHolder(
                    inflater.inflate(adapter.getItemLayoutId(), this, false));
            adapter.onBind(i, holder);
            // Each row's click listener keeps its own index. Rows aren't rebuilt when the data
            // changes, so the indexes stay as they were at this call.
            final int position = i;
            holder.getConvertView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after setAdapter still gets the
                    // clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(NestFullListView.this, v, position);
                    }
                }
            });
            addView(holder.getConvertView());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }
}
