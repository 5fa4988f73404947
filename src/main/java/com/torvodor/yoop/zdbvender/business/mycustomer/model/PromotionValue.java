package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

/** A promotion of an order line and whether the line's quantities and amount meet its condition (isAccord 1). */
public class PromotionValue {
    private final QueryOrderGoodsListResponse.PromotionDto promotionDto;
    private int isAccord;

    public PromotionValue(QueryOrderGoodsListResponse.PromotionDto promotionDto) {
        this.promotionDto = promotionDto;
    }

    public QueryOrderGoodsListResponse.PromotionDto getPromotionDto() {
        return promotionDto;
    }

    public int getIsAccord() {
        return isAccord;
    }

    public void setIsAccord(int isAccord) {
        this.isAccord = isAccord;
    }
}
