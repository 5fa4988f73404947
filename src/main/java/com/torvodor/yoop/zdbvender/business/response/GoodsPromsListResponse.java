package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;

import java.util.List;

/** 商品促销查询的结果: the single promotions and the combinations that apply to the goods asked about. */
public class GoodsPromsListResponse extends BaseNewResponse<GoodsPromsListResponse.PromListBean> {
    public static class PromListBean {
        private List<PromBean> singlelist;
        private List<PromBean> combolist;

        public List<PromBean> getSinglelist() {
            return singlelist;
        }

        public List<PromBean> getCombolist() {
            return combolist;
        }
    }
}
