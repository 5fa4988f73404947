// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapView: a plain map view with no tiles. It draws
// the BaiduMap's polylines as plain lines, its markers as their icons (red dots where they have none)
// and the own position as a blue dot around the map status centre (equirectangular, 256 * 2^zoom
// pixels for 360 degrees), places the info window above its point and reports a tap near a marker to
// the marker click listener, any other tap to the map click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEFEBE2);
        dot = 8 * getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private LatLng centre() {
        if (map.status.target != null) {
            return map.status.target;
        }
        if (map.myLocationData != null) {
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        }
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).getPosition() != null) {
                return ((Marker) o).getPosition();
            }
        }
        return new LatLng(0, 0);
    }

    private float[] toScreen(LatLng p) {
        LatLng c = centre();
        double scale = 256 * Math.pow(2, map.status.zoom) / 360;
        return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.longitude) * scale),
                (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * scale)};
    }

    /** Markers in drawing order: lower z-index first. */
    private List<Marker> markers() {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).getPosition() != null) {
                list.add((Marker) o);
            }
        }
        Collections.sort(list, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return list;
    }

    private Drawable icon(Marker m) {
        if (m.icon == null) {
            return null;
        }
        try {
            return m.icon.bitmap != null ? new BitmapDrawable(getResources(), m.icon.bitmap)
                    : m.icon.resId != 0 ? getResources().getDrawable(m.icon.resId, null) : null;
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dot / 2);
        paint.setColor(0xFF3949AB);
        for (Overlay o : map.overlays) {
            List<LatLng> points = o instanceof Polyline ? ((Polyline) o).points : null;
            for (int i = 1; points != null && i < points.size(); i++) {
                float[] a = toScreen(points.get(i - 1)), b = toScreen(points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : markers()) {
            float[] p = toScreen(m.getPosition());
            Drawable icon = icon(m);
            if (icon != null && icon.getIntrinsicWidth() > 0) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                icon.setBounds((int) p[0] - w / 2, (int) p[1] - h / 2, (int) p[0] + w - w / 2, (int) p[1] + h - h / 2);
                icon.draw(canvas);
                continue;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], dot + 2, paint);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p[0], p[1], dot, paint);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            float[] p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[0], p[1], dot * 0.75f, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null && w.view.getParent() == this) {
            float[] p = toScreen(w.position);
            int x = (int) p[0] - w.view.getMeasuredWidth() / 2;
            int y = (int) p[1] + w.yOffset - w.view.getMeasuredHeight();
            w.view.layout(x, y, x + w.view.getMeasuredWidth(), y + w.view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            Marker hit = null;
            for (Marker m : markers()) {
                float[] p = toScreen(m.getPosition());
                if (Math.hypot(p[0] - event.getX(), p[1] - event.getY()) <= dot * 2) {
                    hit = m;
                }
            }
            if (hit != null) {
                map.markerClickListener.onMarkerClick(hit);
                return true;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            LatLng c = centre();
            double scale = 256 * Math.pow(2, map.status.zoom) / 360;
            map.mapClickListener.onMapClick(new LatLng(c.latitude - (event.getY() - getHeight() / 2.0) / scale,
                    c.longitude + (event.getX() - getWidth() / 2.0) / scale));
        }
        return true;
    }
}
