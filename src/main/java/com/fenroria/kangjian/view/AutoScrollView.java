package com.fenroria.kangjian.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A banner of images that pages by itself every few seconds while scrolling is started, with a
 * row of dots that follows the page. A finger on the pager pauses it.
 */
public class AutoScrollView extends FrameLayout {
	final int scrollWhat = 1;
	int currentIndex;
	List<ImageView> items = new ArrayList<ImageView>();
	final ViewPager viewPager;
	ValueCallback pageListener;
	final Indicator indicator;
	final Handler handler = new AutoScrollHandler(this, Looper.getMainLooper());
	boolean isTouching;
	private ScheduledExecutorService executor;
	private boolean scrolling;

	public AutoScrollView(Context context) {
		this(context, null);
	}

	public AutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setOnPageChangeListener(new AutoScrollPageListener(this));
		viewPager.setOnTouchListener(new AutoScrollTouchListener(this));
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new Indicator(context);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	/**
	 * Shows these images from the first one; null shows none. The list is kept, not copied.
	 */
	public final void setImageViews(List<ImageView> views) {
		items = views != null ? views : new ArrayList<ImageView>();
		currentIndex = 0;
		viewPager.setAdapter(new ImagePagerAdapter());
		indicator.setCount(items.size());
		if (scrolling) {
			startScroll();
		}
	}

	/**
	 * The callback gets the Integer index of each page the banner turns to by itself.
	 */
	public final void setOnPageChangeListener(ValueCallback listener) {
		pageListener = listener;
	}

	/**
	 * Pages on every 4 seconds until stopScroll; a single image does not page.
	 */
	public final void startScroll() {
		stopScroll();
		scrolling = true;
		if (items.size() > 1) {
			executor = Executors.newSingleThreadScheduledExecutor();
			executor.scheduleAtFixedRate(new AutoScrollTask(this), 4, 4, TimeUnit.SECONDS);
		}
	}

	public final void stopScroll() {
		scrolling = false;
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	final class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = items.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * One dot per image; the dot of the shown page is selected.
	 */
	static final class Indicator extends LinearLayout {
		Indicator(Context context) {
			super(context);
		}

		void setCount(int count) {
			removeAllViews();
			int size = (int) (8 * getResources().getDisplayMetrics().density);
			for (int i = 0; i < count; i++) {
				ImageView dot = new ImageView(getContext());
				dot.setImageResource(R.drawable.dot_selector);
				LayoutParams params = new LayoutParams(size, size);
				params.setMargins(size / 2, 0, size / 2, size);
				addView(dot, params);
			}
			select(0);
		}

		void select(int index) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setSelected(i == index);
			}
		}
	}
}
