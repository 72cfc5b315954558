/*
 * View helpers: a height animation for expanding or collapsing, and a dp-to-pixel conversion.
 */
package com.galvalor.xiaopeng.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动画工具
 */
public class AnimTools {

    /**
     * 把 view 的高度从 start 渐变到 end (px)，用于展开/收起
     *
     * @param duration 时长 (毫秒)
     */
    public static void anim(final View view, int start, int end, int duration) {
        // Each frame writes the animated int into the view's layout height. The view must already
        // have layout params, so it has to be attached to a parent.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
