/*
 * Does decimal arithmetic and comparison on numeric strings by converting each through
 * getBigDecimal, which maps values StringUtil.isEmpty reports as empty to zero, and returns sums,
 * products and differences as BigDecimal.toString text; compareInteger instead parses as int, so
 * empty or non-integer text throws NumberFormatException.
 */
package com.framework.gloria.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    public static int compare(String value1, String value2) {
        // compareTo ignores scale, so "1.0" against "1.00" gives 0.
        return getBigDecimal(value1).compareTo(getBigDecimal(value2));
    }

    public static int compareInteger(String value1, String value2) {
        return (Integer.valueOf(value1)).compareTo(Integer.valueOf(value2));
    }

    /**
     * 获取 BigDecimal对象
     *
     * @param value
     * @return 由 String 生成的 BigDecimal，空串返回 0
     */
    public static BigDecimal getBigDecimal(String value) {
        // Non-empty text that is not a valid number makes the constructor throw
        // NumberFormatException.
        return StringUtil.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    public static String stringAdd(String value1, String value2) {
        return getBigDecimal(value1).add(getBigDecimal(value2)).toString();
    }

    public static String stringAdd(String... values) {
        // With no arguments the loop never runs and the result is "0".
        BigDecimal total = BigDecimal.ZERO;
        for (String value : values) {
            total = total.add(getBigDecimal(value));
        }
        return total.toString();
    }

    /**
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个值的乘积
     */
    public static String stringMultiply(String value1, String value2) {
        // The product's scale is the sum of both scales, so "1.5" times "2.0" gives "3.00".
        return getBigDecimal(value1).multiply(getBigDecimal(value2)).toString();
    }

    public static String stringSub(String value1, String value2) {
        return getBigDecimal(value1).subtract(getBigDecimal(value2)).toString();
    }
}
