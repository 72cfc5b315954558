/*
 * Null and blank checks plus an ASCII digit check; isNullOrEmpty("  ") is false while isEmpty("
 * ") is true.
 */
package com.galvalor.xiaopeng.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 空或者全是空白
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否全是数字
     */
    public static boolean isNumeric(String str) {
        // matches needs the whole string to fit, so "", "-1" and "1.5" all fail.
        return str != null && str.matches("[0-9]+");
    }
}
