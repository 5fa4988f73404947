package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 删除一单流程 */
public class CheckProcessDeleteRequest {
}
