// Stand-in for MPAndroidChart (pre-2.0 API): a horizontal reference line at a value. Its styling
// settings make no difference.
package com.github.mikephil.charting.utils;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT
    }

    private final float limit;

    public LimitLine(float limit) {
        this.limit = limit;
    }


    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    public void setDrawValue(boolean drawValue) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }
}
