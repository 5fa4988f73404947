package com.torvodor.yoop.zdbvender.business.mycustomer;

import com.google.gson.Gson;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order being taken: pages merge into the cart, a goods counts once however many lists hold it. */
public class ResetLocalDataTest {

    private static LocalGoodDto line(int goodsId, String name, int minQty, int pack, int bulk, double before, double after) {
        LocalGoodDto dto = new LocalGoodDto();
        dto.setGoodDto(new Gson().fromJson("{\"goodsId\":" + goodsId + ",\"goodsName\":\"" + name
                + "\",\"minOrderQty\":" + minQty + ",\"packUnitQty\":12}", QueryOrderGoodsListResponse.GoodsDto.class));
        dto.setPackQty(pack);
        dto.setBulkQty(bulk);
        dto.setBeforeDiscTotalVal(before);
        dto.setTotalVal(after);
        return dto;
    }

    @Test
    public void pagesMergeAndTotalsCountEachOrderedGoodsOnce() {
        HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> cart = new HashMap<>();
        LocalKeyBean often = new LocalKeyBean(-100, 1, true);
        LocalKeyBean drinks = new LocalKeyBean(7, 1, true);
        ResetLocalData data = ResetLocalData.getInstance();
        data.resetLocalData(cart, new ArrayList<>(Arrays.asList(line(1, "矿泉水", 0, 2, 0, 96, 90),
                line(2, "可乐", 24, 1, 3, 60, 60))), often);
        data.resetLocalData(cart, new ArrayList<>(Arrays.asList(line(3, "果汁", 0, 0, 0, 0, 0))), often);
        assertEquals(3, cart.get(often).size());
        // the same water listed under its category: the entered line replaces the fresh one
        data.resetLocalData(cart, new ArrayList<>(Arrays.asList(line(1, "矿泉水", 0, 0, 0, 0, 0))), drinks);

        ResetLocalData.TotalBean total = data.getTotalaccount(cart);
        assertEquals(2, total.usefullGoodsSize);
        assertEquals(150, total.getTotal(), 0.001);
        assertEquals(6, total.getTotalDiscount(), 0.001);
        assertTrue(total.containWrongGoods); // 15 cans of cola under the minimum of 24
        assertEquals("可乐", total.getWrongGoodName());
    }
}
