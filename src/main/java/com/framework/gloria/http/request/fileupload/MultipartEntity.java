/*
 * Builds a multipart/form-data body in memory. Each add call appends one boundary-delimited part
 * to a byte buffer. getBody returns the parts followed by the closing boundary. The Content-Type
 * from getContentType carries the same boundary, so header and body must come from one instance.
 */
package com.framework.gloria.http.request.fileupload;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * multipart/form-data 请求体：依次添加文本段与文件段。
 */
public class MultipartEntity {

	private static final String CRLF = "\r\n";

	/**
	 * Built from the creation time in milliseconds, and shared by the content type and every part.
	 */
	private final String mBoundary = "--------gloria" + System.currentTimeMillis();

	private final ByteArrayOutputStream mParts = new ByteArrayOutputStream();

	public void addStringPart(String name, String value) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
				+ "Content-Type: text/plain; charset=UTF-8" + CRLF, utf8(value));
	}

	public void addBinaryPart(String name, String fileName, byte[] data) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF
				+ "Content-Type: application/octet-stream" + CRLF, data);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + mBoundary;
	}

	/**
	 * 全部段落加上结束分隔符
	 */
	public byte[] getBody() {
		// Builds a new array and leaves the buffer intact, so it can be called again on a retry.
		// With no parts, the body is only the closing line.
		byte[] parts = mParts.toByteArray();
		byte[] end = utf8("--" + mBoundary + "--" + CRLF);
		byte[] body = new byte[parts.length + end.length];
		System.arraycopy(parts, 0, body, 0, parts.length);
		System.arraycopy(end, 0, body, parts.length, end.length);
		return body;
	}

	private void writePart(String headers, byte[] data) {
		// A part is written as "--boundary", CRLF, the header lines (each ending in CRLF), a blank
		// CRLF, the data, and a final CRLF.
		byte[] head = utf8("--" + mBoundary + CRLF + headers + CRLF);
		mParts.write(head, 0, head.length);
		mParts.write(data, 0, data.length);
		byte[] tail = utf8(CRLF);
		mParts.write(tail, 0, tail.length);
	}

	private static byte[] utf8(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
