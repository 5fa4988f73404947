// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Polyline: a line through points on the map (drawn by the plain map view as a plain line).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
