/*
 * Formats an int with at least two digits, zero-padded: 5 gives "05", 123 stays "123".
 */
package com.fenroria.kangjian.widget.calendar;

import java.text.DecimalFormat;

public final class TwoDigitFormat {

	/**
	 * 把数字格式化成至少两位的整数形式，不足两位前面补零
	 */
	public static String format2(int number) {
		return new DecimalFormat("00").format(number);
	}

}
