package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/** 提成明细：当日明细行与提成合计 */
public class TcDetailResponse {
    private List<TcDetailBean> list;
    private double totalcvalue;

    public List<TcDetailBean> getList() {
        return list;
    }

    public double getTotalcvalue() {
        return totalcvalue;
    }
}
