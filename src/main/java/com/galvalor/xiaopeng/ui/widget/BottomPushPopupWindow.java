/*
 * Base for popups whose content a subclass builds from the passed data. The window wraps its
 * content and closes on an outside touch or the back key.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：内容由子类根据传入的数据生成，点击外部或返回键消失
 *
 * @param <T> 生成内容所需的数据
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {

    public BottomPushPopupWindow(Context context, T t) {
        super(context);
        // generateCustomView runs inside this constructor, before the subclass's own field
        // initializers, so it should build from its argument only.
        setContentView(generateCustomView(t));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the window receive the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置背景后点击外部才能消失
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 生成弹出窗口的内容
     */
    protected abstract View generateCustomView(T t);
}
