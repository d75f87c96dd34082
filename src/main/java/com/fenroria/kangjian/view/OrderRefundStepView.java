/*
 * Refund progress bar made of a row of TextView steps, with exactly one step highlighted by index.
 * The starting step comes from index 1 of the myAttr styleable, falling back to 0, and
 * setCurrentStep restyles every child: the chosen one white on a green circle, the others green on
 * a white circle.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

public class OrderRefundStepView extends FrameLayout {
    private ViewGroup stepNav;

    public OrderRefundStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(attrs);
    }

    public OrderRefundStepView(Context context) {
        super(context);
        this.applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Default step used when there are no attributes or the attribute is unset.
        String s = "0";
        if (attrs != null) {
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.myAttr);
            // Returns null when the attribute is absent, which the next check turns into "0".
            s = ta.getString(1);
            ta.recycle();
            if (s == null) {
                s = "0";
            }
        }
        View view = LinearLayout.inflate(this.getContext(), R.layout.order_refund_step_view, null);
        this.stepNav = (ViewGroup) view.findViewById(R.id.step_nav_view);
        // parseInt throws NumberFormatException if the attribute is not a whole number. stepNav is
        // already assigned here, so styling before addView works.
        this.setCurrentStep(Integer.parseInt(s));
        this.addView(view);
    }

    private void styleStep(TextView textView, boolean highlighted) {
        if (highlighted) {
            textView.setTextColor(this.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.circle_green);
        } else {
            textView.setTextColor(this.getResources().getColor(R.color.green));
            textView.setBackgroundResource(R.drawable.white_circle);
        }
    }

    /**
     * Every child of stepNav must be a TextView. For example, step 2 with four children highlights
     * the third one. A step outside 0..size-1, such as -1 or 5, highlights none.
     */
    public final void setCurrentStep(int step) {
        int size = stepNav.getChildCount();
        for (int i = 0; i < size; i++) {
            TextView item = (TextView) stepNav.getChildAt(i);
            if (i == step) {
                this.styleStep(item, true);
            } else {
                this.styleStep(item, false);
            }
        }
    }
}
