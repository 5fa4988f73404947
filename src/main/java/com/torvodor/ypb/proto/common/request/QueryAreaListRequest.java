/*
 * Request payload asking for the areas below one parent id; getMsgId tags it "queryarea".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class QueryAreaListRequest extends YoopRequest {
    //父节点ID , 大区默认为-1;
    private int parentId;

    @Override
    public String getMsgId() {
        return "queryarea";
    }

    /**
     * Returns 0 unless setParentId is called, so a query for top-level regions needs an explicit
     * setParentId(-1).
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
