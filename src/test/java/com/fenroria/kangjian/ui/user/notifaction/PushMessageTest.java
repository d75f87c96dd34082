/*
 * Tests how an incoming push reaches user u1. push() first adds the message to the backend list
 * and then hands it to XGPushManager.deliver, so a later reload finds it too. In the first test, a
 * message whose type matches the open tab is placed in that tab without a status-bar notification,
 * while a message of another type is saved locally and notified. The second test closes the centre
 * before the push, then follows the notification's content intent back into the centre.
 */
package com.fenroria.kangjian.ui.user.notifaction;

import static com.fenroria.kangjian.ui.user.notifaction.NotificationActivityTest.open;
import static com.fenroria.kangjian.ui.user.notifaction.NotificationActivityTest.position;
import static com.fenroria.kangjian.ui.user.notifaction.NotificationActivityTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.fenroria.kangjian.db.model.UserMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushMessageTest extends AppTestCase {

	@Before
	public void login() throws Exception {
		loginAs("u1");
	}

	/** The server holds a new message and pushes it, as the push service would. */
	private static void push(String json) throws Exception {
		JsonObject message = JsonParser.parseString(json).getAsJsonObject();
		server.list("messages").add(message);
		// The pushed payload names its date field createDate while the stored record keeps
		// createdDate, so only a copy is renamed.
		JsonObject custom = message.deepCopy();
		custom.add("createDate", custom.remove("createdDate"));
		// Delivers a title, the message text and the custom JSON, in the form a push carries them.
		XGPushManager.deliver(RuntimeEnvironment.getApplication(), "康检", message.get("content").getAsString(), custom.toString());
	}

	private static ShadowNotificationManager notifications() {
		// Robolectric's shadow of the system NotificationManager is used to count posted
		// notifications.
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void aPushGoesToTheOpenTabOfItsTypeAndAnotherToTheStatusBar() throws Exception {
		NotificationActivity activity = open(new Intent(), "20260102000001");

		push("{\"msgNo\":\"20260110000001\",\"userId\":\"u1\",\"msgType\":\"0\",\"content\":\"您的体检报告已出\","
				+ "\"createdDate\":\"2026-01-10 09:00:00\",\"state\":\"0\",\"url\":\"native|XXLB\"}");
		// Waits for the message at adapter position 1 of the open tab. Its type 0 matches that
		// tab, so no notification is expected.
		waitUntil(() -> position(shownList(activity), "20260110000001") == 1);
		assertTrue(visibleTexts(activity).contains("您的体检报告已出"));
		assertEquals(0, notifications().size());

		// a consult reply while the notices tab is open: not this tab's, so saved and notified
		push("{\"msgNo\":\"20260111000001\",\"userId\":\"u1\",\"msgType\":\"1\",\"content\":\"医生回复了您的咨询\","
				+ "\"createdDate\":\"2026-01-11 09:00:00\",\"state\":\"0\",\"url\":\"native|TJZX?reportId=r1\"}");
		waitUntil(() -> notifications().size() == 1);
		// The message is not added to the open tab, but it is stored locally as the newest type-1
		// message and is still unread ("0").
		assertEquals(-1, position(shownList(activity), "20260111000001"));
		UserMessage saved = UserMessageHelper.getInstance().queryLatest("u1", "1");
		assertEquals("20260111000001", saved.getMsgNo());
		assertEquals("0", saved.getState());
	}

	@Test
	public void withTheCentreLeftAPushIsSavedAndNotifiedAndTappedOpensTheCentreListingIt() throws Exception {
		ActivityController<NotificationActivity> left = Robolectric.buildActivity(NotificationActivity.class).setup();
		waitUntil(() -> position(shownList(left.get()), "20260102000001") >= 0);
		// Takes the activity through pause, stop and destroy, so no centre is open when the push
		// arrives.
		left.pause().stop().destroy();

		push("{\"msgNo\":\"20260112000001\",\"userId\":\"u1\",\"msgType\":\"2\",\"content\":\"体检提醒：明天上午体检\","
				+ "\"createdDate\":\"2026-01-12 09:00:00\",\"state\":\"0\",\"url\":\"native|XXLB\"}");
		waitUntil(() -> notifications().size() == 1);
		assertEquals("20260112000001", UserMessageHelper.getInstance().queryLatest("u1", "2").getMsgNo());

		// Sends the PendingIntent as a tap would. Idling the main looper then lets the started
		// activity be recorded on the application.
		notifications().getAllNotifications().get(0).contentIntent.send();
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
		// The reopened centre lists the pushed message.
		assertTrue(visibleTexts(open(intent, "20260112000001")).contains("体检提醒：明天上午体检"));
	}
}
