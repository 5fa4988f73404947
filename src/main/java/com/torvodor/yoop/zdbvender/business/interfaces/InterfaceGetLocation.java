/*
 * A callback that receives one Baidu map LatLng through getLatLng.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import com.baidu.mapapi.model.LatLng;

/**
 * 获取当前定位的地址，当成功定位的时候返回当前LatLng坐标信息
 */
public interface InterfaceGetLocation {
    void getLatLng(LatLng latLng);
}
