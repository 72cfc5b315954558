package com.galvalor.xiaopeng.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.utils.ProgressDialogUtil;

/**
 * 底部评论 / 回复输入框：点击发送且内容不为空时，显示加载框并回调输入的文字
 */
public class CommentSenderDialog extends DialogFragment {
    private String mHint;
    private SendBackListener mSendBackListener;
    private ProgressDialogUtil mProgressDialog;

    /**
     * An instance made through this constructor has no hint and no listener, so a send then only
     * shows the progress dialog.
     */
    public CommentSenderDialog() {
    }

    /**
     * The hint and listener live only in fields, not in arguments, so they are absent when the
     * fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public CommentSenderDialog(String hint, SendBackListener sendBackListener) {
        mHint = hint;
        mSendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.comment_sender_dialog, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // 宽度占满屏幕，贴在底部，弹出时带出软键盘
        Window window = dialog.getWindow();
        // Transparent window background, so only the layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText input = (EditText) contentView.findViewById(R.id.comment_sender_dialog_input);
        final TextView send = (TextView) contentView.findViewById(R.id.comment_sender_dialog_send);
        input.setHint(mHint);
        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard on the input when the dialog
        // appears.
        input.requestFocus();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the colour changes. The button stays clickable when empty, so onClick does
                // its own check.
                send.setBackgroundResource(s.length() > 0 ? R.color.primary : R.color.disable_color);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(text.trim())) {
                    Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The input dialog stays open. The caller closes the progress dialog through
                // hideProgressDialog once sending is done.
                mProgressDialog = new ProgressDialogUtil(getActivity());
                mProgressDialog.show("发送中...");
                if (mSendBackListener != null) {
                    mSendBackListener.sendBack(text);
                }
            }
        });
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "CommentSenderDialog");
    }

    /**
     * Does nothing if send was never tapped.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 点击发送且内容不为空时的回调
     */
    public interface SendBackListener {
        void sendBack(String inputText);
    }
}
