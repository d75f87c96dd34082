// Stand-in for MPAndroidChart (pre-2.0 API): a line chart's data: x labels, lines and limit lines.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.LimitLine;

import java.util.ArrayList;

public class LineData {

    private final ArrayList<String> xVals;
    private final ArrayList<LineDataSet> dataSets;
    private final ArrayList<LimitLine> limitLines = new ArrayList<LimitLine>();

    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }
}
