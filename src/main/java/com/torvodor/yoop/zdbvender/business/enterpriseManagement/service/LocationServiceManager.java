package com.torvodor.yoop.zdbvender.business.enterpriseManagement.service;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 业务员位置上报：登录后定时定位，把每次的位置报给服务器；退出时停止
 */
public class LocationServiceManager {
    private static final String TAG = "LocationServiceManager";
    /** 上报间隔 */
    private static final int SPAN = 5 * 60 * 1000;
    private static LocationServiceManager sManager;

    interface LocationService {
        @FormUrlEncoded
        @POST("user/location/report")
        Call<BaseNewResponse<Object>> report(@Field("latitude") double latitude, @Field("longitude") double longitude,
                                             @Field("address") String address);
    }

    private final LocationClient mClient;
    private final Context mApp;

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            NetworkUtil.getDefaultRetrofitInstance().create(LocationService.class)
                    .report(location.getLatitude(), location.getLongitude(), location.getAddrStr())
                    .enqueue(new Callback<BaseNewResponse<Object>>() {
                        @Override
                        public void onResponse(Call<BaseNewResponse<Object>> call, Response<BaseNewResponse<Object>> response) {
                        }

                        @Override
                        public void onFailure(Call<BaseNewResponse<Object>> call, Throwable t) {
                            LogUtil.d(TAG, NetworkUtil.getHttpExceptionMessage(t));
                        }
                    });
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    private LocationServiceManager(Context context) {
        mApp = context.getApplicationContext();
        mClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(SPAN);
        mClient.setLocOption(option);
        mClient.registerLocationListener(mListener);
    }

    public static synchronized LocationServiceManager getLocationServiceManager(Context context) {
        if (sManager == null || sManager.mApp != context.getApplicationContext()) {
            sManager = new LocationServiceManager(context);
        }
        return sManager;
    }

    /** 开始上报 */
    public static void initService(Context context) {
        LocationClient client = getLocationServiceManager(context).mClient;
        if (!client.isStarted()) {
            client.start();
        }
    }

    /** 停止上报 */
    public void unBindService() {
        mClient.stop();
        mClient.unRegisterLocationListener(mListener);
        synchronized (LocationServiceManager.class) {
            sManager = null;
        }
    }
}
