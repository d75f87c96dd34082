// Stand-in for MPAndroidChart (pre-2.0 API): the x axis labels' settings. No effect.
package com.github.mikephil.charting.utils;

public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setPosition(XLabelPosition position) {
    }
}
