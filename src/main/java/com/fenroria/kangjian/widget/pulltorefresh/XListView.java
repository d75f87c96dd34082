/*
 * Pull-to-refresh list with a stretchable header and a "more" footer. Touch moves stretch the
 * header, and a release past refreshHeight calls onRefresh. A tap on the footer, or an idle scroll
 * with the footer in view, calls onLoadMore. The refreshing and loading flags stop the two from
 * overlapping and from firing twice. They stay set until stopRefresh, stopLoadMore or
 * setPullLoadEnable clears them.
 */
package com.fenroria.kangjian.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * A list that refreshes when pulled down from its top past 60dp (once a screen turns that on), and
 * loads the next page when its "more" footer is tapped or scrolled to. The footer shows only while
 * load-more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Each callback fires once per start. The list then stays refreshing or loading until the
	 * owner calls stopRefresh, stopLoadMore or setPullLoadEnable.
	 */
	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private OnRefreshListener listener;
	private final View headerContent;
	private final TextView headerHint;
	private final View headerProgress;
	private final View footerContent;
	private final TextView footerHint;
	private final View footerProgress;
	/**
	 * 60dp in pixels, so 120 on a density-2 screen. The header must be pulled past this to trigger
	 * a refresh, and it is held at this height while refreshing.
	 */
	private final int refreshHeight;
	private boolean pullRefreshEnabled;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Raw screen Y of the previous touch event, so each move adds only the distance since the last
	 * one.
	 */
	private float lastY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		View header = View.inflate(context, R.layout.xlist_header, null);
		headerContent = header.findViewById(R.id.header_content);
		headerHint = (TextView) header.findViewById(R.id.header_hint_text);
		headerProgress = header.findViewById(R.id.header_progressbar);
		// The header is the first list position and not selectable, so getFirstVisiblePosition()
		// == 0 means it is at the top of the list.
		addHeaderView(header, null, false);
		View footer = View.inflate(context, R.layout.xlist_footer, null);
		footerContent = footer.findViewById(R.id.footer_content);
		footerHint = (TextView) footer.findViewById(R.id.footer_hint_text);
		footerProgress = footer.findViewById(R.id.footer_progressbar);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer is added last, so getCount() - 1 is its position, and onScrollStateChanged
		// checks for that.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows or hides the "more" footer. Load callbacks call it once a page has arrived, so it
	 * also ends a refresh or load-more in progress.
	 */
	public final void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		stopRefresh();
		stopLoadMore();
	}

	public final boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public final void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public final boolean isPullRefreshEnabled() {
		return pullRefreshEnabled;
	}

	public final void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		// Collapses the header, whether the refresh finished or never started.
		setHeaderHeight(0);
	}

	public final void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * Reads the height that setHeaderHeight stored in the layout params, not a measured height; it
	 * holds the current pull distance.
	 */
	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped at zero, so pushing up further than the pull only collapses the header.
		headerContent.getLayoutParams().height = Math.max(height, 0);
		headerContent.requestLayout();
	}

	private void startLoadMore() {
		// A no-op while load-more is off, a load is running or a refresh is running, so repeated
		// taps or scroll stops start only one load.
		if (pullLoadEnabled && !loading && !refreshing) {
			loading = true;
			footerProgress.setVisibility(VISIBLE);
			footerHint.setText(R.string.loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Pulling at the top stretches the header, at about half the finger's distance.
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || dy > 0)) {
				// Moves at the top stretch the header by dy / 1.8. A 36px drag adds 20px, and an
				// upward drag shrinks it while it is open. Returning true keeps the list from
				// scrolling meanwhile.
				setHeaderHeight(getHeaderHeight() + (int) (dy / 1.8f));
				headerHint.setText(getHeaderHeight() > refreshHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a 120px threshold, a release at 130px snaps the header to 120, shows progress
			// and calls onRefresh. A release at 100px falls to the else branch and collapses the
			// header. No refresh starts while a load-more runs.
			if (!refreshing && getHeaderHeight() > refreshHeight && !loading) {
				refreshing = true;
				setHeaderHeight(refreshHeight);
				headerProgress.setVisibility(VISIBLE);
				headerHint.setText(R.string.xlistview_header_hint_loading);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				// While refreshing, the header is left at refreshHeight until stopRefresh.
				setHeaderHeight(0);
			}
			break;
		}
		// Reached for every event except consumed header pulls, so normal scrolling and clicks
		// still work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last position is the footer, so coming to rest at the list's end asks for the next
		// page.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
