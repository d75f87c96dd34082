/*
 * Exercises the package query screen: search by name, the four filter tabs, and paging. Setup
 * loads the dictionary and waits for the first page of 20 packages. `names()` reads package names
 * from whatever ListView is visible, found through `list`/`find`, so one helper serves both the
 * main list and the search results. Filters are set through the latest popup window. `narrowed`
 * waits until the list holds the expected names and lacks the others, and returns the list so
 * later filters can be checked as subsets of earlier ones.
 */
package com.fenroria.kangjian.ui.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PackageQueryTest extends AppTestCase {
	private PackageQueryActivity query;

	@Before
	public void openFromTheHomeTab() throws Exception {
		// the start loads the dictionary file (check_type, check_object) before the home screen
		Dictionaries.INSTANCE.loadDictionary(RuntimeEnvironment.getApplication());
		// The setup polls until `check_object` is present before opening any screen.
		waitUntil(() -> Dictionaries.INSTANCE.getDictionary("check_object") != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_pro1).performClick();
		query = Robolectric.buildActivity(PackageQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The first page holds exactly 20 packages; the later tests depend on this size.
		waitUntil(() -> names().size() == 20);
	}

	@Test
	public void searchesByNameAndOpensAPackage() throws Exception {
		assertTrue(names().containsAll(Arrays.asList("入职基础套餐", "男士深度套餐")));
		query.findViewById(R.id.com_header_rightview).performClick();
		// Runs the pending main-looper tasks so the search input is in place before it is looked
		// up.
		shadowOf(query.getMainLooper()).idle();
		EditText input = (EditText) query.findViewById(R.id.com_search_input);
		input.setText("女士关爱");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Advances the main looper's clock by 200 ms, so tasks posted with a delay up to that run
		// and the search is sent.
		shadowOf(query.getMainLooper()).idleFor(Duration.ofMillis(200));
		waitUntil(() -> names().equals(Arrays.asList("女士关爱套餐")));
		assertTrue(visibleTexts(query).containsAll(Arrays.asList("女士关爱套餐", "810元", "适用人群：成年女性")));

		ListView list = list(query);
		// The first result sits after any header views.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(query).getNextStartedActivity();
		assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The package travels in the `hep` extra; its id identifies the one chosen.
		assertEquals("p3", ((HealthExamPackage) detail.getSerializableExtra("hep")).getId());
	}

	@Test
	public void eachFilterNarrowsTheListAndKeepsTheOthers() throws Exception {
		tab(R.id.tab_rb_a);
		// Position 1 in the check-type popup; position 0 is not chosen here.
		popupList(R.id.com_listview).performItemClick(null, 1, 0); // 常规体检
		List<String> routine = narrowed(Arrays.asList("男士深度套餐", "女士关爱套餐", "朝阳常规套餐"), Arrays.asList("入职基础套餐"));

		tab(R.id.tab_rb_b);
		ListView provinces = popupList(R.id.l_mlistview);
		waitUntil(() -> provinces.getAdapter().getCount() > 0);
		// The left list holds the first level and fills asynchronously; its first entry is picked,
		// then the first entry of the right list.
		provinces.performItemClick(null, 0, 0); // 北京市
		popupList(R.id.r_mlistview).performItemClick(null, 0, 0);
		List<String> beijing = narrowed(Arrays.asList("男士深度套餐", "朝阳常规套餐"), Arrays.asList("女士关爱套餐"));
		// Each filter keeps the earlier one, so the Beijing result must be a subset of the routine
		// one.
		assertTrue(routine.containsAll(beijing));

		tab(R.id.tab_rb_c);
		popupList(R.id.com_listview).performItemClick(null, 1, 0); // 价格从低到高
		// Sorting only reorders: the cheaper package comes first and the size stays the same.
		waitUntil(() -> names().indexOf("朝阳常规套餐") < names().indexOf("男士深度套餐"));
		assertEquals(beijing.size(), names().size());

		tab(R.id.tab_rb_d);
		// The fourth tab's popup holds the sex and price options together with a submit button.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ViewGroup sex = (ViewGroup) popup.findViewById(R.id.query_sex);
		assertEquals("女", ((TextView) sex.getChildAt(2)).getText().toString());
		sex.getChildAt(2).performClick();
		((ViewGroup) ((ViewGroup) popup.findViewById(R.id.amtGroup)).getChildAt(1)).getChildAt(0).performClick(); // 1000-2000元
		popup.findViewById(R.id.submit).performClick();
		// Women with this price range match none of the expected names; the empty `with` list
		// means only absence is checked.
		narrowed(new ArrayList<String>(), Arrays.asList("男士深度套餐", "朝阳常规套餐"));

		// Views found at the first opening are clicked again, so this relies on the tab showing
		// the same popup content view.
		tab(R.id.tab_rb_d);
		sex.getChildAt(1).performClick(); // 男
		popup.findViewById(R.id.submit).performClick();
		// Switching sex to male brings one package back, still within the Beijing set.
		assertTrue(beijing.containsAll(narrowed(Arrays.asList("男士深度套餐"), Arrays.asList("朝阳常规套餐"))));
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		List<String> first = names();
		// The footer lives in the list itself and loads the next page on click.
		list(query).findViewById(R.id.footer_content).performClick();
		waitUntil(() -> names().size() > 20);
		// The first 20 names keep their order at the top.
		assertEquals(first, names().subList(0, 20));
		assertTrue(names().contains("入职套餐18号"));
		// The appended page repeats no package from the first.
		assertTrue(Collections.disjoint(first, names().subList(20, names().size())));
	}

	/** Waits for the answer to a filter: a list with these packages and without those. */
	private List<String> narrowed(List<String> with, List<String> without) throws Exception {
		// An empty `with` makes this a pure absence check.
		waitUntil(() -> names().containsAll(with) && Collections.disjoint(names(), without));
		return names();
	}

	private void tab(int id) {
		// The tab ids are looked up inside the `tjtc_query` bar.
		query.findViewById(R.id.tjtc_query).findViewById(id).performClick();
	}

	private static ListView popupList(int id) {
		// Reads whichever popup the shadow application saw last; the tab must have opened its
		// popup before this call.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The names of the packages in the list on screen. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		ListView list = list(query);
		// `list` is null while no visible ListView exists, and then the result is simply empty.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Skips header, footer and other non-package items.
			if (item instanceof HealthExamPackage) names.add(((HealthExamPackage) item).getName());
		}
		return names;
	}

	/** The visible list of the screen. */
	public static ListView list(Activity activity) {
		// Starts at the decor view so lists in any part of the window are found.
		return find(activity.getWindow().getDecorView());
	}

	private static ListView find(View view) {
		// Hidden subtrees are skipped whole, so only a list the user can see is returned; the
		// first one found depth-first wins.
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ListView) return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}
}
