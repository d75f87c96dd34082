/*
 * Drives the launch screen with Robolectric. On the first start it goes to GuideActivity, and
 * tapping the visible submit button on the last guide page opens MainActivity. A second launch in
 * the same test then goes straight to MainActivity, so whatever the guide records must carry over
 * between launches. The file also checks that backing out during the splash starts nothing, and
 * that the schedule tab asks for a login first.
 */
package com.fenroria.kangjian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends AppTestCase {

	/**
	 * Builds StartActivity, waits until it finishes on its own after the splash, then returns the
	 * next Intent recorded on the application's shadow.
	 */
	private Intent launch() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitUntil(() -> start.isFinishing());
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void firstLaunchGoesThroughTheGuideAndLaterOnesStraightToMain() throws Exception {
		Intent next = launch();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// the dictionary file came from the stand-in
		assertEquals("女", Dictionaries.getSex("2"));

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.mViewPager);
		// Item 3 is treated as the last guide page. Switching to it and idling the looper lets
		// that page's views be laid out before the button search.
		pager.setCurrentItem(3);
		shadowOf(guide.getMainLooper()).idle();
		// Every child page is checked and only a visible btn_submit is clicked, so the test does
		// not depend on the order in which ViewPager keeps its child views.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.btn_submit);
			if (button.getVisibility() == View.VISIBLE) button.performClick();
		}
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// This relaunch runs after the guide was completed, so it must skip the guide.
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void leavingTheSplashBeforeItEndsOpensNothing() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.onBackPressed();
		// Waits 3.5 s of real time and then drains the main looper, so any delayed start the
		// splash had queued would run before the check. The null result shows that backing out
		// stopped it.
		Thread.sleep(3500);
		shadowOf(start.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void theScheduleTabAsksForALoginFirst() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tab_rb_b is the schedule tab. Without a login, tapping it starts UserLoginActivity
		// instead.
		main.findViewById(R.id.tab_rb_b).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
