/*
 * A LinearLayout that caps its own size after each layout pass. When it is taller than maxHeight
 * or wider than maxWidth, it writes the cap into its layout params and asks for a new layout, with
 * 0 meaning no limit on that axis. The draw and measure overrides only delegate to the parent.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private int maxHeight;
    private int maxWidth;

    public MyLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();

        // For example, with maxHeight 300 and a laid-out height of 450, params.height becomes 300.
        // On the next pass the height no longer exceeds the cap, so nothing changes again.
        if ((maxHeight != 0 && height > maxHeight) || (maxWidth != 0 && width > maxWidth)) {
            ViewGroup.LayoutParams layoutparams = getLayoutParams();
            //高度超过maxHeight时限制为maxHeight
            if (maxHeight != 0 && height > maxHeight) {
                layoutparams.height = height <= maxHeight ? height : maxHeight;
            }
            //宽度超过maxWidth时限制为maxWidth
            if (maxWidth != 0 && width > maxWidth) {
                layoutparams.width = width <= maxWidth ? width : maxWidth;
            }
            setLayoutParams(layoutparams);
            // Schedules another pass so the capped size takes effect.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
