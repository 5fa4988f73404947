package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 区域列表（queryarea）：父节点下的区域
 */
public class QueryAreaListResponse extends YoopResponse {
    private List<AreaDto> rows;

    public List<AreaDto> getRows() {
        return rows;
    }

    public static class AreaDto {
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
