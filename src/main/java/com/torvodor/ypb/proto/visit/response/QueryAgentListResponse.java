package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 配送商列表
 */
public class QueryAgentListResponse extends YoopPageResponse {

    public static class AngentListDto {
        private int agentId;
        private String agentName;

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }
    }

    private List<AngentListDto> rows;

    @Override
    public List<AngentListDto> getRows() {
        return rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }
}
