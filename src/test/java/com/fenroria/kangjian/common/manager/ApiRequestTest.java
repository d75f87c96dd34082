/*
 * Checks how ApiRequest.requestWithQuery reports answers to a DialogTaskListener, against a JDK
 * HttpServer on a free local port. The server's handler picks the body from the _BIZCODE query
 * parameter. setUp starts the server and points GloriaContent.URL_BASE at it. request then idles
 * the main looper until a listener callback stores the outcome.
 */
package com.fenroria.kangjian.common.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.framework.gloria.Gloria;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.exception.GloriaError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ApiRequest with JsonRequestListener against a local server: an "errors" answer becomes a
 * GloriaError, any other JSON object is a success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {

	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back later through getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app/system/user.json", exchange -> {
			// Only _BIZCODE=0099 gets the errors body; every other code gets an empty dataList.
			boolean bad = exchange.getRequestURI().getQuery().contains("_BIZCODE=0099");
			byte[] body = (bad ? "{\"errors\":[{\"code\":\"E1\",\"message\":\"令牌无效\"}]}"
					: "{\"dataList\":[]}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is the UTF-8 byte count, not the character count, since the error message
			// holds multi-byte characters.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// What BaseApplication does for the framework.
		Gloria.INSTANCE.init(RuntimeEnvironment.getApplication());
		// Requests reach this server because URL_BASE now carries its port.
		GloriaContent.URL_BASE = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Sends the request and idles the main looper until the listener has an answer. */
	private static Object request(String bizCode) throws InterruptedException {
		// Hands the answer from whichever callback runs over to the polling loop below.
		final AtomicReference<Object> answer = new AtomicReference<Object>();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_BIZCODE", bizCode);
		ApiRequest.requestWithQuery("/app/system/user.json", params, new DialogTaskListener<JSONObject>(true) {
			@Override
			public void onSuccess(JSONObject data) {
				answer.set(data);
			}

			@Override
			public void onError(GloriaError error) {
				answer.set(error);
			}
		});
		// Polls at most 500 times with 10 ms sleeps, about five seconds. On timeout null is
		// returned, and the calling test fails at its first use of the answer.
		for (int i = 0; i < 500 && answer.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return answer.get();
	}

	@Test
	public void errorsAnswerBecomesBusinessError() throws Exception {
		GloriaError error = (GloriaError) request("0099");
		// The code and message of the errors entry are copied into the GloriaError, which is
		// marked as a business-level error.
		assertEquals("E1", error.getErrCode());
		assertEquals("令牌无效", error.getErrMsg());
		assertEquals(GloriaError.LEVEL_BUSINESS, error.getLevel());
	}

	@Test
	public void plainAnswerIsSuccess() throws Exception {
		JSONObject data = (JSONObject) request("0008");
		// A JSON object without errors reaches onSuccess, here carrying its empty dataList.
		assertEquals(0, data.getJSONArray("dataList").length());
	}
}
