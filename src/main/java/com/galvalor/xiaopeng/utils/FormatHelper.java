/*
 * Formats milliseconds as minutes:seconds, with minutes not capped at 59, so 3725000 ms gives
 * "62:05".
 */
package com.galvalor.xiaopeng.utils;

import java.util.Locale;

/**
 * 格式化工具
 */
public class FormatHelper {

    /**
     * 毫秒数格式化为 "分:秒"，如 65000 → "01:05"
     */
    public static String formatDuration(int millis) {
        int totalSeconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
