package com.torvodor.yoop.zdbvender.business.request;

/**
 * 按企业号查门店（扫码合作）
 */
public class LoadShopInfoRequest {
    private Long custId;
    private Long custeid;
    private Integer queryType;

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public void setCusteid(Long custeid) {
        this.custeid = custeid;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
