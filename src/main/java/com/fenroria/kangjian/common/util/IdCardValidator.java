/*
 * Checks whether a 15- or 18-digit ID number is well formed, and supplies the 15-to-18 conversion
 * that IdCardInfo also uses. isValid first widens a 15-digit input. It then checks the shape, the
 * two-digit prefix against PROVINCES and a strict birth date. Last, it compares the final
 * character with checkCode computed over the first 17 digits.
 */
package com.fenroria.kangjian.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验: 15位或18位, 省份代码、出生日期以及18位的校验码都要正确.
 */
public class IdCardValidator {

    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    /**
     * One weight per position of the first 17 digits; checkCode reads them by index, so the array
     * must keep 17 entries.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum mod 11, so a remainder of 0 gives '1', 1 gives '0' and 2 gives
     * 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验码: 前17位加权和除以11的余数对应的字符
     */
    private static char checkCode(String id17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 15位转18位: 出生年份前补"19", 末尾加校验码; 不是15位数字时返回null
     */
    public String convertIdcarBy15bit(String idcard) {
        if (idcard == null || !idcard.matches("\\d{15}")) {
            return null;
        }
        // Only the first 17 characters feed checkCode, so passing the full 18-character number to
        // it is fine.
        String id17 = idcard.substring(0, 6) + "19" + idcard.substring(6);
        return id17 + checkCode(id17);
    }

    public boolean isValid(String idcard) {
        if (idcard != null && idcard.length() == 15) {
            idcard = convertIdcarBy15bit(idcard);
        }
        // Lowercase x passes this pattern and is upper-cased only for the final comparison.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]") || !PROVINCES.contains(idcard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 19990230 instead of rolling them into
        // March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idcard.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(idcard.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return Character.toUpperCase(idcard.charAt(17)) == checkCode(idcard);
    }
}
