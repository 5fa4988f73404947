package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.CreateClearanceRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryBackGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.ReturnStockManageModel;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.ReturnStockmanagementService;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageView;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退仓申请: warehouses to return to, the car stock's goods (all, or the customers' returns) and the submit;
 * 退仓管理: the return-stock sheets, a sheet's details and its print.
 */
public class ReturnStockManagePresenterImpl implements ReturnStockManagePresenter {
    private final Activity mActivity;
    private final ReturnStockApplyView mApplyView;
    private final ReturnStockApplyGoodsView mGoodsView;
    private final ReturnStockManageView mManageView;
    private final ReturnStockManageModel mModel = new ReturnStockManageModel();
    private final CommonModel mCommonModel = new CommonModel();
    private List<QueryStockResponse.Stock> mStocks = new ArrayList<>();
    private QueryClearanceGoodsListResponse mGoods;
    private Call<?> mCall;

    public ReturnStockManagePresenterImpl(Activity activity, ReturnStockApplyView applyView, ReturnStockApplyGoodsView goodsView) {
        mActivity = activity;
        mApplyView = applyView;
        mGoodsView = goodsView;
        mManageView = null;
    }

    public ReturnStockManagePresenterImpl(Activity activity, ReturnStockManageView manageView) {
        mActivity = activity;
        mApplyView = null;
        mGoodsView = null;
        mManageView = manageView;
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
        Call<BaseNewResponse<List<CXOrderBean>>> call = NetworkUtil.getDefaultRetrofitInstance().create(ReturnStockmanagementService.class)
                .queryReturnStockOrders(pageNum, pageSize, status, ordercode, startTime, beginTime, endTime);
        mCall = call;
        call.enqueue(new Callback<BaseNewResponse<List<CXOrderBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CXOrderBean>>> call, Response<BaseNewResponse<List<CXOrderBean>>> response) {
                BaseNewResponse<List<CXOrderBean>> body = response.body();
                if (body != null && body.isSuccess()) {
                    mManageView.queryOrderListSuccess(body.getResult());
                } else {
                    mManageView.showMessage(body == null ? response.message() : body.getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CXOrderBean>>> call, Throwable t) {
                mManageView.showMessage(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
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
        String address = new BluetoothPrintCFG().getDefaultPrint(activity)[1];
        for (int i = 0; i < count; i++) {
            new PrintBill(activity, 1, address, b, list);
        }
    }

    @Override
    public void queryOrderDetails(long clearanceordercode) {
        Call<BaseNewResponse<CXOrderBean>> call = NetworkUtil.getDefaultRetrofitInstance().create(ReturnStockmanagementService.class)
                .queryReturnStockOrderDetails(clearanceordercode);
        mCall = call;
        call.enqueue(new Callback<BaseNewResponse<CXOrderBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CXOrderBean>> call, Response<BaseNewResponse<CXOrderBean>> response) {
                BaseNewResponse<CXOrderBean> body = response.body();
                if (body != null && body.isSuccess() && body.getResult() != null) {
                    mManageView.queryOrderDetailsSuccess(body.getResult());
                } else {
                    mManageView.showMessage(body == null ? response.message() : body.getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CXOrderBean>> call, Throwable t) {
                mManageView.showMessage(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
        mModel.cancel();
        mCommonModel.destory();
    }
}
