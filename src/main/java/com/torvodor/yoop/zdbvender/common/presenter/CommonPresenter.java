/*
 * Connects screens to the shared CommonModel. Each query method passes its arguments to the model
 * together with an OnLoadResultListener, and that listener forwards the loaded data or the failure
 * message to the view of the matching type registered through attach. One presenter can serve
 * several view interfaces at once, each held in its own field, so a screen attaches only the views
 * it uses. The expected order is: construct, attach the needed views, run queries, then dettach
 * when the screen goes away; dettach drops every view and calls destory on the model.
 */
package com.torvodor.yoop.zdbvender.common.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.common.view.CustSaleBrandView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleCatView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleSeriesView;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.PayTypeView;
import com.torvodor.yoop.zdbvender.common.view.ProcessDefView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QueryUserView;
import com.torvodor.yoop.zdbvender.common.view.StockView;

import java.util.List;

public class CommonPresenter {
    private Context mContext;
    /**
     * Created once in the constructor and never replaced, so every query goes through this single
     * model instance, including queries made after dettach has called destory on it.
     */
    private CommonModel mCommonModel;
    private DictionaryView mDictionaryView;//字典
    private StockView mStockView;//商品库存
    private CustSaleBrandView mBrandView;//业务员销售品牌
    private CustSaleCatView mCatView;//业务员销售品类
    private CustSaleSeriesView mSeriesView;//业务员销售系列
    private QueryPromListView mPromListView;//查询促销
    private ProcessDefView mProcessDefView;//查询流程定义
    /**
     * Receives the pay-type list loaded by queryPayType.
     */
    private PayTypeView mPayTypeView;
    /**
     * Receives the user list loaded by queryUser.
     */
    private QueryUserView mUserView;

    /**
     * Only the model is created here; no view is attached, so any query whose callback calls its
     * view without a null check needs the matching attach first.
     */
    public CommonPresenter(Context context) {
        mContext = context;
        mCommonModel = new CommonModel();
    }

    /**
     * The attach overloads are chosen by the static type of the argument, so a screen implementing
     * several view interfaces must call attach once per interface to receive each kind of result.
     */
    public void attach(DictionaryView dictionaryView) {
        mDictionaryView = dictionaryView;
    }

    public void attach(StockView stockView) {
        mStockView = stockView;
    }

    public void attach(CustSaleBrandView brandView) {
        mBrandView = brandView;
    }

    public void attach(CustSaleCatView catView) {
        mCatView = catView;
    }

    public void attach(CustSaleSeriesView seriesView) {
        mSeriesView = seriesView;
    }

    public void attach(QueryPromListView promListView) {
        mPromListView = promListView;
    }

    public void attach(ProcessDefView processDefView) {
        mProcessDefView = processDefView;
    }

    public void attach(PayTypeView payTypeView) {
        mPayTypeView = payTypeView;
    }
    public void attach(QueryUserView userView){
        mUserView=userView;
    }
    /**
     * Clears every view reference so late callbacks cannot reach a finished screen through this
     * presenter, then tells the model to release its own resources.
     */
    public void dettach() {
        if (mDictionaryView != null) {
            mDictionaryView = null;
        }
        if (mStockView != null) {
            mStockView = null;
        }
        if (mBrandView != null) {
            mBrandView = null;
        }
        if (mCatView != null) {
            mCatView = null;
        }
        if (mSeriesView != null) {
            mSeriesView = null;
        }
        if (mPromListView != null) {
            mPromListView = null;
        }
        if (mProcessDefView != null) {
            mProcessDefView = null;
        }
        if (mPayTypeView != null) {
            mPayTypeView = null;
        }
        if(mUserView!=null){
            mUserView=null;
        }
        if (mCommonModel != null) {
            mCommonModel.destory();
        }
    }

    /**
     * paraid is passed back with the data so a view that requests several dictionaries can tell
     * which list arrived; with paraid 5, onDictionarySuccess receives 5 and that list. Requires an
     * attached DictionaryView.
     */
    public void queryDictionary(final int paraid) {
        mCommonModel.queryDictionaryData(paraid, new CommonModel.OnLoadResultListener<List<QueryParaListResponse.ParaDto>>() {
            @Override
            public void loadSuccess(List<QueryParaListResponse.ParaDto> data) {
                mDictionaryView.onDictionarySuccess(paraid, data);
            }

            @Override
            public void loadFailure(String msg) {
                mDictionaryView.onDictionaryFild(msg);
            }
        });
    }

    /**
     * Requires an attached StockView; both callbacks call it without a null check.
     */
    public void queryStock(QueryStockRequest request) {
        mCommonModel.queryStockData(request, new CommonModel.OnLoadResultListener<List<QueryStockResponse.Stock>>() {
            @Override
            public void loadSuccess(List<QueryStockResponse.Stock> data) {
                mStockView.onStockSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mStockView.onStockFild(msg);
            }
        });
    }

    /**
     * eid and usertype are handed to the model unchanged; requires an attached QueryUserView.
     */
    public void queryUser(int eid, int usertype) {
        mCommonModel.queryUser(eid, usertype, new CommonModel.OnLoadResultListener<List<QueryUserResponse>>() {
            @Override
            public void loadSuccess(List<QueryUserResponse> data) {
                mUserView.onUserSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mUserView.onUserFild(msg);
            }
        });
    }


    /**
     * type is passed through to the model as given; requires an attached CustSaleBrandView.
     */
    public void queryCustSaleBrand(int eid, long custid, String type) {
        mCommonModel.queryCustSaleBrand(eid, custid, type, new CommonModel.OnLoadResultListener<List<CustSaleBrandBean>>() {
            @Override
            public void loadSuccess(List<CustSaleBrandBean> data) {
                mBrandView.onBrandSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mBrandView.onBrandFild(msg);
            }
        });
    }

    /**
     * logictablename is passed through to the model as given; requires an attached
     * CustSaleCatView.
     */
    public void queryCustSaleCat(int eid, long custid, String logictablename) {
        mCommonModel.queryCustSaleCat(eid, custid, logictablename, new CommonModel.OnLoadResultListener<List<CustSaleCatBean>>() {
            @Override
            public void loadSuccess(List<CustSaleCatBean> data) {
                mCatView.onCatSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mCatView.onCatFild(msg);
            }

        });
    }

    /**
     * Unlike the other queries, both callbacks check for a null view, so a result that arrives
     * after dettach is silently dropped.
     */
    public void queryCustSaleSeriest(int eid, long custid, String brand) {
        mCommonModel.queryCustSaleSeries(eid, custid, brand, new CommonModel.OnLoadResultListener<List<CustSaleMyseriesBean>>() {
            @Override
            public void loadSuccess(List<CustSaleMyseriesBean> data) {
                if (mSeriesView != null) {
                    mSeriesView.onSeriesSuccess(data);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mSeriesView != null) {
                    mSeriesView.onSeriesFild(msg);
                }
            }
        });
    }

    /**
     * The response type here carries its own return code, so a delivered response can still be a
     * business failure and must be inspected before it is reported.
     */
    public void getGoodsPromsList(GetCombinationGoodsPromotionListRequest request) {
        mCommonModel.getGoodsPromsList(request, new CommonModel.OnLoadResultListener<GoodsPromsListResponse>() {
            @Override
            public void loadSuccess(GoodsPromsListResponse data) {
                // A response whose code NetworkUtil does not accept is routed to onPromFild with
                // the server's retMsg, so the view sees both transport and business failures
                // through the same method.
                if (NetworkUtil.isSuccess(data.getRetCode())) {
                    if (mPromListView != null) {
                        mPromListView.onPromSuccess(data);
                    }
                } else {
                    if (mPromListView != null) {
                        mPromListView.onPromFild(data.getRetMsg());
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mPromListView != null) {
                    mPromListView.onPromFild(msg);
                }
            }
        });
    }

    /**
     * Requires an attached ProcessDefView; the single ProcessDefBean is forwarded unchanged.
     */
    public void queryProcessDef(String serviceidentify) {
        mCommonModel.queryProcessDef(serviceidentify, new CommonModel.OnLoadResultListener<ProcessDefBean>() {
            @Override
            public void loadSuccess(ProcessDefBean data) {
                mProcessDefView.onProcessDefSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mProcessDefView.onProcessDefFild(msg);
            }
        });
    }

    /**
     * Takes no arguments; requires an attached PayTypeView for either callback.
     */
    public void queryPayType(){
        mCommonModel.queryPayType(new CommonModel.OnLoadResultListener<List<PayTypeBean>>() {
            @Override
            public void loadSuccess(List<PayTypeBean> data) {
                mPayTypeView.onPayTypeSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                mPayTypeView.onPayTypeFild(msg);
            }
        });
    }
}
