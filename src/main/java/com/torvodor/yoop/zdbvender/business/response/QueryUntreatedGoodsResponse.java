package com.torvodor.yoop.zdbvender.business.response;

/** 未处理商品: the rows of TerminalService.queryUntreatedGoods. */
public class QueryUntreatedGoodsResponse {

    /** The RPC goods row, read under the name the Retrofit screen uses for its bar code. */
    public static class UntreatedGoodsDto extends com.torvodor.ypb.proto.carsale.response.QueryUntreatedGoodsResponse.UntreatedGoodsDto {
        public String getBarCode() {
            return getBarcode();
        }
    }
}
