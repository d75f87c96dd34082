/*
 * Walks the health-articles screen opened from the home entry. It waits for four articles and two
 * banner entries and checks a row's date text. It then checks that the banner advances by itself
 * and opens the shown article on tap. Finally it searches by keyword and opens the match, whose
 * HTML body is loaded into a WebView.
 */
package com.fenroria.kangjian.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;
import com.fenroria.kangjian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthArticlesTest extends AppTestCase {

	@Test
	public void theBannerTurnsByItselfAndTheListSearchesAndOpensAnArticle() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_sense).performClick();
		CommonsenseActivity articles = Robolectric.buildActivity(CommonsenseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The list and adInfos load separately, so the wait needs both counts before anything is
		// read.
		waitUntil(() -> titles(articles).size() == 4 && articles.adInfos.size() == 2);
		assertEquals(Arrays.asList("体检前要注意什么", "如何看懂血常规", "高血压患者的饮食", "冬季如何预防感冒"), titles(articles));
		// Calling getView with a null convertView inflates a fresh row for item 0, so the date
		// text can be read without drawing the list.
		View row = articles.adapter.getView(0, null, articles.listView);
		assertEquals("2026-11-02", ((TextView) row.findViewById(R.id.com_rb_txt)).getText().toString());

		// the banner holds the articles D5 names and turns to the next one by itself
		ViewPager banner = (ViewPager) articles.scrollView.getChildAt(0);
		// The banner has two pages, one for each adInfos entry.
		assertEquals(2, banner.getAdapter().getCount());
		TextView bannerTitle = (TextView) articles.findViewById(R.id.txt_adv_desc);
		// The second article's title appearing in txt_adv_desc without any swipe shows the banner
		// turned on its own, and the current item must then be 1.
		waitUntil(() -> "如何看懂血常规".equals(bannerTitle.getText().toString()));
		assertEquals(1, banner.getCurrentItem());
		// Tapping the second banner image starts the article screen, passing that article as a
		// Serializable under "bean".
		articles.imageViews.get(1).performClick();
		assertEquals("如何看懂血常规", ((CommonSenseInfo) shadowOf(articles).getNextStartedActivity().getSerializableExtra("bean")).getTitle());

		// "少盐" appears in none of the four titles, only in the body of 高血压患者的饮食 (as the WebView
		// check below shows). The search therefore has to match body text.
		articles.searchView.getInputView().setText("少盐");
		articles.findViewById(R.id.com_search_submit).performClick();
		waitUntil(() -> titles(articles).equals(Arrays.asList("高血压患者的饮食")));

		ListView list = (ListView) articles.findViewById(R.id.com_listview);
		// ListView positions count header views, so a position equal to getHeaderViewsCount is the
		// first article.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = shadowOf(articles).getNextStartedActivity();
		CommonsenseDescActivity article = Robolectric.buildActivity(CommonsenseDescActivity.class, open).setup().get();
		assertTrue(visibleTexts(article).containsAll(Arrays.asList("高血压患者的饮食", "2026-12-01 来源：北京康检体检中心")));
		// The body reaches the WebView through loadDataWithBaseURL exactly as the article holds
		// it.
		assertEquals("<p>少盐少油，多吃蔬菜。</p>", shadowOf((WebView) article.findViewById(R.id.cs_desc)).getLastLoadDataWithBaseURL().data);
	}

	/**
	 * Casts every adapter item to CommonSenseInfo, so the adapter must hold only articles.
	 */
	private static List<String> titles(CommonsenseActivity articles) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < articles.adapter.getCount(); i++) titles.add(((CommonSenseInfo) articles.adapter.getItem(i)).getTitle());
		return titles;
	}
}
