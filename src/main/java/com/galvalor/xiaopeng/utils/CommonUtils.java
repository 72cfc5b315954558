/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.galvalor.xiaopeng.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示和隐藏
 */
public class CommonUtils {

    public static void showSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token, so the EditText must be attached to a
        // window; flags 0 adds no extra conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
