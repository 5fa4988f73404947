package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * 当前拜访的门店（地图上选中的一家）
 */
public class MapBean implements Serializable {
}
