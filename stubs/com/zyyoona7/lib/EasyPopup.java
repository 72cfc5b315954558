// Stand-in for EasyPopup (com.zyyoona7.lib), not served by the registry: only what Xiaopeng calls.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A PopupWindow around the given content view that can dim the activity behind it while shown. */
public class EasyPopup {

    private final Context mContext;
    private View mContentView;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue;
    private PopupWindow mPopupWindow;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean isDim) {
        mBackgroundDimEnable = isDim;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup createPopup() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        if (mBackgroundDimEnable && mContext instanceof Activity) {
            final ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
            final ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * mDimValue));
            root.getOverlay().add(dim);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    root.getOverlay().remove(dim);
                }
            });
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
