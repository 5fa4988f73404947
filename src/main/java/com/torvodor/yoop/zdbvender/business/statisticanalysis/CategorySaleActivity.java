/*
 * Shows category sales totals and a per-category list for a chosen date range, sheet type and
 * category-name filter. The query bar, the shared list popup and the two-date picker write the
 * shared fields queryDateB, queryDateE, _type and filter, then call queryCategoryData.
 * queryCategoryData sends one Retrofit request and puts its result into the three total labels and
 * the adapter. Tapping a row opens the detail screen with the same dates and type. onCreate must
 * create the popups and the adapter in initUI before initListener attaches listeners to them.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类别销售界面
 */
public class CategorySaleActivity extends BaseActivity {

    /**
     * Header whose right button opens the explanation screen with flag 3.
     */
    @BindView(R.id.header)
    NewHeader header;
    /**
     * Four-item condition bar; positions 0 to 3 follow the order built in initData, and code
     * elsewhere addresses items by those indexes.
     */
    @BindView(R.id.qcv_category_sale_analysis)
    QueryConditionView mQueryConditionView;

    /**
     * Shows the number of categories in the result, prefixed with "类别: ".
     */
    @BindView(R.id.tv_custorm_sale_count)
    TextView tvCustormSaleCount;
    /**
     * Shows the total quantity with the "件" unit.
     */
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tvCustormSaleCountnum;
    /**
     * Shows the total sale amount with a yuan sign.
     */
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tvCustormSaleSumcount;

    /**
     * Lists one row per category from the current result.
     */
    @BindView(R.id.lv_custorm_sale)
    RecyclerView recyclerView;

    /**
     * Hidden in initUI, so only the text field of the search bar is visible.
     */
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    /**
     * Its text is read into filter on every query, so the name filter applies to any date or type
     * change as well as to Enter.
     */
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;

    /**
     * Anchor below which the sheet-type popup opens.
     */
    @BindView(R.id.order_devider1)
    View orderDevider1;

    /**
     * Holds the rows of the latest successful result; it starts with null data, so the empty view
     * shows until data arrives.
     */
    private BaseSingleAdapter<CategorySaleBean.CategorySaleListBean> baseSingleAdapter;
    /**
     * The latest request; it is cancelled before a new one is sent and in onDestroy.
     */
    private Call<BaseNewResponse<CategorySaleBean>> baseNewResponseCall;

    //选择状态 0？1 ：时间，单据类型
    private int mSelectType = 0;
    //时间选择参数
    private int mSelectDatePid = -1;
    /**
     * Two-date picker opened when the custom range option is chosen.
     */
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * Passed with mSelectDatePid to restore the date popup's selection; setDay resets it to an
     * empty string.
     */
    private String mDateMiddleText;

    // 过滤条件
    private String filter = "";

    /**
     * One popup serves both the date-range menu and the sheet-type menu; mSelectType records which
     * menu is showing so clicks and dismissals can be read correctly.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Begin and end dates sent as yyyy-MM-dd and also handed to the detail screen on row click.
     */
    private String queryDateB = "";
    private String queryDateE = "";

    /**
     * Reused backing list for the popup, cleared and refilled before each menu is shown.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();

    /**
     * Sheet type id sent to the server and passed on as fromId; -1 matches the type id of the "全部"
     * entry.
     */
    private int _type = -1;
    /**
     * Remembered sheet-type selection, given back to the popup when it is reopened.
     */
    private int _selectpid = 0;
    private String _middleText = "";

    /**
     * Day offset of the last setDay call, either -1 or 0, used to re-highlight 昨日 or 今日 when the
     * date popup closes without a choice.
     */
    private int mSelectDateType = 0;


    /**
     * ButterKnife must bind the views before initUI uses them, and initData runs the first query
     * (today) before initListener attaches the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sale);
        ButterKnife.bind(this);
        initUI();
        initData();
        initListener();

    }

    /**
     * Sets up the search hint, the popups and the adapter with its empty view.
     */
    private void initUI() {
        searchBarTxt.setHint("类别名称");
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);

        //空视图
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        // The empty layout's label is reused to say that there is no category sale data.
        TextView viewById = (TextView) emptyView.findViewById(R.id.tv_norecord);

        viewById.setText("类别销售数据为空");
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //为RecyclerView添加ItemDecoration,绘制两像素灰色分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // Each row shows the category name, the package quantity and the sale money formatted with
        // the pattern ####0.00, which asks for two decimals.
        baseSingleAdapter = new BaseSingleAdapter<CategorySaleBean.CategorySaleListBean>(R.layout.item_custom_sale, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, CategorySaleBean.CategorySaleListBean item) {
                helper.setText(R.id.tv_custom_sale_customname, item.getMycatename());
                helper.setText(R.id.tv_custom_sale_customnum, item.getPackqty() + "");
                helper.setText(R.id.tv_custom_sale_price, "¥" + FormatUtil.formatNum(Double.valueOf(item.getSalemoney()), "####0.00"));
            }
        };

        // The library adapter shows this view in place of rows when its data is empty, including
        // after setNewData(null) on an unsuccessful response.
        baseSingleAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(baseSingleAdapter);
    }

    /**
     * The item names here must match the strings switched on in onTextClick; only 自定义 and 全部 can
     * open a popup. 今日 is the default item, and setDay(0) loads today's data to match it.
     */
    private void initData() {
        List<QueryConditionBean> searchItems = new ArrayList<QueryConditionBean>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);

        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("今日");
        queryConditionBean.setShowname("今日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(true);
        searchItems.add(queryConditionBean);

        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("自定义");
        queryConditionBean.setShowname("自定义");
        queryConditionBean.setCanopen(true);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);


        queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("全部");
        queryConditionBean.setShowname("全部");
        queryConditionBean.setCanopen(true);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);

        mQueryConditionView.setContent(searchItems);
        setDay(0);
    }

    /**
     * Wires the header, the search key, both popups, the condition bar and the row clicks.
     */
    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                Intent in = new Intent(CategorySaleActivity.this, CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 3);
                in.putExtras(bundle);
                CategorySaleActivity.this.startActivity(in);
            }
        });
        // 类别名称搜索
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_DOWN keeps one Enter press from sending two queries, since
                // both the down and the up event reach this listener.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    queryCategoryData();
                }
                // Returning false lets the key event continue to the field's default handling.
                return false;
            }
        });

        // Closing the date picker clears the open state of the condition bar item.
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });

        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                // 未选择单据类型和时间范围时，恢复昨日/今日的选中状态
                if (mSelectType != 1 && mSelectDatePid == -1) {
                    // A value of -1 re-highlights item 0 (昨日), and 0 re-highlights item 1 (今日);
                    // any other value leaves the bar as it is.
                    switch (mSelectDateType) {
                        case -1:
                            mQueryConditionView.refreshTextStatus(0);
                            break;
                        case 0:
                            mQueryConditionView.refreshTextStatus(1);
                            break;
                    }
                }

            }
        });

        // mSelectType was set when the popup was opened, so it tells whether the clicked entry is
        // a date range or a sheet type.
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                if (mSelectType == 0) {
                    getDate(lpb);
                } else {
                    getSheetType(lpb);
                }
            }

        });
        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // Each case compares the item name exactly, so the strings must stay in step with
                // initData.
                switch (content) {
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "自定义":
                        // Tapping 自定义 again while its menu is open closes the menu instead of
                        // rebuilding it.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;

                            mPopDataList.clear();
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            // Restores the previous date choice; after setDay the id is -1, so no
                            // entry is marked.
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);

                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    // Unlike 自定义 there is no toggle here; the type list is rebuilt on every tap
                    // and the last choice is restored.
                    case "全部":
                        getPupData();
                        mSelectType = 1;

                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid, _middleText);

                        listPopupWindow.showAsDropDown(orderDevider1);

                        break;
                }

            }
        });

        // Passes the tapped category's name and id with the current date range and type to the
        // detail screen.
        baseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategorySaleBean.CategorySaleListBean> mlist = baseSingleAdapter.getData();
                if (mlist != null) {
                    Intent intent = new Intent(CategorySaleActivity.this, CategorySaleDetilsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mycatename", mlist.get(position).getMycatename());
                    bundle.putInt("mycateid", mlist.get(position).getMycateid());
                    bundle.putString("queryBDate", queryDateB);
                    bundle.putString("queryEDate", queryDateE);
                    bundle.putInt("fromId", _type);

                    intent.putExtras(bundle);
                    CategorySaleActivity.this.startActivity(intent);
                }
            }
        });

    }

    /**
     * 查询数据
     */
    private void queryCategoryData() {
        // Reads the current search text so every query applies the latest name filter.
        filter = searchBarTxt.getText().toString();
        Base.getInstance().showProgressDialog(this);
        // Cancelling the earlier call makes Retrofit report it through onFailure, where the
        // identity check below drops it, so only the newest call ends the progress dialog with an
        // error.
        if (baseNewResponseCall != null) baseNewResponseCall.cancel();
        baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StatisticanalysisService.class)
                .queryCategory(queryDateB, queryDateE, _type, filter);
        baseNewResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<CategorySaleBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CategorySaleBean>> call, Response<BaseNewResponse<CategorySaleBean>> response) {
                // The dialog is closed for every response, before the body is checked.
                Base.getInstance().closeProgressDialog();
                // On a null result the totals and the list keep their previous values; an
                // unsuccessful response shows its message along with the empty list.
                if (response.isSuccessful() && response.body() != null) {
                    CategorySaleBean categorySaleBean = response.body().getResult();
                    if (categorySaleBean != null) {
                        // The three labels and the list are filled from the same result object, so
                        // the totals match the rows shown.
                        tvCustormSaleCountnum.setText("数量: " + categorySaleBean.getPackqty() + "件");
                        tvCustormSaleCount.setText("类别: " + categorySaleBean.getMycateotal());
                        tvCustormSaleSumcount.setText("¥" + FormatUtil.formatSum(Double.valueOf(categorySaleBean.getSalemtotal())));
                        baseSingleAdapter.setNewData(categorySaleBean.getItems());
                    }
                } else {
                    ToastShow.showToast(CategorySaleActivity.this, response.message(), 2000);
                    baseSingleAdapter.setNewData(null);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CategorySaleBean>> call, Throwable t) {
                // Skips callbacks from calls that were cancelled or superseded by a newer query.
                if (call != baseNewResponseCall) return;
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CategorySaleActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    // 今日昨日查询
    private void setDay(int amount) {
        // amount is a day offset from today: -1 gives yesterday and 0 gives today, used as both
        // begin and end date, so the range covers one day. Resetting mSelectDatePid and
        // mDateMiddleText clears any custom range choice.
        mSelectDateType = amount;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        filter = searchBarTxt.getText().toString();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;
        queryCategoryData();
    }

    /**
     * Stores the chosen entry id and shows its name on item 2. SearchDataUtils.analysisDate then
     * either returns a begin and end date, which run the query, or calls onCustom, which opens the
     * two-date picker.
     */
    private void getDate(ListPopupBean lpb) {
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                queryCategoryData();
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }


    /**
     * 日期筛选
     */
    public void getCustomDate() {
        // The OK listener is set again on each opening, replacing the previous one.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // The picker's text is split on "-" and slashes inside each part become dashes;
                // for example "a/b/c-d/e/f" gives queryDateB "a-b-c" and queryDateE "d-e-f". An
                // exception while splitting is printed, and the query still runs with whatever
                // dates are set.
                if (date != null && (!"".equals(date))) {
                    try {
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    queryCategoryData();
                }
            }
        });
    }


    // 获取当前日期
    private String getCurrentDate() {
        // Returns today's date as a yyyy-MM-dd string.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String datestr = formatter.format(curDate);
        return datestr;
    }

    /**
     * Sends the entry's type id as _type and shows its name on item 3. Each case from 0 to 6
     * stores the same fields; an id outside that range still changes _type but keeps the previous
     * remembered selection.
     */
    private void getSheetType(ListPopupBean lpb) {
        _type = lpb.getTypeId();
        mQueryConditionView.setItemShowName(3, lpb.getpName());

        switch (lpb.getpId()) {
            case 0:// 全部
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 1:// 电脑打单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 2:// 访销单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 3:// 车销单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 4:// 购销单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 5:// 分销单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 6:// 换货单
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
        }

        queryCategoryData();

    }

    /**
     * pId is the entry's position in the popup, while typeId is the code sent to the server; the
     * two differ for several entries (for example position 4 sends 4 and position 5 sends 3), so
     * they must not be swapped.
     */
    private void getPupData() {
        // 类型
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(-1);
        mPopDataList.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("电脑打单");
        lpb1.setTypeId(0);
        mPopDataList.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("访销单");
        lpb2.setTypeId(1);
        mPopDataList.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("车销单");
        lpb3.setTypeId(2);
        mPopDataList.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("购销单");
        lpb4.setTypeId(4);
        mPopDataList.add(lpb4);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("分销单");
        lpb5.setTypeId(3);
        mPopDataList.add(lpb5);

        ListPopupBean lpb6 = new ListPopupBean();
        lpb6.setpId(6);
        lpb6.setpName("换货单");
        lpb6.setTypeId(7);
        mPopDataList.add(lpb6);
    }

    /**
     * Cancels any request still in flight when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseNewResponseCall != null) baseNewResponseCall.cancel();
    }
}
