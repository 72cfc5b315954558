/*
 * Callback that receives an arbitrary object when a dismissal happens.
 */
package com.galvalor.xiaopeng.utils;

public interface OnDismissListener{
	
	
	/**
	 * dismiss事件
	 */
	void onDismiss(Object obj);
}
