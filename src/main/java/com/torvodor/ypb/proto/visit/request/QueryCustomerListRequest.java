/*
 * Request sent as querycustomerlist with a single mobile string; unlike the agent query, it is not
 * paged.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 指导下单
 *
 */
public class QueryCustomerListRequest extends YoopRequest{

    //客户名称/电话模糊查询
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getMsgId() {
        return "querycustomerlist";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
