/*
 * Serializable holder for a picture address and its version number, set and read only through its
 * getters and setters; no other logic.
 */
package com.torvodor.yoop.zdbvender.business.rebateGoods;

import java.io.Serializable;

public class PicBean  implements Serializable {
	private static final long serialVersionUID = -7326900933302419629L;
	private String picUrl;
    private int picVersion;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }
}
