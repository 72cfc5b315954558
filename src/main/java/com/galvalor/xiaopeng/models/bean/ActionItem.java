/*
 * Menu entry with a type, an icon and a title, all fixed by the constructor. Only type is exposed
 * through a getter.
 */
package com.galvalor.xiaopeng.models.bean;

import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的条目: 赞, 评论, 分享
 */
public class ActionItem {

    private int type;
    private Drawable icon;
    private String title;

    public ActionItem(int type, Drawable icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    public int getType() {
        return type;
    }
}
