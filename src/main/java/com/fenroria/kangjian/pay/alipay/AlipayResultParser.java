/*
 * Takes the value inside resultStatus={...} from a semicolon-separated result string, so
 * "resultStatus={9000};memo={}" yields "9000". Null input, or no well-formed part, leaves it null;
 * when several parts match, the last one wins.
 */
package com.fenroria.kangjian.pay.alipay;

/**
 * 解析 PayTask.pay 返回的结果串: resultStatus={9000};memo={...};result={...}
 */
final class AlipayResultParser {

	private static final String STATUS_PREFIX = "resultStatus={";

	private String resultStatus;

	AlipayResultParser(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// 只取 resultStatus={...} 中的值; 格式不对时为null
			if (part.startsWith(STATUS_PREFIX) && part.endsWith("}")) {
				resultStatus = part.substring(STATUS_PREFIX.length(), part.length() - 1);
			}
		}
	}

	String getResultStatus() {
		return resultStatus;
	}
}
