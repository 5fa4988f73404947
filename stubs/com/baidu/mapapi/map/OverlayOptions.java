// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions: the description BaiduMap.addOverlay builds an Overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
