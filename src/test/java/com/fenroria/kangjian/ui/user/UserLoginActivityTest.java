/*
 * Drives the login screen end to end under Robolectric. A phone number is typed and the code
 * button asks the backend for an SMS code. That code is read back out of server.data and entered
 * with the login button. The tests then check who UserManager reports as logged in, what
 * StoreManager keeps, and which screen the finished login starts. Codes and login results arrive
 * asynchronously, so each step that depends on them waits with waitUntil from AppTestCase.
 */
package com.fenroria.kangjian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.StartActivity;
import com.framework.gloria.store.StoreManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserLoginActivityTest extends AppTestCase {

	/** Asks for an SMS code with the code button and reads it where the stand-in keeps it (and logs it). */
	private static String smsCode(UserLoginActivity login, String phone) throws Exception {
		// Drops any code left for this phone by an earlier request, so the wait below can succeed
		// only once a fresh code is stored.
		JsonObject codes = server.data.getAsJsonObject("smsCodes");
		if (codes != null) codes.remove(phone);
		((EditText) login.findViewById(R.id.edt_login_name)).setText(phone);
		login.findViewById(R.id.btn_getVercode).performClick();
		// Polls until the backend holds a code under this phone, because the click returns before
		// the request completes.
		waitUntil(() -> server.data.has("smsCodes") && server.data.getAsJsonObject("smsCodes").has(phone));
		return server.data.getAsJsonObject("smsCodes").get(phone).getAsString();
	}

	private static void logIn(UserLoginActivity login, String phone, String code) {
		((EditText) login.findViewById(R.id.edt_login_name)).setText(phone);
		((EditText) login.findViewById(R.id.edt_vercode)).setText(code);
		// Only clicks: the result comes back asynchronously, so callers wait themselves on
		// isFinishing or on a toast.
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void theScheduleTabLogsInANewPhoneWithAnSmsCodeThenOpensAndTheNextStartLogsInAgain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tapping the schedule tab while logged out starts the login screen. Building the login
		// from that intent is what lets the finished login start MainActivity with index 1, as
		// checked below.
		main.findViewById(R.id.tab_rb_b).performClick();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		logIn(login, "13900000009", smsCode(login, "13900000009"));
		waitUntil(login::isFinishing);

		assertTrue(UserManager.isLogin());
		assertEquals("13900000009", UserManager.getUserInfo().getCallName());
		String id = UserManager.getUserInfo().getId(), token = UserManager.getToken();
		// The token must be persisted and not only held in memory, because the later StartActivity
		// run depends on it.
		assertEquals(token, StoreManager.INSTANCE.getString("token"));
		Intent kept = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), kept.getComponent().getClassName());
		assertEquals(1, kept.getIntExtra("index", 0));

		// the next start: the stored token logs the user in again (U2)
		UserManager.clear();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitUntil(() -> UserManager.isLogin() && start.isFinishing());
		assertEquals(id, UserManager.getUserInfo().getId());
		// The repeated login keeps the same user id but stores a new token in place of the old
		// one.
		assertNotEquals(token, StoreManager.INSTANCE.getString("token"));
	}

	@Test
	public void aWrongCodeOrAMalformedPhoneLogsNobodyIn() throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// Seven digits fails the phone check before any request is made, so the toast is already
		// there without waiting.
		logIn(login, "1380000", "123456");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		String code = smsCode(login, "13800000001");
		// Enters whichever of the two fixed codes differs from the real one, so the entered code
		// is always wrong.
		logIn(login, "13800000001", code.equals("000000") ? "111111" : "000000");
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserManager.isLogin());
		assertFalse(login.isFinishing());
	}

	@Test
	public void theGateKeepsTheAskedScreenForAfterTheLogin() throws Exception {
		Intent account = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, account).setup().get();
		// Opened from the account tab (index 2) while logged out, this entry goes to the login
		// screen instead of its own screen.
		main.findViewById(R.id.txt_com_people).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
		logIn(login, "13800000001", smsCode(login, "13800000001"));
		waitUntil(login::isFinishing);
		// After login, the screen first asked for is started rather than MainActivity.
		assertEquals(ContactsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// logged in, the gate opens the screen at once
		main.findViewById(R.id.txt_com_people).performClick();
		// No wait is needed here: with a session present, the click starts ContactsActivity
		// directly.
		assertEquals(ContactsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
