package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * 促销申请提交时服务器退回的重复商品（BaseNewResponse.repeatgoodses 的元素）
 */
public class PromApplyRetMsgBean implements Serializable {
}
