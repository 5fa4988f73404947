package com.torvodor.yoop.zdbvender.business.request;

/** 未处理商品查询（TerminalService.queryUntreatedGoods）：the store's RPC query with the salesman's car stock. */
public class QueryUntreatedGoodsRequest extends com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsRequest {
    private int carstockid;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }
}
