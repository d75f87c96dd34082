/*
 * Tests the coupon screen for user u1. It covers the rows of the list, paging by a tap on the
 * footer, the switch to the used tab, and the detail screen that a row opens. The helpers read the
 * XListView inside the fragment on show and leave out its header and footer rows, so row 0 is the
 * first coupon. open() builds the activity and waits for the first page, because rows arrive
 * asynchronously.
 */
package com.fenroria.kangjian.ui.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CouponMainActivityTest extends AppTestCase {

	@Before
	public void login() {
		// Each test needs a session, since coupons are fetched for u1.
		loginAs("u1");
	}

	/** The coupon list of the tab on show. */
	private static XListView list(Activity activity) {
		// The lookup goes through R.id.mFragment so that only the list of the tab on show is
		// found.
		return (XListView) activity.findViewById(R.id.mFragment).findViewById(R.id.com_listview);
	}

	private static int rows(Activity activity) {
		XListView list = list(activity);
		// Returns -1 while the list isn't created yet, which keeps waitUntil(rows > 0) from
		// failing on null. For example, 22 adapter items with one header and one footer give 20
		// rows.
		return list == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static CouponInfo coupon(Activity activity, int row) {
		// Adapter positions include the header rows, so a row maps to its row number plus the
		// header count.
		return (CouponInfo) list(activity).getAdapter().getItem(row + list(activity).getHeaderViewsCount());
	}

	private static CouponMainActivity open() throws Exception {
		CouponMainActivity activity = Robolectric.buildActivity(CouponMainActivity.class).setup().get();
		waitUntil(() -> rows(activity) > 0);
		return activity;
	}

	@Test
	public void fromTheAccountTabToACouponsDetail() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
		main.findViewById(R.id.txt_coupon).performClick();
		assertEquals(CouponMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		CouponMainActivity activity = open();
		assertTrue(visibleTexts(activity).contains("新人立减券"));
		// Only unused coupons appear on the first tab, and this name belongs to the used coupon
		// listed in the other test.
		assertFalse(visibleTexts(activity).contains("体检抵用券"));
		assertTrue(visibleTexts(activity).contains("¥50"));

		// Clicks the position equal to the header count, which is the first coupon row.
		list(activity).performItemClick(null, list(activity).getHeaderViewsCount(), 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
		CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
		assertTrue(visibleTexts(detail).contains("新人立减券"));
		assertTrue(visibleTexts(detail).contains("满100元可用"));
	}

	@Test
	public void unusedCouponsComeTwentyAPageAndTheUsedOrExpiredOnesOnTheOtherTab() throws Exception {
		// Adds 20 copies of coupon bq1 with fresh ids and names, so the unused coupons now run
		// past one page of 20.
		for (int i = 1; i <= 20; i++) {
			JsonObject c = server.find("coupons", "id", "bq1").deepCopy();
			c.addProperty("id", "pg" + i);
			c.addProperty("couponName", "批量券" + i);
			server.list("coupons").add(c);
		}
		CouponMainActivity activity = open();
		// The first page stops at 20, and pull-load stays enabled because more coupons remain.
		assertEquals(20, rows(activity));
		assertTrue(list(activity).isPullLoadEnabled());

		ListAdapter adapter = list(activity).getAdapter();
		// The footer is the adapter's last view, and tapping its content asks for the next page.
		adapter.getView(adapter.getCount() - 1, null, list(activity)).findViewById(R.id.footer_content).performClick();
		// A total of 24 means 4 unused coupons existed before the copies. The second page is
		// short, so loading more is then turned off.
		waitUntil(() -> rows(activity) == 24);
		assertFalse(list(activity).isPullLoadEnabled());
		for (int i = 0; i < 24; i++) assertEquals("0", coupon(activity, i).getStatus());

		// Switching to the used-or-expired tab reloads the list, so the next step waits for the
		// new rows.
		activity.findViewById(R.id.rb_coupon_used).performClick();
		waitUntil(() -> rows(activity) == 2);
		// used ("1") and expired unused ones, each with its own stamp
		assertEquals("体检抵用券", coupon(activity, 0).getCouponName());
		assertEquals(R.drawable.yhj_ysy, stamp(activity, 0));
		assertEquals("秋季体检券", coupon(activity, 1).getCouponName());
		assertEquals(R.drawable.yhj_ygq, stamp(activity, 1));
	}

	/**
	 * Rebuilds the row view through the adapter and returns the drawable resource its state image
	 * was created from: yhj_ysy for row 0 and yhj_ygq for row 1 in the test above.
	 */
	private static int stamp(Activity activity, int row) {
		XListView list = list(activity);
		ImageView image = (ImageView) list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.img_state);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
