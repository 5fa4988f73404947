package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;

import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import java.util.List;

/**
 * 按门店的统计列表：订货统计（分析类型 2）为订货、退货两列，销售统计为销售、实收两列（门店只有一个金额）
 */
public class OrderReportAdapter extends ReportRowAdapter<OrderReportBean> {
    private final int analysisType;

    public OrderReportAdapter(Context context, List<OrderReportBean> list, int analysisType) {
        super(context, list);
        this.analysisType = analysisType;
    }

    @Override
    String[] columns(OrderReportBean item) {
        return new String[]{item.getStoreName(), FormatUtil.formatNum(item.getPayValue()),
                FormatUtil.formatNum(analysisType == 2 ? item.getRetValue() : item.getPayValue())};
    }
}
