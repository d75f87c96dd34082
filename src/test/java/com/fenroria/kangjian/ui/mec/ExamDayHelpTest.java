/*
 * Opens MainActivity on its second tab with a logged-in user, opens the first appointment and
 * checks that its six-row step list leads to help screens. Step 1 shows the centre's location; the
 * next four show the on-site instructions listed in onSite. Each step's screen is built with next
 * from whatever class the detail page started.
 */
package com.fenroria.kangjian.ui.mec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryTest;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ExamDayHelpTest extends AppTestCase {

	@Test
	public void theStepsOfAnAppointmentOpenTheOnSiteHelp() throws Exception {
		loginAs("u1");
		// The "index" extra of 1 makes MainActivity start on its appointments tab.
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
		// Polls until the list exists and its item 1 is a ScheduleInfo, which means the
		// appointments have loaded.
		waitUntil(() -> PackageQueryTest.list(main) != null && PackageQueryTest.list(main).getAdapter().getItem(1) instanceof ScheduleInfo);
		ListView schedules = PackageQueryTest.list(main);
		schedules.performItemClick(null, schedules.getHeaderViewsCount(), 0);
		ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The detail list has six adapter items, and the steps are clicked at positions 1 to 5.
		waitUntil(() -> PackageQueryTest.list(detail).getAdapter().getCount() == 6);
		ListView steps = PackageQueryTest.list(detail);

		// step 1 asks the stand-in for the appointment's centre and shows it on the map
		steps.performItemClick(null, 1, 0);
		// Step 1 starts its screen only after a request returns. peek waits without using up the
		// Intent, so next can still read it.
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertTrue(visibleTexts(next(detail)).contains("北京市海淀区中关村大街27号"));

		// The texts that steps 2 to 5 must each show, in click order.
		List<List<String>> onSite = Arrays.asList(
				Arrays.asList("前台确认", "找到自助终端", "持身份证按提示操作", "拿取体检指引单&条形码", "完成打印"),
				Arrays.asList("进行体检"),
				Arrays.asList("交回体检指引单", "彩超（1-12号）或B超（2-3号）处取号，按号检查；", "抽血处抽血（10:00之前）；"),
				Arrays.asList("领取体检报告"));
		for (int i = 0; i < onSite.size(); i++) {
			// Position i + 2 maps onSite entry 0 to step 2, and so on up to step 5.
			steps.performItemClick(null, i + 2, 0);
			List<String> texts = visibleTexts(next(detail));
			assertTrue(texts.toString(), texts.containsAll(onSite.get(i)));
		}
	}

	/**
	 * Builds and starts the activity named by the next started Intent, so one helper serves every
	 * step screen. A class that cannot be loaded fails the test with an AssertionError.
	 */
	private static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
