// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by the registry: only what Xiaopeng calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A segmented control: one tab per title, one selected; tabs can carry a red dot.
 */
public class SegmentTabLayout extends LinearLayout {

    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = Tabs.newTab(getContext(), titles[i]);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab);
        }
        Tabs.select(this, mCurrentTab);
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int position) {
        mCurrentTab = position;
        Tabs.select(this, position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows a red dot on the tab (a position past the last tab means the last tab). */
    public void showDot(int position) {
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dot.setBounds(0, 0, size, size);
        tabAt(position).setCompoundDrawables(null, null, dot, null);
    }

    /** Hides the dot of the tab (a position past the last tab means the last tab). */
    public void hideMsg(int position) {
        tabAt(position).setCompoundDrawables(null, null, null, null);
    }

    private TextView tabAt(int position) {
        return (TextView) getChildAt(Math.min(position, getChildCount() - 1));
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }
}
