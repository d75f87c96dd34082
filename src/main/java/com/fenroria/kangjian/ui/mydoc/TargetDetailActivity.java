/*
 * Shows one abnormal body target and its history of results. onCreate reads the target from the
 * "unusualItem" extra and the reading from "reportReading", then calls initView. initView plots
 * each result on a line chart, with dates as x labels and green limit lines taken from the
 * target's reference range. It also fills the value texts from the latest result. A button leading
 * to TargetReadingActivity is shown when the reading has a definition. initView dereferences both
 * target and reading, so both extras must be present.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Intent;
import android.graphics.Color;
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
import com.fenroria.kangjian.bean.mydoc.BodyUnusualTarget;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.bean.report.ReportReadingDetail;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.ui.user.report.TargetReadingActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetDetailActivity extends BaseActivity
  implements View.OnClickListener
{
  private LineChart chart;
  private TextView compareLastText;
  private TextView comValueText;
  private int lineColor;
  private ReportReading reading;
  private Button submitButton;
  private BodyUnusualTarget target;
  private TextView thisTimeText;
  private TextView valueText;

  /**
   * Builds a thin green horizontal line at limit, with its value drawn as a label on the right.
   * Each bound of the reference range gets one of these.
   */
  private static LimitLine createLimitLine(float limit)
  {
    LimitLine limitLine = new LimitLine(limit);
    limitLine.setLineWidth(0.5F);
    limitLine.setLineColor(Color.GREEN);
    limitLine.setDrawValue(true);
    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT);
    return limitLine;
  }

  @Override
  protected final void initView()
  {
    super.initView();
    // One color serves for the line, its circles and the chart border.
    this.lineColor = getResources().getColor(R.color.chart_line);
    getHeaderView().setTitle(this.target.getName());
    this.chart = ((LineChart)findViewById(R.id.chart1));
    this.valueText = ((TextView)findViewById(R.id.txt_target_value));
    this.compareLastText = ((TextView)findViewById(R.id.txt_target_compare_last));
    this.comValueText = ((TextView)findViewById(R.id.txt_target_com_value));
    this.thisTimeText = ((TextView)findViewById(R.id.txt_target_this_time));
    this.submitButton = ((Button)findViewById(R.id.btn_submit));
    this.submitButton.setOnClickListener(this);
    // The button is shown only after the define check at the end of initView.
    this.submitButton.setVisibility(View.GONE);
    LineChart lineChart = this.chart;
    ArrayList xValues = new ArrayList();
    ArrayList entries = new ArrayList();
    List<ReportReadingDetail> resultList = this.reading.getResultList();
    if (resultList == null)
      resultList = new ArrayList<ReportReadingDetail>();
    // Point i gets x index i and its parsed value as y, so x labels and entries line up one to
    // one. A value that is not a float makes Float.parseFloat throw NumberFormatException.
    for (int i = 0; i < resultList.size(); i++)
    {
      ReportReadingDetail detail = resultList.get(i);
      xValues.add(DateFormatUtil.formatDate(detail.getCreatedDate()));
      entries.add(new Entry(Float.parseFloat(detail.getValue()), i));
    }
    // A single data set with no label, drawn in lineColor with the area under it filled at alpha
    // 65.
    LineDataSet dataSet = new LineDataSet(entries, null);
    dataSet.setLineWidth(1.0F);
    dataSet.setCircleSize(3.0F);
    dataSet.setColor(this.lineColor);
    dataSet.setCircleColor(this.lineColor);
    dataSet.setDrawFilled(true);
    dataSet.setFillAlpha(65);
    dataSet.setFillColor(getResources().getColor(R.color.chart_fill));
    ArrayList dataSets = new ArrayList();
    dataSets.add(dataSet);
    LineData lineData = new LineData(xValues, dataSets);
    // Reference range is either "low-high" or a single limit value.
    String consultLimits = this.target.getConsultLimits();
    if (!StringUtil.isEmpty(consultLimits))
    {
      // Split at the first '-' after the first character, so "3.5-5.5" gives lines at 3.5 and 5.5
      // and a leading '-' marks a negative bound. An empty side adds no line.
      int dash = consultLimits.indexOf("-", 1);
      // For example "-2.5-3" finds the dash at index 4 and gives a lower line at -2.5 and an upper
      // line at 3.
      if (dash != -1)
      {
        String lowerLimit = consultLimits.substring(0, dash).trim();
        String upperLimit = consultLimits.substring(dash + 1).trim();
        if (lowerLimit.length() > 0)
          lineData.addLimitLine(createLimitLine(Float.parseFloat(lowerLimit)));
        if (upperLimit.length() > 0)
          lineData.addLimitLine(createLimitLine(Float.parseFloat(upperLimit)));
      }
      else
      {
        // For example "6.1" or "-2" gives one line; text that is not a number, such as "<6.1",
        // makes parseFloat throw.
        lineData.addLimitLine(createLimitLine(Float.parseFloat(consultLimits)));
      }
    }
    // The y axis starts at zero, point values are not printed, and only the bottom and left
    // borders are drawn.
    lineChart.setStartAtZero(true);
    lineChart.setDrawYValues(false);
    lineChart.setDrawBorder(true);
    lineChart.setBorderColor(this.lineColor);
    lineChart.setBorderWidth(2);
    lineChart.setBorderPositions(new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.BOTTOM, BarLineChartBase.BorderPosition.LEFT });
    lineChart.getXLabels().setAvoidFirstLastClipping(true);
    lineChart.setDescription("");
    lineChart.setDrawVerticalGrid(false);
    lineChart.setDrawHorizontalGrid(false);
    lineChart.setDrawGridBackground(false);
    lineChart.setGridColor(1887996040);
    lineChart.setGridWidth(1.25F);
    // Touch, drag and scaling are on; with pinch zoom off, the x and y axes are scaled separately.
    lineChart.setTouchEnabled(true);
    lineChart.setDragEnabled(true);
    lineChart.setScaleEnabled(true);
    lineChart.setPinchZoom(false);
    lineChart.getXLabels().setPosition(XLabels.XLabelPosition.BOTTOM);
    lineChart.setData(lineData);
    // The last element of resultList is taken as the latest reading, so it is shown only when
    // the list is not empty.
    if (!resultList.isEmpty())
    {
      // -1 + size is the last index; with 4 results, index 3 supplies the value, reference range
      // and date texts.
      ReportReadingDetail latestDetail = (ReportReadingDetail)resultList.get(-1 + resultList.size());
      this.valueText.setText(latestDetail.getValue() + latestDetail.getUnit());
      this.compareLastText.setText(StringUtil.trim(this.reading.getDiffPercent(), "相等"));
      this.comValueText.setText(latestDetail.getConsultLimits() + latestDetail.getUnit());
      this.thisTimeText.setText(DateFormatUtil.formatDate(latestDetail.getCreatedDate()));
    }
    if ((this.reading != null) && (!StringUtil.isEmpty(this.reading.getDefine())))
      this.submitButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View view)
  {
    // Only btn_submit falls through the switch. It opens TargetReadingActivity with the target's
    // name as the "name" extra and the reading as "reading"; any other view returns.
    switch (view.getId())
    {
    default:
      return;
    case R.id.btn_submit:
    }
    Intent intent = new Intent();
    intent.putExtra("name", this.target.getName());
    intent.putExtra("reading", this.reading);
    intent.setClass(getContext(), TargetReadingActivity.class);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.target_detail);
    // Both extras are read before initView, which needs them.
    if (null != getExtra("unusualItem"))
      this.target = ((BodyUnusualTarget)getExtra("unusualItem"));
    if (null != getExtra("reportReading"))
      this.reading = ((ReportReading)getExtra("reportReading"));
    initView();
  }
}
