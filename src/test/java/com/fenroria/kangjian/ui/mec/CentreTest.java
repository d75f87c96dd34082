/*
 * Tests the centres tab of PackageQueryActivity and the centre screens it leads to. A @Before step
 * opens the query from the home screen, switches it to centres and stores it in query for each
 * test. The tests then filter by city, sort order and keyword, and open a centre's details, map,
 * packages and experts. The static names and popupList helpers are shared with CentrePickerTest.
 */
package com.fenroria.kangjian.ui.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.ExpertsInfo;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryTest;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow1Activity;
import com.fenroria.kangjian.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CentreTest extends AppTestCase {
	/**
	 * Set by openTheCentresTab before each test, and read by open and tab.
	 */
	private PackageQueryActivity query;

	/** The home tab's exam query, on its centres tab. */
	@Before
	public void openTheCentresTab() throws Exception {
		// main_pro1 opens the query, and tab_rb_b in the header group switches it to centres. The
		// wait makes sure the first load has arrived before any test acts on the list.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_pro1).performClick();
		query = Robolectric.buildActivity(PackageQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		query.findViewById(R.id.com_header_groupView).findViewById(R.id.tab_rb_b).performClick();
		waitUntil(() -> names(query).contains("北京康检体检中心"));
	}

	@Test
	public void findsCentresByCitySortOrderAndKeyword() throws Exception {
		// tab_rb_a under mec_tab opens the province and city popup.
		tab(R.id.tab_rb_a);
		ListView provinces = popupList(R.id.l_mlistview);
		waitUntil(() -> provinces.getAdapter().getCount() > 0);
		provinces.performItemClick(null, 0, 0); // 北京市
		popupList(R.id.r_mlistview).performItemClick(null, 0, 0);
		// Filtering to the city leaves its two centres in their default order.
		waitUntil(() -> names(query).equals(Arrays.asList("北京望京健康体检中心", "北京康检体检中心")));

		// tab_rb_b under mec_tab opens the sort popup, whose rows are drawn only after the looper
		// idles.
		tab(R.id.tab_rb_b);
		ListView sorts = popupList(R.id.com_listview);
		shadowOf(query.getMainLooper()).idle(); // draws the sort rows
		assertEquals("按名称排序", ((TextView) sorts.getChildAt(1).findViewById(R.id.com_r_txt)).getText().toString());
		// Row 1 is the sort by name, after which the two centres swap places.
		sorts.performItemClick(sorts.getChildAt(1), 1, 0);
		waitUntil(() -> names(query).equals(Arrays.asList("北京康检体检中心", "北京望京健康体检中心")));
		// Each centre row shows its booking phone and address lines.
		assertTrue(visibleTexts(query).containsAll(Arrays.asList("预约电话：010-62220001", "地址：北京市海淀区中关村大街27号")));

		// The header's right view reveals the search input, and idling lets it appear.
		query.findViewById(R.id.com_header_rightview).performClick();
		shadowOf(query.getMainLooper()).idle();
		EditText input = (EditText) query.findViewById(R.id.com_search_input);
		input.setText("望京");
		// The search fires from the keyboard's search action, not a button. idleFor advances the
		// looper clock 200 ms so work posted with a short delay also runs.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(query.getMainLooper()).idleFor(Duration.ofMillis(200));
		waitUntil(() -> names(query).equals(Arrays.asList("北京望京健康体检中心")));

		ListView list = PackageQueryTest.list(query);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		assertEquals(MECActivity.class.getName(), shadowOf(query).getNextStartedActivity().getComponent().getClassName());
		// Opening a centre from the list records it in AppCache.selectedCenter. c3 is the single
		// centre the keyword kept.
		assertEquals("c3", AppCache.selectedCenter.getId());
	}

	@Test
	public void showsACentreWithItsMapPackagesAndExperts() throws Exception {
		MECActivity centre = open("北京康检体检中心");
		assertTrue(visibleTexts(centre).containsAll(Arrays.asList("北京康检体检中心", "北京康检体检中心是一家综合性健康体检机构。",
				"北京市海淀区中关村大街27号", "010-62220001", "010-62220002", "周一至周日 7:30-12:00")));

		// view_address starts a map screen with the centre's coordinates as string extras. Built
		// as ScheduleThingsFlow1Activity, that screen must show the centre, its address and its
		// hours.
		centre.findViewById(R.id.view_address).performClick();
		Intent map = shadowOf(centre).getNextStartedActivity();
		assertEquals("39.9834", map.getStringExtra("lat"));
		ScheduleThingsFlow1Activity flow = Robolectric.buildActivity(ScheduleThingsFlow1Activity.class, map).setup().get();
		shadowOf(flow.getMainLooper()).idle();
		assertTrue(visibleTexts(flow).containsAll(Arrays.asList("北京康检体检中心", "北京市海淀区中关村大街27号", "周一至周日7:30-12:00")));
		// showedToast checks that the not-found message was never shown, so the centre was
		// located.
		assertTrue(!ShadowToast.showedToast("抱歉，未能找到结果"));

		// tab_rb_b in rg_mRadioGroup switches the centre screen to packages. The wait for 20 items
		// shows the whole batch loaded.
		centre.findViewById(R.id.rg_mRadioGroup).findViewById(R.id.tab_rb_b).performClick();
		waitUntil(() -> names(centre).size() == 20);
		assertTrue(names(centre).containsAll(Arrays.asList("入职基础套餐", "男士深度套餐")));
		// 女士关爱套餐 must not appear in this centre's list.
		assertTrue(!names(centre).contains("女士关爱套餐"));
		ListView packages = PackageQueryTest.list(centre);
		// Header count plus 1 picks the second package. Opening it leaves c1 as selectedCenter,
		// and the package sent under "hep" is one of those listed.
		packages.performItemClick(null, packages.getHeaderViewsCount() + 1, 0);
		Intent detail = shadowOf(centre).getNextStartedActivity();
		assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("c1", AppCache.selectedCenter.getId());
		assertTrue(names(centre).contains(((HealthExamPackage) detail.getSerializableExtra("hep")).getName()));
		// With no login, btn_submit on the centre screen leads to UserLoginActivity.
		centre.findViewById(R.id.btn_submit).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

		// tab_rb_c switches the same list to the centre's two experts, in the order given.
		centre.findViewById(R.id.rg_mRadioGroup).findViewById(R.id.tab_rb_c).performClick();
		waitUntil(() -> names(centre).equals(Arrays.asList("王明", "李华")));
		ListView experts = PackageQueryTest.list(centre);
		experts.performItemClick(null, experts.getHeaderViewsCount(), 0);
		// Tapping the first expert opens MECExpertsActivity, which shows the expert's title,
		// specialty and centre.
		MECExpertsActivity expert = Robolectric.buildActivity(MECExpertsActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		assertTrue(visibleTexts(expert).containsAll(Arrays.asList("王明", "职称：主任医师", "擅长：心血管内科", "单位：北京康检体检中心")));
	}

	/** Opens the centre of that name from the list. */
	private MECActivity open(String name) throws Exception {
		// The clicked position is the header count plus the name's index in names. The extra idle
		// lets work the centre posts during setup finish before it is returned.
		ListView list = PackageQueryTest.list(query);
		list.performItemClick(null, list.getHeaderViewsCount() + names(query).indexOf(name), 0);
		MECActivity centre = Robolectric.buildActivity(MECActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
		shadowOf(centre.getMainLooper()).idle();
		return centre;
	}

	private void tab(int id) {
		// Clicks the given tab inside mec_tab on the stored query.
		query.findViewById(R.id.mec_tab).findViewById(id).performClick();
	}

	/**
	 * Reads from the most recently shown PopupWindow, so it must be called right after the click
	 * that opens the wanted popup.
	 */
	static ListView popupList(int id) {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The names of the centres, packages or experts in the list on screen. */
	public static List<String> names(Activity activity) {
		// The list != null check lets names be polled before the list exists, returning an empty
		// list instead of failing.
		List<String> names = new ArrayList<String>();
		ListView list = PackageQueryTest.list(activity);
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			// Items are matched by type, so one helper reads centres, packages or experts, and
			// other item types add nothing.
			Object item = list.getAdapter().getItem(i);
			if (item instanceof HealthExamCenter) names.add(((HealthExamCenter) item).getName());
			if (item instanceof HealthExamPackage) names.add(((HealthExamPackage) item).getName());
			if (item instanceof ExpertsInfo) names.add(((ExpertsInfo) item).getName());
		}
		return names;
	}
}
