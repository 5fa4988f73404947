/*
 * Reply holding an integer prop, a version string, and the URL and size of a file. Each field has
 * a plain getter and setter.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class CheckVersionResponse extends YoopResponse {

    /**
     * Stays 0 when setProp is never called.
     */
    private int prop;
    private String version;
    private String fileurl;
    /**
     * The size is kept as a String, so a caller has to parse it before doing any arithmetic with
     * it.
     */
    private String filesize;

    public String getFilesize() {
        return filesize;
    }

    public String getFileurl() {
        return fileurl;
    }

    public int getProp() {
        return prop;
    }

    public String getVersion() {
        return version;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
