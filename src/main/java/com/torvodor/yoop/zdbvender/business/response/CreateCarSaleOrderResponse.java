package com.torvodor.yoop.zdbvender.business.response;

/** 车销销售单 created: its sheet id, date and the car stock it left. */
public class CreateCarSaleOrderResponse extends com.torvodor.ypb.proto.carsale.response.CreateCarSaleOrderResponse {
}
