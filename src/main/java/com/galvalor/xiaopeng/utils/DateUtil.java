/*
 * Converts between Date and the fixed text formats in DateStyle, always using SimpleDateFormat
 * with Locale.CHINA. Parsing tries the full timestamp pattern first and falls back to the
 * date-only pattern. A failed parse yields null instead of an exception, and the string-to-string
 * helpers chain parsing and formatting.
 */
package com.galvalor.xiaopeng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 日期格式
     */
    public enum DateStyle {
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        YYYY_MM_DD_EN("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

        private final String mValue;

        DateStyle(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * 服务器时间 ("yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd") 转为 Date
     *
     * @return 无法解析时为 null
     */
    public static Date StringToDate(String date) {
        // Null input returns null before any formatter is built.
        if (date == null) {
            return null;
        }
        // Order matters. DateFormat.parse stops where the pattern ends and ignores trailing text,
        // so the date-only pattern would also accept a full timestamp and drop its time; trying
        // the longer pattern first keeps the time.
        Date result = parse(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
        if (result == null) {
            result = parse(date, DateStyle.YYYY_MM_DD_EN);
        }
        return result;
    }

    public static String DateToString(Date date, DateStyle style) {
        // Builds a new formatter on each call, since SimpleDateFormat keeps mutable state and
        // isn't thread-safe.
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
    }

    /**
     * 把日期字符串转为另一种格式
     *
     * @return 无法解析时为 null
     */
    public static String StringToString(String date, DateStyle style) {
        Date d = StringToDate(date);
        return d == null ? null : DateToString(d, style);
    }

    /**
     * 加上 days 天
     */
    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries the overflow into the month and year, so adding 1 to a month's last day
        // gives the next month's first day; negative days count back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 时间字符串中的日期部分 ("yyyy-MM-dd")
     */
    public static String getDate(String date) {
        return StringToString(date, DateStyle.YYYY_MM_DD_EN);
    }

    /**
     * 当前时间，作为本地新建数据的 create_at ("yyyy-MM-dd HH:mm:ss")
     */
    public static String getCurrentCreateAt() {
        // Uses the device clock and the default time zone.
        return DateToString(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    private static Date parse(String date, DateStyle style) {
        try {
            return new SimpleDateFormat(style.getValue(), Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
