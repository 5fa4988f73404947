package com.torvodor.yoop.zdbvender.business.store.overlay;

/** 客户地图上的骑行路线图层（路线规划未接入，地图只持有它的引用） */
public class BikingRouteOverlay {
}
