/*
 * Paged request for a fuzzy customer search by name or phone, sent as queryagentlist.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 代客下单-客户名称/电话模糊查询
 *
 */
public class QueryAgentListRequest extends YoopPageRequest{

    //客户名称/电话模糊查询
    private String agentName;

    public String getAgentName() {
        return agentName;
    }

    @Override
    public String getMsgId() {
        return "queryagentlist";
    }

    /**
     * Stored as given, null included, with no trimming.
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
