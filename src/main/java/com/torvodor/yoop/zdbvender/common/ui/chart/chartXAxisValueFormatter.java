package com.torvodor.yoop.zdbvender.common.ui.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;

import java.util.List;

/**
 * Labels bar x (its index in the list) with its day as MM-dd; no label between or beyond bars.
 */
public class chartXAxisValueFormatter implements IAxisValueFormatter {
    private final BarChart chart;
    private final List<TodaySaleBean> list;

    public chartXAxisValueFormatter(BarChart chart, List<TodaySaleBean> list) {
        this.chart = chart;
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        if (list == null || index != value || index < 0 || index >= list.size()) {
            return "";
        }
        String day = list.get(index).getSalesdate();
        return day != null && day.length() >= 10 ? day.substring(5, 10) : String.valueOf(day);
    }
}
