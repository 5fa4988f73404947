// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of centre and/or zoom (null = keep), or a box to show whole.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int width, height;

    MapStatusUpdate(LatLng target, Float zoom) {
        this(target, zoom, null, 0, 0);
    }

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /**
     * A box is centred at the highest zoom (19 at most) at which it fills no more than 4/5 of the
     * given size, or else of the map view's size.
     */
    MapStatus applyTo(MapStatus status, int viewWidth, int viewHeight) {
        if (bounds != null) {
            int w = width > 0 ? width : viewWidth, h = height > 0 ? height : viewHeight;
            double pixelsPerDegree = Math.min(0.8 * w / (bounds.northeast.longitude - bounds.southwest.longitude),
                    0.8 * h / (bounds.northeast.latitude - bounds.southwest.latitude));
            LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            return new MapStatus(centre, (float) Math.min(19, Math.log(pixelsPerDegree * 360 / 256) / Math.log(2)));
        }
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}
