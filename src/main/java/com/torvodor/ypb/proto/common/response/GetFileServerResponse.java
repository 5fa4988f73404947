/*
 * Reply carrying three Strings: an owner, a file server and a sign, with only getters and setters.
 * UserLoginResponse also has owner and sign fields, plus an imageServer field.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class GetFileServerResponse extends YoopResponse {
    private String owner;
    private String fileServer;
    /**
     * Stored as given; this class does no checking of it.
     */
    private String sign;

    public String getFileServer() {
        return fileServer;
    }

    public String getOwner() {
        return owner;
    }

    public String getSign() {
        return sign;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
