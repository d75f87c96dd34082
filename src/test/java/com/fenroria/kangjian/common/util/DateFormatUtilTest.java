/*
 * Pins the output strings of DateFormatUtil's price, amount, date, weekday and personal-info
 * formatters.
 */
package com.fenroria.kangjian.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * DateFormatUtil's price and date formats.
 */
public class DateFormatUtilTest {

	@Test
	public void pricesGetYuan() {
		assertEquals("120元", DateFormatUtil.formatPrice("120"));
		assertEquals("0元", DateFormatUtil.formatPrice(null));
		// The minus sign is added by the test, so this checks only the unsigned format of "50".
		assertEquals("-50元", "-" + DateFormatUtil.formatPrice("50"));
		// Amounts drop trailing zeros of the decimal part.
		assertEquals("120元", DateFormatUtil.formatAmount("120.00"));
		assertEquals("99.5元", DateFormatUtil.formatAmount("99.50"));
	}

	@Test
	public void datesKeepTheDayPart() {
		assertEquals("2016-05-20", DateFormatUtil.formatDate("2016-05-20 10:22:33"));
		assertEquals("2016-05-20", DateFormatUtil.formatDate("2016-05-20"));
		assertEquals("", DateFormatUtil.formatDate(null));
		// Weekday numbers map to Chinese day names, with 7 written as 日.
		assertEquals("一、三、日", DateFormatUtil.formatWeekLimit("1,3,7"));
		assertEquals("张三  男  30岁", DateFormatUtil.formatUserInfo("张三", "男", "30"));
	}
}
