package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;

import java.util.List;

/**
 * 客户拜访列表：门店与拜访时间
 */
public class SignReportAdapter extends ReportRowAdapter<SignReportBean> {

    public SignReportAdapter(Context context, List<SignReportBean> list) {
        super(context, list);
    }

    @Override
    String[] columns(SignReportBean item) {
        return new String[]{item.getStoreName(), item.getVisitTime(), null};
    }
}
