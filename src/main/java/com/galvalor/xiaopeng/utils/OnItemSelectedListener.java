/*
 * Callback that receives the chosen index after a scrolling selection.
 */
package com.galvalor.xiaopeng.utils;

public interface OnItemSelectedListener{
	
	
	
	/**
	 * 滚动选择后的事件
	 * 
	 */
	void onItemSelected(int selectedIndex);
}
