package com.torvodor.yoop.zdbvender.business.mycustomer;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromPlanCalculation;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A line's promotions: which it meets, and the amount of the chosen one (立减 per round, 特价). */
public class PromPlanCalculationTest {

    private static LocalGoodDto line(int packs, int units) {
        LocalGoodDto dto = new LocalGoodDto();
        dto.setGoodDto(new Gson().fromJson("{goodsId:1,packUnitQty:12,packPrice:24,bulkPrice:2,promotions:["
                + "{promId:7,promTitle:'满24瓶减5',preferType:1,preferCond:2,qty:24,preferValue:5,giftWay:1},"
                + "{promId:8,promTitle:'满100元特价',preferType:3,preferCond:1,money:100,preferValue:20,preferValue2:1.8}]}",
                QueryOrderGoodsListResponse.GoodsDto.class));
        dto.setPackQty(packs);
        dto.setBulkQty(units);
        dto.setbeforeTotal(dto.getGoodDto());
        return dto;
    }

    @Test
    public void meetsTheConditionsAndPricesTheChosenPromotion() {
        LocalGoodDto dto = line(4, 6); // 54 units, 108.00
        new PromPlanCalculation(dto, dto.getPromotions().get(0));
        assertEquals(1, dto.getPromotions().get(0).getIsAccord());
        assertEquals(1, dto.getPromotions().get(1).getIsAccord());
        assertEquals(98, dto.getTotalVal(), 0.001); // two rounds of 24 units: 10 off
        assertEquals("立减¥10.00", dto.getPromNotes());

        new PromPlanCalculation(dto, dto.getPromotions().get(1));
        assertEquals(90.8, dto.getTotalVal(), 0.001); // 4 x 20 + 6 x 1.8

        LocalGoodDto small = line(1, 0); // 12 units, 24.00: meets neither
        new PromPlanCalculation(small, null);
        assertEquals(0, small.getPromotions().get(0).getIsAccord() + small.getPromotions().get(1).getIsAccord());
        assertEquals(24, small.getTotalVal(), 0.001);
        assertEquals("", small.getPromNotes());
    }
}
