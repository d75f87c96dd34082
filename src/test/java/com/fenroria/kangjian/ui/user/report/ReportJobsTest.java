/*
 * Drives the report screens through Robolectric as user u1: opening the list from MainActivity,
 * claiming another person's report in two steps, reading a report behind its password, receiving
 * an unreceived one, and paging consult records. Control passes from screen to screen through the
 * intents each activity records as started; next() builds the target activity from such an intent.
 * Robolectric does not carry results between activities built apart, so the tests hand each result
 * back with receiveResult. The server's report data and the ConsultHelper database are shared
 * across tests, so the consult tests clear r1's records first, and the push test takes its added
 * reply out again.
 */
package com.fenroria.kangjian.ui.user.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.db.biz.ConsultHelper;
import com.fenroria.kangjian.db.model.ConsultInfo;
import com.fenroria.kangjian.fragment.report.ConsultFragment;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ReportJobsTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// Every test runs as u1; the report ids r1, r2 and r3 used below are looked up under this
		// user.
		loginAs("u1");
		Dictionaries.INSTANCE.requestVersion(RuntimeEnvironment.getApplication());
		// The dictionary arrives asynchronously. The examinator types must be loaded before
		// pickType can find an entry in the dialog's list.
		waitUntil(() -> Dictionaries.INSTANCE.getDictionary(Dictionaries.CODE_EXAMINATOR_TYPE) != null);
	}

	/** The home tab's 体检报告 entry, then the list as the stand-in answers it. */
	private ReportMainActivity openReports() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.txt_tjbg).performClick();
		// The click only records the intent and does not launch anything. The assert fails if the
		// home entry leads anywhere else.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ReportMainActivity.class.getName(), next.getComponent().getClassName());
		ReportMainActivity list = Robolectric.buildActivity(ReportMainActivity.class, next).setup().get();
		// The list loads asynchronously after setup, so callers can rely on at least one report
		// being present.
		waitUntil(() -> list.reports.size() > 0);
		return list;
	}

	/** Runs the main looper a few frames on, so lists lay out their rows. */
	private static void settle() {
		// Advances the main looper's clock by 100 ms, which also runs posts delayed within that
		// window, not just the ones already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Empties the database's consult records of report r1 (it outlives a test). */
	private static void clearConsults() {
		List<String> ids = new ArrayList<String>();
		// Only u1's records for r1 are collected, by sub id, because delete takes a list of sub
		// ids.
		for (ConsultInfo info : ConsultHelper.getInstance().query("u1", "r1")) ids.add(info.getSubId());
		ConsultHelper.getInstance().delete("u1", ids);
	}

	/**
	 * Waits until the source activity has started a screen and checks its class. It then creates,
	 * starts and resumes that screen with the same intent, so the screen gets its extras.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list position of a report (below the list's header). */
	private static int rowOf(ReportMainActivity list, String id) {
		// Adds one because position 0 of the list is its header: a report at index 0 is clicked at
		// row 1.
		for (int i = 0; i < list.reports.size(); i++) if (id.equals(list.reports.get(i).getId())) return i + 1;
		throw new AssertionError(id);
	}

	/** Picks the examinator type of that name in the open ExaminatorDialog. */
	private static void pickType(String name) {
		// Takes the latest dialog to be the examinator dialog; each entry of its list is a
		// Dictionary.
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mlistview);
		for (int i = 0; i < types.getCount(); i++) {
			if (name.equals(((Dictionary) types.getItemAtPosition(i)).getName())) {
				// The row view is built fresh from the adapter, since the dialog's list may not
				// have laid out its rows.
				types.performItemClick(types.getAdapter().getView(i, null, types), i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	private static void fill(Activity a, String no, String phone, String name) {
		((EditText) a.findViewById(R.id.edt_report_heno)).setText(no);
		((EditText) a.findViewById(R.id.edt_report_mobile)).setText(phone);
		((EditText) a.findViewById(R.id.edt_people)).setText(name);
		// The same three field ids and next button are used both for the first claim step and for
		// the refused claims.
		a.findViewById(R.id.btn_next).performClick();
	}

	@Test
	public void claimsAnotherPersonsReportWhichThenStandsInTheList() throws Exception {
		ReportMainActivity list = openReports();
		// u1 starts with two reports (r1 and r2); a successful claim must raise this to three.
		assertEquals(2, list.reports.size());
		list.getHeaderView().getRightView().performClick();
		ReportGetActivity step1 = next(list, ReportGetActivity.class);

		fill(step1, "TJ2016060012", "13900000002", "李梅");
		ReportGetStep2Activity step2 = next(step1, ReportGetStep2Activity.class);
		assertEquals("李梅", ((EditText) step2.findViewById(R.id.edt_people)).getText().toString());
		step2.findViewById(R.id.edt_relation).performClick();
		pickType("配偶");
		step2.findViewById(R.id.btn_submit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_btn_ok).performClick();
		// The confirm dialog's OK button sends the claim; step2 finishes only once the server has
		// answered.
		waitUntil(step2::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());

		// The intent that step1 started for a result is the one passed back, so the request code
		// matches. RESULT_OK makes step1 finish in turn.
		shadowOf(step1).receiveResult(shadowOf(step1).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(step1.isFinishing());
		// The list reloads on this result, which is why the wait below expects three reports.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		waitUntil(() -> list.reports.size() == 3);
		assertTrue(visibleTexts(list).contains("上海康检体检中心"));
		assertEquals("u1", server.find("reports", "id", "r3").get("ownerId").getAsString());
	}

	@Test
	public void aClaimIsRefusedOnWrongDataOrWhenTheReportIsHeld() throws Exception {
		ReportGetActivity step1 = Robolectric.buildActivity(ReportGetActivity.class).setup().get();
		fill(step1, "TJ0000000000", "13900000002", "李梅");
		waitUntil(() -> "体检号、手机号或姓名不正确".equals(ShadowToast.getTextOfLatestToast()));
		fill(step1, "TJ2016060012", "13900000003", "李梅");
		// The second refusal shows the same text as the first, so waiting on the text would pass
		// at once. Counting toasts waits for the new one instead.
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("体检号、手机号或姓名不正确", ShadowToast.getTextOfLatestToast());
		fill(step1, "TJ2016050001", "13800000001", "张三");
		waitUntil(() -> "该报告已被领取".equals(ShadowToast.getTextOfLatestToast()));
		// None of the three tries opened the next step.
		assertNull(shadowOf(step1).getNextStartedActivity());
	}

	@Test
	public void readsAReportThroughItsPasswordTabsItemTrendAndReading() throws Exception {
		ReportMainActivity list = openReports();
		// the received report asks for its password; a wrong one is refused
		list.listView.performItemClick(null, rowOf(list, "r1"), 0);
		Dialog pwd = ShadowDialog.getLatestDialog();
		((EditText) pwd.findViewById(R.id.edt_report_pwd)).setText("000000");
		pwd.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> "报告密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the row is clicked again, and the new latest dialog is used.
		list.listView.performItemClick(null, rowOf(list, "r1"), 0);
		pwd = ShadowDialog.getLatestDialog();
		((EditText) pwd.findViewById(R.id.edt_report_pwd)).setText("135790");
		pwd.findViewById(R.id.btn_submit).performClick();
		ReportDetailMainActivity detail = next(list, ReportDetailMainActivity.class);
		settle();
		List<String> texts = visibleTexts(detail);
		assertTrue(texts.toString(), texts.contains("1. 空腹血糖偏高。2. 总胆固醇偏高。3. 尿潜血阳性。"));
		assertTrue(texts.contains("低糖低脂饮食,坚持运动,三个月后复查血糖和血脂。"));

		// all check items, by office
		detail.findViewById(3).performClick();
		// The plain ids 3 and 2 used here are the views the detail screen puts at those ids.
		settle();
		assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("肌酐"));

		// an abnormal item: its trend over the person's reports, then its reading
		detail.findViewById(2).performClick();
		settle();
		ListView items = null;
		// Several list views with this id can exist across the detail screen's pages. Only a shown
		// one is kept, and the last match wins. If none is shown, items stays null and the click
		// below throws.
		for (ListView v : listViews(detail.getWindow().getDecorView())) if (v.getId() == R.id.com_listview && v.isShown()) items = v;
		// Row 0 is a numeric abnormal item, so its trend screen opens. Row 2 below has a result
		// that is not a number, so it opens the table screen.
		items.performItemClick(null, 0, 0);
		TargetDetailActivity trend = next(detail, TargetDetailActivity.class);
		texts = visibleTexts(trend);
		assertTrue(texts.toString(), texts.contains("6.8mmol/L"));
		assertTrue(texts.contains("+13.3%"));
		trend.findViewById(R.id.btn_submit).performClick();
		TargetReadingActivity reading = next(trend, TargetReadingActivity.class);
		settle();
		assertTrue(visibleTexts(reading).contains("空腹血糖是隔夜空腹8小时以上、早餐前采血测定的血糖值。"));
		// a result that is no number: its results as a table
		items.performItemClick(null, 2, 2);
		// Both item screens are started by the detail activity, which owns the list.
		TargetDetailCharActivity table = next(detail, TargetDetailCharActivity.class);
		settle();
		assertTrue(visibleTexts(table).toString(), visibleTexts(table).contains("阳性(+)"));

		// 人工咨询: the report's consult records in its host
		detail.findViewById(R.id.btn_counsel).performClick();
		settle();
		// The consult records load asynchronously, so the test polls until the answer text is
		// shown.
		waitUntil(() -> visibleTexts(detail).contains("暂不需要用药,先控制饮食,三个月后复查。"));
	}

	@Test
	public void anUnreceivedReportIsReceivedWithTheChosenExaminatorType() throws Exception {
		ReportMainActivity list = openReports();
		// r2 is still unreceived, so its row shows the receive prompt instead of opening.
		assertTrue(visibleTexts(list).contains("点击领取"));
		list.listView.performItemClick(null, rowOf(list, "r2"), 0);
		pickType("本人");
		ReportDetailMainActivity detail = next(list, ReportDetailMainActivity.class);
		assertEquals("r2", detail.reportId);
		// Picking a type sends the receive request; the server's r2 record changes state.
		assertEquals("received", server.find("reports", "id", "r2").get("stateCode").getAsString());
	}

	/**
	 * A depth-first walk of the view tree. It collects every ListView, including ones nested
	 * inside another.
	 */
	private static List<ListView> listViews(android.view.View v) {
		List<ListView> found = new ArrayList<ListView>();
		if (v instanceof ListView) found.add((ListView) v);
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) found.addAll(listViews(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return found;
	}

	/** The report's host as a push (TJZX) opens it: straight to the consult records. */
	private static ConsultFragment openConsult() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailMainActivity.class);
		intent.putExtra("reportId", "r1");
		intent.putExtra("sysCenterName", "北京康检体检中心");
		// Opening the screen with only a report id and a centre name should show the consult
		// fragment in content_frame, as a push would.
		ReportDetailMainActivity detail = Robolectric.buildActivity(ReportDetailMainActivity.class, intent).setup().get();
		settle();
		return (ConsultFragment) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * The adapter also counts the list's header and footer rows. Only ConsultInfo items are kept,
	 * by sub id, in list order.
	 */
	private static List<String> shown(ConsultFragment f) {
		XListView list = (XListView) f.getView().findViewById(R.id.mConsultRecords);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ConsultInfo) texts.add(((ConsultInfo) item).getSubId());
		}
		return texts;
	}

	@Test
	public void consultsOnAReportAndAPushedReplyShowsAtOnce() throws Exception {
		clearConsults();
		ConsultFragment consult = openConsult();
		// The server's three r1 records, q1 to q3, are shown and also stored in the database.
		waitUntil(() -> shown(consult).size() == 3);
		assertEquals("[q1, q2, q3]", shown(consult).toString());
		assertTrue(visibleTexts(consult.getActivity()).contains("北京康检体检中心"));
		assertEquals(3, ConsultHelper.getInstance().query("u1", "r1").size());

		// the doctor answers; the reply comes by push
		JsonObject reply = JsonParser.parseString("{\"id\":\"q4\",\"question\":\"\",\"answer\":\"可以适量吃水果。\","
				+ "\"created_date\":\"2016-05-23 08:00:00\",\"direct\":2}").getAsJsonObject();
		// The reply is put in the server's r1 records, so the reload that the push causes finds
		// q4.
		JsonArray records = server.find("reports", "id", "r1").getAsJsonArray("consultRecords");
		records.add(reply);
		try {
			// The push's url names the consult screen and report r1, so the open fragment
			// refreshes and appends q4 last.
			XGPushManager.deliver(RuntimeEnvironment.getApplication(), "咨询回复", "可以适量吃水果。",
					"{\"msgType\":\"1\",\"msgNo\":\"m9\",\"content\":\"可以适量吃水果。\",\"url\":\"native|TJZX?reportId=r1\"}");
			waitUntil(() -> shown(consult).size() == 4);
			assertEquals("q4", shown(consult).get(3));
		} finally {
			// Runs even if the wait fails, so later tests see r1 with its three records only.
			records.remove(reply);
		}
	}

	@Test
	public void olderRecordsPageByDateFromTheDatabaseThenFromTheServer() throws Exception {
		clearConsults();
		List<ConsultInfo> local = new ArrayList<ConsultInfo>();
		// Twenty-five local records, p01 to p25, each dated on that day of June 2016.
		for (int i = 1; i <= 25; i++) {
			ConsultInfo info = new ConsultInfo();
			info.setUserId("u1");
			info.setReportId("r1");
			info.setSubId(String.format("p%02d", i));
			info.setQuestion("问题" + i);
			info.setCreatedDate(String.format("2016-06-%02d 10:00:00", i));
			info.setDirect(1);
			local.add(info);
		}
		ConsultHelper.getInstance().insert(local);
		// a finger works the screen: in touch mode the list's top row is its pull header
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		ConsultFragment consult = openConsult();
		// The first page holds the 20 newest: 25 − 20 + 1 = 6, so p06 to p25.
		waitUntil(() -> shown(consult).size() == 20);
		assertEquals("p06", shown(consult).get(0));
		assertEquals("p25", shown(consult).get(19));

		XListView list = (XListView) consult.getView().findViewById(R.id.mConsultRecords);
		pullDown(list);
		// The first pull loads the 5 older records left in the database, p01 to p05, ahead of the
		// rest.
		assertEquals(25, shown(consult).size());
		assertEquals("p01", shown(consult).get(0));
		// the database holds nothing older: the server's records before 2016-06-01
		pullDown(list);
		// The database has nothing older than p01, so the server's three records from before
		// 2016-06-01 come first: 25 + 3 = 28.
		waitUntil(() -> shown(consult).size() == 28);
		assertEquals("[q1, q2, q3, p01]", shown(consult).subList(0, 4).toString());
		pullDown(list);
		// The third pull finds no older records, and the list turns pull refresh off.
		waitUntil(() -> !list.isPullRefreshEnabled());
		assertEquals(28, shown(consult).size());
	}

	private static void pullDown(XListView list) {
		// Scrolls to the top and lets the list lay out, so the header row is on screen for the
		// drag.
		list.setSelection(0);
		settle();
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t, so they form one gesture: a 590 px downward drag
		// from y 10 to y 600.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 600, 0));
	}
}
