package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 完全展开的ExpandableListView：高度按全部条目计算，可以放进滚动布局里（如报告页的图表下方）。
 * LoadMoreExpandListView 在它上面加“加载更多”的底部视图
 */
public class ExpandListView extends ExpandableListView {

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不限制高度，让所有条目都量出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec is passed through unchanged. The height limit stays inside the 30 size
        // bits below MeasureSpec's two mode bits, so every item is measured.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
