package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;

import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import java.util.List;

/**
 * 按门店的统计列表；订货统计（分析类型 2）另有退货金额一列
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
                analysisType == 2 ? FormatUtil.formatNum(item.getRetValue()) : null};
    }
}
