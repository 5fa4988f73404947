package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.CreateClearanceRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryBackGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.ReturnStockManageModel;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyView;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/** 退仓申请: warehouses to return to, the car stock's goods (all, or the customers' returns) and the submit. */
public class ReturnStockManagePresenterImpl implements ReturnStockManagePresenter {
    private final Activity mActivity;
    private final ReturnStockApplyView mApplyView;
    private final ReturnStockApplyGoodsView mGoodsView;
    private final ReturnStockManageModel mModel = new ReturnStockManageModel();
    private final CommonModel mCommonModel = new CommonModel();
    private List<QueryStockResponse.Stock> mStocks = new ArrayList<>();
    private QueryClearanceGoodsListResponse mGoods;

    public ReturnStockManagePresenterImpl(Activity activity, ReturnStockApplyView applyView, ReturnStockApplyGoodsView goodsView) {
        mActivity = activity;
        mApplyView = applyView;
        mGoodsView = goodsView;
    }

    @Override
    public void queryStockList(int type) {
        QueryStockRequest request = new QueryStockRequest();
        request.setType(type);
        mCommonModel.queryStockData(request, new CommonModel.OnLoadResultListener<List<QueryStockResponse.Stock>>() {
            @Override
            public void loadSuccess(List<QueryStockResponse.Stock> stocks) {
                mStocks = stocks == null ? new ArrayList<QueryStockResponse.Stock>() : stocks;
                if (!mStocks.isEmpty()) {
                    mApplyView.queryStockListSuccess(mStocks.get(0).getStockId(), mStocks.get(0).getStockName());
                }
            }

            @Override
            public void loadFailure(String msg) {
                mApplyView.showMessage(msg);
            }
        });
    }

    /** capability 1: every goods on the car (clearancegoodslist); 2: the goods customers returned (backgoods). */
    @Override
    public void queryGoodsList(int carstockid, int platenumber, int capability) {
        mGoodsView.showLoadingProgress(true);
        ReturnStockManageModel.QueryCallback callback = new ReturnStockManageModel.QueryCallback() {
            @Override
            public void callback(QueryClearanceGoodsListResponse response) {
                mGoodsView.showLoadingProgress(false);
                mGoods = response;
                mGoodsView.queryGoodsListSuccess(response, true);
            }

            @Override
            public void fail(String msg) {
                mGoodsView.showLoadingProgress(false);
                mGoodsView.showMessage(msg);
            }
        };
        int carStock = Session.instance().getUser().getCarstockid();
        mGoods = null;
        if (capability == 1) {
            QueryClearanceGoodsListRequest request = new QueryClearanceGoodsListRequest();
            request.setCarstockid(carStock);
            mModel.queryGoodsList(request, callback);
        } else {
            QueryBackGoodsRequest request = new QueryBackGoodsRequest();
            request.setCarstockid(carStock);
            mModel.queryGoodsList(request, callback);
        }
    }

    public void nextStep() {
        mApplyView.nextStep(mGoods != null && mGoods.getGoodsList() != null && !mGoods.getGoodsList().isEmpty());
    }

    public void showSelectStockWindow() {
        mApplyView.showSelectStockWindow(mStocks);
    }

    @Override
    public void queryOrderList(int pageNum, int pageSize, int status, String ordercode, long startTime, String beginTime, String endTime) {
    }

    /** Returns the loaded goods into the warehouse the screen was opened with ("stockId"). */
    @Override
    public void commit(String remark, String qqty, int capability) {
        List<CreateClearanceRequest.Item> items = new ArrayList<>();
        for (QueryClearanceGoodsListResponse.GoodsBean g : mGoods.getGoodsList()) {
            items.add(new CreateClearanceRequest.Item(g.getGoodsId(), g.getPackQty(), g.getBulkQty()));
        }
        CreateClearanceRequest request = new CreateClearanceRequest(Session.instance().getUser().getCarstockid(),
                mActivity.getIntent().getIntExtra("stockId", -1), capability, remark, qqty, items);
        mGoodsView.showLoadingProgress(true);
        mModel.creatRetuenStockOrder(Constant.CURRENT_TIME, request, new ReturnStockManageModel.SubmitCallback() {
            @Override
            public void callback(CommitSuccessResponse response) {
                mGoodsView.showLoadingProgress(false);
                mGoodsView.commitSuccess(response);
            }

            @Override
            public void fail(String msg) {
                mGoodsView.showLoadingProgress(false);
                mGoodsView.showMessage(msg);
            }
        });
    }

    @Override
    public void print(Activity activity, BillBean b, List<ClearAnceBean> list, int count) {
    }

    @Override
    public void queryOrderDetails(long clearanceordercode) {
    }

    @Override
    public void cancelRequest() {
        mModel.cancel();
        mCommonModel.destory();
    }
}
