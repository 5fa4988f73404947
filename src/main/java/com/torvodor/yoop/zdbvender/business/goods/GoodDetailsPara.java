package com.torvodor.yoop.zdbvender.business.goods;

import java.io.Serializable;

/** What the goods details screen shows: which goods, of which enterprise, opened from where. */
public class GoodDetailsPara implements Serializable {
    private long goodsId;
    private long storeEid;
    private int fromId;
    private boolean showProm;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getStoreEid() {
        return storeEid;
    }

    public void setStoreEid(long storeEid) {
        this.storeEid = storeEid;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public boolean isShowProm() {
        return showProm;
    }

    public void setShowProm(boolean showProm) {
        this.showProm = showProm;
    }
}
