/*
 * Tests MECListActivity as a centre picker. Opened from the booking form, it refuses centres that
 * do not take online bookings or do not allow choosing exam items; it shows a toast and stays
 * open. It finishes with the accepted centre as its result. Opened on its own, it narrows to a
 * city through the province and city popups, and the load action widens it back to every centre.
 */
package com.fenroria.kangjian.ui.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryTest;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CentrePickerTest extends AppTestCase {

	@Test
	public void returnsOnlyACentreThatTakesBookingsOnline() throws Exception {
		// Later steps build the booking form from the Intent the query's submit starts, so the
		// user is logged in first.
		loginAs("u1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_pro1).performClick();
		PackageQueryActivity query = Robolectric.buildActivity(PackageQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		query.findViewById(R.id.btn_submit).performClick();
		OrderCollectUserinfoActivity booking = Robolectric.buildActivity(OrderCollectUserinfoActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
		booking.findViewById(R.id.mec_layout).performClick();
		Intent pick = shadowOf(booking).getNextStartedActivity();
		assertEquals(MECListActivity.class.getName(), pick.getComponent().getClassName());

		MECListActivity picker = Robolectric.buildActivity(MECListActivity.class, pick).setup().get();
		// CentreTest.names reads the picker's list, and the wait holds until the centres have
		// loaded.
		waitUntil(() -> CentreTest.names(picker).contains("北京望京健康体检中心"));
		tap(picker, "北京望京健康体检中心");
		// Each refusal is checked through the text of the latest toast.
		assertEquals("该体检中心不支持在线预约", ShadowToast.getTextOfLatestToast());
		tap(picker, "广州康检体检中心");
		assertEquals("该体检中心不支持自选体检项目", ShadowToast.getTextOfLatestToast());
		// After two refused centres the picker is still open.
		assertFalse(picker.isFinishing());
		tap(picker, "北京康检体检中心");
		assertTrue(picker.isFinishing());
		// An accepted centre finishes the picker with RESULT_OK and puts the centre under "mec" in
		// the result Intent.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("c1", ((HealthExamCenter) shadowOf(picker).getResultIntent().getSerializableExtra("mec")).getId());
	}

	@Test
	public void searchAllInThePickerDropsTheCity() throws Exception {
		MECListActivity picker = Robolectric.buildActivity(MECListActivity.class).setup().get();
		waitUntil(() -> CentreTest.names(picker).contains("北京康检体检中心"));
		// Stores the unfiltered count, so the load action can later be checked to bring every
		// centre back whatever the data holds.
		int all = CentreTest.names(picker).size();
		// tab_rb_a under mec_tab opens the province and city popup.
		picker.findViewById(R.id.mec_tab).findViewById(R.id.tab_rb_a).performClick();
		ListView provinces = CentreTest.popupList(R.id.l_mlistview);
		waitUntil(() -> provinces.getAdapter().getCount() > 0);
		provinces.performItemClick(null, 1, 0); // 上海市
		// The first city of the chosen province narrows the list to that city's single centre.
		CentreTest.popupList(R.id.r_mlistview).performItemClick(null, 0, 0);
		waitUntil(() -> CentreTest.names(picker).equals(Arrays.asList("上海康检体检中心")));

		// btn_load_action drops the city filter, and the list must return to the stored full
		// count.
		picker.findViewById(R.id.btn_load_action).performClick();
		waitUntil(() -> CentreTest.names(picker).size() == all);
	}

	/**
	 * Finds a centre's ListView position from its index in names plus the header count, then
	 * clicks that row. CentreTest uses the same rule.
	 */
	public static void tap(MECListActivity picker, String name) {
		ListView list = PackageQueryTest.list(picker);
		list.performItemClick(null, list.getHeaderViewsCount() + CentreTest.names(picker).indexOf(name), 0);
	}
}
