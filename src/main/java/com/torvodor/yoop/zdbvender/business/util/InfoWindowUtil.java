package com.torvodor.yoop.zdbvender.business.util;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.torvodor.yoop.zdbvender.R;

/**
 * 地图门店标注的按下 / 还原：未拜访（status 0）蓝色，其余灰色；打开信息窗时标注换成按下的图标，关闭时还原
 */
public class InfoWindowUtil {

    public static void infoWindowPressOverlay(Marker marker, int status) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(status == 0 ? R.drawable.icon_map_overlay_blue_press : R.drawable.icon_map_overlay_gay_press));
    }

    public static void infoWindowCloseOverlay(Marker marker, int status) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(status == 0 ? R.drawable.icon_map_overlay_blue_normal : R.drawable.icon_map_overlay_gay_normal));
    }
}
