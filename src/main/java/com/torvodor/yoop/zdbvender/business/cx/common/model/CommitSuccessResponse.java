package com.torvodor.yoop.zdbvender.business.cx.common.model;

/** The result of a successful submit: the new sheet's id and date. */
public class CommitSuccessResponse {
    private long sheetId;
    private String createDate;

    public long getSheetId() {
        return sheetId;
    }

    public String getCreateDate() {
        return createDate;
    }
}
