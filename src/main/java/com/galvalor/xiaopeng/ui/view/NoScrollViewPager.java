/*
 * Extends ViewPager so finger swiping can be switched off, while setCurrentItem still changes
 * pages. Swiping is allowed by default.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭左右滑动的ViewPager（关闭后只能通过setCurrentItem切换页面）
 */
public class NoScrollViewPager extends ViewPager {
    // 是否允许手指左右滑动
    private boolean mScrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以左右滑动
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is not allowed, super is skipped, so no drag begins and children keep the
        // touch.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is not allowed, the event is left unconsumed and the pager does not move.
        return mScrollable && super.onTouchEvent(ev);
    }
}
