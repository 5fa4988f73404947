package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 提交一单流程 */
public class CheckProcessSubmitRequest {
}
