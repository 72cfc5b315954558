/*
 * A two-button confirmation dialog whose title, message and button labels are given at
 * construction and applied only when the dialog is created. The constructor stores the values in
 * fields. Then onCreate sets the dialog_common layout, and initViews copies the values into its
 * views. Only the confirm button reaches the caller, through DialogBtnListener; cancel closes the
 * dialog without notifying anyone.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

public class CommonDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;

    private String title;
    private String content;
    /**
     * Default labels used by the four-argument constructor; the six-argument form replaces both.
     */
    private String cancel = "取消";
    private String confirm = "确定";

    private Context context;

    private DialogBtnListener listener;

    public CommonDialog(Context context, String title, String content,
                        DialogBtnListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public CommonDialog(Context context, String title, String content, String cancel,
                        String confirm, DialogBtnListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because findViewById returns the layout's
        // views only after the layout is set.
        setContentView(R.layout.dialog_common);
        initViews();
    }

    /**
     * The text is copied only here, so changing the title or content fields after onCreate does
     * not change what is shown.
     */
    private void initViews() {
        tvTitle = (TextView) this.findViewById(R.id.id_dlg_common_title);
        tvContent = (TextView) this.findViewById(R.id.id_dlg_common_content);
        btnCancel = (Button) this.findViewById(R.id.id_dlg_common_cancel);
        btnConfirm = (Button) this.findViewById(R.id.id_dlg_common_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setText(cancel);
        btnConfirm.setText(confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.id_dlg_common_cancel:
                dismiss();
                break;

            case R.id.id_dlg_common_confirm:
                // The listener runs before dismiss, so it sees the dialog still showing. It must
                // be non-null for confirm to work.
                listener.onConfirm(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DialogBtnListener {
        public void onConfirm(View v);
    }
}
