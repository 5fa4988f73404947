/*
 * Reply holding a list of ParaDto rows, each a name with an integer value. The getter and setter
 * pass the list reference itself, so a change to the returned list shows up in this response.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryParaListResponse extends YoopResponse {
    private List<ParaDto> rows;

    public List<ParaDto> getRows() {
        return rows;
    }

    public void setRows(List<ParaDto> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a ParaDto can be created without a QueryParaListResponse instance.
     */
    public static class ParaDto {
        private String	paraName; //1积分2发货提醒
        /**
         * Stays 0 when setParaVal is never called.
         */
        private int	paraVal;//积分1 提醒多少天

        public String getParaName() {
            return paraName;
        }

        public int getParaVal() {
            return paraVal;
        }

        public void setParaName(String paraName) {
            this.paraName = paraName;
        }

        public void setParaVal(int paraVal) {
            this.paraVal = paraVal;
        }
    }

}
