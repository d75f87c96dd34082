/*
 * Follows the common-questions path from the home screen. The list loads four questions, the fast
 * search screen filters them as the input text changes, and tapping a result finishes the search
 * and opens that answer. Each screen is built from the Intent the previous one started, so the
 * steps must run in this order.
 */
package com.fenroria.kangjian.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaqTest extends AppTestCase {

	@Test
	public void theQuestionsAreSearchedAsYouTypeAndOpenTheirAnswer() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_ques).performClick();
		// The question screen is built from the Intent that the layout_ques click started on the
		// home screen.
		CommonQuestionsActivity faq = Robolectric.buildActivity(CommonQuestionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		waitUntil(() -> titles(faq.listView).size() == 4);
		assertEquals(Arrays.asList("体检前需要空腹吗", "体检报告多久可以拿到", "孕妇可以做体检吗", "预约后可以改期吗"), titles(faq.listView));

		faq.findViewById(R.id.com_search_input).performClick();
		CommonQuestionsFastQActivity fast = Robolectric.buildActivity(CommonQuestionsFastQActivity.class, shadowOf(faq).getNextStartedActivity()).setup().get();
		ListView results = (ListView) fast.findViewById(R.id.questionListview);
		EditText input = fast.searchView.getInputView();
		// "可以" appears in three of the four titles, so the results must be exactly those three, in
		// list order.
		input.setText("可以");
		waitUntil(() -> titles(results).equals(Arrays.asList("体检报告多久可以拿到", "孕妇可以做体检吗", "预约后可以改期吗")));
		// one character sends nothing: the list keeps the last answer
		input.setText("空");
		// A half-second real wait and a drained main looper give any pending search time to land
		// before the count is read.
		Thread.sleep(500);
		shadowOf(fast.getMainLooper()).idle();
		assertEquals(3, titles(results).size());
		// Two characters are enough to send the query again, and only the first title contains
		// "空腹".
		input.setText("空腹");
		waitUntil(() -> titles(results).equals(Arrays.asList("体检前需要空腹吗")));

		// Position 0 is the single match. Picking it finishes the search screen and starts the
		// answer page.
		results.performItemClick(null, 0, 0);
		assertTrue(fast.isFinishing());
		CommonQuestionDetailActivity answer = Robolectric.buildActivity(CommonQuestionDetailActivity.class, shadowOf(fast).getNextStartedActivity()).setup().get();
		// The answer loads asynchronously, so the test waits for the centre name before reading
		// the other texts.
		waitUntil(() -> visibleTexts(answer).contains("北京康检体检中心"));
		assertTrue(visibleTexts(answer).containsAll(Arrays.asList("体检前需要空腹吗", "抽血和腹部彩超需要空腹8小时以上。")));
	}

	/**
	 * Reads titles from the adapter, not the drawn rows, so items scrolled off screen still count.
	 * Items that are not QuestionInfo are skipped.
	 */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof QuestionInfo) titles.add(((QuestionInfo) item).getTitle());
		}
		return titles;
	}
}
