/*
 * Wraps a MaterialDialog with helpers that set the title and message, add confirm and cancel
 * buttons, and show a one-line text or digits-only input field as the dialog's content. Each
 * button handler runs the caller's listener, if there is one, and then dismisses the dialog, so
 * callers never close it themselves. The context passed to a constructor is kept because the input
 * helpers build their EditText from it.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialCommonDialog extends MaterialDialog {


    /**
     * Set by init in both constructors; showEdit and showNumberEdit need it to create the input
     * field.
     */
    private Context mContext;

    /**
     * Receives the confirm button's view and the field's text with surrounding whitespace trimmed.
     */
    public interface OnTextClickListener {
        void confirm(View v, String text);
    }

    public MaterialCommonDialog(Context context) {
        super(new Builder(context));
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }


    public MaterialCommonDialog(Context context, String title) {
        super(new Builder(context));
        init(context);
        setTitle(title);
    }

    public void setCanceledOnTouchOutside() {
        setCanceledOnTouchOutside(true);
    }

    public void setDialog(String title, String msg) {
        setTitle(title);
        setContent(msg);
    }

    /**
     * Sets the positive button's label and then replaces its click handler, so the listener runs
     * first and dismiss follows; a null listener makes the button only close the dialog.
     */
    public void setPositiveBtn(String title, final View.OnClickListener listener) {
        setActionButton(DialogAction.POSITIVE, title);
        getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) listener.onClick(v);
                dismiss();
            }
        });
    }

    private void setNegativeBtn(String title, final View.OnClickListener listener) {
        setActionButton(DialogAction.NEGATIVE, title);
        getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) listener.onClick(v);
                dismiss();
            }
        });

    }

    public void setConfirmButton(View.OnClickListener listener) {
        setPositiveBtn("确定", listener);
    }

    /**
     * Adds the fixed cancel label with no listener, so a tap only dismisses the dialog.
     */
    public void setCancelButton() {
        setNegativeBtn("取消", null);
    }

    public void setCancelButton(View.OnClickListener listener) {
        setNegativeBtn("取消", listener);
    }

    /**
     * Puts a new EditText in as the content, adds cancel and confirm, and shows the dialog at
     * once; confirm passes the trimmed text, e.g. "  abc " becomes "abc", and an empty field gives
     * "".
     */
    public void showEdit(String msg, final OnTextClickListener listener) {
        final EditText et = new EditText(mContext);
        et.setHint(msg);
        setContentView(et);
        setCancelButton();
        setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.confirm(v, et.getText().toString().trim());
            }
        });
        this.show();
    }

    /**
     * Follows the same flow as showEdit, but the field accepts only the digits 0 to 9, so no sign
     * or decimal point can reach the listener; the text may still be empty.
     */
    public void showNumberEdit(String msg, final OnTextClickListener listener) {
        final EditText et = new EditText(mContext);
        et.setHint(msg);
        et.setHintTextColor(Color.GRAY);
        String numberStr = "0123456789";
        et.setKeyListener(DigitsKeyListener.getInstance(numberStr));
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        setContentView(et);
        setCancelButton();
        setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.confirm(v, et.getText().toString().trim());
            }
        });
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
