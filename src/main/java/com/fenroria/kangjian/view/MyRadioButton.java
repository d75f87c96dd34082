/*
 * A RadioButton that reads an optional checked-state text color from the myRadioButton styleable.
 * When that color differs from the current default text color, it installs a ColorStateList that
 * uses it while checked and the default color otherwise.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.fenroria.kangjian.R;

public class MyRadioButton extends RadioButton {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * ColorStateList uses the first state set that matches, so the checked state must come before
     * the enabled state. The colors array below follows the same order.
     */
    private static final int[][] TEXT_COLOR_STATES = {CHECKED_STATE, ENABLED_STATE_SET};
    /**
     * The initial -2 is always overwritten in applyAttributes.
     */
    private int checkedTextColor = -2;
    private int defaultTextColor;
    private Context context;

    public MyRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        applyAttributes(attributeSet);
    }

    public MyRadioButton(Context context) {
        super(context);
        this.context = context;
        applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        defaultTextColor = getTextColors().getDefaultColor();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.myRadioButton);
        // Reads index 0 of the styleable. If it is unset, the default color comes back and no
        // state list is built.
        checkedTextColor = typedArray.getColor(0, defaultTextColor);
        typedArray.recycle();
        if (checkedTextColor != defaultTextColor) {
            int colors[] = {checkedTextColor, defaultTextColor};
            ColorStateList colorstatelist = new ColorStateList(TEXT_COLOR_STATES, colors);
            setTextColor(colorstatelist); //更改文字颜色集
        }
    }
}
