/*
 * Connects the dispatch slip screens to DispatchSlipModel. One presenter can hold a list view and
 * a create view at once, each set through its own attach overload. Each request method passes its
 * request to the model and sends the listener's outcome to the matching view. detach cancels
 * pending calls and drops the model and both views. Only the constructor creates a model, so the
 * field stays null after detach.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter;

import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.model.DispatchSlipModel;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipCreateView;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipListView;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;

import java.util.List;

/**
 * 类名：DispatchSlipPresenter
 * 类的描述：派车单逻辑层
 */

public class DispatchSlipPresenter {
    /**
     * Created once in the constructor and released in detach.
     */
    private DispatchSlipModel mModel;
    private DispatchSlipListView mDispatchSlipListView;
    private DispatchSlipCreateView mDispatchSlipCreateView;

    public DispatchSlipPresenter() {
        mModel = new DispatchSlipModel();
    }

    /**
     * The overload is chosen by the argument's static type, so the list view and create view
     * fields are set independently.
     */
    public void attach(DispatchSlipListView dispatchSlipListView) {
        mDispatchSlipListView = dispatchSlipListView;
    }

    public void attach(DispatchSlipCreateView dispatchSlipCreateView) {
        mDispatchSlipCreateView = dispatchSlipCreateView;
    }

    /**
     * The model is destroyed first, which cancels its pending calls before the views they report
     * to are dropped.
     */
    public void detach() {
        if (mModel != null) {
            mModel.destory();
            mModel = null;
        }
        if (mDispatchSlipListView != null) {
            mDispatchSlipListView = null;
        }
        if (mDispatchSlipCreateView != null) {
            mDispatchSlipCreateView = null;
        }

    }

    public void queryDispatchSlipList(DispatchSlipListRequest request) {
        // Success goes straight to the list view; failure goes to the view only while one is
        // attached.
        mModel.queryDispatchSlipList(request, new DispatchSlipModel.OnLoadResultListener<List<DispatchSlipBean>>() {
            @Override
            public void loadSuccess(List<DispatchSlipBean> dispatchSlipBeans) {
                mDispatchSlipListView.onSuccess(dispatchSlipBeans);
            }

            @Override
            public void loadFailure(String msg) {
                if (mDispatchSlipListView != null) {
                    mDispatchSlipListView.onFail(msg);
                }
            }
        });
    }

    public void createDispatchSlip(DispatchSlipCreateRequest request) {
        // Raw listener. The success value is the server's result per sheet id.
        mModel.createDispatchSlip(request, new DispatchSlipModel.OnLoadResultListener() {
            @Override
            public void loadSuccess(Object o) {
                // The untyped result is cast to List<CreditCheckBean> here before reaching the
                // create view.
                mDispatchSlipCreateView.onSuccess((List<CreditCheckBean>) o);
            }

            @Override
            public void loadFailure(String msg) {
                // A failure arriving after detach, such as one from a call cancelled by destory,
                // is dropped because the view is null by then.
                if (mDispatchSlipCreateView != null) {
                    mDispatchSlipCreateView.onFail(msg);
                }
            }
        });
    }
}
