/*
 * Converts names to letter keys for sorting and indexing. getPinYin lowercases ASCII characters
 * and passes every other character through getFirstLetter. That method encodes the character in
 * GB2312 and finds which range in SEC_POS_VALUES its row-cell number falls in. toPinyin uppercases
 * the result and collapses anything not starting with A–Z to "#".
 */
package com.galvalor.xiaopeng.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 汉字转拼音 (学生名字的排序和索引)。
 * 常用汉字 (GB2312 一级汉字) 按拼音排列，由它的区位码得到拼音首字母；
 * 字母、数字原样保留，其它字符原样保留。
 */
public class PinYinUtil {

    /**
     * 一级汉字每个拼音首字母的起始区位码，最后一个是一级汉字的结束
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * FIRST_LETTERS[i] covers the range from SEC_POS_VALUES[i] up to, but not including,
     * SEC_POS_VALUES[i + 1], so SEC_POS_VALUES must stay one entry longer.
     */
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 拼音 (小写)，汉字取拼音首字母，如 "张三" → "zs"
     */
    public static String getPinYin(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // ASCII letters, digits and punctuation pass through, with letters lowercased.
            if (c < 128) {
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(getFirstLetter(c));
            }
        }
        return sb.toString();
    }

    /**
     * 排序用的拼音 (大写)；不以字母开头时为 "#"
     */
    public static String toPinyin(String input) {
        // Locale.US keeps the case mapping independent of the device language.
        String pinyin = getPinYin(input).toUpperCase(Locale.US);
        // A name starting with a digit, say "3a", becomes "3A" and is grouped under "#", and so is
        // an empty name.
        if (pinyin.length() == 0 || pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z') {
            return "#";
        }
        return pinyin;
    }

    /**
     * 汉字的拼音首字母；不是一级汉字时返回原字符
     */
    private static char getFirstLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("GB2312 unsupported:" + e.getMessage());
            return c;
        }
        // Only double-byte codes have a row and a cell; anything else is returned unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Each byte minus 160 gives the row and the cell. Bytes 0xB0 0xA1 give (176 - 160) * 100 +
        // (161 - 160) = 1601, which falls in the first range and yields 'a'.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        // Codes outside every range, below 1601 or from 5590 up, keep the original character.
        return c;
    }
}
