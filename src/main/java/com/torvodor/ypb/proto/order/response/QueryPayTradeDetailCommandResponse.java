/*
 * Holds a list of trade detail rows on top of YoopResponse, each row a TradeDetailInfo with an
 * amount plus number, account, time, type and status strings. Rows are stored and returned as
 * given, and the only accessor that alters a value on the way out is getOrderType, which
 * normalizes null and surrounding whitespace.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryPayTradeDetailCommandResponse extends YoopResponse {

    public static class TradeDetailInfo {
        /**
         * The accessors for this field and for sPayAccount keep the lowercase letter after get or
         * set, as in getbPayAccount and setsPayAccount.
         */
        private String bPayAccount;  //买家的支付账号
        private String createTime;  //交易创建时间
        /**
         * Held as a double, so amounts are binary fractions; for example 0.1 plus 0.2 sums to
         * 0.30000000000000004, not 0.3.
         */
        private double orderAmount;  //订单商品金额
        private String orderNo;  //订单号
        private String orderType;  //订单类型
        private String payFinishTime;  //支付完成时间
        private String payType;  //交易目的
        private String sPayAccount;  //卖家的支付账号
        private String status;  //交易状态
        private String tradeNo;  //流水号

        public String getCreateTime() {
            return createTime;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            // Never returns null: a null orderType becomes "", and any other value loses leading
            // and trailing whitespace, so " A1 " comes back as "A1" while the field itself still
            // holds " A1 ".
            return orderType==null?"":orderType.trim();
        }

        public String getPayFinishTime() {
            return payFinishTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getStatus() {
            return status;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getbPayAccount() {
            return bPayAccount;
        }

        public String getsPayAccount() {
            return sPayAccount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payFinishTime = payFinishTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setbPayAccount(String bPayAccount) {
            this.bPayAccount = bPayAccount;
        }

        public void setsPayAccount(String sPayAccount) {
            this.sPayAccount = sPayAccount;
        }
    }

    /**
     * Null until setRows is called; the setter keeps the given list reference rather than copying
     * it.
     */
    private List<TradeDetailInfo> rows;

    public List<TradeDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<TradeDetailInfo> rows) {
        this.rows = rows;
    }


}
