package com.torvodor.yoop.zdbvender.common.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

/**
 * Amount labels of the y axis: "¥" and the amount without needless decimals.
 */
public class chartYAxisValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "¥" + FormatUtil.formatNum(value, "###0.##");
    }
}
