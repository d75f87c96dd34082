/*
 * Opens the order list the way a user does, from MainActivity's txt_order entry, and checks which
 * of the server's orders appear for each chosen time range. It also checks that a row opens its
 * detail and that a second page loads. Setup resets the orders, logs in as u1 and dates every
 * submission: o4 50 days back, o9 200 days back and all others 5, so each range matches a known
 * count. openFromTheAccountTab waits for list.pages to be set, which marks the first page as
 * loaded.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import backend.BackendServer;

public class OrderListTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// Takes the orders of a newly built BackendServer, so the dates set below and orders added
		// by a test start afresh.
		server.data.add("orders", new BackendServer().data.get("orders"));
		loginAs("u1");
		// submitted 5 days ago, except o4 (50 days ago) and o9 (200 days ago)
		for (JsonElement e : server.list("orders")) {
			JsonObject o = e.getAsJsonObject();
			int days = "o4".equals(o.get("id").getAsString()) ? 50 : "o9".equals(o.get("id").getAsString()) ? 200 : 5;
			// LocalDate prints as year-month-day, and a fixed time of day is appended to it.
			o.addProperty("submitDate", LocalDate.now().minusDays(days) + " 10:00:00");
		}
	}

	private static OrderListActivity openFromTheAccountTab() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		main.findViewById(R.id.txt_order).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
		// pages stays null until the first load ends, so the counts below are read only after the
		// orders are in.
		waitUntil(() -> list.pages != null);
		return list;
	}

	/** The header's menu, then a range of order_query_condition. */
	private static void chooseRange(OrderListActivity list, int range) {
		// The header's right button opens queryPopup. The range is then clicked by its position in
		// that popup's list.
		list.headerView.getRightButton().performClick();
		((ListView) list.queryPopup.getContentView().findViewById(R.id.com_listview)).performItemClick(null, range, 0);
	}

	@Test
	public void myOrdersOfTheChosenMonthsOpenTheirDetail() throws Exception {
		OrderListActivity list = openFromTheAccountTab();
		// the first range, the last month: my orders but o4 and o9, none of another user
		assertEquals(7, list.orders.size());
		assertTrue(visibleTexts(list).contains("待付款"));
		chooseRange(list, 1);  // 近三个月
		// Range 1 also takes in o4 (50 days back), so 7 becomes 8. Range 3 adds o9 (200 days
		// back), making 9.
		waitUntil(() -> list.orders.size() == 8);
		chooseRange(list, 3);  // 近一年
		waitUntil(() -> list.orders.size() == 9);
		// Every shown order is looked up on the server to prove it belongs to u1.
		for (int i = 0; i < list.orders.size(); i++) assertEquals("u1", server.find("orders", "id", list.orders.get(i).getId()).get("userId").getAsString());

		list.pullListView.performItemClick(null, 1, 0);  // the first row, below the list's header
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		// Position 1 maps to orders.get(0), because the header takes position 0.
		assertEquals(list.orders.get(0).getId(), next.getStringExtra("orderId"));
	}

	@Test
	public void moreThanAPageLoadsTheNextOne() throws Exception {
		JsonObject model = server.find("orders", "id", "o1");
		// Twenty copies of o1 are added after setup, so each keeps o1's user and its date of 5
		// days back, and each falls in the first range.
		for (int i = 0; i < 20; i++) {
			JsonObject o = model.deepCopy();
			o.addProperty("id", "more" + i);
			server.list("orders").add(o);
		}
		OrderListActivity list = openFromTheAccountTab();
		// Only 20 of the 27 matching orders come on the first page, so the footer offering more is
		// shown.
		assertEquals(20, list.orders.size());
		View more = list.pullListView.findViewById(R.id.footer_content);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// The second page brings the other 7, which makes 27. With nothing left, the footer is
		// hidden.
		waitUntil(() -> list.orders.size() == 27);
		assertEquals(View.GONE, more.getVisibility());
	}
}
