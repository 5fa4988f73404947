package com.torvodor.yoop.zdbvender.business.request;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.List;

/** 商品促销查询的条件: the store, the sheet, the stock and the goods chosen so far with their quantities. */
public class GetCombinationGoodsPromotionListRequest {
    private int custid;
    private int refgoodsid;
    private long sheetid;
    private int stockid;
    private List<GoodsBean> goodslist;

    public void setCustid(int custid) {
        this.custid = custid;
    }

    public void setRefgoodsid(int refgoodsid) {
        this.refgoodsid = refgoodsid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public void setGoodslist(List<GoodsBean> goodslist) {
        this.goodslist = goodslist;
    }
}
