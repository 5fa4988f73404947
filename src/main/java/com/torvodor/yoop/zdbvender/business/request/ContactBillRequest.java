package com.torvodor.yoop.zdbvender.business.request;

/** 往来单据查询（visit/query/arap/list）：客户名、分页 */
public class ContactBillRequest {
    private String custname;
    private int pageNum;
    private int pageSize;

    public ContactBillRequest(String custname, int pageNum, int pageSize) {
        this.custname = custname;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
