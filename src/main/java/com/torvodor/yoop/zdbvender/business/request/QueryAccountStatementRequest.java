package com.torvodor.yoop.zdbvender.business.request;

/** 对账单查询（visit/query/bill/list）：客户名、分页 */
public class QueryAccountStatementRequest {
    private String custname;
    private int pageNum;
    private int pageSize;

    public QueryAccountStatementRequest(String custname, int pageNum, int pageSize) {
        this.custname = custname;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
