package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 门店分组列表（querygrouplist）
 */
public class QueryGroupListResponse extends YoopResponse {
    private List<GroupDto> rows;

    public List<GroupDto> getRows() {
        return rows;
    }

    public static class GroupDto {
        private int groupId;
        private String groupName;

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
