// Stand-in for MPAndroidChart (pre-2.0 API): the base of line and bar charts. A plain view; the
// styling settings make no difference to it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.XLabels;

public abstract class BarLineChartBase extends View {

    public enum BorderPosition {
        LEFT, BOTTOM
    }

    private final XLabels xLabels = new XLabels();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    /**
     * Empty bodies from here on: unlike MPAndroidChart, which applies these styling, grid and
     * touch settings, the stub ignores every argument.
     */
    public void setStartAtZero(boolean startAtZero) {
    }

    public void setDrawYValues(boolean drawYValues) {
    }

    public void setDrawBorder(boolean drawBorder) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(float width) {
    }

    public void setBorderPositions(BorderPosition[] positions) {
    }

    public void setDescription(String description) {
    }

    public void setDrawVerticalGrid(boolean draw) {
    }

    public void setDrawHorizontalGrid(boolean draw) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setGridColor(int color) {
    }

    public void setGridWidth(float width) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
