/*
 * Builds a dialog showing a money amount and a title, with a single commit button. Callers fill a
 * nested Builder and call create(), which inflates the themed layout, sets the two texts and wires
 * the button. The button passes BUTTON_POSITIVE to the optional listener and then always
 * dismisses. setDialogDisplay can then size the window to a share of the screen.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * 发红包的Dialog
 */
public class RedPacketDialog extends Dialog {
    public RedPacketDialog(@NonNull Context context) {
        super(context);
    }

    public RedPacketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Works on the dialog passed in, not on this, and returns it so calls can be chained.
     */
    public RedPacketDialog setDialogDisplay(RedPacketDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Sizes come from the default display. For example, a 1080 x 1920 screen gives a 972 x
        // 1536 window.
        p.height = (int) (d.getHeight() * 0.8);   // 高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.9);    // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);

        return dialog;
    }

    public static class Builder {
        private Context context;
        /**
         * Shown as the amount when setMoney is never called.
         */
        private String mMoney = "1.0";
        private String mTitle;

        private DialogInterface.OnClickListener commitClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMoney(String money) {
            mMoney = money;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCommitClickListener(DialogInterface.OnClickListener listener) {
            this.commitClickListener = listener;
            return this;
        }

        public RedPacketDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            RedPacketDialog dialog = new RedPacketDialog(context, R.style.dialog_red_packet);
            View layout = inflater.inflate(R.layout.dialog_red_packet, null);
            // The layout must be attached before dialog.findViewById can find the text views.
            // setContentView at the end then sets the same layout as the only content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView moneyTv = (TextView) dialog.findViewById(R.id.dialog_red_packet_money_tv);
            moneyTv.setText(mMoney);
            TextView t1Tv = (TextView) dialog.findViewById(R.id.dialog_red_packet_t1_tv);
            t1Tv.setText(mTitle);

            layout.findViewById(R.id.dialog_red_packet_commit_btn).setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and the dialog closes whether or not one was set.
                    if (commitClickListener != null) {
                        commitClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                    dialog.dismiss();
                }
            });
            // A touch outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
