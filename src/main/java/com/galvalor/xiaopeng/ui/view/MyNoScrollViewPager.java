/*
 * Extends ViewPager so finger swiping can be switched off while setCurrentItem still changes
 * pages.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动的ViewPager（禁止后只能通过标签或setCurrentItem切换页面）
 */
public class MyNoScrollViewPager extends ViewPager {
    // true：禁止手指左右滑动
    private boolean mNoScroll = false;

    public MyNoScrollViewPager(Context context) {
        super(context);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否禁止左右滑动
     */
    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, super is never called, so the pager never starts a drag and
        // touches stay with its children.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is disabled, the event is not consumed and the pager does not move.
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
