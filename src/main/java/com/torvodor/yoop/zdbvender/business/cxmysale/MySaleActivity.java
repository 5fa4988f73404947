/*
 * Shows the logged-in user's car-sale orders as a paged pull-to-refresh list that can be filtered
 * by date range, goods name, store name or sheet id. Tapping a search-bar header opens a dropdown
 * dialog. Its choice goes to setSeachParam, which updates the filter fields and calls doSearch.
 * doSearch copies every filter and the page number into the one shared request through
 * initRequestParams and sends it. The response listener replaces or appends rows depending on
 * firstSearch, and it marks the last page when fewer than pageSize rows come back. When the intent
 * carries a store, the third header searches by sheet id; otherwise it searches by store name.
 */
package com.torvodor.yoop.zdbvender.business.cxmysale;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryCarsaleOrderImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.OrderDateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.OrderSeachDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderRequest;
import com.torvodor.ypb.proto.carsale.response.QueryCarsaleOrderResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySaleActivity extends BaseActivity {

    @ViewInject(R.id.record_pulllistview)
    private PullToRefreshListView record_pulllistview;
    @ViewInject(R.id.record_seachbar_text_date)
    private TextView record_seachbar_text_date;
    @ViewInject(R.id.record_seachbar_text_good)
    private TextView record_seachbar_text_good;
    @ViewInject(R.id.record_seachbar_text_sheetid)
    private TextView record_seachbar_text_sheetid;
    @ViewInject(R.id.order_linlayout_searchbar)
    private LinearLayout order_linlayout_searchbar;

    /**
     * Backing list given to the adapter. Responses clear or extend this same instance, and item
     * clicks index into it by position, so it must stay in step with what the adapter shows.
     */
    private List<QueryCarsaleOrderResponse.CarsaleOrderDto> carsaleorders;

    /**
     * Filter kind codes sent to the dialog and received back from it. resetSearParam switches on
     * the literal values 1, 3 and 5, so these fields must keep those values.
     */
    private int type_date = 1;
    private int type_search = 3;
    private int type_sheetid = 5;
    /**
     * Which header is highlighted: 1 date, 2 goods, 3 sheet id or store. The dialog dismiss
     * listener reads it to pick which arrow to restore. last_type_index keeps the value from
     * before the latest tap.
     */
    private int type_index = 1;
    private int last_type_index = 1;

    private CarSaleAdapter adapter;

    /**
     * Sent with each request and compared with the row count returned. A full page of 10 means
     * more rows may follow.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Set by each non-empty or empty response; while true, pull-up shows a last-page toast instead
     * of querying.
     */
    private boolean _endPage = false;
    /**
     * True means the next successful response replaces the list, false means it is appended.
     * Pull-down and every accepted filter set it true, and pull-up sets it false.
     */
    private boolean firstSearch = true;

    /**
     * Values actually copied into the request. Preset date ranges are stored as yyyy/MM/dd
     * strings. _datetext and _datetext1 hold the date dialog's last label and its companion text,
     * and they are passed back when the dialog reopens.
     */
    private String _starDate = "";
    private String _endDate = "";
    private String _filter = "";
    private String _datetext = "全部";
    private String _datetext1;

    /**
     * Each filter comes in pairs: the *text field is what its dialog is reopened with, and the
     * other is what gets sent. resetSearParam clears only the sent value, so the dialog still
     * shows the last entry.
     */
    private String shopNameText = "";
    private String shopName = "";
    private String _filtertext = "";
    private String _sheetidtext = "";
    private String goodBarCode;

    /**
     * _sheetId becomes -1 when the sheet-id text is empty. storeId stays -1 unless the intent
     * supplies a store, and it decides which of the two modes the third header uses.
     */
    private long _sheetId = -1;// 单号
    private int storeId = -1;// 门店

    private MapBean _mapbean;
    /**
     * 1 routes dialog text to the goods filter, 2 to the store name or sheet id. Each tap handler
     * sets it before resetSearParam and doParamSeach, because both read it.
     */
    private int search_type = 1;
    /**
     * One request is reused for every query. initRequestParams overwrites all of its fields before
     * each send, so a value set anywhere else survives only if initRequestParams also sets it.
     */
    QueryCarsaleOrderRequest request = new QueryCarsaleOrderRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_ongoods);
        // Views must be injected before initView touches them. receiveData must run before
        // initView, which reads storeId. doSearch comes last because it fills the adapter that
        // initView creates.
        ViewUtils.inject(this);
        receiveData();
        initView();
        doSearch();
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        // Without extras, storeId stays -1 and the screen runs in store-name mode.
        if (b != null) {
            _mapbean = (MapBean) b.getParcelable("mapbean");
            shopNameText = _mapbean.getStoreName();
            shopName = _mapbean.getStoreName();
            storeId = _mapbean.getStoreId();
            initRequestParams();
        }
    }

    private void initView() {
        // The third header's label follows the mode chosen by storeId.
        if (storeId == -1) {
            record_seachbar_text_sheetid.setText("门店信息");
        } else {
            record_seachbar_text_sheetid.setText("单号");
        }
        initListView();
        initHeader();
    }

    private void initHeader() {
        // The header fragment is looked up from the layout, and its initView runs before the title
        // is set.
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_record_header);
        header.initView();
        header.setTitle("我的销售");
        header.img_right.setVisibility(View.GONE);
        header.img_right.setVisibility(View.INVISIBLE);

    }

    private void initAdapter() {
        // The adapter holds this same list, so later clear/addAll calls followed by
        // notifyDataSetChanged are enough to refresh it.
        carsaleorders = new ArrayList<QueryCarsaleOrderResponse.CarsaleOrderDto>();
        adapter = new CarSaleAdapter(this);
        adapter.setData(carsaleorders);
    }

    private void initListView() {
        record_pulllistview.displayGrid();
        initAdapter();
        record_pulllistview.setAdapter(adapter);
        record_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
                // Pull-down restarts at page 1 and replaces the current rows.
                firstSearch = true;
                pageNo = 1;
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉刷新事件
                // Pull-up appends the next page, if _endPage allows one.
                firstSearch = false;
                queryNextPage();
            }
        });
        record_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into carsaleorders, which the adapter shows in the
                // same order.
                goOnGoodsDetais(carsaleorders.get(position));
            }
        });
    }

    // 销售单详情
    private void goOnGoodsDetais(QueryCarsaleOrderResponse.CarsaleOrderDto carsaleOrderDto) {
        // The detail screen receives only the order's sheet id.
        Intent intent = new Intent(this, SaleDetailsActivity.class);
        intent.putExtra("sheetId", carsaleOrderDto.getSheetId());
        startActivity(intent);
    }

    // 日期筛选
    @OnClick(R.id.record_seachbar_linearlayout_date)
    private void showDateChooseDialog(View view) {
        // Remember the previous header, mark the date header, clear filters that conflict with a
        // date search, highlight the header, then open the dialog preloaded with the last date
        // choice.
        last_type_index = type_index;
        type_index = 1;
        // search_type is ignored in the date case, so 0 is passed.
        resetSearParam(type_date, 0);
        setFilterTextViewColor(type_index, true);
        doParamSeach(type_date, _datetext, _datetext1, "");
    }

    // 按货品名称搜索
    @OnClick(R.id.record_seachbar_linearlayout_good)
    private void showSearchByGoodName(View view) {
        search_type = 1;
        last_type_index = type_index;
        type_index = 2;
        resetSearParam(type_search, search_type);
        setFilterTextViewColor(type_index, true);
        doParamSeach(type_search, _filtertext, "", "");
    }

    // 按单号或者门店搜索
    @OnClick(R.id.record_seachbar_linearlayout_sheetid)
    private void showSearchBySheedId(View view) {
        // search_type must be set first, because resetSearParam and the dialog hint both depend on
        // it.
        search_type = 2;
        last_type_index = type_index;
        type_index = 3;
        setFilterTextViewColor(type_index, true);
        // In store-name mode the dialog edits shopNameText; in store mode it edits the sheet id.
        if (storeId == -1) {
            resetSearParam(type_search, search_type);
            doParamSeach(type_search, shopNameText, "", "");
        } else {
            resetSearParam(type_sheetid, search_type);
            doParamSeach(type_sheetid, _sheetidtext, "", "");
        }
    }

    /**
     * Clears the sent values of filters other than the one being edited, so that kind alone
     * narrows the next query. For example, in store mode a date tap resets _sheetId to -1 and
     * empties _filter, while storeId stays in the request.
     */
    private void resetSearParam(int type, int search_type) {
        switch (type) {
            case 1:// 日期
                if (storeId == -1) {
                    shopName = "";
                    _filter = "";
                } else {
                    _sheetId = -1;
                    _filter = "";
                }
                break;
            case 3:// 商品名称or门店名称
                if (storeId == -1) {
                    // Goods search drops the store name and dates; store-name search drops the
                    // dates and the goods filter.
                    if (search_type == 1) {
                        shopName = "";
                        _starDate = "";
                        _endDate = "";
                    } else if (search_type == 2) {
                        _starDate = "";
                        _endDate = "";
                        _filter = "";
                    }
                } else {
                    _sheetId = -1;
                    _starDate = "";
                    _endDate = "";
                }
                break;
            case 5:// 单号
                _starDate = "";
                _endDate = "";
                _filter = "";
                break;
            default:
                break;
        }
    }

    // 设置检索参数type 1.日期 3.货品或门店 5.单号
    private void setSeachParam(int type, String text, String text1) {
        // Any parameter reaching here restarts at page 1 with replacement, even when a later check
        // returns before searching.
        pageNo = 1;
        firstSearch = true;
        if (type == type_date) {// 日期检索
            // Each preset range ends today. For example, the month preset sends the start date
            // from DateUtil.getFirstdayofMonth() and today's date, both formatted yyyy/MM/dd.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            if (text.equals("全部")) {
                _datetext = text;
                _datetext1 = text1;
                _starDate = "";
                _endDate = "";
            } else if (text.equals("今日")) {
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
            } else if (text.equals("本周")) {
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
            } else if (text.equals("本月")) {
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
            } else if (text.equals("本年")) {
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
            } else if (text.equals("自定义")) {
                // The custom text has the form "start-end": the part before the first '-' is the
                // start date and the part after it is the end date. The code then opens the custom
                // date dialog and returns, so the query runs only when that dialog confirms.
                try {
                    String temp[] = text1.split("-");
                    _starDate = temp[0];
                    _endDate = temp[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seachCustomDate();
                return;
            } else {
                _datetext = "全部";
                _datetext1 = "";
                _starDate = "";
                _endDate = "";
            }
        } else if (type == type_search) {// 货品检索
            // search_type decides whether the text becomes the goods filter or the store name.
            // Both the display and the sent value are updated.
            if (search_type == 1) {// 货品名称
                _filtertext = text;
                _filter = text;
            } else if (search_type == 2) {
                shopNameText = text;
                shopName = text;
            }
        } else if (type == type_sheetid) {
            _sheetidtext = text;
            // A non-empty sheet id must parse as a long. Non-numeric text shows a toast and
            // returns without searching, but _sheetidtext already holds the rejected text. Empty
            // text gives -1.
            if (_sheetidtext != null && !_sheetidtext.equals("")) {
                try {
                    _sheetId = Long.valueOf(text);
                } catch (NumberFormatException e) {
                    ToastShow.showToast(this, "订单号必须由纯数字组成！", 1000);
                    return;
                }
            } else {
                _sheetId = -1;
            }
        } else {
            // A type outside the three codes shows a toast and does not search.
            ToastShow.showToast(this, "类型错误!", 1000);
            return;
        }
        doSearch();
    }

    /**
     * Copies the user's eid and user id from Session, the current page and every filter field into
     * the shared request, with status fixed at -1. It runs from receiveData, from seachCustomDate
     * and at the start of every doSearch.
     */
    private void initRequestParams() {

        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPageSize(pageSize);
        request.setPageNo(pageNo);
        request.setFilter(_filter);
        request.setStartDate(_starDate);
        request.setEndDate(_endDate);
        request.setStoreName(shopName);
        request.setStoreId(storeId);
        request.setSheetId(_sheetId);
        request.setStatus(-1);
    }

    /**
     * Opens the custom date picker. On confirm, the picker's "start-end" string is split into the
     * two dates and a search runs; a null or empty result is ignored. Dismissing the picker turns
     * the date arrow back to red-down.
     */
    private void seachCustomDate() {
        initRequestParams();
        OrderDateChooseDialog odcd = new OrderDateChooseDialog(this, R.style.DialogListView);

        odcd.setOnItemOKDateLister(new OrderDateChooseDialog.OnItemOKDate() {
            @Override
            public void onItemOKDate(String str) {
                if ((str == null) || ("".equals(str))) {
                    return;
                }
                try {
                    _datetext = "自定义";
                    _datetext1 = str;
                    String temp[] = str.split("-");
                    _starDate = temp[0];
                    _endDate = temp[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doSearch();
            }
        });
        odcd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });
        odcd.show();
    }

    // 设置筛选文字颜色
    private void setFilterTextViewColor(int position, boolean isSelect) {
        switch (position) {
            case 1:
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_595959));

                if (isSelect) {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case 2:
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_595959));
                if (isSelect) {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case 3:
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_595959));
                if (isSelect) {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

    /**
     * Advances the page for pull-up. If that query fails, doSearch's failure branch decrements
     * pageNo, so the same page is asked for again next time. For example, on page 2 a pull-up
     * sends page 3, and a failure returns pageNo to 2.
     */
    private void queryNextPage() {
        if (!_endPage) {
            pageNo++;
            request.setPageNo(pageNo);
            doSearch();
        } else {
            // The refresh indicator has to be stopped here, because no response will arrive to
            // stop it.
            record_pulllistview.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(this, "已经是最后一页了!", 2 * 1000);
        }
    }

    // 请求数据
    private void doSearch() {
        initRequestParams();
        // A fresh interface object is made for each query, and the target URL comes from
        // VenderRemoteService at call time.
        InterfaceQueryCarsaleOrderImpl impl = new InterfaceQueryCarsaleOrderImpl();
        impl.queryCarsaleOrder(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest request, YoopResponse response) {
                // Only successful responses change the list.
                if (response.isSuccess()) {
                    QueryCarsaleOrderResponse qslrresponse = (QueryCarsaleOrderResponse) response;
                    List<QueryCarsaleOrderResponse.CarsaleOrderDto> sod = qslrresponse.getRows();
                    if (sod != null && sod.size() > 0) {

                        // Exactly pageSize rows means another page may exist. For example, 7 rows
                        // with a pageSize of 10 marks the last page. If the total is a multiple of
                        // 10, the next pull-up gets no rows and takes the empty branch below,
                        // which shows the toast because pageNo is above 1.
                        if (sod.size() == pageSize) {
                            _endPage = false;
                        } else {
                            _endPage = true;
                        }
                        // A first search swaps the contents of the shared list, while paging just
                        // appends to it. In both cases notifyDataSetChanged redraws the list.
                        if (firstSearch) {
                            carsaleorders.clear();
                            carsaleorders.addAll(sod);
                            adapter.setData(carsaleorders);
                        } else {
                            carsaleorders.addAll(sod);
                        }
                        adapter.notifyDataSetChanged();
                        record_pulllistview.onRefreshComplete();
                        record_pulllistview.displayGrid();

                    } else {
                        _endPage = true;
                        record_pulllistview.onRefreshComplete();
                        // An empty first page shows the no-record view with its own image and
                        // message. An empty later page only shows the toast and leaves the rows
                        // already loaded in place.
                        if (pageNo == 1) {
                            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的订单");
                            try {
                                record_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastShow.showToast(MySaleActivity.this, "已经是最后一页了!", 2 * 1000);
                        }
                    }
                } else {
                    // On failure the list is left unchanged. Only an append rolls back the page
                    // number it advanced.
                    record_pulllistview.onRefreshComplete();
                    if (!firstSearch) {
                        pageNo--;
                    }
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    // 暂无数据
    private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        // Fills in defaults for missing values: a layout id of 0 or less uses plug_norecord1, an
        // image id of 0 or less uses plug_norecrod1, and a null message uses the grid_norecord
        // string. The one caller passes -1 for the layout, so it gets the default layout with its
        // own image and text.
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        int layouRId;
        if (gridEmptyValue.getLayouRId() <= 0) {
            layouRId = R.layout.plug_norecord1;
        } else {
            layouRId = gridEmptyValue.getLayouRId();
        }
        int imgRId;
        if (gridEmptyValue.getImgRId() <= 0) {
            imgRId = R.drawable.plug_norecrod1;
        } else {
            imgRId = gridEmptyValue.getImgRId();
        }

        String s;
        if (gridEmptyValue.getPromptMess() == null) {
            s = getResources().getString(R.string.grid_norecord);
        } else {
            s = gridEmptyValue.getPromptMess();
        }

        // Whichever layout is inflated must contain iv_norecord and tv_norecord.
        View view = getLayoutInflater().inflate(layouRId, null);
        ImageView iv_norecord = (ImageView) view.findViewById(R.id.iv_norecord);
        iv_norecord.setImageResource(imgRId);

        TextView tv_norecord = (TextView) view.findViewById(R.id.tv_norecord);
        tv_norecord.setText(s);

        // The empty-state view fills the list area in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(lp);
        return view;

    }

    /**
     * Builds the dropdown dialog for the given filter type, preloaded with the current text. Only
     * the two text searches get an input hint.
     */
    private void doParamSeach(int type, String choosetext, String text1, String text2) {
        OrderSeachDialog osd = new OrderSeachDialog(this, type, choosetext, text1, text2, 1);
        if (type == type_search && search_type == 1) {
            osd.setEditTextHint("请输入商品名称或者商品条形码", null);
        } else if (type == type_search && search_type == 2) {
            osd.setEditTextHint("请输入门店名称", null);
        }

        osd.setOnItemChooseParamLister(new OrderSeachDialog.OnItemChooseParam() {

            @Override
            public void onItemChooseParam(int type, String param1, String param2, String param3) {
                setSeachParam(type, param1, param2);
            }

        });
        osd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissal restores the down arrow on whichever header type_index marks, leaving
                // its red text as the sign of the active filter.
                switch (type_index) {
                    case 1:
                        record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case 2:
                        record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case 3:
                        record_seachbar_text_sheetid
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });
        // The dropdown is anchored under the search bar layout.
        osd.showAsDropDown(order_linlayout_searchbar);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
