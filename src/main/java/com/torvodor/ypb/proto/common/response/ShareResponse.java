/*
 * Reply carrying share content as four Strings: notes, link URL, title and picture URL. No URL is
 * validated here; each setter stores its argument as given, including null.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ShareResponse extends YoopResponse {

    private String notes;
    private String linkUrl;
    private String title;
    private String picUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNotes() {
        return notes;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
