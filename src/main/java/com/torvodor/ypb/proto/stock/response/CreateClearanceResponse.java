/*
 * Holds two reply values on top of YoopResponse: a long sheet id and a build date kept as an
 * unparsed string, left at 0 and null until set.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopResponse;

public class CreateClearanceResponse extends YoopResponse {

    private String buildDate;
    private long sheetId;

    public String getBuildDate() {
        return buildDate;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}
