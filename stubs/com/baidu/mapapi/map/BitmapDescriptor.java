// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: the image of a marker (the plain map draws markers as dots).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final int resId;
    final Bitmap bitmap;
    final String asset;

    BitmapDescriptor(int resId, Bitmap bitmap, String asset) {
        this.resId = resId;
        this.bitmap = bitmap;
        this.asset = asset;
    }
}
