package com.torvodor.yoop.zdbvender.business.request;

/**
 * 车销销售单（TerminalService.createCXOrder）：the RPC order (store, notes, goods lines) sold from the
 * salesman's car stock, with the amount received (negative for a refund).
 */
public class CreateCarSaleOrderRequest extends com.torvodor.ypb.proto.carsale.request.CreateCarSaleOrderRequest {
    private int carstockid;
    private double recValue;

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public void setRecValue(double recValue) {
        this.recValue = recValue;
    }
}
