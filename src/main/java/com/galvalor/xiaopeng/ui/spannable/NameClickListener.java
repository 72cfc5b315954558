/*
 * Span click handler that shows a short toast with the stored name text and id. It ignores the
 * click position.
 */
package com.galvalor.xiaopeng.ui.spannable;

import android.text.SpannableString;
import android.widget.Toast;

import com.galvalor.xiaopeng.XiaopengApplication;

public class NameClickListener implements ISpanClick {

    private SpannableString userName;
    private String userId;

    public NameClickListener(SpannableString name, String userid){
        this.userName = name;
        userId = userid;
    }

    @Override
    public void onClick(int position) {
        // The toast uses the application instance as context, so it does not depend on an
        // activity, and the name is joined through the SpannableString's text.
        Toast.makeText(XiaopengApplication.getInstance(), userName + " &id = " + userId, Toast.LENGTH_SHORT).show();
    }
}
