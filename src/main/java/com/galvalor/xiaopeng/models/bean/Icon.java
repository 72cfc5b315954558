/*
 * Wraps one selectable icon value as a string; nothing in the class assigns it, so a new instance
 * returns null.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 可选图标
 */
public class Icon {

    private String icon;

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "Icon{" +
                "icon='" + icon + '\'' +
                '}';
    }
}
