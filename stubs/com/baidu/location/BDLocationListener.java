// Stand-in for Baidu Location SDK's com.baidu.location.BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /** Default so that listeners with and without this callback both compile. */
    default void onConnectHotSpotMessage(String connectWifiMac, int connectType) {
    }
}
