/*
 * Static string helpers: emptiness tests that treat whitespace-only text as empty, pattern checks,
 * random digit or letter strings drawn from one shared Random, and trimming that tolerates null.
 */
package com.framework.gloria.util;

import org.json.JSONObject;

import java.util.Random;

/**
 * 字符串工具类
 */
public final class StringUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    private StringUtil() {
    }

    /**
     * 是否全部为空
     */
    public static boolean allEmpty(String... values) {
        // With no arguments the loop never runs, so the result is true; hasEmpty gives false in
        // the same case.
        for (String value : values) {
            if (!isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有空值
     */
    public static boolean hasEmpty(String... values) {
        for (String value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否全部为汉字
     */
    public static boolean isChinese(String value) {
        // Only code points U+4E00 to U+9FA5 match, and an empty string fails because + needs at
        // least one character.
        return value != null && value.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * null 或只含空白时为空
     */
    public static boolean isEmpty(CharSequence value) {
        // trim drops characters up to U+0020, so a string of spaces, tabs or newlines counts as
        // empty.
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * null、没有键值的JSONObject 或空串时为空
     */
    public static boolean isEmpty(Object value) {
        // A JSONObject is checked by key count because an empty one still prints as "{}".
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        return value == null || isEmpty(value.toString());
    }

    /**
     * 是否为数字(整数或小数，可带负号)
     */
    public static boolean isNumber(String value) {
        // Accepts "-3.5" or " 42 "; rejects "+3", "3." and ".5".
        return value != null && value.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 生成指定位数的随机数字串
     */
    public static String random(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Digits may repeat and may lead with zero, as in "0427" for length 4; a length of
            // zero or less gives "".
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Picks uniformly among the 62 letters and digits of CHARS.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 去掉首尾空白，null 返回 ""
     */
    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * 去掉首尾空白，为空时返回默认值
     */
    public static String trim(String value, String defValue) {
        // A whitespace-only value gives defValue here, while trim(String) gives "" for it.
        return isEmpty(value) ? defValue : value.trim();
    }
}
