/*
 * Drives an XListView's pull header by raw touch events and its footer by clicks. Every listener
 * call is recorded in calls. Refresh fires only once pull refresh is enabled and the drag is long
 * enough, and then not again until stopRefresh. Load-more fires once per setPullLoadEnable.
 */
package com.fenroria.kangjian.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.fenroria.kangjian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {
	private XListView list;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		list = new XListView(RuntimeEnvironment.getApplication());
		list.setOnRefreshListener(new XListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
	}

	private void pull(float distance) {
		for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, distance},
				{MotionEvent.ACTION_UP, distance}}) {
			// Each step is a separate event at x 0, with y taken from the step. It goes straight
			// to onTouchEvent, bypassing dispatch.
			MotionEvent event = MotionEvent.obtain(0, 0, (int) step[0], 0, step[1], 0);
			list.onTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void pullingFarEnoughRefreshesOnceUntilStopped() {
		// A long pull before enabling makes no call.
		pull(400); // off until a screen turns it on
		list.setPullRefreshEnable(true);
		// A 50 px pull is too short to trigger a refresh.
		pull(50);
		assertEquals(0, calls.size());

		pull(400);
		// A second pull during a refresh adds no call.
		pull(400);
		assertEquals(1, calls.size());

		list.stopRefresh();
		pull(400);
		assertEquals("[refresh, refresh]", calls.toString());
	}

	@Test
	public void footerLoadsMoreOnlyWhileEnabledAndNotLoading() {
		list.findViewById(R.id.footer_content).performClick();
		assertEquals(0, calls.size());

		list.setPullLoadEnable(true);
		list.findViewById(R.id.footer_content).performClick();
		// The second click comes while loading and is ignored.
		list.findViewById(R.id.footer_content).performClick();
		assertEquals("[more]", calls.toString());

		// The next page arrives: the footer loads again.
		list.setPullLoadEnable(true);
		list.findViewById(R.id.footer_content).performClick();
		assertEquals("[more, more]", calls.toString());
	}
}
