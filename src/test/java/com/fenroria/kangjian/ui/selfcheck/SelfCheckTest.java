/*
 * Walks the self-check questionnaire as user u1: the type list, user info, questions, analysis and
 * result page. Helpers chain activities through their started Intents. `start` fills in the user
 * info, `answerAndGoOn` chooses options and moves on, `confirm` presses OK on the latest dialog,
 * and `result` runs the analysis screen to its end and hands its result back to the result page. A
 * check left unfinished makes the type page offer to continue until that check is submitted, so
 * the order of steps inside a test matters.
 */
package com.fenroria.kangjian.ui.selfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.bean.selfcheck.EvaluateInstance;
import com.fenroria.kangjian.bean.selfcheck.Questions;
import com.fenroria.kangjian.common.service.BaiduLocalService;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class SelfCheckTest extends AppTestCase {

	@Before
	public void logIn() {
		loginAs("u1");
	}

	/** What the activity starts next, once it has started it. */
	private static Intent started(Activity from) throws Exception {
		// Polls because some screens start the next one only after asynchronous work. `peek` does
		// not consume, so the `get` that follows returns the same Intent.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the expected activity with the started Intent, so it receives the same extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Chooses the options of the shown question (or of a child question's row) by position. */
	private static void choose(View questionView, int... options) {
		// Options are CompoundButtons inside `question_options`, addressed by child position.
		ViewGroup group = (ViewGroup) questionView.findViewById(R.id.question_options);
		// Uses `setChecked` rather than a click, so every listed position ends up checked, as
		// multiple-choice questions need.
		for (int option : options) ((CompoundButton) group.getChildAt(option)).setChecked(true);
	}

	private static void answerAndGoOn(Activity check, int... options) {
		choose(check.findViewById(R.id.view_qusetion), options);
		check.findViewById(R.id.btn_next).performClick();
	}

	private static void confirm() {
		// The dialog must already be showing; this presses its OK button.
		ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_btn_ok).performClick();
	}

	private static CheckModelDetail openType(SelfCheckMain main, int position) throws Exception {
		// The list is loaded asynchronously and is expected to hold two questionnaire types.
		waitUntil(() -> main.adapter.getCount() == 2);
		// Positions are offset by the list's header views.
		main.listView.performItemClick(null, position + main.listView.getHeaderViewsCount(), 0);
		CheckModelDetail detail = next(main, CheckModelDetail.class);
		// The detail is fetched after start, so the helper waits for it.
		waitUntil(() -> detail.detail != null);
		return detail;
	}

	private static CheckModelDetail openFirstType() throws Exception {
		return openType(Robolectric.buildActivity(SelfCheckMain.class).setup().get(), 0);
	}

	/** Starts a new check of the detail's type for the user himself, a man of 35. */
	private static StartSelfCheck start(CheckModelDetail detail) throws Exception {
		// The start text proves no unfinished check of this type is pending.
		assertEquals(detail.getString(R.string.selfcheck_start), detail.submitButton.getText().toString());
		detail.findViewById(R.id.btn_submit).performClick();
		StartSelfCheckInputUserInfo info = next(detail, StartSelfCheckInputUserInfo.class);
		((EditText) info.findViewById(R.id.edt_people_name)).setText("张三");
		((RadioGroup) info.findViewById(R.id.rg_people_type)).check(R.id.rb_people_me);
		((RadioGroup) info.findViewById(R.id.rg_people_sex)).check(R.id.rb_sex_m);
		((EditText) info.findViewById(R.id.edt_people_age)).setText("35");
		info.findViewById(R.id.btn_next).performClick();
		return next(info, StartSelfCheck.class);
	}

	/** The result page a submitted check opens, after its analysis, for the located city. */
	private static SelfCheckResultPage result(Activity submitted) throws Exception {
		SelfCheckResultPage page = next(submitted, SelfCheckResultPage.class);
		// The result page starts the analysis screen at once and waits for its result.
		Intent analysing = started(page);
		SelfCheckAnalyse analyse = Robolectric.buildActivity(SelfCheckAnalyse.class, analysing).setup().get();
		// The analysis steps run on their own thread; waiting for the last keeps them out of the next test.
		waitUntil(() -> analyse.finished == 1 && analyse.stepViews.get(2).isShown());
		analyse.findViewById(R.id.btn_next).performClick();
		// Robolectric does not deliver activity results on its own, so the analysis screen's code
		// and data are passed back by hand.
		shadowOf(page).receiveResult(analysing, shadowOf(analyse).getResultCode(), shadowOf(analyse).getResultIntent());
		// The page fills its result area only after the result is handed back.
		waitUntil(() -> page.questionnaireResult != null && page.findViewById(R.id.result_showarea) != null);
		return page;
	}

	@Test
	public void aWholeCheckFromTheHomeListToTheResultAndItsPackages() throws Exception {
		BaiduLocalService.INSTANCE.start(); // as the app's start does; the fix names the city, with no code
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.txt_zicha).performClick();
		CheckModelDetail detail = openType(next(home, SelfCheckMain.class), 0);
		assertEquals("亚健康自测问卷", ((TextView) detail.findViewById(R.id.txt_model_name)).getText().toString());
		StartSelfCheck check = start(detail);
		assertTrue(visibleTexts(check).contains("1、最近一个月是否经常感到疲劳？"));
		// The score adds the chosen options: 25 + 25 + 15 + 10 + 10 = 85.
		answerAndGoOn(check, 0);          // 很少 25
		answerAndGoOn(check, 0);          // 良好 25
		answerAndGoOn(check, 1);          // 有时 15
		answerAndGoOn(check, 0, 1);       // 规律运动, 按时吃饭 10 + 10
		confirm();
		SelfCheckResultPage page = result(check);
		List<String> texts = visibleTexts(page);
		// Passing the texts as the message shows everything on screen when the assertion fails.
		assertTrue(texts.toString(), texts.contains("得分：85.0"));
		assertTrue(texts.contains("健康"));
		assertTrue(texts.contains("身体状况： 良好"));
		assertTrue(texts.contains("心理状况： 一般"));
		assertTrue(texts.contains("您的状态很好"));
		assertTrue(texts.toString(), texts.contains("评估者: 张三 男 35岁"));
		// with no city code, the questionnaire's packages in every city; in Shanghai two
		ListView packages = (ListView) page.findViewById(R.id.mtjlistview);
		// Without a city code the list holds four packages.
		assertEquals(4, packages.getAdapter().getCount());
		SelectCityInfo shanghai = new SelectCityInfo();
		shanghai.setCityCode("310100");
		// Calls the page's city listener directly with a city code, as the city picker would.
		page.cityListener.onConfirm(shanghai);
		// The page replaces the list view, so the wait compares identity with the old one.
		waitUntil(() -> page.findViewById(R.id.mtjlistview) != packages);
		ListView inShanghai = (ListView) page.findViewById(R.id.mtjlistview);
		assertEquals(2, inShanghai.getAdapter().getCount());
		assertTrue(visibleTexts(page).contains("女士关爱套餐"));
		inShanghai.performItemClick(null, 0, 0);
		Intent packageDetail = started(page);
		assertEquals(PackageDetailActivity.class.getName(), packageDetail.getComponent().getClassName());
		// The package reaches the detail screen in the `pagdetail` extra.
		assertEquals("女士关爱套餐", ((HealthExamPackageDetail) packageDetail.getSerializableExtra("pagdetail")).getName());
		page.findViewById(R.id.btn_submit).performClick();
		// The page's submit button leads to booking.
		assertEquals(OrderCollectUserinfoActivity.class.getName(), started(page).getComponent().getClassName());
	}

	@Test
	public void anUnfinishedCheckGoesOnWhereItStopped() throws Exception {
		StartSelfCheck check = start(openFirstType());
		answerAndGoOn(check, 0);          // 很少 25
		answerAndGoOn(check, 0);          // 良好 25
		// Going back asks whether to keep the answers; OK keeps them and finishes the screen.
		check.onBackPressed();
		confirm();                        // kept, not submitted
		waitUntil(check::isFinishing);
		CheckModelDetail detail = openFirstType();
		// The kept check changes the button to "continue".
		assertEquals(detail.getString(R.string.selfcheck_continue), detail.submitButton.getText().toString());
		detail.findViewById(R.id.btn_submit).performClick();
		ContinueSelfCheck going = next(detail, ContinueSelfCheck.class);
		// The check resumes at the third question, after the two already answered.
		assertTrue(visibleTexts(going).contains("3、最近是否经常情绪低落？"));
		answerAndGoOn(going, 0);          // 很少 30
		answerAndGoOn(going, 0, 1);       // 10 + 10
		confirm();
		// the first two answers count too
		assertTrue(visibleTexts(result(going)).contains("得分：100.0"));
		CheckModelDetail again = openFirstType();
		// Once submitted, the type offers a fresh start again.
		assertEquals(again.getString(R.string.selfcheck_start), again.submitButton.getText().toString());
	}

	@Test
	public void theScoreAndGradesComeFromTheChosenOptionsAndTheirChildQuestions() throws Exception {
		StartSelfCheck check = start(openFirstType());
		// Option 2 reveals a child question in the list below.
		choose(check.findViewById(R.id.view_qusetion), 2);                // 经常 5, which asks one more
		ListView children = (ListView) check.findViewById(R.id.mListView);
		assertEquals(View.VISIBLE, children.getVisibility());
		// Builds the first child row through the adapter, with no recycled view, and checks its
		// first option.
		choose(children.getAdapter().getView(0, null, children), 0);      // 7小时以上 5
		check.findViewById(R.id.btn_next).performClick();
		answerAndGoOn(check, 2);          // 较差 5
		answerAndGoOn(check, 2);          // 经常 5
		answerAndGoOn(check, 2);          // 吸烟 0
		confirm();
		List<String> texts = visibleTexts(result(check));
		// 5 + 5 + 5 + 5 + 0 = 20.
		assertTrue(texts.toString(), texts.contains("得分：20.0"));
		assertTrue(texts.contains("高风险"));
		assertTrue(texts.contains("身体状况： 较差"));
		assertTrue(texts.contains("心理状况： 较差"));
		// The advice lines arrive as one text joined by newlines.
		assertTrue(texts.contains("尽快到医院做一次全面体检\n调整作息，保证睡眠\n戒烟限酒"));
		// the type's page shows the grade of the last check
		CheckModelDetail detail = openFirstType();
		assertEquals("高风险", ((TextView) detail.findViewById(R.id.txt_check_model)).getText().toString());
		detail.findViewById(R.id.txt_check_model).performClick();
		SelfCheckResultPage last = next(detail, SelfCheckResultPage.class);
		waitUntil(() -> last.questionnaireResult != null);
		// An exact comparison, with a delta of 0.
		assertEquals(20.0, last.questionnaireResult.getScore(), 0);
	}

	@Test
	public void aResultShowsItsIndicatorsAndAnswersAndJoinsMyChecks() throws Exception {
		StartSelfCheck check = start(openFirstType());
		answerAndGoOn(check, 1);          // 有时 15
		answerAndGoOn(check, 1);          // 一般 15
		answerAndGoOn(check, 0);          // 很少 30
		// 15 + 15 + 30 + 10 = 70, which the two indicator scores below (40 and 30) add up to.
		answerAndGoOn(check, 0);          // 10
		confirm();
		SelfCheckResultPage page = result(check);
		page.findViewById(R.id.selfcheck_resultframe).findViewById(R.id.txt_detail).performClick();
		SelfCheckEvaluate evaluate = next(page, SelfCheckEvaluate.class);
		waitUntil(() -> evaluate.findViewById(R.id.com_listview) != null
				&& ((ListView) evaluate.findViewById(R.id.com_listview)).getAdapter().getCount() == 2);
		List<String> texts = visibleTexts(evaluate);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("身体状况", "40分", "一般", "心理状况", "30分", "良好")));
		evaluate.findViewById(R.id.evaluate_question_btn).performClick();
		waitUntil(() -> evaluate.findViewById(R.id.listview_question) != null
				&& ((ListView) evaluate.findViewById(R.id.listview_question)).getAdapter().getCount() == 4);
		Questions fatigue = (Questions) ((ListView) evaluate.findViewById(R.id.listview_question)).getAdapter().getItem(0);
		// The saved answers mark option 1 of the first question, as chosen above, and leave option
		// 0 unmarked.
		assertTrue(fatigue.getOptions().get(1).isChecked());
		assertEquals(false, fatigue.getOptions().get(0).isChecked());

		SelfCheckMain main = Robolectric.buildActivity(SelfCheckMain.class).setup().get();
		// The header's right text opens the list of past checks.
		main.getHeaderView().getRightTextView().performClick();
		SelfCheckMyCheck mine = next(main, SelfCheckMyCheck.class);
		waitUntil(() -> mine.selfCheck != null && mine.findViewById(R.id.mExListView) != null);
		ExpandableListView checked = (ExpandableListView) mine.findViewById(R.id.mExListView);
		assertEquals("亚健康自测", mine.selfCheck.getEvaluates().get(0).getQu_name());
		List<EvaluateInstance> analysed = mine.selfCheck.getEvaluates().get(0).getInstances();
		assertEquals(analysed.size(), checked.getExpandableListAdapter().getChildrenCount(0));
		// The newest instance is last in the list, and its id matches the page's questionnaire id.
		assertEquals(page.questionnaireId, analysed.get(analysed.size() - 1).getId());
	}
}
