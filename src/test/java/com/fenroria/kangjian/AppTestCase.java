package com.fenroria.kangjian;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.service.HealthExamCenterLoader;
import com.fenroria.kangjian.db.BaseDaoHelper;
import com.fenroria.kangjian.db.biz.ConsultHelper;
import com.fenroria.kangjian.db.biz.MessageHelper;
import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.util.JsonObjectUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app as Robolectric builds it from the manifest (BaseApplication), against the backend
 * stand-in on the port that res/raw/app_config.properties names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static BackendServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new BackendServer().start(Integer.getInteger("backend.port", BackendServer.PORT));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logOut() {
		// the port app_config names, unless -Dbackend.port moves the stand-in (parallel runs)
		GloriaContent.URL_BASE = server.url();
		UserManager.clear();
	}

	/**
	 * Each test has a fresh application and files; the database helpers are singletons that would
	 * keep the last test's connection, and the centre loader its cache.
	 */
	@Before
	@After
	public void forgetTheLastRun() throws Exception {
		for (Class<?> helper : new Class<?>[] {ConsultHelper.class, MessageHelper.class, UserMessageHelper.class}) {
			Field instance = helper.getDeclaredField("instance");
			instance.setAccessible(true);
			if (instance.get(null) != null) ((BaseDaoHelper) instance.get(null)).closeConnections();
			instance.set(null, null);
		}
		Field centers = HealthExamCenterLoader.class.getDeclaredField("centerCache");
		centers.setAccessible(true);
		((Map<?, ?>) centers.get(null)).clear();
	}

	/** Logs the user in as a login answer would: the stand-in's session, then UserManager's state. */
	protected static void loginAs(String userId) {
		String token = server.newToken(userId);
		UserManager.setUserInfo(JsonObjectUtil.getBean(server.find("users", "id", userId).toString(), UserInfo.class));
		UserManager.setToken(token);
		UserManager.setState(3);
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) return;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The texts a user sees on the activity's screen, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
