/*
 * Wraps a string in a new SpannableString with one style span from start to end. Each call starts
 * from plain text, so styles from separate calls do not stack on one result.
 */
package com.framework.gloria.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

/**
 * 文本样式工具类，start 到 end(不含)的文字设置样式
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * 加删除线
     */
    public static SpannableString addDeleteLine(String text, int start, int end) {
        return span(text, new StrikethroughSpan(), start, end);
    }

    /**
     * 设置文字颜色
     */
    public static SpannableString setForegGroundColor(Context context, String text, int start, int end, int color) {
        // color is an ARGB color value, not a resource id.
        return span(text, new ForegroundColorSpan(color), start, end);
    }

    /**
     * 设置文字大小(px)
     */
    public static SpannableString setSize(Context context, String text, int start, int end, int size) {
        return setSize(text, start, end, size);
    }

    /**
     * 设置文字大小(px)
     */
    public static SpannableString setSize(String text, int start, int end, int size) {
        return span(text, new AbsoluteSizeSpan(size), start, end);
    }

    private static SpannableString span(String text, Object what, int start, int end) {
        SpannableString ss = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span. Indexes
        // must satisfy 0 <= start <= end <= text length or setSpan throws. For "abcdef", 1 and 3
        // style "bc".
        ss.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
