/*
 * Runs a LoadingControlView on the bare Application through each of its states. It starts with the
 * progress shown. An empty message gets the default text. An error shows the action button, whose
 * listener runs on click. Loading hides the action, and content hides the whole view.
 */
package com.fenroria.kangjian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenroria.kangjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingControlViewTest {

	@Test
	public void showsEachStateAndRetriesThroughTheAction() {
		LoadingControlView view = new LoadingControlView(RuntimeEnvironment.getApplication());
		TextView text = (TextView) view.findViewById(R.id.txt_load);
		View progress = view.findViewById(R.id.pb_load);
		View action = view.findViewById(R.id.btn_load_action);
		assertEquals(View.VISIBLE, progress.getVisibility());

		// An empty string is replaced by the default empty text. Both the progress and the action
		// are hidden.
		view.showEmpty("");
		assertEquals("暂无数据", text.getText().toString());
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.GONE, action.getVisibility());

		// A one-element array lets the anonymous listener record the click from inside.
		final boolean[] retried = {false};
		view.setAction("重试", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retried[0] = true;
			}
		});
		view.showError("网络错误");
		assertEquals("网络错误", text.getText().toString());
		assertEquals(View.VISIBLE, action.getVisibility());
		action.performClick();
		assertTrue(retried[0]);

		view.showLoading();
		assertEquals(View.GONE, action.getVisibility());
		view.showContent();
		assertEquals(View.GONE, view.getVisibility());
	}
}
