package com.torvodor.yoop.zdbvender.business.login;

import com.baidu.location.BDLocation;

/**
 * 最近一次定位结果（地图页的定位监听写入，门店页读取）
 */
public class MyLocation {
    private static final MyLocation INSTANCE = new MyLocation();
    private BDLocation bdLocation;

    public static MyLocation instance() {
        return INSTANCE;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }
}
