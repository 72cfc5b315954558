/*
 * One list row whose tag marks it as a data row, a select-all entry or an add entry.
 */
package com.galvalor.xiaopeng.models.bean;

public class ClassroomItemBean {
	public static final int TAG_DATA = 0;
	public static final int TAG_SELECT_ALL = 1;
	public static final int TAG_ADD = 2;

	public int tag = TAG_DATA;
	public boolean isCheck;
	public Object object;
}
