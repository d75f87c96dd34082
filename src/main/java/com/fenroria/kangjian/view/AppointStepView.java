package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * The four booking steps. The layout's "step" attribute (myAttr) is the current step, from 0.
 * With the audit step, steps 3 and 4 read "submit for audit" and "awaiting audit"; without it,
 * "confirm the order" and "booked". Steps up to the current one are green, and the next one too
 * once the current step is complete.
 */
public class AppointStepView extends FrameLayout {
	private static final int[] AUDIT_STEPS = {R.string.appoint_step1, R.string.appoint_step2,
			R.string.appoint_step31, R.string.appoint_step41};
	private static final int[] PLAIN_STEPS = {R.string.appoint_step1, R.string.appoint_step2,
			R.string.appoint_step32, R.string.appoint_step42};
	private ViewGroup stepNav;
	private int step;
	private boolean auditStep;
	private boolean stepComplete;

	public AppointStepView(Context context) {
		this(context, null);
	}

	public AppointStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myAttr);
			String s = ta.getString(1);
			ta.recycle();
			if (s != null) {
				step = Integer.parseInt(s);
			}
		}
		View view = View.inflate(context, R.layout.appoint_step_view, null);
		stepNav = (ViewGroup) view.findViewById(R.id.step_nav_bg);
		addView(view);
		refresh();
	}

	public final void setAuditStep(boolean audit) {
		auditStep = audit;
		post(new AppointStepRefresher(this));
	}

	public final void setStepComplete(boolean complete) {
		stepComplete = complete;
		post(new AppointStepRefresher(this));
	}

	final void refresh() {
		int[] texts = auditStep ? AUDIT_STEPS : PLAIN_STEPS;
		int last = stepComplete ? step + 1 : step;
		for (int i = 0; i < stepNav.getChildCount(); i++) {
			TextView item = (TextView) stepNav.getChildAt(i);
			item.setText(texts[i]);
			item.setTextColor(getResources().getColor(i <= last ? R.color.green : R.color.gray));
		}
	}
}
