/*
 * Wraps a loading Dialog with a transparent window background and a message TextView from
 * R.layout.dialog. show sets the text before displaying, and show and dismiss both check
 * isShowing, so repeated calls add nothing.
 */
package com.galvalor.xiaopeng.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * 带提示文字的加载对话框
 */
public class ProgressDialogUtil{
	private Dialog progressDlg = null;
	private TextView msgTV;
	
	public ProgressDialogUtil(Context ctx) {
		progressDlg = new Dialog(ctx, R.style.progress_dialog); 
		progressDlg.setContentView(R.layout.dialog); 
		// The back key can cancel the dialog, but touches outside it cannot.
		progressDlg.setCancelable(true); 
		progressDlg.setCanceledOnTouchOutside(false);
		progressDlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The TextView comes from the dialog's own content, so setMessage works before the first
		// show.
		msgTV = (TextView)progressDlg.findViewById(R.id.id_tv_loadingmsg);
	}   
	
	public void show(String strMessage) {
		setMessage(strMessage);
		if (!isShow()) {
			progressDlg.show();
		}
	} 
	
	public void setMessage(String msg){
		msgTV.setText(msg);
	}
	
	
	public boolean isShow() {
		return progressDlg.isShowing();
	}
	
	public void dismiss() {
		if (isShow()) {
			progressDlg.dismiss();
		}
	}
}
