/*
 * Fills an MPAndroidChart LineChart with a non-interactive price trend from HistoryPriceBean
 * records. The constructor first applies chart-wide settings, then builds the data. Each bean
 * becomes an Entry with its list index as x, its price as y and its createtime as attached data.
 * The first build creates and styles the data set, the date-labelled x axis and the left y axis,
 * and hides the right axis and the legend. If the chart already holds a data set, only its values,
 * the x range and the label count are replaced; the x labels read the chart's current data, so
 * they follow such updates.
 */
package com.garvebex.app.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.garvebex.app.bean.HistoryPriceBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryPriceUtil {
    private LineChart lineChart;


    /**
     * Settings come before data. Passing the same chart to a second instance takes the update
     * branch in setData.
     */
    public HistoryPriceUtil(LineChart lineChart, List<HistoryPriceBean> historyPriceBeann) {
        this.lineChart = lineChart;
        setLinchart();
        setData(historyPriceBeann);
    }

    private void setLinchart() {
        Description description = new Description();
        // With empty text no description is drawn, so its colour and size do not show.
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(24);
        lineChart.setDescription(description); //图表的描述文字，默认是在右下角

        lineChart.setDrawGridBackground(true);
        lineChart.setDrawBorders(false);  //是否绘制线表的边框，如果false，则不绘制边框和图表的边框

        // With touch disabled the chart reacts to no gestures, so the drag, scale and zoom flags
        // below only matter if touch is turned back on.
        lineChart.setTouchEnabled(false); //是否可以触摸
        lineChart.setDragEnabled(false);//是否能拖动

        lineChart.setScaleEnabled(false);// 可缩放
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);

        lineChart.setPinchZoom(false);  //双指缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setDragDecelerationEnabled(false);
        lineChart.setDragDecelerationFrictionCoef(0.99f);

        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    private void setData(List<HistoryPriceBean> historyPriceBeann) {
        final ArrayList<Entry> values1 = new ArrayList<>();
        // Example: three beans give x values 0, 1 and 2. The price is narrowed to float, and
        // createtime is kept for the axis formatter to cast to String.
        for (int i = 0; i < historyPriceBeann.size(); i++) {
            values1.add(new Entry(i, (float)historyPriceBeann.get(i).getPrice(),historyPriceBeann.get(i).getCreatetime()));
        }

        // When a data set already exists, its values, the x axis range and the label count are
        // updated. The formatters from the first build are kept.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // Assumes the first data set is the LineDataSet made in the branch below.
            LineDataSet mLineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            mLineDataSet.setValues(values1);
            // The x range runs from 0 to the last index: seven points give 0 to 6, matching the x
            // values set in the loop.
            lineChart.getXAxis().setAxisMaximum(values1.size() * 1 - 1);
            // Forcing the count spaces labels evenly over the range, so n labels across 0 to n-1
            // land one per point.
            lineChart.getXAxis().setLabelCount(values1.size(), true);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            LineDataSet mLineDataSet = new LineDataSet(values1, "价格趋势");

            mLineDataSet.setColor(Color.parseColor("#3599dc"));
            mLineDataSet.setLineWidth(1);
            mLineDataSet.enableDashedHighlightLine(10, 5, 0);
            mLineDataSet.setHighlightLineWidth(2);
            // Highlighting is off for this set, so the dashed highlight line, its width and its
            // colour are not drawn.
            mLineDataSet.setHighlightEnabled(false);
            mLineDataSet.setHighLightColor(Color.RED);
            //各个点的值
            mLineDataSet.setValueTextSize(6f);
            // Fills the area under the line with the colour set further down.
            mLineDataSet.setDrawFilled(true);
            mLineDataSet.setDrawCircles(true);
            mLineDataSet.setCircleRadius(4);
            // Up to two decimals with no forced leading zero: 0.5 prints as .5, 3 as 3, 12.3 as
            // 12.3.
            final DecimalFormat mFormat = new DecimalFormat(".##");

            mLineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });

            mLineDataSet.setFillColor(Color.parseColor("#87CEFF"));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(mLineDataSet);
            LineData lineData = new LineData(dataSets);
            //显示的是X轴的信息
            XAxis mXAxis = lineChart.getXAxis();// 获取x轴
            mXAxis.setEnabled(true);
            mXAxis.setDrawAxisLine(true);
            mXAxis.setDrawGridLines(true); //是否开启X轴的网格
            //设置X轴的值（Label）的位置
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            mXAxis.enableGridDashedLine(10f, 10f, 0f);
            mXAxis.setAxisMinimum(0f);
            mXAxis.setAxisMaximum(values1.size() * 1 - 1);
            mXAxis.setAvoidFirstLastClipping(true);
            // Rotated labels make room for one date label per point.
            mXAxis.setLabelRotationAngle(45f);
            mXAxis.setLabelCount(values1.size(), true);
            mXAxis.setSpaceMin(1f);
            mXAxis.setSpaceMax(1f);
            mXAxis.setTextSize(6f);

            // 每个刻度显示对应点的日期
            mXAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated to an index into the chart's current data set.
                    // Each entry's data must be a String, or the cast throws.
                    ILineDataSet current = lineChart.getData().getDataSetByIndex(0);
                    int index = (int) value;
                    // Labels outside the data are blank: with five entries, 4 maps to the last
                    // date and 5 to an empty string.
                    if (index < 0 || index >= current.getEntryCount()) {
                        return "";
                    }
                    return (String) current.getEntryForIndex(index).getData();
                }
            });

            //显示的是Y轴的信息
            YAxis mYAxis = lineChart.getAxisLeft();
            mYAxis.setEnabled(true);
            mYAxis.setDrawTopYLabelEntry(false);//每一个Y的文字在每一个点上面，设为true且 使用了Y Entry，那么每个Y文字会自己添加居中
            //是否绘制零线
            mYAxis.setDrawZeroLine(false);
            mYAxis.setDrawLimitLinesBehindData(true);
            //是否绘制Y轴网格
            mYAxis.setDrawGridLines(true);
            mYAxis.setTextSize(6f);
            mYAxis.setDrawAxisLine(true);
            mYAxis.enableGridDashedLine(10f, 10f, 0f);
            // Prices appear only on the left axis.
            lineChart.getAxisRight().setEnabled(false);
            //设置右侧轴不可显示

            Legend mLegend = lineChart.getLegend();
            // The legend is disabled, so the position, form and sizes set below have no visible
            // effect unless it is enabled.
            mLegend.setEnabled(false);
            mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
            //设置窗体内设置图例和样式
            mLegend.setTextSize(10);
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setFormSize(10);
            //图例是否正常换行，设置true则为正常换行
            mLegend.setWordWrapEnabled(true);
            mLegend.setFormLineWidth(10f);
            // Data is attached after all axis setup, and invalidate redraws the chart with it.
            lineChart.setData(lineData);
            lineChart.invalidate();

        }

    }
}
