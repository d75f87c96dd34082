/*
 * Puts a BaseHeaderView into a plain activity under a bare Application. The test checks that
 * setTitle reaches the title view and that clicking the back view makes the activity finish.
 */
package com.fenroria.kangjian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseHeaderViewTest {

	@Test
	public void backFinishesTheActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseHeaderView header = new BaseHeaderView(activity);
		activity.setContentView(header);
		header.setTitle("标题");
		assertEquals("标题", header.getTitleView().getText().toString());

		header.getBackView().performClick();
		assertTrue(activity.isFinishing());
	}
}
