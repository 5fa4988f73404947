// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Polyline: a line through points on the map (not drawn by the plain map view).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
