/*
 * Shows the history of one check item as a line chart, with one point per reading, marked at the
 * reference bounds and labelled by date. The CheckItem and ReportReading come from extras, and
 * initView needs both of them. The latest reading, which is the last one in the list, fills the
 * value, change, reference and date fields. When the reading has a definition, a button opens
 * TargetReadingActivity with the item's name and the reading.
 */
package com.fenroria.kangjian.ui.user.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.XLabels;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.bean.report.ReportReadingDetail;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private LineChart chart;
    private ReportReading reading;
    private TextView targetValue;
    private TextView compareLastView;
    private TextView comValue;
    private TextView thisTimeView;
    private CheckItem checkItem;
    private int lineColor;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_detail);
        // If an extra is missing its field stays null, and initView reads both checkItem and
        // reading without checking.
        if (getExtra("checkItem") != null) {
            checkItem = (CheckItem) getExtra("checkItem");
        }
        if (getExtra("reportReading") != null) {
            reading = (ReportReading) getExtra("reportReading");
        }

        initView();
    }

    @Override
    protected final void initView() {
        super.initView();
        getHeaderView().setTitle(checkItem.getCheckName());
        // The same color is used for the chart border, the line and the point circles.
        lineColor = getResources().getColor(R.color.chart_line);
        chart = (LineChart) findViewById(R.id.chart1);
        targetValue = (TextView) findViewById(R.id.txt_target_value);
        compareLastView = (TextView) findViewById(R.id.txt_target_compare_last);
        comValue = (TextView) findViewById(R.id.txt_target_com_value);
        thisTimeView = (TextView) findViewById(R.id.txt_target_this_time);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        submitButton.setVisibility(View.GONE);

        chart.setStartAtZero(true);
        chart.setDrawYValues(false);
        chart.setDrawBorder(true);
        chart.setBorderColor(lineColor);
        chart.setBorderWidth(2);
        chart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM,
                BarLineChartBase.BorderPosition.LEFT});
        chart.getXLabels().setAvoidFirstLastClipping(true);
        chart.setDescription("");

        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(false);
        chart.setDrawGridBackground(false);
        chart.setGridColor(0x70888888);
        chart.setGridWidth(1.25f);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.getXLabels().setPosition(XLabels.XLabelPosition.BOTTOM);
        LineChart mChart = chart;

        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // A null result list counts as empty: the chart gets no points and the latest-value fields
        // keep their layout text.
        List<ReportReadingDetail> details = reading.getResultList();
        if (details == null) {
            details = new ArrayList<ReportReadingDetail>();
        }
        for (int i = 0; i < details.size(); i++) {
            ReportReadingDetail detail = details.get(i);
            xVals.add(DateFormatUtil.formatDate(detail.getCreatedDate()));
            // The index i links each point to the date label at the same position in xVals. A
            // value that is not a number makes Float.parseFloat throw a NumberFormatException.
            yVals.add(new Entry(Float.parseFloat(detail.getValue()), i));
        }
        LineDataSet set1 = new LineDataSet(yVals, null);
        set1.setLineWidth(1.0f);
        set1.setCircleSize(3.0f);
        set1.setColor(lineColor);
        set1.setCircleColor(lineColor);
        set1.setDrawFilled(true);
        set1.setFillAlpha(65);
        set1.setFillColor(getResources().getColor(R.color.chart_fill));

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);

        LineData data = new LineData(xVals, dataSets);

        String limits = checkItem.getConsultLimits();

        // A reference range like "min-max" yields two limit lines, a single value one.
        if (!StringUtil.isEmpty(limits)) {
            // Splits at the first '-' after the first character, so "3.5-5.5" gives lines at 3.5
            // and 5.5 and a leading '-' marks a negative bound. An empty side adds no line.
            int dash = limits.indexOf("-", 1);
            if (dash != -1) {
                // Both sides are trimmed, so "3.5 - 5.5" also works, and "3.5-" adds only the
                // lower line.
                String low = limits.substring(0, dash).trim();
                String high = limits.substring(dash + 1).trim();
                if (low.length() > 0) {
                    data.addLimitLine(createLimitLine(Float.parseFloat(low)));
                }
                if (high.length() > 0) {
                    data.addLimitLine(createLimitLine(Float.parseFloat(high)));
                }
            } else {
                // With no dash after the first character, the whole string is one bound. For
                // example, "-2" gives indexOf("-", 1) == -1, so a single line is drawn at -2.
                data.addLimitLine(createLimitLine(Float.parseFloat(limits)));
            }
        }


        // The limit lines are added to the data before it is handed to the chart.
        mChart.setData(data);

        // The last entry is taken as the latest reading, so it is shown only when the list is not
        // empty.
        if (!details.isEmpty()) {
            ReportReadingDetail detail = details.get(details.size() - 1);
            targetValue.setText(detail.getValue() + detail.getUnit());
            compareLastView.setText(StringUtil.trim(reading.getDiffPercent(), "相等"));
            // The reference text comes from the latest reading's own limits, not from the check
            // item's limits used for the limit lines.
            comValue.setText(detail.getConsultLimits() + detail.getUnit());
            thisTimeView.setText(DateFormatUtil.formatDate(detail.getCreatedDate()));
        }

        // The button starts out hidden and is shown only when there is definition text, which is
        // the first tab of TargetReadingActivity.
        if (!StringUtil.isEmpty(reading.getDefine())) {
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a thin green limit line at the given value, with its value drawn as a label on the
     * right.
     */
    private static LimitLine createLimitLine(float value) {
        LimitLine line = new LimitLine(value);
        line.setLineWidth(0.5f);
        line.setLineColor(0xff00ff00);
        line.setDrawValue(true);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT);
        return line;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled. The reading is sent as a Serializable extra, and
        // TargetReadingActivity reads it back with getSerializableExtra.
        switch (v.getId()) {
            case R.id.btn_submit: {

                Intent intent = new Intent();
                intent.putExtra("name", checkItem.getCheckName());
                intent.putExtra("reading", reading);
                intent.setClass(getContext(), TargetReadingActivity.class);
                startActivity(intent);
            }

        }
    }

}
