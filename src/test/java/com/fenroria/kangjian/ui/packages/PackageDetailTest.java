/*
 * Opens a package from the query list and checks its detail screen, its tabs and its booking
 * button, first without and then with a session. Text shown in WebViews is read by `webText`,
 * which selects a tab and returns the HTML last loaded into the WebView that is shown. `loginAs`
 * runs after the detail screen was built, and the second click still reaches the booking screen,
 * so the session is read when the button is pressed.
 */
package com.fenroria.kangjian.ui.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.user.UserLoginActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageDetailTest extends AppTestCase {

	@Test
	public void showsItemsGiftsAndNoticesAndBooksAfterALogin() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_pro1).performClick();
		PackageQueryActivity query = Robolectric.buildActivity(PackageQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Reuses the query test's lookup of the visible ListView.
		ListView list = PackageQueryTest.list(query);
		// `row` yields -1 while the package is missing, so this wait ends once it is listed at any
		// position after the first.
		waitUntil(() -> row(list, "父母孝心套餐") > 0);
		list.performItemClick(null, row(list, "父母孝心套餐"), 0);

		PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
		// The exam center's name appears once the detail has loaded, so the assertions that follow
		// see the filled screen.
		waitUntil(() -> visibleTexts(detail).contains("上海康检体检中心"));
		assertTrue(visibleTexts(detail).containsAll(Arrays.asList("父母孝心套餐", "2240元", "60岁以上老人", "老年人全面检查。",
				"请家属陪同。", "血常规", "腹部彩超", "每周日", "此项无法检查", "营养早餐", "每周六、日")));
		assertEquals("预约成功后请按时到院。", webText(detail, 1));
		assertEquals("体检当天空腹，穿宽松衣物。", webText(detail, 2));

		detail.findViewById(R.id.tc_submit).performClick();
		// With no session, the booking button leads to the login screen.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		loginAs("u1");
		detail.findViewById(R.id.tc_submit).performClick();
		Intent booking = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderCollectUserinfoActivity.class.getName(), booking.getComponent().getClassName());
		// The booking screen is told through the `isPackage` extra that it is booking a package.
		assertTrue(booking.getBooleanExtra("isPackage", false));
	}

	/**
	 * Returns the adapter position of the first package with this name, skipping items of other
	 * types, or -1 if there is none.
	 */
	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof HealthExamPackage && name.equals(((HealthExamPackage) item).getName())) return i;
		}
		return -1;
	}

	/** The HTML the tab at index shows. */
	private static String webText(PackageDetailActivity detail, int index) throws Exception {
		((RadioGroup) detail.findViewById(R.id.tabs_nav)).getChildAt(index).performClick();
		// The WebView is only inflated after the tab is selected, so the method waits for it.
		waitUntil(() -> detail.findViewById(R.id.mywebview) != null);
		for (WebView web : webViews(detail.getWindow().getDecorView())) {
			// Several WebViews can be in the tree, and only the shown one belongs to the selected
			// tab. Null is returned if none is shown.
			if (web.isShown()) return shadowOf(web).getLastLoadDataWithBaseURL().data;
		}
		return null;
	}

	private static List<WebView> webViews(View view) {
		List<WebView> found = new ArrayList<WebView>();
		// Depth-first collection that includes the root itself, descending only into ViewGroups.
		if (view instanceof WebView) found.add((WebView) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(webViews(((ViewGroup) view).getChildAt(i)));
		}
		return found;
	}
}
