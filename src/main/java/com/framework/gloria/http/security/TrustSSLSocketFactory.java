/*
 * Builds a TLS socket factory whose trust managers come only from a BKS keystore bundled as the
 * trustcert raw resource, read through the application context from Gloria.INSTANCE. The keystore
 * initialises a TrustManagerFactory that uses the platform default algorithm, and its trust
 * managers set up the SSLContext.
 */
package com.framework.gloria.http.security;

import com.framework.gloria.Gloria;
import com.framework.gloria.R;
import com.framework.gloria.util.BaseLogUtil;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class TrustSSLSocketFactory
{

	/**
	 * 初始化SSL <br>
	 * 使用 raw 资源中的 BKS 信任证书库
	 */
	public static SSLSocketFactory initSSL()
	{
		SSLSocketFactory factory = null;
		try {
			InputStream ins = Gloria.INSTANCE.getContext().getResources().openRawResource(R.raw.trustcert);
			KeyStore trustStore = KeyStore.getInstance("BKS");
			trustStore.load(ins, "".toCharArray());
			ins.close();
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(trustStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			factory = sslContext.getSocketFactory();
		} catch (Exception e) {
			BaseLogUtil.debug("ssl初始化失败：" + e.getMessage());
		}
		// Any exception during loading or setup is only logged, so callers get null and must check
		// for it before use.
		return factory;
	}
}
