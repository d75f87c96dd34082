/*
 * Shared string and number constants: HTML spacing, paging size, charset, keys for saved values,
 * image suffixes, report states, type codes, a default error message and intent extra keys.
 */
package com.fenroria.kangjian.common;

public class UniqueKey {

	/**
	 * Eight non-breaking space entities, which keep their width in HTML where plain spaces would
	 * collapse into one.
	 */
	public static final String BLANK_SPACE = "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;";

	public final static int PAGE_SIZE = 10;

	public final static String CHARSET_UTF8 = "UTF-8";
	/**
	 * Pairs the HTML MIME type with the same UTF-8 charset as CHARSET_UTF8.
	 */
	public final static String HTML_MIMETYPE = "text/html;charset=UTF-8";

	public final static String APP_NAME = "";

	public final static String SAVE_KEY_CLIENTID = "clientId";
	public final static String SAVE_KEY_TOKEN = "token";
	public final static String SAVE_KEY_FIRST_LOAD = "firstLoad";

	public final static String STRING_ENTER = "\n";

	public static final String IMG_SIZE_1 = "@!img1";
	public static final String IMG_SIZE_2 = "@!img2";
	public static final String IMG_SIZE_3 = "@!img3";
	public static final String IMG_SIZE_4 = "@!img2";

	public static final String MONEY_UNIT = "元";

	public static final String ZERO = "0";

	/**
	 * Report states are plain strings, so a match depends on exact case and spelling.
	 */
	public static final String REPORT_STATE_RECEIVED = "received";
	public static final String REPORT_STATE_UNRECEIVE = "unreceive";

	public static final String TYPECODE_SYMPTOM = "1";
	public static final String TYPECODE_ILLNESS = "2";
	public static final String TYPECODE_DANGES = "3";

	/**
	 * 默认错误提示
	 */
	public final static String defaultMsg = "亲,出现异常,请稍后再试!";

	/**
	 * Intent extra keys; the sending and receiving screens must use the same constant for a value
	 * to be found.
	 */
	public final static String INTENT_TAG_PACKAGE_ITEMS = "packageItems";
	public final static String INTENT_TAG_SELECT_ITEMS = "selectItems";
	public final static String INTENT_TAG_EXPERTS = "experts";
	public final static String INTENT_TAG_MEC = "mec";
	public final static String INTENT_TAG_HEP_DETAIL = "hepd";
	public final static String INTENT_TAG_HEP = "hep";

}
