/*
 * Generic click callback receiving the clicked view, its item and position.
 */
package com.galvalor.xiaopeng.ui.fragment;

import android.view.View;

public interface ItemOnClickListener<T> {
    void onClickItem(View v, T item, int position);
}
