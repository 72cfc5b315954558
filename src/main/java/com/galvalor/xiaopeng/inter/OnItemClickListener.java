/*
 * Click callback passing the clicked view, its item and position.
 */
package com.galvalor.xiaopeng.inter;

import android.view.View;

public interface OnItemClickListener<T> {
     void onClickItem(View v, T t, int pos);

}
