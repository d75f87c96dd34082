// Stand-in for MPAndroidChart (pre-2.0 API): one line's points. Its styling settings make no difference.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet {

    private final ArrayList<Entry> yVals;
    private final String label;

    public LineDataSet(ArrayList<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }


    public void setLineWidth(float width) {
    }

    public void setCircleSize(float size) {
    }

    public void setColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setFillColor(int color) {
    }
}
