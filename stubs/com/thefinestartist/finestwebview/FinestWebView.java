// Stand-in for FinestWebView (com.thefinestartist.finestwebview), not served by the registry: only what Xiaopeng calls.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a url in {@link FinestWebViewActivity}, styled as the Builder was told. */
public class FinestWebView {

    public static class Builder {

        private final Context mContext;
        private final Intent mIntent;
        private int mOpenEnterAnim;
        private int mOpenExitAnim;

        public Builder(Context context) {
            mContext = context;
            mIntent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder theme(int theme) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_THEME, theme);
            return this;
        }

        public Builder titleDefault(String title) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
            return this;
        }

        /** AppBarLayout.LayoutParams scroll flags: SCROLL hides the toolbar while scrolling down. */
        public Builder toolbarScrollFlags(int flags) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_SCROLL_FLAGS, flags);
            return this;
        }

        public Builder gradientDivider(boolean gradientDivider) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_GRADIENT_DIVIDER, gradientDivider);
            return this;
        }

        public Builder webViewBuiltInZoomControls(boolean builtInZoomControls) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_BUILT_IN_ZOOM, builtInZoomControls);
            return this;
        }

        public Builder webViewDisplayZoomControls(boolean displayZoomControls) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_DISPLAY_ZOOM, displayZoomControls);
            return this;
        }

        public Builder showSwipeRefreshLayout(boolean showSwipeRefreshLayout) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_SWIPE_REFRESH, showSwipeRefreshLayout);
            return this;
        }

        public Builder dividerHeight(int height) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_DIVIDER_HEIGHT, height);
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_STATUS_BAR_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder dividerColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_DIVIDER_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_ICON_DEFAULT_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder iconDisabledColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_ICON_DISABLED_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder iconPressedColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_ICON_PRESSED_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_PROGRESS_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        /** true: the back key closes the screen; false: it first goes back in the page history. */
        public Builder backPressToClose(boolean backPressToClose) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_BACK_PRESS_TO_CLOSE, backPressToClose);
            return this;
        }

        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit,
                                           int animationCloseEnter, int animationCloseExit) {
            mOpenEnterAnim = animationOpenEnter;
            mOpenExitAnim = animationOpenExit;
            mIntent.putExtra(FinestWebViewActivity.EXTRA_CLOSE_ENTER_ANIM, animationCloseEnter);
            mIntent.putExtra(FinestWebViewActivity.EXTRA_CLOSE_EXIT_ANIM, animationCloseExit);
            return this;
        }

        public void show(String url) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (mContext instanceof Activity) {
                mContext.startActivity(mIntent);
                if (mOpenEnterAnim != 0 || mOpenExitAnim != 0) {
                    ((Activity) mContext).overridePendingTransition(mOpenEnterAnim, mOpenExitAnim);
                }
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        }
    }
}
