package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

/**
 * Works out an order line's promotions on creation: marks each promotion the line qualifies for
 * (preferCond 1: the amount before discount reaches money; 2: the quantity in units reaches qty),
 * takes the chosen one as the line's promotion when given, and sets the line's amount and notes
 * from its selected qualifying promotion: 1 立减 takes preferValue off per round, 2 赠品 gives the
 * gifts per round, 3 特价 prices packs at preferValue and units at preferValue2. With giftWay 1
 * (累计) the rounds are how many times the condition is met, otherwise one.
 */
public class PromPlanCalculation {

    public PromPlanCalculation(LocalGoodDto dto, PromotionValue chosen) {
        int units = dto.getPackQty() * dto.getGoodDto().getPackUnitQty() + dto.getBulkQty();
        double amount = dto.getBeforeDiscTotalVal();
        PromotionValue selected = null;
        if (chosen != null) {
            dto.setPromId((int) chosen.getPromotionDto().getPromId());
            dto.setPromTitle(chosen.getPromotionDto().getPromTitle());
        }
        for (PromotionValue pv : dto.getPromotions()) {
            QueryOrderGoodsListResponse.PromotionDto p = pv.getPromotionDto();
            boolean accord = units > 0 && (p.getPreferCond() == 1 ? amount >= p.getMoney()
                    : p.getPreferCond() != 2 || units >= p.getQty());
            pv.setIsAccord(accord ? 1 : 0);
            if (accord && p.getPromId() == dto.getPromId()) {
                selected = pv;
            }
        }
        double total = amount;
        String notes = "";
        if (selected != null) {
            QueryOrderGoodsListResponse.PromotionDto p = selected.getPromotionDto();
            int rounds = 1;
            if (p.getGiftWay() == 1) {
                rounds = p.getPreferCond() == 1 && p.getMoney() > 0 ? (int) Math.floor(amount / p.getMoney())
                        : p.getPreferCond() == 2 && p.getQty() > 0 ? units / p.getQty() : 1;
            }
            if (p.getPreferType() == 1) {
                double off = Math.min(amount, p.getPreferValue() * rounds);
                total = amount - off;
                notes = "立减¥" + FormatUtil.formatNum(off);
            } else if (p.getPreferType() == 2) {
                StringBuilder sb = new StringBuilder("赠");
                if (p.getGifts() != null) {
                    for (QueryOrderGoodsListResponse.PromGiftDto gift : p.getGifts()) {
                        sb.append(" ").append(gift.getGooodsName()).append(gift.getQty() * rounds).append(gift.getBulkUnit());
                    }
                }
                notes = sb.toString();
            } else if (p.getPreferType() == 3) {
                total = dto.getPackQty() * p.getPreferValue() + dto.getBulkQty() * p.getPreferValue2();
                notes = "特价¥" + FormatUtil.formatNum(total);
            }
        }
        dto.setTotalVal(Math.round(total * 100) / 100.0);
        dto.setPromNotes(notes);
    }
}
