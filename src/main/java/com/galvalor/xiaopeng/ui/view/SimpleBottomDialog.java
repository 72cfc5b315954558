package com.galvalor.xiaopeng.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvalor.xiaopeng.R;

/**
 * 底部弹出的“编辑 / 删除 / 取消”菜单
 */
public class SimpleBottomDialog extends Dialog {

    public SimpleBottomDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_bottom_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Only cancel dismisses by itself. Edit and delete listeners must dismiss the dialog
        // themselves.
        findViewById(R.id.simple_bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnEditClickListener(View.OnClickListener listener) {
        // Replaces any listener set earlier on the edit item.
        findViewById(R.id.simple_bottom_dialog_edit).setOnClickListener(listener);
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        findViewById(R.id.simple_bottom_dialog_delete).setOnClickListener(listener);
    }
}
