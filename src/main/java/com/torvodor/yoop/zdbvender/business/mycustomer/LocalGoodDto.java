package com.torvodor.yoop.zdbvender.business.mycustomer;

import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionValue;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods line of the order being taken: the listed goods with the quantities entered for it,
 * its amount after and before the promotion, the goods' promotions with the one chosen (promId -1:
 * none), and the stock figures shown with it.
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
    private final ArrayList<PromotionValue> promotions = new ArrayList<PromotionValue>();
    private Integer promId = -1;
    private String promTitle = "";
    private String promNotes = "";
    private String rebateNote;
    private int reasonId;

    public QueryOrderGoodsListResponse.GoodsDto getGoodDto() {
        return goodDto;
    }

    /** Also takes the goods' promotions, none chosen yet. */
    public void setGoodDto(QueryOrderGoodsListResponse.GoodsDto goodDto) {
        this.goodDto = goodDto;
        promotions.clear();
        if (goodDto.getPromotions() != null) {
            for (QueryOrderGoodsListResponse.PromotionDto p : goodDto.getPromotions()) {
                promotions.add(new PromotionValue(p));
            }
        }
    }

    /** The amount at the goods' prices for the entered packs and units, before and (until a promotion is applied) after discount. */
    public void setbeforeTotal(QueryOrderGoodsListResponse.GoodsDto goods) {
        beforeDiscTotalVal = Math.round((packQty * goods.getPackPrice() + bulkQty * goods.getBulkPrice()) * 100) / 100.0;
        totalVal = beforeDiscTotalVal;
    }

    public List<PromotionValue> getPromotions() {
        return promotions;
    }

    public Integer getPromId() {
        return promId;
    }

    public void setPromId(int promId) {
        this.promId = promId;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    public String getPromNotes() {
        return promNotes;
    }

    public void setPromNotes(String promNotes) {
        this.promNotes = promNotes;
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

    /** The return reason chosen for the line (name and parameter value). */
    public String getRebateNote() {
        return rebateNote;
    }

    public void setRebateNote(String rebateNote) {
        this.rebateNote = rebateNote;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }
}
