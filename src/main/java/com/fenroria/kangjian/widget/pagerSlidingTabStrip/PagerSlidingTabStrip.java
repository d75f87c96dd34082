package com.fenroria.kangjian.widget.pagerSlidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * A row of tab titles over a ViewPager, with a green line under the selected tab and a thin
 * gray line under the strip. The short method names are the ones its callers use; the settings
 * (b(int), a(), b()) are made before a(ViewPager) builds the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	private int selected;
	private int underlineHeight;
	private boolean expand;
	private boolean highlightSelected;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Binds the pager: one tab per page, titled with the adapter's page title. A tap on a tab
	 * turns to its page.
	 */
	public final void a(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		tabsContainer.removeAllViews();
		int padding = indicatorHeight * 4;
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, expand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		onPageSelected(pager.getCurrentItem());
	}

	/**
	 * Turns the bound pager to this page.
	 */
	public final void a(int page) {
		pager.setCurrentItem(page);
	}

	/**
	 * Height in pixels of the line under the whole strip.
	 */
	public final void b(int px) {
		underlineHeight = px;
		invalidate();
	}

	/**
	 * The tabs share the strip's width equally instead of taking their titles' width.
	 */
	public final void a() {
		expand = true;
	}

	/**
	 * The selected tab's title is written in green.
	 */
	public final void b() {
		highlightSelected = true;
	}

	@Override
	public void onPageSelected(int position) {
		selected = position;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			boolean green = highlightSelected && i == position;
			((TextView) tabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
					green ? R.color.green : R.color.text_title_color));
		}
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(getResources().getColor(R.color.gray));
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		View tab = tabsContainer.getChildAt(selected);
		if (tab != null) {
			paint.setColor(getResources().getColor(R.color.green));
			canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
		}
	}
}
