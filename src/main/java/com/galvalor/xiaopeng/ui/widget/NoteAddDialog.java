/*
 * Dialog with one text field for a note, a close icon and a send button that is enabled only while
 * the text has non-whitespace content. The caller registers a send callback with setSendBtn. The
 * callback runs before the dialog dismisses, so getInputText still returns the entered text inside
 * it.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galvalor.xiaopeng.R;

public class NoteAddDialog extends MaterialDialog {
    private EditText mEditText;
    private TextView mSendBtn;
    private View.OnClickListener mOnClickListener;

    public NoteAddDialog(Context context) {
        // The true argument wraps the custom layout in a scroll view, and touches outside the
        // dialog do not close it.
        super(new Builder(context).customView(R.layout.dialog_add_note, true));
        setCanceledOnTouchOutside(false);
        mEditText = (EditText) findViewById(R.id.dialog_note_content);
        ImageView closeIv = (ImageView) findViewById(R.id.dialog_add_note_close_iv);
        mSendBtn = (TextView) findViewById(R.id.dialog_note_send);
        mSendBtn.setSelected(false);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                NoteAddDialog.this.dismiss();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty; for example, three spaces leave send
                // unselected and unclickable.
                boolean isComplete = s.toString().trim().length() > 0;
                mSendBtn.setSelected(isComplete);
                mSendBtn.setClickable(isComplete);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
        // This must follow setOnClickListener, which makes a view clickable, so that send starts
        // disabled until text is entered.
        mSendBtn.setClickable(false);
    }

    public void setSendBtn(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setHint(String msg) {
        this.mEditText.setHint(msg);
    }

    /**
     * Returns the raw text, without the trim used to enable send.
     */
    public String getInputText() {
        return this.mEditText.getText().toString();
    }

}
