// Stands in for the maker's library com.lib.proto (no registry serves it): base of every Yoop request.
package com.lib.proto;

import com.google.gson.Gson;

/**
 * assemProto() is the request's fields as JSON, base fields eid and userId included.
 */
public abstract class YoopRequest {
    private int eid;
    private int userId;

    public abstract String getMsgId();

    public String assemProto() {
        return new Gson().toJson(this);
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
