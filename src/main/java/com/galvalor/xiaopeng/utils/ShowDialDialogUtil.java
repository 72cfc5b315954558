/*
 * Shows a confirm dialog with the number. Confirming opens the dialer, and cancel only closes the
 * dialog.
 */
package com.galvalor.xiaopeng.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话的确认对话框
 */
public class ShowDialDialogUtil {

    /**
     * 显示号码，确认后打开拨号界面
     */
    public static void showDialDialog(final Activity activity, String title, final String telephone) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(telephone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL fills the number into the dialer without placing the call,
                        // so no call permission is needed; the number is appended to "tel:" as
                        // given.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
