/*
 * Sends HttpHelper requests to a JDK HttpServer on a loopback port chosen in setUp, with
 * GloriaContent.URL_BASE pointed at it. Three contexts answer: an echo of the method, platform
 * header and body; a 500 error; and a fixed byte file. Each test passes a Capture listener. Its
 * await idles the main looper until the first answer arrives, so callbacks posted there can run.
 * The tests cover JSON POST and GET, error mapping, the no-network check, and a file download with
 * its progress.
 */
package com.framework.gloria.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.framework.gloria.Gloria;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTaskListenerBaseAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HttpHelper through HttpRequestQueue against a local server, as the app's JSON listeners use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpHelperTest {

	/**
	 * The 20 bytes served at /app.apk, compared with both the downloaded file and the last
	 * progress value.
	 */
	private static final byte[] FILE = "apk-bytes-0123456789".getBytes(StandardCharsets.UTF_8);

	private HttpServer server;
	private Application app;

	/** Keeps the first answer: the result (or "done" for a null one) or the GloriaError. */
	static class Capture<T> extends HttpTaskListenerBaseAdapter<T> {
		final AtomicReference<Object> answer = new AtomicReference<Object>();
		final AtomicLong progress = new AtomicLong();

		@Override
		public void onSuccess(T result) {
			// compareAndSet keeps only the first answer. A null result is stored as "done",
			// because null here means no answer yet.
			answer.compareAndSet(null, result == null ? "done" : result);
		}

		@Override
		public void onError(GloriaError error) {
			answer.compareAndSet(null, error);
		}

		@Override
		public void onProgressChanged(long current, long max) {
			// Only the latest current value is kept, so after a download it holds the final byte
			// count.
			progress.set(current);
		}

		Object await() throws InterruptedException {
			// Up to 500 rounds of idle plus a 10 ms sleep, about 5 seconds. It returns null if
			// nothing arrived by then.
			for (int i = 0; i < 500 && answer.get() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return answer.get();
		}
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// Headers must be sent before the body. Passing the body length fixes the Content-Length;
		// close ends the exchange.
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port; the real port is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes what reached the server, with a non-ASCII value to check the UTF-8 decoding.
		server.createContext("/biz", exchange -> {
			JSONObject echo = new JSONObject();
			try {
				echo.put("method", exchange.getRequestMethod());
				echo.put("platform", String.valueOf(exchange.getRequestHeaders().getFirst("platform")));
				echo.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				echo.put("name", "体检");
			} catch (Exception e) {
				// JSONObject.put throws a checked JSONException, which the handler may only pass
				// on as an IOException.
				throw new IOException(e);
			}
			reply(exchange, 200, "application/json; charset=UTF-8", echo.toString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/fail", exchange -> reply(exchange, 500, "text/plain", "boom".getBytes(StandardCharsets.UTF_8)));
		server.createContext("/app.apk", exchange -> reply(exchange, 200, "application/octet-stream", FILE));
		server.start();

		app = RuntimeEnvironment.getApplication();
		Gloria.INSTANCE.init(app);
		// URL_BASE can only be set once the server's port is known. Paths such as /biz are
		// resolved against it.
		GloriaContent.URL_BASE = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void bussnessRequestPostsJsonWithHeadersAndGivesTheBody() throws Exception {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("platform", "android");
		Capture<String> listener = new Capture<String>();
		HttpHelper.bussnessRequest(headers, "/biz", new JSONObject().put("_BIZCODE", "0002"), listener);

		// The listener gets the raw response body as a String; it is parsed here to check what the
		// server saw.
		JSONObject echo = new JSONObject((String) listener.await());
		assertEquals("POST", echo.getString("method"));
		assertEquals("android", echo.getString("platform"));
		assertEquals("0002", new JSONObject(echo.getString("body")).getString("_BIZCODE"));
		assertEquals("体检", echo.getString("name"));
	}

	@Test
	public void jsonRequestWithoutBodyIsGetAndGivesJsonObject() throws Exception {
		Capture<JSONObject> listener = new Capture<JSONObject>();
		// With no headers and no body, the request goes out as GET, and the body comes back parsed
		// into a JSONObject.
		HttpHelper.jsonRequest(null, "/biz", null, listener);

		JSONObject echo = (JSONObject) listener.await();
		assertEquals("GET", echo.getString("method"));
		assertEquals("体检", echo.getString("name"));
	}

	@Test
	public void httpErrorReachesListenerAsFrameworkError() throws Exception {
		Capture<String> listener = new Capture<String>();
		HttpHelper.bussnessRequest(null, "/fail", null, listener);

		GloriaError error = (GloriaError) listener.await();
		// A 500 reply arrives as error code GN0000 at the framework level, not as a result.
		assertEquals("GN0000", error.getErrCode());
		assertEquals(GloriaError.LEVEL_FRAMEWORK, error.getLevel());
	}

	@Test
	public void noNetworkGivesGN0001WithoutRequest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Gloria is initialised again after the network is removed, before the request is made.
		Gloria.INSTANCE.init(app);
		Capture<String> listener = new Capture<String>();

		// The answer is read without await, so the error must reach the listener before
		// bussnessRequest returns null.
		assertNull(HttpHelper.bussnessRequest(null, "/biz", null, listener));
		assertEquals("GN0001", ((GloriaError) listener.answer.get()).getErrCode());
	}

	@Test
	public void fileDownloadStreamsBodyIntoFile() throws Exception {
		// The cache subfolders do not exist beforehand; the download must produce the file at this
		// path.
		File target = new File(app.getCacheDir(), "kangjian/cache/app.apk");
		Capture<Void> listener = new Capture<Void>();
		HttpHelper.fileDownload(GloriaContent.URL_BASE + "/app.apk", target.getPath(), listener);

		assertEquals("done", listener.await());
		assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
		assertEquals(FILE.length, listener.progress.get());
		// After success, no file with the .tmp~ suffix is left beside the target.
		assertFalse(new File(target.getPath() + ".tmp~").exists());
		assertTrue(target.exists());
	}
}
