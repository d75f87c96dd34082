/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * Performs a request with HttpURLConnection and gives the answer as an HttpResponse whose entity
 * streams the body.
 */
public class HurlStack {

	public interface UrlRewriter {
		String rewriteUrl(String originalUrl);
	}

	private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

	private final UrlRewriter mUrlRewriter;
	private final SSLSocketFactory mSslSocketFactory;
	private String mUserAgent;

	public HurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
		mUrlRewriter = urlRewriter;
		mSslSocketFactory = sslSocketFactory;
	}

	public void setUserAgent(String userAgent) {
		mUserAgent = userAgent;
	}

	public HttpResponse performRequest(Request<?> request, int timeoutMs) throws IOException, AuthFailureError {
		String url = request.getUrl();
		if (mUrlRewriter != null) {
			url = mUrlRewriter.rewriteUrl(url);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (mSslSocketFactory != null && connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setSSLSocketFactory(mSslSocketFactory);
		}
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setUseCaches(false);
		// Only method codes 0 to 3 map to a name here, and any other code throws
		// ArrayIndexOutOfBoundsException; Volley names more methods and throws
		// IllegalStateException for an unknown one.
		connection.setRequestMethod(METHODS[request.getMethod()]);
		if (mUserAgent != null) {
			connection.setRequestProperty("User-Agent", mUserAgent);
		}
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		byte[] body = request.getBody();
		// A body is written for any method whose getBody is not null, whereas Volley writes one
		// only for POST, PUT and PATCH.
		if (body != null) {
			connection.setDoOutput(true);
			if (request.getBodyContentType() != null) {
				connection.setRequestProperty("Content-Type", request.getBodyContentType());
			}
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}

		int status = connection.getResponseCode();
		if (status == -1) {
			throw new IOException("Could not read a response from " + url);
		}
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
		}
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		BasicHttpEntity entity = new BasicHttpEntity();
		entity.setContent(in != null ? in : new ByteArrayInputStream(new byte[0]));
		entity.setContentLength(connection.getContentLength());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		return response;
	}
}
