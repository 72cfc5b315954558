/*
 * Supplies one centered TextView per title string, with item ids equal to positions. The item
 * whose index equals mSelectIndex is marked selected and drawn in the primary color; the others
 * are gray. A new selection shows only after the adapter notifies its observers, which rebuilds
 * the list's views.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * {@link HorizontalListView} 的适配器：每项一段文字(如礼物数量)，选中项高亮
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mTitles;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int mSelectIndex = -1;

    public HorizontalListViewAdapter(Context context, String[] titles) {
        mContext = context;
        mTitles = titles;
    }

    /**
     * 设置选中项，调用 notifyDataSetChanged() 后生效
     */
    public void setSelectIndex(int index) {
        mSelectIndex = index;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public String getItem(int position) {
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given convert view is reused, with only its text and state reset. When none is given,
        // a new view is built.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            // Padding is 12dp on the sides only; the MATCH_PARENT height lets the text center
            // within the row height.
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        textView.setText(mTitles[position]);
        boolean selected = position == mSelectIndex;
        // The selected state also drives any state-list drawable on the view.
        textView.setSelected(selected);
        textView.setTextColor(selected ? ContextCompat.getColor(mContext, R.color.primary) : Color.GRAY);
        return textView;
    }
}
