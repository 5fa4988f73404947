package com.torvodor.yoop.zdbvender.business.request;

/** 缺货记录查询（visit/query/shortgoods/list）：商品名、分页 */
public class NoStockRecordRequest {
    private String goodsname;
    private int pageNum;
    private int pageSize;

    public NoStockRecordRequest(String goodsname, int pageNum, int pageSize) {
        this.goodsname = goodsname;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
