/*
 * Shows a paged, filterable list of dispatch slips, either for one store passed in the intent or
 * without a store filter. The user can tick slips, and their ids and summed totals are handed to
 * DispatchSlipCreateActivity. Every filter chosen in the condition bar or its popups is written
 * into one shared DispatchSlipListRequest, and filter changes end in doSearch, which resets paging
 * and selection before asking DispatchSlipPresenter for data. The presenter answers through
 * onSuccess, which appends rows and advances or stops paging, or through onFail. mDataList backs
 * the adapter, while mSelectDataList holds the ticked subset that totalSum adds up into the footer
 * figures.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.itemview.DispatchSlipListItemView;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter.DispatchSlipPresenter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipListView;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 派车管理
 */
public class DispatchSlipListListActivity extends BaseActivity implements DispatchSlipListView {

    @BindView(R.id.header_dispatchslip_list)
    NewHeader mHeader;//头部
    @BindView(R.id.rv_dispatchslip_list)
    RecyclerView mRecyclerView;//Item页面
    @BindView(R.id.qcv_dispatchslip)
    QueryConditionView mQueryView;//Item头部
    @BindView(R.id.srl_dispatchslip_list)
    SwipeRefreshLayout mRefreshLayout;//刷新控件
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;//无数据显示
    @BindView(R.id.btn_dispatch_car)
    Button mDispatchCar;//派车按钮
    @BindView(R.id.tv_dispatch_totalsheetnum)
    TextView mTotalSheetNum;//总单数
    @BindView(R.id.tv_dispatch_totalpacknum)
    TextView mTotalPackNum;//总件数
    @BindView(R.id.tv_dispatch_totalweight)
    TextView mTotalWeight;//总重量
    @BindView(R.id.tv_dispatch_totalvolume)
    TextView mTotalVolume;//总体积

    /**
     * Popup behind the "更多" condition; it returns three free-text keys through its click listener.
     */
    private CustomViewPopupWindow mCustomPopup;


    /**
     * Wraps mContentAdapter to add the load-more footer, so redraws and paging state go through
     * this wrapper rather than the inner adapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Holds mDataList by reference, so rows appear or vanish by changing that list and notifying
     * the wrapper.
     */
    private MultiItemTypeAdapter mContentAdapter;

    /**
     * One popup is shared by the date, status and logistics type conditions; mClickType records
     * which of them filled it last.
     */
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;

    private DispatchSlipPresenter mPresenter;
    /**
     * Accumulates rows across pages and is emptied only when doSearch runs with clear set.
     */
    private List<DispatchSlipBean> mDataList = new ArrayList<>();
    /**
     * Holds the same objects as mDataList, so a bean's select flag and its presence here change
     * together in the item click handler.
     */
    private List<DispatchSlipBean> mSelectDataList = new ArrayList<>();//选择显示的列表
    /**
     * Created in receiveData; filters and the page number build up on this one object across
     * searches.
     */
    private DispatchSlipListRequest mRequest;//请求参数

    private MapBean mapBean;//门店信息
    /**
     * The three texts last returned by the custom popup are kept so that reopening it shows them
     * again.
     */
    private String mQueryKey = "";
    private String mQuerySheetid = "";
    private String mSendquerykey = "";

    /**
     * These totals are recomputed from mSelectDataList by totalSum and passed as extras when
     * dispatching.
     */
    private int totalSheetNum = 0;//总单数
    private double totalPackNum = 0;//总件数
    private double totalWeight = 0;//总重量
    private double totalVolume = 0;//总体积

    private final int TYPE_DATE = 0x01;
    private final int TYPE_TYPE = 0x02;

    /**
     * The remembered pid and text let ListPopupWindow.setData mark the current choice when a
     * condition is reopened; status and type start at -1 until a choice is made.
     */
    private int mSelectDatePid = 0;//选择日期的PID
    private String mDateMiddleText = "";//选择日期的text
    private int mSelectStatusPid = -1;//选择状态的PID
    private String mStatusMiddleText = "";//选择状态的text
    private int mSelectTypePid = -1;//选择类型的PID
    private String mTypeMiddleText = "";//选择类型的text

    private int mClickType = 0;//点击日期为0，状态为1，类型为2

    /**
     * This list is refilled every time a condition is tapped, then handed to mPopupWindow.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, and receiveData creates
        // mRequest before initView's first doSearch writes the page number into it. initListener
        // comes last because it sets listeners on adapters and popups that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dispatchsliplist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        receiveData();
        initView();
        initListener();
    }

    /**
     * 接受传递过来的数据
     */
    private void receiveData(){
        // The request is created even without extras; in that case no customer id is set on it.
        mRequest = new DispatchSlipListRequest();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // When a store bean is present, the list is narrowed to that store and the "更多" popup
            // is opened with a different type code.
            mapBean = bundle.getParcelable("store_bean");
            if(mapBean != null){
                mRequest.setCustid(mapBean.getStoreId());
            }
        }
    }

    /**
     * Runs on the main thread when a RefreshReqEvent arrives; a refresh reloads from page 1
     * without the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent){
        if(reqEvent != null && reqEvent.isRefresh()){
            doSearch(false,true);//刷新数据
        }
    }

    /**
     * 初始化控件
     */
    private void initView(){
        mHeader.setTitle("派车管理");
        mHeader.getImgRight().setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        // The adapter receives the live mDataList, not a copy.
        mContentAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mContentAdapter.addItemViewDelegate(new DispatchSlipListItemView());
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);
        mPresenter = new DispatchSlipPresenter();
        // Attaching registers this activity as the view that receives onSuccess and onFail.
        mPresenter.attach(this);
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this,true);
        mCustomPopup = new CustomViewPopupWindow(this);
        // The four conditions sit at positions 0 to 3; setItemShowName uses positions 0, 1 and 2
        // in getDate, getStatusType and getSheetType, and the item names are the strings
        // onTextClick switches on.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("日期");
        queryConditionBean.setShowname("日期");
        queryConditionBean.setCanopen(true);
        searchItems.add(queryConditionBean);

        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("状态");
        queryConditionBean.setShowname("状态");
        queryConditionBean.setCanopen(true);
        searchItems.add(queryConditionBean);

        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("物流类型");
        queryConditionBean.setShowname("物流类型");
        queryConditionBean.setCanopen(true);
        searchItems.add(queryConditionBean);

        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("更多");
        queryConditionBean.setShowname("更多");
        queryConditionBean.setCanopen(true);
        searchItems.add(queryConditionBean);

        // getSheetType later replaces this default text with the chosen logistics type name.
        mQueryView.setmDefountStr("更多");
        mQueryView.setContent(searchItems);

        // The first load shows the progress dialog and starts from page 1.
        doSearch(true,true);
    }


    private void initListener(){

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mDispatchCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check comes first; with permission, at least one slip must be
                // ticked before the create screen opens.
                if(getAddPermission()){
                    if(mSelectDataList.size() > 0){
                        // Builds a comma-separated id string and counts distinct customers. For
                        // example, sheets 11, 12 and 13 with custids 5, 5 and 7 give "11,12,13"
                        // and cust_num 2.
                        List<Long> custs = new ArrayList<>();
                        String sheetids = "";
                        for(DispatchSlipBean dispatchSlipBean : mSelectDataList){
                            sheetids += dispatchSlipBean.getSheetid() + ",";
                            if(!custs.contains(dispatchSlipBean.getCustid())){
                                custs.add(dispatchSlipBean.getCustid());
                            }
                        }
                        // Removes the trailing comma that the loop leaves after the last id.
                        if(sheetids.length() > 0){
                            sheetids = sheetids.substring(0,sheetids.length()-1);
                        }
                        Intent intent = new Intent(DispatchSlipListListActivity.this,DispatchSlipCreateActivity.class);
                        // These totals match the current selection because every selection change
                        // and every cleared search calls totalSum.
                        intent.putExtra("totalSheetNum",totalSheetNum);
                        intent.putExtra("totalPackNum",totalPackNum);
                        intent.putExtra("totalWeight",totalWeight);
                        intent.putExtra("totalVolume",totalVolume);
                        intent.putExtra("sheetids",sheetids);
                        intent.putExtra("cust_num",custs.size());
                        startActivity(intent);
                    }else{
                        ToastShow.showToast(DispatchSlipListListActivity.this,"请选择需要派车的单据",2000);
                    }
                }else{
                    ToastShow.showToast(DispatchSlipListListActivity.this,"无权限操作",2000);
                }
            }
        });
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each tap toggles the slip's selection; slips with assignstatus 2 cannot be
                // selected and only show a toast.
                DispatchSlipBean dispatchSlipBean = mDataList.get(position);
                if(dispatchSlipBean.getAssignstatus() == 2){
                    ToastShow.showToast(DispatchSlipListListActivity.this,"此单据已完结",2000);
                }else{
                    if(dispatchSlipBean.isSelect()){
                        dispatchSlipBean.setSelect(false);
                        // On deselect, entries with the same sheet id are dropped from the
                        // selected list.
                        for(int i = 0; i < mSelectDataList.size(); i ++){
                            DispatchSlipBean mSelestDispatchSlipBean = mSelectDataList.get(i);
                            if(mSelestDispatchSlipBean.getSheetid() == dispatchSlipBean.getSheetid()){
                                mSelectDataList.remove(i);
                            }
                        }
                    }else{
                        dispatchSlipBean.setSelect(true);
                        mSelectDataList.add(dispatchSlipBean);
                    }
                    // Totals are recomputed and the whole list is redrawn so each row shows its
                    // new select flag.
                    totalSum();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // mClickType is set in onTextClick before the popup is shown, so it tells which
                // condition the picked item belongs to: 0 date, 1 status, anything else logistics
                // type.
                if(mClickType == 0){
                    getDate(lpb);
                }else if(mClickType == 1){
                    getStatusType(lpb);
                }else{
                    getSheetType(lpb);
                }

            }
        });
        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // The texts are stored for prefilling and also written into the request as
                // customer, sheet and send query keys; a fresh search from page 1 follows.
                mQueryKey = text1;
                mQuerySheetid = text2;
                mSendquerykey = text3;
                mRequest.setCustquerykey(text1);
                mRequest.setSheetquerykey(text2);
                mRequest.setSendquerykey(text3);
                doSearch(true,true);
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When either popup closes, the condition bar resets its opened item.
                mQueryView.closeLastPosition();
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryView.closeLastPosition();
            }
        });
        mQueryView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // The cases match the item names set in initView; each one loads its choices,
                // restores the remembered selection and drops the popup below the bar.
                switch (content){
                    case "日期":
                        mClickType = 0;
                        mPopDataList.clear();
                        mPopDataList.addAll(SearchDataUtils.getSearchData(1,new String[]{"全部","今日","本周","本月","本年","自定义"}));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectDatePid,mDateMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "状态":
                        mClickType = 1;
                        mPopDataList.clear();
                        mPopDataList.addAll(SearchDataUtils.getSearchData(2,new String[]{"全部","待派车","已派车","已完成"}));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectStatusPid,mStatusMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "物流类型":
                        mClickType = 2;
                        mPopDataList.clear();
                        mPopDataList.addAll(SearchDataUtils.getSearchData(2,new String[]{"全部","直送","配送","中转"}));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectTypePid,mTypeMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "更多":
                        // The popup type depends on whether a store bean was passed in; the
                        // remembered three keys are passed so it opens prefilled.
                        if(mapBean != null){
                            mCustomPopup.setTypeOrder(24,mQueryKey,mQuerySheetid,mSendquerykey);
                        }else{
                            mCustomPopup.setTypeOrder(23,mQueryKey,mQuerySheetid,mSendquerykey);
                        }
                        mCustomPopup.showAsDropDown(mQueryView);
                        break;
                }

            }

        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the progress dialog, since the refresh
                // spinner is already showing.
                doSearch(false,true);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onReloadRequested() {
                return false;
            }

            @Override
            public boolean onLoadMoreRequested() {
                // Load more keeps the current rows and page number, which onSuccess has already
                // advanced, and shows the dialog.
                doSearch(true,false);
                return false;
            }
        });
    }

    private boolean getAddPermission() {
        // Permission is checked against fixed function-right codes on each tap of the dispatch
        // button.
        FunctionRights functionRights = new FunctionRights(920220,8);
        return  functionRights.checkFunctionRights();
    }

    /**
     * 统计需要显示Item的内容求和
     */
    private void totalSum(){
        // Totals are rebuilt from zero on each call, so removals are reflected without
        // subtracting. For example, two slips with goodssum 3 and 4 and weights 2.5 and 3.25 give
        // 2 sheets, "7.00" packs and "5.75" weight.
        totalSheetNum = 0;
        totalPackNum = 0;
        totalWeight = 0;
        totalVolume = 0;
        for(DispatchSlipBean mSelestDispatchSlipBean : mSelectDataList){
            totalSheetNum = totalSheetNum + 1;
            totalPackNum = totalPackNum + mSelestDispatchSlipBean.getGoodssum();
            totalWeight = totalWeight + mSelestDispatchSlipBean.getWeight();
            totalVolume = totalVolume + mSelestDispatchSlipBean.getVolume();
        }
        mTotalSheetNum.setText("总单数 : " + totalSheetNum);
        // Figures are shown with two decimals, rounded half up; an empty selection shows 0 and
        // 0.00.
        BigDecimal bigDecimal1 = new BigDecimal(totalPackNum);
        mTotalPackNum.setText("总件数 : " + bigDecimal1.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal bigDecimal11 = new BigDecimal(totalWeight);
        mTotalWeight.setText("总重量 : "+  bigDecimal11.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal bigDecimal12 = new BigDecimal(totalVolume);
        mTotalVolume.setText("总体积 : "+ bigDecimal12.setScale(2,BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 状态类型选择更新
     * @param lpb
     */
    private void getStatusType(ListPopupBean lpb){
        // Position 1 is the status condition in the bar.
        mQueryView.setItemShowName(1,lpb.getpName());
        // The request status is the popup pid minus one, so pid 3 sends 2.
        mRequest.setAssignstatus(lpb.getpId() - 1);
        mSelectStatusPid = lpb.getpId();
        mStatusMiddleText = lpb.getMiddleText();
        doSearch(true,true);
    }

    /**
     * 物流类型选择更新
     * @param lpb
     */
    private void getSheetType(ListPopupBean lpb){
        mQueryView.setItemShowName(2,lpb.getpName());
        // Besides the item at position 2, the bar's default text is also replaced with the chosen
        // type name.
        mQueryView.setmDefountStr(lpb.getpName());
        // The send type is the popup pid minus one, the same mapping used for status.
        mRequest.setSendtype(lpb.getpId() - 1);
        mSelectTypePid = lpb.getpId();
        mTypeMiddleText = lpb.getMiddleText();
        doSearch(true,true);
    }


    /**
     * 日期时间更新
     */
    private void getDate(final ListPopupBean lpb) {
        mQueryView.setItemShowName(0,lpb.getpName());
        // analysisDate either resolves the choice to begin and end strings through onDate, which
        // triggers a search, or calls onCustom to let the user pick a range.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                mRequest.setBdate(bdate);
                mRequest.setEdate(edate);
                mSelectDatePid = lpb.getpId();
                doSearch(true, true);
            }

            @Override
            public void onCustom() {
                getCustomDate(lpb);
            }
        });
    }

    /**
     * 自定义日期获取
     * @param lpb
     */
    public void getCustomDate(final ListPopupBean lpb){
        // The listener is set on every call, replacing any earlier one, so only the latest pid is
        // recorded.
        mDateTwoPopupWindow.showAsDropDown(mQueryView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result is ignored and no search runs.
                if (date != null && !"".equals(date)) {
                    try {
                        // The picked range is expected as "begin-end"; the first part becomes
                        // bdate and the second edate. If splitting or indexing throws, the error
                        // is printed and the search still runs with the previous dates.
                        String[] temp = date.split("-");
                        mDateMiddleText = date;
                        mRequest.setBdate(temp[0]);
                        mRequest.setEdate(temp[1]);
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doSearch(true,true);
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void doSearch(boolean showProcess,boolean clear){
        // showProcess controls only the dialog. clear resets the page to 1, drops rows and
        // selections, redraws, and zeroes the footer totals before the request is sent.
        if(showProcess){
            Base.getInstance().showProgressDialog(this);
        }
        if(clear){
            mRequest.setPageNum(1);
            mDataList.clear();
            mSelectDataList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            totalSum();
        }
        mPresenter.queryDispatchSlipList(mRequest);
    }

    @Override
    public void onSuccess(List<DispatchSlipBean> dispatchSlipBeans) {//成功回调
        // Both callbacks stop the pull spinner and close the dialog, whichever way the search
        // started.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        if(dispatchSlipBeans != null){
            if (dispatchSlipBeans.size() > 0) {
                // A full page means more may follow: with a page size of 20, 20 rows move the
                // request to the next page, while 7 rows disable load more.
                mDataList.addAll(dispatchSlipBeans);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mEmptyView.setVisibility(View.GONE);
                if (dispatchSlipBeans.size() < mRequest.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mRequest.setPageNum(mRequest.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                // An empty page shows the empty view only if no rows were loaded earlier.
                if (mDataList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                mHeaderAndFooterWrapper.disableLoadMore();
            }
        }else{
            // A null result is handled like an empty page.
            if (mDataList.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mHeaderAndFooterWrapper.disableLoadMore();
        }

    }

    @Override
    public void onFail(String msg) {//失败回调
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        // Rows and page number are left unchanged on failure, so a later load-more asks for the
        // same page again.
        ToastShow.showToast(this,msg,2000);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching stop events and presenter callbacks from reaching this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
