package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * 促销申请提交时服务器退回的重复商品（BaseNewResponse.repeatgoodses 的元素）：该商品已在同一门店、
 * 活动时间重叠的另一促销申请中
 */
public class PromApplyRetMsgBean implements Serializable {
    private String goodsname;
    private long sheetid;

    public String getGoodsname() {
        return goodsname;
    }

    public long getSheetid() {
        return sheetid;
    }
}
