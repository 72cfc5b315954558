/*
 * Builds a long-duration Snackbar with a bold title line above a message line and an action
 * button. It then moves the bar from the bottom to the top of the screen by changing the gravity
 * of its layout params.
 */
package com.galvalor.xiaopeng.ui.widget.snacker;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在屏幕顶部显示的提示条(如给学生加减分后)，右侧“添加备注”按钮
 */
public class AddNoteSnackBarUtils {

    /**
     * @param title    粗体标题(学生姓名或人数)
     * @param message  内容(如“+1 因为 积极发言”)
     * @param listener 点击“添加备注”
     */
    public static void showTopSnackBar(Activity activity, String title, String message, View.OnClickListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        // The span covers only the title's characters, and EXCLUSIVE_EXCLUSIVE keeps the appended
        // newline and message out of the bold.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("\n").append(message);

        // Snackbar.make searches up from this view for a parent to show in, so the params type
        // below depends on that parent.
        View content = activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(content, text, Snackbar.LENGTH_LONG)
                .setAction("添加备注", listener);
        // 移到顶部
        View snackbarView = snackbar.getView();
        ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
        // Only these two params types get TOP gravity; with any other type the bar keeps its
        // default position.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        // Reassigning the params makes the view apply the new gravity.
        snackbarView.setLayoutParams(params);
        snackbar.show();
    }
}
