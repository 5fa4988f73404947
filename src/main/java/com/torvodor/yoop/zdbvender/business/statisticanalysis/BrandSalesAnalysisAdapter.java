package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;

import java.util.List;

/** 品牌销售的行：品牌、件数、金额 */
class BrandSalesAnalysisAdapter extends ReportRowAdapter<QueryBrandReportResponse.itemValues> {

    BrandSalesAnalysisAdapter(Context context, List<QueryBrandReportResponse.itemValues> list) {
        super(context, list);
    }

    void setList(List<QueryBrandReportResponse.itemValues> list) {
        setData(list);
    }

    @Override
    String[] columns(QueryBrandReportResponse.itemValues item) {
        return new String[]{item.getBrandName(), FormatUtil.formatNum(item.getPackQty(), "#0.##") + "件", "¥" + FormatUtil.formatSum(item.getSaleMoney())};
    }
}
