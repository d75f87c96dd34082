/*
 * Tests the message centre for user u1. Each tab lists messages of one type, and tapping a row
 * starts the screen the message points to and marks the message read on the backend. shownList
 * finds the list of the visible child of the frame, and position looks a message up by its number.
 * open builds the screen and waits until a given message is listed. PushMessageTest reuses these
 * three package-level helpers.
 */
package com.fenroria.kangjian.ui.user.notifaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.fenroria.kangjian.db.model.UserMessage;
import com.fenroria.kangjian.ui.user.order.OrderDetailActivity;
import com.fenroria.kangjian.ui.user.report.ReportDetailMainActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


public class NotificationActivityTest extends AppTestCase {

	@Before
	public void login() throws Exception {
		loginAs("u1");
	}

	/** The message list of the tab on show. */
	static XListView shownList(Activity activity) {
		// Each tab is a child of mframelayout and only the shown one is VISIBLE. If no child is
		// visible, the method returns null.
		ViewGroup frame = (ViewGroup) activity.findViewById(R.id.mframelayout);
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return (XListView) frame.getChildAt(i).findViewById(R.id.msg_list);
		}
		return null;
	}

	/** The list position of a message, or -1 while it isn't listed. */
	static int position(XListView list, String msgNo) {
		// A null list counts as not listed, so waiting callers keep polling until the screen is
		// built. Items that aren't UserMessage are skipped.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof UserMessage && msgNo.equals(((UserMessage) item).getMsgNo())) return i;
		}
		return -1;
	}

	static NotificationActivity open(Intent intent, final String msgNo) throws Exception {
		final NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
		// Once the message is listed, the asynchronous load for the opening tab has arrived.
		waitUntil(() -> position(shownList(activity), msgNo) >= 0);
		return activity;
	}

	private static boolean unreadDot(XListView list, String msgNo) {
		// Builds a fresh row view from the adapter, and reads the row's img_state view as the
		// unread mark.
		View row = list.getAdapter().getView(position(list, msgNo), null, list);
		return row.findViewById(R.id.img_state).getVisibility() == View.VISIBLE;
	}

	private static Intent tap(Activity activity, String msgNo) {
		XListView list = shownList(activity);
		list.performItemClick(null, position(list, msgNo), 0);
		// Returns the intent the tap started, or null if the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachTabListsItsTypeAndATapOpensWhatTheMessageNames() throws Exception {
		NotificationActivity activity = open(new Intent(), "20260102000001");
		assertTrue(visibleTexts(activity).contains("您的体检预约已提交，请按时到体检中心体检"));
		assertFalse(visibleTexts(activity).contains("医生已回复您关于体检报告的咨询"));

		Intent order = tap(activity, "20260101000001");
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// The started order screen receives the order id o1 from the message.
		assertEquals("o1", order.getStringExtra("orderId"));

		activity.findViewById(R.id.rb_msg_type1).performClick();
		// A tab switch reloads the list, so the test waits for the next message before tapping it.
		waitUntil(() -> position(shownList(activity), "20260103000001") >= 0);
		Intent report = tap(activity, "20260103000001");
		assertEquals(ReportDetailMainActivity.class.getName(), report.getComponent().getClassName());
		assertEquals("r1", report.getStringExtra("reportId"));

		// a message of the centre's own (XXLB) opens the centre on the message's tab
		activity.findViewById(R.id.rb_msg_type2).performClick();
		waitUntil(() -> position(shownList(activity), "20260104000001") >= 0);
		Intent centre = tap(activity, "20260104000001");
		// The centre's own target starts this same activity again. open() on that intent then
		// checks that the new screen shows the message.
		assertEquals(NotificationActivity.class.getName(), centre.getComponent().getClassName());
		NotificationActivity again = open(centre, "20260104000001");
		assertTrue(visibleTexts(again).contains("康检消息中心上线了，欢迎查看"));
	}

	@Test
	public void aTappedMessageIsReadOnTheServerAndStaysReadOnTheNextVisit() throws Exception {
		NotificationActivity activity = open(new Intent(), "20260102000001");
		// Of the two messages, one starts with its unread dot shown and the other without.
		assertTrue(unreadDot(shownList(activity), "20260102000001"));
		assertFalse(unreadDot(shownList(activity), "20260101000001"));

		tap(activity, "20260102000001");
		// The dot disappears only once the mark-read request has returned.
		waitUntil(() -> !unreadDot(shownList(activity), "20260102000001"));
		// The backend record now holds state "1".
		assertEquals("1", server.find("messages", "msgNo", "20260102000001").get("state").getAsString());

		// A new activity reloads from the backend, which shows the read state is not only kept in
		// memory.
		NotificationActivity later = open(new Intent(), "20260102000001");
		assertFalse(unreadDot(shownList(later), "20260102000001"));
	}
}
