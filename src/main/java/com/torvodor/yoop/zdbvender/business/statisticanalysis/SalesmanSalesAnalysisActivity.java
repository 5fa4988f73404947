package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import retrofit2.Call;

/**
 * 业务员销售（enter_type 0，report/usersale）与促销员销售（enter_type 1，report/promotersale）：
 * 与客户销售同样的筛选与分页，每人一行，按姓名搜索
 */
public class SalesmanSalesAnalysisActivity extends CustormSalesAnalysis {

    @Override
    protected void initTitles() {
        header.setTitle(enterType == 1 ? "促销员销售" : "业务员销售");
        mCustName.setText(enterType == 1 ? "促销员" : "业务员");
        searchBarTxt.setHint("姓名");
    }

    @Override
    protected Call<BaseNewResponse<QuerySaleReportRes>> queryCall(String bdate, String edate, int fromid, String filter, int pageSize, int pageNum) {
        StatisticanalysisService service = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class);
        return enterType == 1 ? service.queryPromotersSaleReportData(bdate, edate, fromid, pageSize, pageNum, filter)
                : service.querySalesmanSaleReportData(bdate, edate, fromid, pageSize, pageNum, filter);
    }
}
