/*
 * Callback contract that passes selected items with their positions, and empty-data changes, back
 * to the caller, tagged SRC_GROUP or SRC_STUDENT.
 */
package com.galvalor.xiaopeng.ui.fragment;

import java.util.ArrayList;

/**
 * 选择的点击事件方法 这里不处理具体的点击事件，而是把事件的处理交给调用者
 */
public interface ISelectNotifyCallback {
    int SRC_GROUP = 0;
    int SRC_STUDENT =  1;


    void itemSelectCallback(int src,ArrayList selectedItems,ArrayList<Integer> positions);

    void dataEmptyCallback(int src,boolean empty);
}
