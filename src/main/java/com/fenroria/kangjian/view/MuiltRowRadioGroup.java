/*
 * Lays out radio buttons three to a row and keeps at most one checked across all rows. setItems
 * rebuilds the rows and buttons from the beans, and gives each button a RowCheckListener with its
 * index and a shared RowGroupHolder. uncheckOthers clears every other button, and getCheckedItem
 * maps checkedIndex back to its bean.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fenroria.kangjian.bean.MuiltRawBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio buttons laid out three to a row, with at most one checked across all rows.
 */
public class MuiltRowRadioGroup extends LinearLayout {
	/**
	 * Seven items give rows of 3, 3 and 1. A lone button in the last row takes the whole width,
	 * since its weight is the only one in that row.
	 */
	private static final int COLUMNS = 3;
	/**
	 * Index of the checked item, -1 while none is.
	 */
	int checkedIndex = -1;
	/**
	 * buttons and items share indexes, which getCheckedItem relies on.
	 */
	private List<MuiltRawBean> items;
	private final List<RadioButton> buttons = new ArrayList<RadioButton>();

	public MuiltRowRadioGroup(Context context) {
		this(context, null);
	}

	public MuiltRowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public final void setItems(List<MuiltRawBean> items) {
		this.items = items;
		// Old rows, buttons and the selection are cleared first, so repeated calls do not stack
		// up.
		removeAllViews();
		buttons.clear();
		checkedIndex = -1;
		RowGroupHolder holder = new RowGroupHolder(this);
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			// A new row starts at indexes 0, 3, 6 and so on; row is never null at addView, because
			// index 0 always makes one.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			RadioButton button = new RadioButton(getContext());
			button.setText(items.get(i).getText());
			button.setOnCheckedChangeListener(new RowCheckListener(holder, i));
			// Zero width with weight 1 splits each full row into equal thirds.
			row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			buttons.add(button);
		}
	}

	public final MuiltRawBean getCheckedItem() {
		return checkedIndex >= 0 ? items.get(checkedIndex) : null;
	}

	/**
	 * Unchecks every button but the one at index, whatever its row.
	 */
	final void uncheckOthers(int index) {
		// The rows are plain LinearLayouts, not a RadioGroup, so nothing else unchecks buttons in
		// other rows.
		for (int i = 0; i < buttons.size(); i++) {
			if (i != index) {
				buttons.get(i).setChecked(false);
			}
		}
	}

	/**
	 * One holder is shared by all the row listeners of a setItems call and carries this group to
	 * them.
	 */
	static final class RowGroupHolder {
		final MuiltRowRadioGroup outer;

		RowGroupHolder(MuiltRowRadioGroup outer) {
			this.outer = outer;
		}
	}
}
