/*
 * Checks a phone number while it is being typed. Empty text passes, one character must be "1", and
 * two characters must be "1" followed by a digit. At eleven characters, focus moves to the next
 * view.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.support.annotation.NonNull;
import android.view.View;

import com.galvalor.xiaopeng.utils.LogUtil;
import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TelephoneValidator extends METValidator {
    private View mView;
    /**
     * Kept between calls, so any length other than 0, 1 or 2 returns the last result. For example,
     * once "1a" fails, "1a5" still fails.
     */
    boolean isTrue = true;

    public TelephoneValidator(@NonNull String errorMessage, View nextView) {
        super(errorMessage);
        mView = nextView;
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        int length = text.length();
        if (length == 0) {
            isTrue = true;
        } else if (length == 1) {
            isTrue = "1".equals(text.toString());
        } else if (length == 2) {
            // matches() needs the whole two-character text to fit, so "13" passes and "1x" fails.
            String regex = "^1[0123456789]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
            isTrue = m.matches();
        } else if (length == 11) {
            mView.requestFocus();
        }
        LogUtil.d("#####phone,Validator:" + isTrue + ";length:" + length + ";text:" + text);
        return isTrue;
    }
}
