/*
 * Shows a title-less dialog holding a single "copy" text. Tapping it puts the comment's content on
 * the clipboard as plain text, shows a short toast and closes the dialog; touching outside also
 * cancels it.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalor.xiaopeng.models.bean.CommentReply;

/**
 * 长按动态文字或评论时弹出的对话框：复制内容
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private CommentReply mCommentReply;

    /**
     * @param commentReply 被长按的内容
     * @param position     评论在列表中的位置，-1 表示动态正文(复制时用不到)
     */
    public CommentDialog(Context context, CommentReply commentReply, int position) {
        super(context);
        // The content is read from this reply when copy is tapped, not at construction.
        mCommentReply = commentReply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which comes later in
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView copyTv = new TextView(getContext());
        // 16dp in pixels; the horizontal padding is doubled to 32dp.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        copyTv.setPadding(padding * 2, padding, padding * 2, padding);
        copyTv.setGravity(Gravity.CENTER_VERTICAL);
        copyTv.setTextSize(16);
        copyTv.setText("复制");
        copyTv.setOnClickListener(this);
        setContentView(copyTv);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the content string is what gets pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("content", mCommentReply.getContent()));
        Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
