/*
 * Stateless string helpers: URL encoding, list copying through serialization, date and amount text
 * shaping, mobile number and order-status checks, and fixed-length padding. Several of them turn
 * input that StringUtil.isEmpty calls empty into an empty string instead of throwing.
 */
package com.fenroria.kangjian.common.util;

import android.text.Html;

import com.framework.gloria.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /**
     * 按UTF-8进行URL编码
     *
     * @param value
     * @return
     */
    public static String URLEncoderUtf8(String value) {

        // Empty input returns an empty string without encoding. Every Java platform must support
        // UTF-8, so the empty catch is not expected to run.
        if (StringUtil.isEmpty(value)) {

            value = "";
        } else {

            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        return value;
    }

    /**
     * List复制
     *
     * @param src
     * @return
     */
    public static List deepCopy(List src) {

        // Round-trips the list through Java serialization, so the copy shares no objects with src.
        // The list and all its elements must be Serializable; otherwise the exception is swallowed
        // and null is returned.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List dest = (List) in.readObject();
            return dest;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查找日期
     *
     * @param date
     * @return
     */
    public static String findDate(String date) {

        String newDate = "";
        if (StringUtil.isEmpty(date)) {

            newDate = "";
        } else {
            newDate = date;
            // Keeps only the text before the first space, so a value with a time part after a
            // space yields just the part before it. A string with no space, or whose first space
            // is at index 0, is returned whole.
            int index = date.indexOf(" ");
            if (index > 0) {

                newDate = date.substring(0, index);
            }
        }

        return newDate;
    }

    /**
     * 取金额文本
     *
     * @param text 金额
     * @return
     */
    public static String getAmountText(String text) {
        // The result always ends with 元, which formatPriceText relies on when it sizes that last
        // character.
        return new StringBuilder().append(StringUtil.trim(text, "0")).append("元").toString();
    }

    public static boolean isMobileNumber(String mobiles) {

        // The whole string must be 11 digits: a 3-digit prefix of 13x, 15x other than 154, or 18x
        // other than 181 and 184, then eight more digits. Passing null throws.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[^1^4,\\D]))\\d{8}");

        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    /**
     * 判断该解读是否已结束
     *
     * @param status
     * @return
     */
    public static boolean orderEnd(String status) {

        // True only for the three listed statuses; null or any other value gives false.
        return ("order_end".equals(status)) || ("order_analysis_report".equals(status)) || ("order_receive_report".equals(status)) ? true : false;
    }

    public static String preAddBlankSpace(String text) {
        // Eight &#160; entities, which fromHtml turns into non-breaking space characters.
        String prefix = Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;") + "";
        return prefix + text;
    }

    /**
     * 前补齐
     *
     * @param value
     * @param totalLen
     * @param addVal
     * @return
     */
    public static String prefixfill(String value, int totalLen, String addVal) {

        // Pads in front by repeating addVal (totalLen minus length) times, so value 7, totalLen 3
        // and addVal 0 give 007. A value longer than totalLen is returned unchanged. An addVal
        // longer than one character makes the result longer than totalLen.
        if (StringUtil.isEmpty(value)) {
            value = "";
        }

        if (value.length() <= totalLen) {
            int time = totalLen - value.length();
            StringBuffer tempStr = new StringBuffer();
            for (int i = 0; i < time; i++) {
                tempStr.append(addVal);
            }
            value = tempStr.append(value).toString();
        }

        return value;

    }

    /**
     * @param s
     * @return
     */
    public static String replace(String s) {

        // Without MULTILINE, the ^ anchors only at the very start, and the dot matches any one
        // character. So 1.abc becomes a newline followed by abc, and numbers at the start of later
        // lines are left alone.
        Pattern pattern = Pattern.compile("^[0-9]{1,}.");
        Matcher matcher = pattern.matcher(s);

        return matcher.replaceAll("\n");
    }

    public static String replaceAll(String str, String strf, String strt) {
        // strf is treated as a regular expression, not as literal text.
        return StringUtil.isEmpty(str) ? "" : str.replaceAll(strf, strt);
    }

    /**
     * 后补齐
     *
     * @param value
     * @param totalLen
     * @param addVal
     * @return
     */
    public static String suffixfill(String value, int totalLen, String addVal) {

        if (StringUtil.isEmpty(value)) {
            value = "";
        }

        // Mirrors prefixfill but appends the padding, so value 7, totalLen 3 and addVal 0 give
        // 700.
        if (value.length() <= totalLen) {

            int time = totalLen - value.length();
            StringBuffer tempStr = new StringBuffer(value);
            for (int i = 0; i < time; i++) {
                tempStr.append(addVal);
            }
            value = tempStr.toString();
        }

        return value;

    }

}
