/*
 * Wraps an Android PopupWindow that is full-screen, focusable and closed by outside touches, and
 * lets subclasses set its content, size, position and dismiss listener. The constructor sizes the
 * window from the screen metrics, so it must be given an Activity context. setContentView then
 * installs the layout together with a touch listener that dismisses the window. Subclasses reach
 * the wrapped window directly through mPopupWindow.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * popuwindow基类
 */
public class XiaopengPopupWindow {
    // 默认的透明度值
    public static final int DEFAULT_ALPHA = 140;

    protected PopupWindow mPopupWindow;

    private Drawable drawable;

    private Context context;

    public XiaopengPopupWindow(Context context) {
        this.context = context;
        mPopupWindow = new PopupWindow();
        // Placeholder listener; setOnDismissListener replaces it.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 获取屏幕的高宽
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Width and height come from the display metrics just filled in, so a 1080 by 1920 screen
        // gives a 1080 by 1920 window until the size is changed.
        setShowSize(outMetrics.widthPixels, outMetrics.heightPixels);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * 设置宽，高就用屏幕宽，高
     *
     * @param width 宽
     */
    public void setShowSize(int width) {
        // Only the width changes; the height keeps its earlier value, which is the screen height
        // unless it was set again.
        mPopupWindow.setWidth(width);
    }

    /**
     * 设置宽，高
     *
     * @param width  宽
     * @param height 高
     */
    public void setShowSize(int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
    }

    /**
     * 不做任何处理
     *
     * @param alpha 0~255
     */
    public void setBackgroundAlpha(int alpha) {
    }


    /**
     * 将自定义内容设置进来
     *
     * @param view 自定义的布局
     */
    public void setContentView(View view) {
        mPopupWindow.setContentView(view);
        // ADJUST_RESIZE lets the window shrink for the soft keyboard instead of being covered by
        // it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {

                // A touch that reaches the content root itself dismisses the window; returning
                // false leaves the event unconsumed.
                mPopupWindow.dismiss();

                return false;
            }
        });
    }

    /**
     * 设置显示位置
     *
     * @param parent  父布局
     * @param gravity 位置
     * @param x       x轴的偏移
     * @param y       y轴的偏移
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (Build.VERSION.SDK_INT == 24){
            // API 24 上不调用 update()
        }else {
            mPopupWindow.update();
        }
        // Gravity and offsets go straight to PopupWindow; GiftSenderDialog passes BOTTOM with 0,
        // 0.
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View view) {
        // Shown directly below the anchor, with no offset.
        mPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * 隐藏pop
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * 判断pop是否正在显示
     *
     * @return pop的显示状态
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 当不需要显示和隐藏PopupWindow，但是需要监听其隐藏时的位置时使用
     *
     * @param onDismissListener 隐藏时的监听器
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }
}
