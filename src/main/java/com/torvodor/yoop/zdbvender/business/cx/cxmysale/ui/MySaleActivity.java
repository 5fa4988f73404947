/*
 * Shows a paged list of car-sale orders and lets the user narrow it by date range, pay type, a
 * text filter and a store name. onCreate binds the views, reads an optional store from the intent
 * extras, builds the popups and their listeners, then runs a first search. Each filter pick,
 * pull-up or pull-down stores its value in a field and calls doSearch. doSearch copies those
 * fields and the session user into the one shared request and hands it to the presenter. The
 * presenter answers through showOrderList, and tapping a row opens SaleDetailsActivity with that
 * order's sheetId.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter.CarSaleAdapter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter.MySalePresenter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.IMySale;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySaleActivity extends BaseActivity implements IMySale {

    /**
     * Backing list handed to the adapter in initAdapter; the row click handler indexes it by
     * position, so it must stay the list the adapter shows.
     */
    private List<QueryCarsaleOrderResponse.CarsaleOrderDto> carsaleorders;
    private CarSaleAdapter adapter;


    @BindView(R.id.record_seachbar_text_date)
    TextView record_seachbar_text_date;
    @BindView(R.id.record_seachbar_text_good)
    TextView record_seachbar_text_good;
    @BindView(R.id.record_seachbar_text_sheetid)
    TextView record_seachbar_text_sheetid;
    @BindView(R.id.record_pulllistview)
    PullToRefreshPageListView record_pulllistview;
    @BindView(R.id.order_linlayout_searchbar)
    LinearLayout order_linlayout_searchbar;
    @BindView(R.id.order_devider1)
    View order_devider1;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.rellayout_storeinfo)
    RelativeLayout rellayout_storeinfo;

    @BindView(R.id.rellayout_paytype)
    RelativeLayout mPayTypeWrap;
    @BindView(R.id.record_seachbar_text_paytype)
    TextView mTvPayType;

    // 日期弹出框
    private ListPopupWindow listPopupWindow;
    private DateTwoPopupWindow dateTwoPopupWindow;// 自定义时间
    private CustomViewPopupWindow customPopup;

    //option
    private final int type_date = 1;
    /**
     * Equals 2. The literal cases 1, 2, 3 and 5 in the popup listeners stand for these four
     * constants: date, pay type, text filter and store name.
     */
    private final int type_paytype = type_date + 1;
    private final int type_search = 3;
    private final int type_sheetid = 5;
    // data
    private String _starDate = "";
    private String _endDate = "";
    /**
     * Label and list position of the current date choice, passed back to the list popup so it
     * reopens with that choice marked.
     */
    private String _middleText = "";
    private int _selectpid = 0;
    /**
     * Which filter popup is open. The shared popup and dismiss listeners branch on it, so every
     * show method sets it before showing.
     */
    private int _typeId;
    private String _filter = "";
    private String _shopName = "";
    /**
     * Never reassigned in this class, so every request carries -1 as sheetId.
     */
    private long _sheetId = -1;
    /**
     * -1 means no store arrived in the intent; initView then keeps the store filter row visible.
     */
    private long storeId = -1;
    private MapBean _mapbean;
    // 弹出的list集合值
    private List<ListPopupBean> _list_lpb;

    private MySalePresenter presenter;

    /**
     * Pay filter sent to the server, -1 at start; getPayType sets it to the chosen list position
     * minus one. The two fields below remember that choice for the pay popup, apart from the date
     * popup's own.
     */
    private int mPayFlag = -1;
    private int mPaySelectPid = 0;
    private String mPayMiddleText = "";
    /**
     * One request object reused for every search; initRequestParams overwrites all its fields
     * before each call.
     */
    QueryCarsaleOrderRequest request = new QueryCarsaleOrderRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_ongoods);

        // Binding must come before receiveData, because receiveData can call initRequestParams,
        // which reads page size and number from record_pulllistview.
        ButterKnife.bind(this);
        receiveData();
        presenter = new MySalePresenter();
        initView();
        // Runs after initView so the adapter, the list and the listeners all exist before the
        // first results come back.
        doSearch();
    }


    /**
     * Reads the MapBean extra for store name and id. With no extras the store fields keep their
     * defaults and no request setup happens here; the code expects the mapbean key whenever extras
     * exist.
     */
    private void receiveData() {
        // 获取intent
        Bundle bundle = this.getIntent().getExtras();
        // 获取MapBean中的数据
        if (bundle != null) {
            _mapbean = (MapBean) bundle.getParcelable("mapbean");
            _shopName = _mapbean.getStoreName();
            storeId = _mapbean.getStoreId();

            initRequestParams();
        }
    }

    private void initView() {
        // With no store passed, the third search-bar label becomes the store filter; with one, the
        // whole store row is hidden and the passed store id goes out with every request.
        if (storeId == -1) {
            record_seachbar_text_sheetid.setText("门店信息 ");
        } else {
            rellayout_storeinfo.setVisibility(View.GONE);
        }
        initListView();
        initHeader();
        // Must follow initHeader, which creates the three popups this method registers listeners
        // on.
        intiListener();
    }

    private void initHeader() {
        mHeader.setTitle("车销单列表");
        mHeader.setRightVisibility(View.GONE);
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

        // The popups are built here and reused for every filter; only their data and type change
        // per opening.
        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        customPopup = new CustomViewPopupWindow(this);
    }


    private void initAdapter() {
        carsaleorders = new ArrayList<QueryCarsaleOrderResponse.CarsaleOrderDto>();
        adapter = new CarSaleAdapter(this);
        adapter.setAdapterData(carsaleorders);

    }

    private void initListView() {
        record_pulllistview.displayGrid();
        initAdapter();
        record_pulllistview.setAdapter(adapter);
        record_pulllistview.initParams(10, "没有找到符合条件的记录!", R.drawable.skyline_result_null, adapter, false);
        record_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {

            @Override
            public void doPullUp(int pageSize, int pageNO) {
                // Both pull directions rerun doSearch, which reads the current page size and
                // number back from the list view, so paging follows the list's own state.
                doSearch();
            }

            @Override
            public void doPullDown() {
                doSearch();
            }

            @Override
            public void doPullMessage() {

            }
        });
        record_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with only the sheetId of the tapped order.
                goOnGoodsDetais(carsaleorders.get(position));
            }
        });

    }

    private void goOnGoodsDetais(QueryCarsaleOrderResponse.CarsaleOrderDto orderCode) {
        Intent intent = new Intent(this, SaleDetailsActivity.class);
        intent.putExtra("sheetId", orderCode.getSheetId());
        startActivity(intent);
    }

    private void intiListener() {
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Only the date list (1) and the pay list (2) reach here. Each branch resets the
                // list's search state first, then records the type and applies the pick, which
                // searches.
                switch (lpb.getTypeId()) {
                    case 1:
                        record_pulllistview.resetSearchParam();
                        _typeId = lpb.getTypeId();
                        getDate(lpb);
                        break;
                    case 2:
                        record_pulllistview.resetSearchParam();
                        _typeId = lpb.getTypeId();
                        getPayType(lpb);
                        break;
                    default:
                        break;
                }
            }

        });
        mPayTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the pay-type list from the presenter under the search bar; a pick arrives
                // at the listener above as typeId 2.
                _typeId = type_paytype;
                setFilterTextViewColor(type_paytype, true);
                _list_lpb = presenter.getPayTypeData();

                listPopupWindow.changeData(_list_lpb);

                // The pay-type list keeps its own selection, apart from the date list.
                listPopupWindow.setData(mPaySelectPid, mPayMiddleText);
                listPopupWindow.showAsDropDown(order_devider1);

            }
        });

        // 拉取日期时改变控件值
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the date label gets its arrow turned down here.
                switch (_typeId) {
                    case 1:
                        record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // 自定义查询
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                record_pulllistview.resetSearchParam();// 重置参数
                // text1 goes to the text filter or the store name, depending on which label opened
                // the popup; any other _typeId ignores the entry without searching.
                switch (_typeId) {
                    case 3:
                        _filter = text1;
                        doSearch();
                        break;
                    case 5: //shopname
                        _shopName = text1;
                        doSearch();
                        break;

                    default:
                        break;
                }
            }
        });
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns the active label's arrow down once the text popup closes, whether or not a
                // search ran.
                switch (_typeId) {
                    case 3:
                        record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case 5:
                        record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 根据日期展示弹出框用于筛选
    @OnClick(R.id.record_seachbar_text_date)
    void showDateChooseDialog(View view) {
        // A pick lands in the list listener as typeId 1 and is handled by getDate.
        _typeId = type_date;
        setFilterTextViewColor(type_date, true);
        _list_lpb = presenter.getDatePopupData();

        listPopupWindow.changeData(_list_lpb);

        listPopupWindow.setData(_selectpid, _middleText);
        listPopupWindow.showAsDropDown(order_devider1);
    }

    // 根据货名表展示弹出框用于筛选
    @OnClick(R.id.record_seachbar_text_good)
    void showSearchByGoodName(View view) {
        // Prefills the popup with the current filter text so the user edits rather than retypes
        // it; OK stores text1 in _filter.
        _typeId = type_search;
        setFilterTextViewColor(type_search, true);
        customPopup.setType(6, _filter, "", "");
        customPopup.showAsDropDown(order_devider1);
    }

    @OnClick(R.id.record_seachbar_text_sheetid)
    void showSearchBySheedId(View view) {
        // Reuses the text popup, prefilled with the store name; _typeId 5 routes the entry into
        // _shopName.
        _typeId = type_sheetid;
        setFilterTextViewColor(type_sheetid, true);
        customPopup.setType(7, _shopName, "", "");
        customPopup.showAsDropDown(order_devider1);
    }

    /***
     * 设置查询参数
     */
    private void initRequestParams() {
        // Copies the session user ids, the list's paging values and every filter field into the
        // shared request, so a search always reflects the latest state. Status is fixed at -1.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setPageSize(record_pulllistview.getPageSize());
        request.setPageNo(record_pulllistview.getPageNO());
        request.setFilter(_filter);
        request.setStartDate(_starDate);
        request.setEndDate(_endDate);
        request.setStoreName(_shopName);
        request.setStoreId(storeId);
        request.setSheetId(_sheetId);
        request.setStatus(-1);
        request.setPayflag(mPayFlag);
    }

    /**
     * description:变更筛选栏的颜色和箭头。
     */
    private void setFilterTextViewColor(int type, boolean isUp) {
        // Highlights the label for type in color_ea1c1c with a red arrow, up or down per isUp, and
        // resets the other three to color_595959 with a down black arrow. A type without a case,
        // such as 0, changes nothing. Every shown call passes isUp true; the dismiss listeners
        // later set the down red arrow.
        switch (type) {
            case type_sheetid:
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                // 需要改变的变成下
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case type_date:
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                // 需要改变的变成下
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case type_paytype:

                mTvPayType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case type_search:
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                // 需要改变的变成下
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

    /**
     * 查询列表
     */

    private void doSearch() {
        // Refreshes the request from the fields before each call; the presenter reports results
        // back through showOrderList.
        initRequestParams();
        presenter.doSearch(this, this, request);
    }


    //view interface
    @Override
    public void showOrderList(List<QueryCarsaleOrderResponse.CarsaleOrderDto> orders) {
        // The list view receives each page of results from the presenter and handles the empty
        // message set in initParams.
        record_pulllistview.display(orders);
    }

    @Override
    public void gotoOrderDetails(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getPayType(ListPopupBean lpb) {
        // Maps list position to the pay flag as position minus one: 0 gives -1, 1 gives 0, 2 gives
        // 1, 3 gives 2. Position and label are kept so the pay list reopens marked; any other
        // position changes nothing and skips the search.
        switch (lpb.getpId()) {
            case 0:
                mPayFlag = -1;
                mPaySelectPid = lpb.getpId();
                mPayMiddleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                mPayFlag = 0;
                mPaySelectPid = lpb.getpId();
                mPayMiddleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                mPayFlag = 1;
                mPaySelectPid = lpb.getpId();
                mPayMiddleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                mPayFlag = 2;
                mPaySelectPid = lpb.getpId();
                mPayMiddleText = lpb.getMiddleText();
                doSearch();
                break;

            default:
                break;
        }

    }

    private void getDate(ListPopupBean lpb) {
        // Every range ends today. For example, position 2 runs from DateUtil's first day of the
        // week through today, and position 0 sends empty bounds. Position 5 defers to the two-date
        // popup without searching yet.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        switch (lpb.getpId()) {
            case 0:
                _starDate = "";
                _endDate = "";
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                _starDate = sdf.format(new Date());// 今天开始时间
                _endDate = sdf.format(new Date());// 今天结束时间
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 4:
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());// 今天结束时间
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 5:
                getCustomDate(lpb);
                break;

            default:
                break;
        }
    }


    // 自定义日期，要选择2次
    public void getCustomDate(final ListPopupBean lpb) {
        // The callback captures this lpb, so a confirmed custom range records the custom option's
        // position.
        dateTwoPopupWindow.showAsDropDown(order_devider1);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result leaves every filter unchanged and does not search.
                if (date == null || "".equals(date)) {
                    return;
                }
                try {
                    // The popup returns one string split on '-': for "A-B" the start is A, the end
                    // is B and the whole string becomes the label. Without a '-', reading temp[1]
                    // throws after _middleText and _starDate are set. The catch logs it, and
                    // doSearch still runs with the old end date.
                    String[] temp = date.split("-");
                    _middleText = date;
                    _starDate = temp[0];
                    _endDate = temp[1];
                    _selectpid = lpb.getpId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doSearch();
            }
        });

    }
}
