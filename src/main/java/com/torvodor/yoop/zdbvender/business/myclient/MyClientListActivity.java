/*
 * Shows a paged list of the stores assigned to the current user, loaded from the server and
 * filtered by store name around coordinates passed in the launching intent. doSearch builds each
 * query from _filter, the coordinates and the page number and size held by the list view. Its
 * callback updates the customer-count header, appends the page to _list_storebean and hands it to
 * the list view. A keyboard search and a pull-down reset the paging and clear _list_storebean
 * before querying again. Tapping a row opens the store menu for a result, and onActivityResult
 * patches that store's status and sign time in both copies.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.model.MyClientService;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentUserVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse.StoreDto;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyClientListActivity extends BaseActivity {

    private final String TAG = MyClientListActivity.class.getSimpleName();

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.myclientlist_pulllistview)
    PullToRefreshPageListView myclientlist_pulllistview;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout search_bar_right_lyt;
    @BindView(R.id.myclientlist_cusqty)
    TextView mMyclientlistCusqty;
    private MyClientAdapter _myClientAdapter;
    /**
     * Map-view copy of the loaded stores. convertBean appends to it page by page. It is emptied
     * when a search is submitted from the keyboard or the list is pulled down to refresh.
     */
    private List<StoreBean> _list_storebean = new ArrayList<StoreBean>();
    /**
     * Total record count from the last successful response; shown in the header text and passed to
     * the map screen.
     */
    private long mCusnum;
    /**
     * List given to the adapter; row clicks look up the tapped store by position in it.
     */
    private List<StoreDto> _list;
    /**
     * Store-name filter sent with every query; empty until a search is submitted from the
     * keyboard.
     */
    private String _filter = "";
    /**
     * Query origin taken from the intent extras; stays 0 when no extras are given.
     */
    private double _latitude = 0;
    private double _longitude = 0;

    /**
     * Set in toStroe before opening the store menu; onActivityResult ignores results while it is
     * false.
     */
    private boolean mReturningWithResult = false;

    /**
     * Only the most recently started request is kept, so onDestroy can cancel just that one.
     */
    private Call<BaseNewResponse<List<StoreDto>>> currentUserVisitStoreListResponseCall;

    /***********************************************
     * 生命周期
     ****************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReturningWithResult = false;
        setContentView(R.layout.act_myclientlist);
        ButterKnife.bind(this);

        // Order matters: coordinates must be read and the list view's paging set up in
        // initListener before initData runs the first query.
        receiveData();
        initUi();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the session holds no user, it is reloaded from the "user" preferences.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            User user = _spu.readUserInfo();
            Session.instance().setUser(user);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentUserVisitStoreListResponseCall != null) {
            currentUserVisitStoreListResponseCall.cancel();
        }
    }

    /***********************************************
     * Function
     ****************************************/
    private void receiveData() {
        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates also give 0.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            _latitude = b.getDouble("latitude");
            _longitude = b.getDouble("longitude");
        }
    }

    private void initUi() {
        // Only the text field of the search bar stays visible.
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("客户信息");
        myclientlist_pulllistview.displayGrid();
    }

    /**
     * First load runs with the empty filter and the paging just reset in initListener.
     */
    private void initData() {
        doSearch();
    }


    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                MyClientListActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                recordOperation("vender.switchmap");
                Intent intent = new Intent(MyClientListActivity.this,
                        MyClientMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", _latitude);
                bundle.putDouble("longitude", _longitude);
                bundle.putLong("cusnum", mCusnum);
                // Only pages loaded so far are in this list, so the map shows what has been
                // fetched, not the full total.
                bundle.putSerializable("list_storebean",
                        (Serializable) _list_storebean);
                intent.putExtras(bundle);
                MyClientListActivity.this.startActivity(intent);
            }
        });


        myclientlist_pulllistview.displayGrid();
        _list = new ArrayList<StoreDto>();
        _myClientAdapter = new MyClientAdapter(this, _list);
        myclientlist_pulllistview.setAdapter(_myClientAdapter);
        // Sets up the list view with the adapter and the message shown when no customer matches.
        myclientlist_pulllistview.initParams(10, "抱歉，没有找到符合条件的客户!", -1, _myClientAdapter, false);
        myclientlist_pulllistview.resetSearchParam();

        myclientlist_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                // The page arguments are not used; doSearch reads the page number and size from
                // the list view itself.
                doSearch();
            }

            @Override
            public void doPullMessage() {
            }

            @Override
            public void doPullDown() {
                // Unlike the keyboard search, this path does not clear _list or the adapter data
                // itself.
                myclientlist_pulllistview.resetSearchParam();
                _list_storebean.clear();
                doSearch();
            }
        });

        myclientlist_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreDto storeDto = _list.get(position);
                toStroe(storeDto);
            }
        });

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is KeyEvent.KEYCODE_ENTER; checking ACTION_DOWN runs the search once per key
                // press rather than also on release. Returning false lets the key event continue
                // to default handling.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Old results are cleared so pages for the new filter are not appended to
                    // those of the previous one.
                    if (_myClientAdapter != null) {
                        _myClientAdapter.clearData();
                    }
                    if (_list != null) {
                        _list.clear();
                    }
                    _list_storebean.clear();
                    _filter = search_bar_txt_name.getText().toString();
                    myclientlist_pulllistview.resetSearchParam();
                    doSearch();
                }
                return false;
            }
        });
    }

    /**
     * Sends one page query built from the current filter, coordinates and paging. On success it
     * updates the count text, appends the page to _list_storebean and passes it to the list view;
     * on any failure it stops the refresh, and shows a toast unless the HTTP response itself was
     * unsuccessful or empty.
     */
    private void doSearch() {

        QueryCurrentUserVisitStoreListRequest request = new QueryCurrentUserVisitStoreListRequest();
        request.setStoreName(_filter);
        request.setLatitude(_latitude);
        request.setLongitude(_longitude);
        request.setPageNo(myclientlist_pulllistview.getPageNO());
        request.setPageSize(myclientlist_pulllistview.getPageSize());

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        // The dialog is closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        currentUserVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyClientService.class)
                .queryCurrentUserVisitStoreList(paramsMap);

        currentUserVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<List<StoreDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<StoreDto>>> call, Response<BaseNewResponse<List<StoreDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx reply or an empty body only stops the refresh, with no message.
                if (response.isSuccessful() && (response.body() != null)) {
                    BaseNewResponse<List<StoreDto>> queryCurrentUserVisitStoreListResponse = response.body();
                    if (queryCurrentUserVisitStoreListResponse != null) {
                        if (queryCurrentUserVisitStoreListResponse.isSuccess()) {
                            // Totalrecord is the overall count, not the size of this page.
                            mCusnum = queryCurrentUserVisitStoreListResponse.getTotalrecord();
                            mMyclientlistCusqty.setText("已为您分配 " + mCusnum + " 家客户");
                            String content = mMyclientlistCusqty.getText().toString().trim();
                            SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                            // For "已为您分配 12 家客户" the span runs from the index after 配 (5) up to 家
                            // (9), so " 12 " including its spaces turns red.
                            spannable.setSpan(new ForegroundColorSpan(Color.RED), content.indexOf("配") + 1,
                                    content.indexOf("家"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mMyclientlistCusqty.setText(spannable);
                            // convertBean is skipped for a null or empty page, but display still
                            // receives the result.
                            if (queryCurrentUserVisitStoreListResponse.getResult() != null && queryCurrentUserVisitStoreListResponse.getResult().size() > 0) {
                                convertBean(queryCurrentUserVisitStoreListResponse.getResult());
                            }
                            myclientlist_pulllistview.display(queryCurrentUserVisitStoreListResponse.getResult());
                        } else {
                            // The server reported failure: the refresh stops and its retMsg is
                            // shown for 2000 ms.
                            myclientlist_pulllistview.onRefreshComplete();
                            ToastShow.showToast(MyClientListActivity.this, queryCurrentUserVisitStoreListResponse.getRetMsg(), 2000);
                        }
                    }
                } else {
                    myclientlist_pulllistview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<StoreDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                myclientlist_pulllistview.onRefreshComplete();
                ToastShow.showToast(MyClientListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Opens the store menu with the store as a MapBean marked with source 1 and as the original
     * StoreDto; request code 1 is the one onActivityResult checks.
     */
    public void toStroe(StoreDto storeDto) {
        MapBean mapBean = MapBean.toSelf(storeDto);
        Intent intent = new Intent(this, StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(1);
        bundle.putParcelable("MapBean", mapBean);
        bundle.putSerializable("storeDto", storeDto);
        intent.putExtras(bundle);
        mReturningWithResult = true;
        startActivityForResult(intent, 1);
    }

    /**
     * Copies each StoreDto's fields into a new StoreBean and appends it to _list_storebean, with
     * eid stored as custeid. A null or empty list adds nothing.
     */
    private void convertBean(List<StoreDto> list) {
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    StoreDto storeDto = list.get(i);
                    StoreBean storeBean = new StoreBean();
                    storeBean.setStoreId(storeDto.getStoreId());
                    storeBean.setStoreName(storeDto.getStoreName());
                    storeBean.setStoreAddress(storeDto.getStoreAddress());
                    storeBean.setContact(storeDto.getContact());
                    storeBean.setTelephone(storeDto.getTelephone());
                    storeBean.setLongitude(storeDto.getLongitude());
                    storeBean.setLatitude(storeDto.getLatitude());
                    storeBean.setDistance(storeDto.getDistance());
                    storeBean.setIsPlan(storeDto.getIsPlan());
                    storeBean.setStatus(storeDto.getStatus());
                    storeBean.setPlanDate(storeDto.getPlanDate());
                    storeBean.setRouteId(storeDto.getRouteId());
                    storeBean.setPicUrl(storeDto.getPicUrl());
                    storeBean.setPicVersion(storeDto.getPicVersion());
                    storeBean.setSignTime(storeDto.getSignTime());
                    storeBean.setCusteid(storeDto.getEid());
                    _list_storebean.add(storeBean);
                }
            }
        }
    }

    /**
     * Applies a store update only when the flag is set, the result is RESULT_OK for request code 1
     * and extras are present. Every entry with the returned storeId, in both the adapter data and
     * _list_storebean, gets the new status and sign time. A missing "storeId" reads as 0 and a
     * missing "signTime" as null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReturningWithResult) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    if (requestCode == 1) {
                        if (data != null) {
                            Bundle b = data.getExtras();
                            if (b != null) {
                                long storeId = b.getLong("storeId");
                                int status = b.getInt("status");
                                String signTime = b.getString("signTime");
                                // Entries are patched in the adapter's own data, which
                                // notifyDataSetChanged then redraws.
                                List<StoreDto> lists = _myClientAdapter.getAdapterData();
                                for (int i = 0; i < lists.size(); i++) {
                                    StoreDto storeDto = lists.get(i);
                                    if (storeDto.getStoreId() == storeId) {
                                        storeDto.setStatus(status);
                                        storeDto.setSignTime(signTime);
                                    }
                                }
                                for (int j = 0; j < _list_storebean.size(); j++) {
                                    StoreBean storeBean = _list_storebean.get(j);
                                    if (storeBean.getStoreId() == storeId) {
                                        storeBean.setStatus(status);
                                        storeBean.setSignTime(signTime);
                                    }
                                }
                                // Only the list is redrawn; the updated _list_storebean is seen
                                // the next time the map is opened.
                                _myClientAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
