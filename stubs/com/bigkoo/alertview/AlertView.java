// Stand-in for AlertView (com.bigkoo.alertview), not served by the registry: only what Xiaopeng calls.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An alert with a title, a message, an optional cancel button and up to two further buttons
 * (the destructive ones first, then the others), shown as a framework AlertDialog.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final Context mContext;
    private final String mTitle;
    private final String mMessage;
    private final String mCancel;
    private final List<String> mButtons = new ArrayList<>();
    private final OnItemClickListener mListener;
    private boolean mCancelable = true;

    /**
     * The style argument is ignored here and the alert is always a framework AlertDialog, whereas
     * the library draws its own view and also has an action-sheet style.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mContext = context;
        mTitle = title;
        mMessage = msg;
        mCancel = cancel;
        if (destructive != null) {
            mButtons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            mButtons.addAll(Arrays.asList(others));
        }
        mListener = onItemClickListener;
    }

    public AlertView setCancelable(boolean isCancelable) {
        mCancelable = isCancelable;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setCancelable(mCancelable);
        if (mButtons.size() > 0) {
            builder.setPositiveButton(mButtons.get(0), clickAt(0));
        }
        // Buttons after the second are never shown in this stub, unlike the library's alert style,
        // which lists every button.
        if (mButtons.size() > 1) {
            builder.setNeutralButton(mButtons.get(1), clickAt(1));
        }
        if (mCancel != null) {
            builder.setNegativeButton(mCancel, clickAt(-1));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.show();
    }

    private DialogInterface.OnClickListener clickAt(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
            }
        };
    }
}
