package com.torvodor.yoop.zdbvender.business.cx.common.model;

/** The result of a successful submit: the new sheet's id. */
public class CommitSuccessResponse {
    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }
}
