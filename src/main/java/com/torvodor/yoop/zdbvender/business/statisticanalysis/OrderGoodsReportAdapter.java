package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;

import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import java.util.List;

/**
 * 按商品的统计列表；订货统计（分析类型 2）另有退货金额一列
 */
public class OrderGoodsReportAdapter extends ReportRowAdapter<OrderGoodsReportBean> {
    private final int analysisType;

    public OrderGoodsReportAdapter(Context context, List<OrderGoodsReportBean> list, int analysisType) {
        super(context, list);
        this.analysisType = analysisType;
    }

    @Override
    String[] columns(OrderGoodsReportBean item) {
        return new String[]{item.getGoodsName(), FormatUtil.formatNum(item.getPayValue()),
                analysisType == 2 ? FormatUtil.formatNum(item.getRetValue()) : null};
    }
}
