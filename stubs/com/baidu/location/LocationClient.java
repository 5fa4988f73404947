// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient: reports the position stored in preference file "location".
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come from SharedPreferences "location", keys "latitude", "longitude", "address" (strings),
 * delivered on the main looper after start()/requestLocation() and every scan span while started.
 */
public class LocationClient {

    public static final String PREFS = "location";
    public static final String DEFAULT_LATITUDE = "30.2741";
    public static final String DEFAULT_LONGITUDE = "120.1551";
    public static final String DEFAULT_ADDRESS = "浙江省杭州市西湖区";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** Asks for one extra fix; does nothing while stopped. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        if (!started) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(sp.getString("latitude", DEFAULT_LATITUDE));
        location.longitude = Double.parseDouble(sp.getString("longitude", DEFAULT_LONGITUDE));
        location.addrStr = option.wantsAddress() ? sp.getString("address", DEFAULT_ADDRESS) : null;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
