/*
 * Inflates the empty-state layout through data binding into this frame and forwards each setter to
 * one bound child. The children are two text lines, the bottom button's text and visibility, and
 * the swipe-to-refresh container. Callers stop the refresh animation themselves once reloading
 * ends.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galvalor.xiaopeng.databinding.EmptyViewBinding;

/**
 * 列表没有数据时显示的空白页：图片、两行提示文字和底部按钮(如“发布作业”)，可下拉刷新
 */
public class EmptyView extends FrameLayout {

    private EmptyViewBinding mBinding;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attach set to true adds the inflated layout as this view's child.
        mBinding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 第一行提示文字
     */
    public void setFirstText(String text) {
        mBinding.emptyViewFirstTv.setText(text);
    }

    /**
     * 第二行提示文字
     */
    public void setSecondText(String text) {
        mBinding.emptyViewSecondTv.setText(text);
    }

    /**
     * 底部按钮文字
     */
    public void setBottomBtnText(String text) {
        mBinding.emptyViewAddBtn.setText(text);
    }

    /**
     * 是否显示底部按钮(家长端不显示发布按钮)
     */
    public void setBottomVisible(boolean visible) {
        // Hides the button's whole container, and GONE also removes its space from the layout.
        mBinding.emptyViewAddBtnLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 点击底部按钮时回调
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Overridden so the listener goes to the bottom button only; taps elsewhere on this view
        // do not reach it.
        mBinding.emptyViewAddBtn.setOnClickListener(listener);
    }

    /**
     * 下拉刷新监听
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mBinding.swipeContainer.setOnRefreshListener(listener);
    }

    /**
     * 结束下拉刷新动画
     */
    public void stopSwipeRefreshing() {
        mBinding.swipeContainer.setRefreshing(false);
    }
}
