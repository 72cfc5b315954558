/*
 * Stacks the text above a "全文 / 收起" toggle. setText lays the text out uncollapsed and counts its
 * lines just before the next draw. More than five lines shows the toggle and collapses the text to
 * five; otherwise the toggle stays hidden. Tapping the toggle flips mIsExpand and reapplies the
 * line limit and label.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 {@link #MAX_LINES} 行时折叠，点击“全文”展开，点击“收起”折叠
 */
public class ExpandTextView extends LinearLayout {

    /**
     * 折叠时显示的行数
     */
    private static final int MAX_LINES = 5;

    private TextView mContentText;
    private TextView mTextPlus;
    /**
     * False means collapsed; every setText resets it to false.
     */
    private boolean mIsExpand;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 正文不处理点击，点击和长按交给本控件
        mContentText = new TextView(context);
        mContentText.setTextColor(Color.parseColor("#333333"));
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTextPlus = new TextView(context);
        mTextPlus.setTextColor(Color.parseColor("#576B95"));
        mTextPlus.setVisibility(GONE);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        mTextPlus.setPadding(0, padding, 0, padding);
        mTextPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsExpand = !mIsExpand;
                updateExpand();
            }
        });
        addView(mTextPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置正文，绘制前根据行数决定是否显示“全文/收起”
     */
    public void setText(CharSequence content) {
        mIsExpand = false;
        // 先完整排版，绘制前数出总行数
        mContentText.setMaxLines(Integer.MAX_VALUE);
        // Registered before setText so it runs after the new text is laid out, and it removes
        // itself, so it fires once per setText. With 8 lines the toggle shows "全文" and the text is
        // cut to 5; with 3 lines the toggle stays hidden and the limit of 5 changes nothing.
        mContentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentText.getViewTreeObserver().removeOnPreDrawListener(this);
                mTextPlus.setVisibility(mContentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
                updateExpand();
                // Returning true lets this draw go ahead; the new line limit takes effect on the
                // following layout.
                return true;
            }
        });
        mContentText.setText(content);
    }

    private void updateExpand() {
        mContentText.setMaxLines(mIsExpand ? Integer.MAX_VALUE : MAX_LINES);
        mTextPlus.setText(mIsExpand ? "收起" : "全文");
    }
}
