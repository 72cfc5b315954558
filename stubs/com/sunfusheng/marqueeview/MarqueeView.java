// Stand-in for MarqueeView (com.sunfusheng.marqueeview), not served by the registry: only what Xiaopeng calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of notices one after another, each for a few seconds; a tap on the notice shown
 * tells the listener which one it is.
 */
public class MarqueeView extends ViewFlipper {

    /** Told when the user taps the notice shown. */
    public interface OnItemClickListener {

        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener mListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the notices and starts turning them when there is more than one. */
    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView text = new TextView(getContext());
            text.setText(notices.get(i));
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, text);
                    }
                }
            });
            addView(text);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
