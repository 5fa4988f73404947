package com.torvodor.yoop.zdbvender.base;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list/map base of the store screens: the header icon switches list and map, the first
 * position fix reaches the screen, markers are numbered by list position, a tapped marker's info
 * window shows the store and its button hands the marker on and closes the window, Enter searches.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralBaseActivityTest {

    /** A store screen as the module screens build on the base (they switch the two panes). */
    public static class Stores extends GeneralBaseActivity {
        final List<String> modes = new ArrayList<String>();
        LatLng located;
        String searched;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initHeader("门店", true, null);
        }

        @Override
        public void modeList() {
            modes.add("list");
            fx_act_task_fragment_list.setVisibility(View.VISIBLE);
            fx_act_task_fragment_map.setVisibility(View.GONE);
        }

        @Override
        public void modeMap() {
            modes.add("map");
            fx_act_task_fragment_list.setVisibility(View.GONE);
            fx_act_task_fragment_map.setVisibility(View.VISIBLE);
        }

        @Override
        public void getLatLng(LatLng latLng) {
            located = latLng;
        }

        @Override
        public void search(String filter) {
            searched = filter;
        }
    }

    @Test
    public void switchesToTheMapWhereATappedStoreOpensItsWindow() {
        final Stores screen = Robolectric.buildActivity(Stores.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("list"), screen.modes);
        assertEquals(30.2741, screen.located.latitude, 1e-9);
        assertEquals(120.1551, MyLocation.instance().getBdLocation().getLongitude(), 1e-9);

        View switcher = screen.findViewById(R.id.header_img_home);
        switcher.performClick();
        assertEquals(Arrays.asList("list", "map"), screen.modes);

        // The second store sits at the own position, i.e. the middle of the map.
        ArrayList<LatLng> stores = new ArrayList<LatLng>(Arrays.asList(
                new LatLng(30.30, 120.20), new LatLng(30.2741, 120.1551)));
        final Marker[] entered = new Marker[1];
        final MapBean bean = new MapBean();
        bean.setStoreName("西湖便利店");
        bean.setStoreAddress("文三路1号");
        final BaiduMap map = screen.fragment_map.getmBaiduMap();
        screen.modeMapUpdateData(screen, stores, new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                View view = LayoutInflater.from(screen).inflate(R.layout.map_infowindow, null);
                screen.initInfoWindow(view, marker, bean, new GeneralBaseActivity.BottomBtnClick() {
                    @Override
                    public void btnClick(Marker m) {
                        entered[0] = m;
                    }
                });
                map.showInfoWindow(new InfoWindow(view, marker.getPosition(), -90));
                return true;
            }
        });
        MapView mapView = screen.fragment_map.getMapView();
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);

        TextView name = (TextView) mapView.findViewById(R.id.map_infowin_txt_mid);
        assertEquals("西湖便利店", name.getText().toString());
        assertEquals("文三路1号", ((TextView) mapView.findViewById(R.id.map_infowin_txt_mid3)).getText().toString());
        assertEquals(View.GONE, mapView.findViewById(R.id.map_infowin_rlyt2).getVisibility());
        mapView.findViewById(R.id.map_infowin_btn_bottom).performClick();
        assertEquals(1, entered[0].getZIndex());
        assertNull(mapView.findViewById(R.id.map_infowin_txt_mid));

        switcher.performClick();
        assertEquals(Arrays.asList("list", "map", "list"), screen.modes);
        EditText search = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        search.setText("西湖");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("西湖", screen.searched);
        assertSame(screen, screen.fragment_list.getPulLlistSearch());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
