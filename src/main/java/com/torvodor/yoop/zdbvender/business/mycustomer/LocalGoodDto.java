package com.torvodor.yoop.zdbvender.business.mycustomer;

import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

/**
 * One goods line of the order being taken: the listed goods with the quantities entered for it,
 * its amount after and before the promotion, and the stock figures shown with it.
 */
public class LocalGoodDto {
    private QueryOrderGoodsListResponse.GoodsDto goodDto;
    private int packQty;
    private int bulkQty;
    private int giftQty;
    private double totalVal;
    private double beforeDiscTotalVal;
    private int storkQty;
    private int saledQty;

    public QueryOrderGoodsListResponse.GoodsDto getGoodDto() {
        return goodDto;
    }

    public void setGoodDto(QueryOrderGoodsListResponse.GoodsDto goodDto) {
        this.goodDto = goodDto;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public int getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(int giftQty) {
        this.giftQty = giftQty;
    }

    public double getTotalVal() {
        return totalVal;
    }

    public void setTotalVal(double totalVal) {
        this.totalVal = totalVal;
    }

    public double getBeforeDiscTotalVal() {
        return beforeDiscTotalVal;
    }

    public void setBeforeDiscTotalVal(double beforeDiscTotalVal) {
        this.beforeDiscTotalVal = beforeDiscTotalVal;
    }

    public int getStorkQty() {
        return storkQty;
    }

    public void setStorkQty(int storkQty) {
        this.storkQty = storkQty;
    }

    public int getSaledQty() {
        return saledQty;
    }

    public void setSaledQty(int saledQty) {
        this.saledQty = saledQty;
    }
}
