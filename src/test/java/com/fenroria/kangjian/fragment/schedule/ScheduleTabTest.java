/*
 * Drives the schedule tab of MainActivity against the class-wide BackendServer. It covers the
 * current list, the history list, an order's progress screen with its notice and guide tabs, and
 * rebooking a missed appointment. logIn resets the orders, logs in u1 and dates three orders
 * relative to today, so the expected order and day counts hold on any run date. The helpers find
 * fragments by type and read row texts straight from the list adapters.
 */
package com.fenroria.kangjian.fragment.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow2Activity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

public class ScheduleTabTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// The server lives for the whole class while tests change orders, so each test first puts
		// the orders of a freshly built BackendServer into its data.
		server.data.add("orders", new BackendServer().data.get("orders"));
		loginAs("u1");
		// my appointments to come: o2 in five days, o7 yesterday (missed), o11 today
		booked("o2", 5);
		booked("o7", -1);
		// deepCopy keeps the new order o11 separate from o2, whose other fields it repeats.
		JsonObject today = server.find("orders", "id", "o2").deepCopy();
		today.addProperty("id", "o11");
		server.list("orders").add(today);
		booked("o11", 0);
	}

	private static void booked(String id, int days) {
		// LocalDate.toString gives the yyyy-MM-dd form; days of -1 means yesterday and 0 means
		// today.
		server.find("orders", "id", id).addProperty("boExaminationDate", LocalDate.now().plusDays(days).toString());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
		for (Fragment f : fragments) {
			// The isInstance check makes the unchecked cast hold; null is returned when no
			// fragment matches.
			if (type.isInstance(f)) return (T) f;
		}
		return null;
	}

	private static MainActivity openTab() throws Exception {
		// An "index" extra of 1 is what these tests pass to open MainActivity on the schedule tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The list arrives from the server after setup, so the tab is ready only once the current
		// fragment holds scheduleList.
		waitUntil(() -> current(main).scheduleList != null);
		return main;
	}

	private static TabFragment tab(MainActivity main) {
		return find(main.getSupportFragmentManager().getFragments(), TabFragment.class);
	}

	private static ScheduleListFragment current(MainActivity main) {
		// The list fragments are children of TabFragment, not of the activity.
		return find(tab(main).getChildFragmentManager().getFragments(), ScheduleListFragment.class);
	}

	private static List<String> ids(List<ScheduleInfo> schedules) {
		List<String> ids = new ArrayList<String>();
		for (ScheduleInfo s : schedules) ids.add(s.getId());
		return ids;
	}

	/** One text of each row, as the list's adapter shows it. */
	private static List<String> rows(BaseAdapter adapter, ViewGroup list, int text) {
		List<String> rows = new ArrayList<String>();
		// A null convertView makes the adapter build a fresh row each time; text is the id of the
		// TextView to read.
		for (int i = 0; i < adapter.getCount(); i++) rows.add(((TextView) adapter.getView(i, null, list).findViewById(text)).getText().toString());
		return rows;
	}

	private static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void theTabListsCurrentAndPastAppointmentsAndARowOpensItsProgress() throws Exception {
		MainActivity main = openTab();
		ScheduleListFragment current = current(main);
		// to come, the nearest first, with the days left
		assertEquals("[o7, o11, o2]", ids(current.scheduleList).toString());
		// Row texts follow the same order: expired for yesterday, the exam-morning text for today,
		// and five days left for o2.
		assertEquals("[已过期, 今天早上去体检, 还有5天]", rows(current.adapter, current.listView, R.id.item_txt2).toString());

		((RadioGroup) tab(main).getView().findViewById(R.id.com_header_groupView)).getChildAt(1).performClick();
		// One-element arrays let the wait lambda store the fragment it finds.
		ScheduleHistoryFragment[] history = new ScheduleHistoryFragment[1];
		waitUntil(() -> (history[0] = find(tab(main).getChildFragmentManager().getFragments(), ScheduleHistoryFragment.class)) != null
				&& history[0].scheduleList != null);
		// done or cancelled, the latest first
		assertEquals("[o5, o4]", ids(history[0].scheduleList).toString());
		// History holds o5 cancelled, then o4 completed; the second row's first text carries o4's
		// completion date from the data.
		assertEquals("[已取消, 已完成]", rows(history[0].adapter, history[0].listView, R.id.item_txt2).toString());
		assertEquals("我已于2026-11-20完成体检", rows(history[0].adapter, history[0].listView, R.id.item_txt1).get(1));

		// Position 0 is the header, so scheduleList index i sits at position i + 1.
		history[0].listView.performItemClick(null, 2, 0);  // o4, below the list's header
		ScheduleDetailActivity detail = next(main, ScheduleDetailActivity.class);
		ScheduleOrderFragment steps = find(detail.getSupportFragmentManager().getFragments(), ScheduleOrderFragment.class);
		// The six steps load after the screen opens, so the test waits for them.
		waitUntil(() -> steps.adapter.getCount() == 6);
		// A completed order shows doneView, and every step has status "1".
		assertEquals(View.VISIBLE, steps.doneView.getVisibility());
		for (int i = 0; i < 6; i++) assertEquals("1", steps.things.get(i).getStepStatus());
		List<String> texts = visibleTexts(detail);
		// The visible texts include the first two numbered step titles and both dates of the
		// order.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1. 提交预约", "2. 前往体检中心", "2026-11-04", "2026-11-20")));
		// a step opens its exam-day help
		((ListView) steps.getView().findViewById(R.id.com_listview)).performItemClick(null, 2, 0);
		Intent flow = shadowOf(detail).getNextStartedActivity();
		assertEquals(ScheduleThingsFlow2Activity.class.getName(), flow.getComponent().getClassName());
		// The clicked step travels to the help screen as the Serializable "item" extra.
		assertEquals("前台确认", ((ScheduleThings) flow.getSerializableExtra("item")).getStepName());

		// the centre's exam notice, then the guide plan
		((RadioGroup) detail.findViewById(R.id.rg_mRadioGroup)).getChildAt(1).performClick();
		ExamNoticeFragment[] notice = new ExamNoticeFragment[1];
		// Waits for the notice fragment and its centre, loaded from the server.
		waitUntil(() -> (notice[0] = find(detail.getSupportFragmentManager().getFragments(), ExamNoticeFragment.class)) != null
				&& notice[0].examCenter != null);
		// The notice text must match centre c1 in the server data.
		assertEquals(server.find("centers", "id", "c1").get("phExaminationNotice").getAsString(), notice[0].examCenter.getPhExaminationNotice());
		((RadioGroup) detail.findViewById(R.id.rg_mRadioGroup)).getChildAt(2).performClick();
		// Idling runs the pending fragment transaction before the visibility check.
		shadowOf(detail.getMainLooper()).idle();
		assertTrue(find(detail.getSupportFragmentManager().getFragments(), GuidePlanFragment.class).isVisible());
	}

	@Test
	public void aMissedAppointmentIsRebookedAndTheListShowsTheNewDate() throws Exception {
		MainActivity main = openTab();
		// Position 1 sits just below the header and is the first current row.
		current(main).listView.performItemClick(null, 1, 0);  // o7, missed yesterday
		ScheduleDetailActivity detail = next(main, ScheduleDetailActivity.class);
		ScheduleOrderFragment steps = find(detail.getSupportFragmentManager().getFragments(), ScheduleOrderFragment.class);
		// For a missed order noView is shown, and clicking it opens the date picker dialog.
		assertEquals(View.VISIBLE, steps.noView.getVisibility());
		steps.noView.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Three days ahead; the next line subtracts 1 from the month because DatePicker months
		// start at 0 and LocalDate months start at 1.
		LocalDate date = LocalDate.now().plusDays(3);
		((DatePicker) picker.findViewById(R.id.mDatePicker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.findViewById(R.id.com_dialog_btn_ok).performClick();
		// noView hides once the rebooking answer is back.
		waitUntil(() -> steps.noView.getVisibility() == View.GONE);
		// The server now stores the new date in the same yyyy-MM-dd form.
		assertEquals(date.toString(), server.find("orders", "id", "o7").get("boExaminationDate").getAsString());

		// A new activity reloads the list from the server.
		MainActivity again = openTab();
		// Sorted again by date: o11 today, then o7 in three days, then o2 in five.
		assertEquals("[o11, o7, o2]", ids(current(again).scheduleList).toString());
		assertEquals("3", current(again).scheduleList.get(1).getLeftDays());
		assertEquals("[今天早上去体检, 还有3天, 还有5天]", rows(current(again).adapter, current(again).listView, R.id.item_txt2).toString());
	}
}
