/*
 * Covers the illness and symptom guides opened from the home screen. Each list loads a two-level
 * tree of KnowledgeItem groups and children, and picking a child opens its description page
 * listing recommended HealthExamPackage entries. From the illness page a package opens its detail,
 * and booking passes the illness id once logged in. The symptom list also filters the loaded tree
 * into a separate search list, shows an empty-data text when nothing matches, and restores the
 * tree when the query is cleared.
 */
package com.fenroria.kangjian.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.ui.user.UserLoginActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KnowledgeGuideTest extends AppTestCase {

	/**
	 * Builds a fresh MainActivity, taps the given home entry and returns the Intent it started, so
	 * each screen is opened the way the home page opens it.
	 */
	private static Intent fromHome(int entry) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(entry).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void anIllnessShowsItsItemsAndPackagesAndBooksWithItsId() throws Exception {
		IllnessListActivity list = Robolectric.buildActivity(IllnessListActivity.class, fromHome(R.id.layout_illness)).setup().get();
		ExpandableListView tree = (ExpandableListView) list.findViewById(R.id.com_listview);
		// The tree loads asynchronously, so the test waits until a child name is drawn before
		// dumping the adapter.
		waitUntil(() -> visibleTexts(list).contains("高血压"));
		// a group without children is left out
		assertEquals("[心血管疾病, 高血压, 冠心病, 代谢疾病, 糖尿病, 高脂血症]", tree(tree).toString());

		// getPackedPositionForChild(0, 0) names the first child of the first group, which the dump
		// shows is 高血压. getFlatListPosition turns that into the list position performItemClick
		// needs.
		tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		IllnessDescActivity illness = Robolectric.buildActivity(IllnessDescActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Recommended packages load after the page opens, so the test waits for both before
		// reading them.
		waitUntil(() -> names(illness).size() == 2);
		assertEquals(Arrays.asList("男士深度套餐", "父母孝心套餐"), names(illness));
		List<String> texts = visibleTexts(illness);
		// The list of visible texts is used as the failure message, so a mismatch shows what was
		// actually on screen. Exam items appear as numbered entries separated by blank lines.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("高血压", "高血压是以体循环动脉压升高为主要特征的疾病。",
				"1. 心电图: 了解心脏节律。\n\n2. 一般检查: 身高、体重、血压。", "男士深度套餐")));

		((ListView) illness.findViewById(R.id.com_listview)).performItemClick(null, 1, 0);
		// Position 1 is the second package, 父母孝心套餐, whose id is p4. The package is passed as a
		// Serializable under "hep".
		Intent detail = shadowOf(illness).getNextStartedActivity();
		assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("p4", ((HealthExamPackage) detail.getSerializableExtra("hep")).getId());

		// Before login the book button leads to UserLoginActivity. After loginAs, the same button
		// starts the order form with the illness id k21 under "kid".
		illness.findViewById(R.id.btn_submit).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(illness).getNextStartedActivity().getComponent().getClassName());
		loginAs("u1");
		illness.findViewById(R.id.btn_submit).performClick();
		Intent booking = shadowOf(illness).getNextStartedActivity();
		assertEquals(OrderCollectUserinfoActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("k21", booking.getStringExtra("kid"));
	}

	@Test
	public void theSymptomSearchFiltersTheLoadedTreeAndOpensAMatch() throws Exception {
		SymptomListActivity list = Robolectric.buildActivity(SymptomListActivity.class, fromHome(R.id.layout_symptom)).setup().get();
		ExpandableListView tree = (ExpandableListView) list.findViewById(R.id.com_listview);
		waitUntil(() -> visibleTexts(list).contains("头痛"));
		// This tree has two groups with two children and one child, flattened group first.
		assertEquals("[头部, 头痛, 头晕, 胸部, 胸闷]", tree(tree).toString());

		// "头" matches the two children of 头部 by name. The group itself does not appear among the
		// results even though its name contains the character.
		search(list, "头");
		assertEquals(Arrays.asList("头痛", "头晕"), searchResults(list));
		// Nothing matches. searchResults reads nothing from a hidden list, so the empty result
		// holds whether the list is hidden or empty, and the empty-data text must be visible.
		search(list, "腹泻");
		assertTrue(searchResults(list).isEmpty());
		assertTrue(visibleTexts(list).contains("暂无数据"));
		// An empty query shows the tree again with its loaded children.
		search(list, "");
		assertTrue(tree.isShown() && visibleTexts(list).contains("头痛"));

		// Among the children only 胸闷 contains "胸", so position 0 in the search list opens it.
		search(list, "胸");
		((ListView) list.findViewById(R.id.com_searchlistview)).performItemClick(null, 0, 0);
		SymptomDescActivity symptom = Robolectric.buildActivity(SymptomDescActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The symptom page lists one recommended package, and the texts below include it along
		// with three numbered exam items.
		waitUntil(() -> names(symptom).size() == 1);
		assertTrue(visibleTexts(symptom).containsAll(Arrays.asList("胸闷", "胸部憋闷、呼吸不畅。",
				"1. 胸部X光: 了解心肺情况。\n\n2. 胸部CT: 发现早期肺部病变。\n\n3. 心电图: 了解心脏节律。", "父母孝心套餐")));
	}

	/**
	 * Types the query, presses submit and drains the main looper, so filtering finishes before
	 * returning. No waitUntil follows, so the search has to work on the tree already loaded.
	 */
	private static void search(SymptomListActivity list, String text) {
		list.searchView.getInputView().setText(text);
		list.findViewById(R.id.com_search_submit).performClick();
		shadowOf(list.getMainLooper()).idle();
	}

	private static List<String> searchResults(SymptomListActivity list) {
		List<String> names = new ArrayList<String>();
		ListView results = (ListView) list.findViewById(R.id.com_searchlistview);
		// isShown is checked on every pass, so a hidden result list gives an empty list instead of
		// stale adapter contents.
		for (int i = 0; results.isShown() && i < results.getAdapter().getCount(); i++) names.add(((KnowledgeItem) results.getAdapter().getItem(i)).getName());
		return names;
	}

	/** The groups and their children, as the tree's adapter holds them. */
	private static List<String> tree(ExpandableListView tree) {
		// Flattens the tree in adapter order, each group name followed by its children, whatever
		// groups are expanded.
		List<String> names = new ArrayList<String>();
		for (int g = 0; g < tree.getExpandableListAdapter().getGroupCount(); g++) {
			names.add(((KnowledgeItem) tree.getExpandableListAdapter().getGroup(g)).getName());
			for (int c = 0; c < tree.getExpandableListAdapter().getChildrenCount(g); c++) {
				names.add(((KnowledgeItem) tree.getExpandableListAdapter().getChild(g, c)).getName());
			}
		}
		return names;
	}

	/** The recommended packages a knowledge page lists. */
	private static List<String> names(Activity page) {
		// Every caller must keep its packages in com_listview with only HealthExamPackage items,
		// or the cast fails.
		List<String> names = new ArrayList<String>();
		ListView packages = (ListView) page.findViewById(R.id.com_listview);
		for (int i = 0; i < packages.getAdapter().getCount(); i++) names.add(((HealthExamPackage) packages.getAdapter().getItem(i)).getName());
		return names;
	}
}
