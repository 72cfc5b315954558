/*
 * Wraps each web address found in the text in a URLSpan so a TextView can open it.
 */
package com.galvalor.xiaopeng.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 文本中的网址处理
 */
public class UrlUtils {

    /**
     * 把文本里的网址变成可点击的链接
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // The span offsets come from the original content, which the builder holds unchanged.
            sp.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
