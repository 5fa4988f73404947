package com.torvodor.yoop.zdbvender.business.request;

/** Asks for the values of one vendor parameter list (paraId, e.g. 1008 report-order charge types). */
public class QueryParaListRequest {
    private int eid;
    private int userId;
    private int paraId;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setParaId(int paraId) {
        this.paraId = paraId;
    }
}
