// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.PolylineOptions: width, dotted style, points and texture of a line to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        return this;
    }

    @Override
    Overlay build() {
        return new Polyline(points);
    }
}
