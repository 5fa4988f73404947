/*
 * Wraps one server reply: a status code and message, an optional payload of type T, and extra
 * fields that only some calls fill, such as a total record count, server time, goods that failed a
 * credit or promotion check, and bill totals. The Retrofit calls in CustomerarrearService return
 * their data wrapped in it. Callers read the outcome through isSuccess, isRepeatSubmit and
 * isTokenExpired, which compare retCode with fixed strings. The accessors only store and return
 * fields.
 */
package com.torvodor.yoop.zdbvender.base;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyRetMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回结果的封装类
 */
public class BaseNewResponse<T> implements Serializable {
	/**
	 * These are the exact retCode values the status checks match, compared case-sensitively with
	 * String.equals.
	 */
	private static final String SUCCESS = "SUCCESS";//返回代码---成功
	private static final String REPEAT_SUBMIT_ERROR = "REPEAT_SUBMIT_ERROR";//请勿重复提交
    private static final String TOKENEXPIRED = "USER_NOT_LOGIN";//用户未登录
	private T result;//业务处理数据
    private long totalRecord;
    private String servertime;

    private String retCode;
    private String retMsg;
    //客户代码校验不通过
    private List<CreditCheckBean> handlerets;//不能欠款的商品编码

    private List<PromApplyRetMsgBean> repeatgoodses;

    private double totalcvalue;//累计临期商品数
    private OutParam outparams;//新增小票后返回的小票信息

    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public T getResult() {
        return result;
    }

    public long getTotalrecord() {
        return totalRecord;
    }

    public void setTotalrecord(long totalrecord) {
        this.totalRecord = totalrecord;
    }

    public void setResult(T result) {
        this.result = result;
    }


    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public OutParam getOutparam() {
        return outparams;
    }

    public void setOutparam(OutParam outparam) {
        this.outparams = outparam;
    }

    /**
     * False when retCode is null, so a reply without a code never counts as success; any other
     * spelling, e.g. "success", is also false.
     */
    public boolean isSuccess() {
        return getRetCode() != null && getRetCode().equals(SUCCESS);
    }

    /**
     * True only for the exact repeat-submit code; a null code gives false.
     */
    public boolean isRepeatSubmit() {
        return getRetCode() != null && REPEAT_SUBMIT_ERROR.equals(getRetCode());
    }

    /**
     * True only when retCode is exactly USER_NOT_LOGIN, so callers can tell an expired login apart
     * from other failures.
     */
    public boolean isTokenExpired(){
        return getRetCode() != null && getRetCode().equals(TOKENEXPIRED);
    }


    public List<CreditCheckBean> getHandlerets() {
        return handlerets;
    }

    public void setHandlerets(List<CreditCheckBean> handlerets) {
        this.handlerets = handlerets;
    }

    public List<PromApplyRetMsgBean> getRepeatgoodses() {
        return repeatgoodses;
    }

    public void setRepeatgoodses(List<PromApplyRetMsgBean> repeatgoodses) {
        this.repeatgoodses = repeatgoodses;
    }

    public double getTotalcvalue() {
        return totalcvalue;
    }

    public void setTotalcvalue(double totalcvalue) {
        this.totalcvalue = totalcvalue;
    }

    /**
     * Bill data returned after a receipt is added: all ContactBillBean fields plus two totals,
     * recvaluetotal and prerecvaluetotal, held as plain doubles with no rounding or checks here.
     */
    public static class OutParam extends ContactBillBean {
        private double recvaluetotal;
        private double prerecvaluetotal;

        public double getRecvaluetotal() {
            return recvaluetotal;
        }

        public void setRecvaluetotal(double recvaluetotal) {
            this.recvaluetotal = recvaluetotal;
        }

        public double getPrerecvaluetotal() {
            return prerecvaluetotal;
        }

        public void setPrerecvaluetotal(double prerecvaluetotal) {
            this.prerecvaluetotal = prerecvaluetotal;
        }
    }
}
