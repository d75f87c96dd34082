/*
 * Drives the health file screens as a logged-in user, starting from the home tab's file entry and
 * following each tile into the screen it opens. Each screen is built by `next` from the Intent the
 * previous screen started, so the tests walk the same chain of activities the app does, and
 * `waitUntil` polls until asynchronous loading has filled a view. The tile counts are read as text
 * and compared with the row counts of the lists they open. The indicators screen is then checked
 * for its trend and results screens and for its per-office tab.
 */
package com.fenroria.kangjian.ui.mydoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mydoc.HealthFileTypeContent;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.user.report.TargetReadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HealthFileTest extends AppTestCase {

	@Before
	public void logIn() {
		// Runs before every test, so each screen loads the health file of user u1.
		loginAs("u1");
	}

	/**
	 * Takes and consumes the Intent the activity started last and checks that it targets `type`.
	 * It then builds that activity through setup with the same Intent, so the extras reach it.
	 * This fails with a NullPointerException if nothing was started.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String count(Activity doc, int tile) {
		// Searches inside the tile first, so the shared inner id `item_txt2` resolves to that
		// tile's second text.
		return ((TextView) doc.findViewById(tile).findViewById(R.id.item_txt2)).getText().toString();
	}

	private static ListView listOf(Activity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.com_listview);
		// Returns only once the adapter holds a row, so callers never read a list that is still
		// loading. The list must already have an adapter when this is called.
		waitUntil(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static Activity clickTile(Activity doc, int tile) {
		doc.findViewById(tile).performClick();
		// Returns the same activity so a click can be passed straight into `next(...)`.
		return doc;
	}

	private static MyDocMainActivity openFromHomeTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.txt_dangan).performClick();
		MyDocMainActivity doc = next(main, MyDocMainActivity.class);
		// The abnormal tile showing three items signals that the home data has loaded, before any
		// other tile is read.
		waitUntil(() -> count(doc, R.id.hf_item1).equals("异常: 3项"));
		return doc;
	}

	@Test
	public void theCountsMatchTheListsAndAnEntryOpensItsDetail() throws Exception {
		MyDocMainActivity doc = openFromHomeTab();
		assertEquals("张三", ((TextView) doc.findViewById(R.id.txt_name)).getText().toString());
		// dangers, illnesses, symptoms: each tile's count is the length of the list it opens
		int[] tiles = {R.id.hf_item2, R.id.hf_item3, R.id.hf_item4};
		// These are the counts as the tiles display them; the loop appends "项" to each adapter
		// count, so 2 rows compare equal to "2项".
		String[] counts = {"2项", "1项", "3项"};
		UnusualListActivity dangers = null;
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(counts[i], count(doc, tiles[i]));
			UnusualListActivity screen = next(clickTile(doc, tiles[i]), UnusualListActivity.class);
			assertEquals(counts[i], listOf(screen).getAdapter().getCount() + "项");
			// The first screen is kept so its entry can be opened after all three tiles have been
			// checked.
			if (i == 0) dangers = screen;
		}
		HealthFileTypeContent first = (HealthFileTypeContent) listOf(dangers).getAdapter().getItem(0);
		listOf(dangers).performItemClick(null, 0, 0);
		IllnessDetailActivity detail = next(dangers, IllnessDetailActivity.class);
		assertEquals("糖尿病风险", first.getName());
		assertTrue(visibleTexts(detail).contains("糖尿病风险"));
		// The list's string form is searched because this line is only part of a longer text on
		// the detail screen.
		assertTrue(visibleTexts(detail).toString().contains("1, 糖化血红蛋白:反映近三个月血糖水平"));
		// the abnormal tile's count is the length of the abnormal indicators list
		BodyDimensDetailActivity body = next(clickTile(doc, R.id.hf_item1), BodyDimensDetailActivity.class);
		assertEquals(3, listOf(body).getAdapter().getCount());
		// The body screen's summary text must agree with its three list rows.
		assertTrue(visibleTexts(body).contains("共3项异常指标"));
	}

	@Test
	public void aNumericIndicatorOpensItsTrendAndReadingATextOneItsResults() throws Exception {
		BodyDimensDetailActivity body = next(clickTile(openFromHomeTab(), R.id.hf_item1), BodyDimensDetailActivity.class);
		ListView list = listOf(body);
		// The first row shows its latest value with an up arrow.
		assertTrue(visibleTexts(body).contains("6.8 ↑"));
		list.performItemClick(null, 0, 0);
		TargetDetailActivity trend = next(body, TargetDetailActivity.class);
		// latest 6.8 against 6.0 the report before
		assertEquals("6.8mmol/L", ((TextView) trend.findViewById(R.id.txt_target_value)).getText().toString());
		// (6.8 − 6.0) / 6.0 = 0.1333, shown with a sign and one decimal as +13.3%.
		assertEquals("+13.3%", ((TextView) trend.findViewById(R.id.txt_target_compare_last)).getText().toString());
		trend.findViewById(R.id.btn_submit).performClick();
		TargetReadingActivity reading = next(trend, TargetReadingActivity.class);
		assertTrue(visibleTexts(reading).contains("空腹血糖"));

		// Position 2 is a text indicator, which opens the results screen instead of a trend.
		list.performItemClick(null, 2, 2);
		TargetDetailCharActivity results = next(body, TargetDetailCharActivity.class);
		ListView rows = (ListView) results.findViewById(R.id.com_listview);
		// a title row, then the results of both reports
		assertEquals(3, rows.getAdapter().getCount());
		assertTrue(visibleTexts(results).contains("尿潜血"));
	}

	@Test
	public void theAllItemsTabShowsTheLatestReportByOffice() throws Exception {
		BodyDimensDetailActivity body = next(clickTile(openFromHomeTab(), R.id.hf_item1), BodyDimensDetailActivity.class);
		((RadioGroup) body.findViewById(R.id.com_header_groupView)).getChildAt(1).performClick();
		waitUntil(() -> body.findViewById(R.id.pager) != null && ((ViewPager) body.findViewById(R.id.pager)).getAdapter() != null);
		ViewPager pager = (ViewPager) body.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Page titles are office names, in this order.
		assertEquals("检验科", pager.getAdapter().getPageTitle(0));
		assertEquals("内科", pager.getAdapter().getPageTitle(1));
		ExpandableListView items = (ExpandableListView) body.findViewById(R.id.mExListView);
		waitUntil(() -> items.getExpandableListAdapter() != null);
		// 血生化 and 尿常规, each with a title row before its items
		assertEquals(2, items.getExpandableListAdapter().getGroupCount());
		// The first group has 4 rows: its title row plus three items.
		assertEquals(4, items.getExpandableListAdapter().getChildrenCount(0));
	}
}
