/*
 * Keeps one app-wide prompt asking a logged-in user who still needs account binding to bind a
 * phone; confirming opens RegisterActivity with tag 4. initDialog must run before show. The
 * isShowing flag blocks a second show until the current dialog is dismissed.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.lang.ref.WeakReference;

import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;

public class BindAccountTipsDialog {
    private MaterialCommonDialog commonDialog;
    private boolean isShowing;
    /**
     * Weak, so the singleton does not keep a Context alive; initDialog only compares it by
     * identity.
     */
    private WeakReference<Context> contextRef;
    private static BindAccountTipsDialog instance;

    private BindAccountTipsDialog() {
    }

    public static synchronized BindAccountTipsDialog getInstance() {
        if (instance == null) {
            instance = new BindAccountTipsDialog();
        }
        return instance;
    }


    /**
     * Builds a new dialog when none is showing or when the context differs from the stored one;
     * otherwise it returns the existing dialog unchanged.
     */
    public BindAccountTipsDialog initDialog(final Context mContext) {
        if (!isShowing || contextRef == null || contextRef.get() != mContext) {
            isShowing = false;
            contextRef = new WeakReference<Context>(mContext);
            commonDialog = new MaterialCommonDialog(mContext, "绑定手机");
            final MaterialCommonDialog dialog = commonDialog;
            commonDialog.setCanceledOnTouchOutside();
            commonDialog.setContent("点击确定绑定手机!");
            commonDialog.setPositiveBtn("确定绑定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    intent.putExtra("tag", 4);
                    mContext.startActivity(intent);
                }
            });
            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Only the dismissal of the current dialog clears isShowing, so a replaced
                    // dialog closing later does not reset the flag for the new one.
                    if (commonDialog == dialog) {
                        isShowing = false;
                    }
                }
            });
        }
        return this;
    }

    /**
     * True only when the user is logged in and still needs account binding.
     */
    private boolean showNeedBindDialog() {
        boolean result = false;
        if (UserModule.getInstance().isLogin()) {
            if (UserModule.getInstance().isNeedBindAccount()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Does nothing when binding is not needed or a dialog is already showing.
     */
    public void show() {
        if(showNeedBindDialog()){
            if(!isShowing) {
                isShowing = true;
                commonDialog.show();
            }
        }
    }
}
