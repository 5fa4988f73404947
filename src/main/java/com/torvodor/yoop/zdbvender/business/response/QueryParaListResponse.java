package com.torvodor.yoop.zdbvender.business.response;

/** 字典查询的结果 */
public class QueryParaListResponse {
    public static class ParaDto {
        private int paraVal;
        private String paraName;
        private boolean selected;

        public int getParaVal() {
            return paraVal;
        }

        public void setParaVal(int paraVal) {
            this.paraVal = paraVal;
        }

        public String getParaName() {
            return paraName;
        }

        public void setParaName(String paraName) {
            this.paraName = paraName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
