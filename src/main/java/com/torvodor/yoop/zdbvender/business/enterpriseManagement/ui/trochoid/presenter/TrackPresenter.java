package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.EnterpriseService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.SalesManTrackView;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 查询员工某天的轨迹，结果交给 SalesManTrackView；dettach 后不再回调 */
public class TrackPresenter {
    private SalesManTrackView mView;
    private Call<BaseNewResponse<LocationMgrBean>> mCall;

    public TrackPresenter(Context context) {
    }

    public void attach(SalesManTrackView view) {
        mView = view;
    }

    public void dettach() {
        mView = null;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /** A day asked for before the last one answered is dropped, so days do not mix. */
    public void getLocationManagerData(Map<String, Object> params) {
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(EnterpriseService.class).queryLocus(params);
        mCall.enqueue(new Callback<BaseNewResponse<LocationMgrBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LocationMgrBean>> call, Response<BaseNewResponse<LocationMgrBean>> response) {
                if (mView == null) {
                    return;
                }
                BaseNewResponse<LocationMgrBean> body = response.body();
                if (body == null) {
                    mView.onFailure(response.message());
                } else if (!body.isSuccess()) {
                    mView.onFailure(body.getRetMsg());
                } else {
                    mView.onSuccess(body.getResult());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LocationMgrBean>> call, Throwable t) {
                if (mView != null && !call.isCanceled()) {
                    mView.onFailure(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }
}
