/*
 * Shows today's visit tasks for the current route: on creation it reads coordinates from the
 * launching intent, then asks the server for the route's store list using the coordinates held in
 * Constant, and fills four summary counters and the pull-to-refresh list. Tapping a row opens
 * StoreMenuActivity for a result; when that returns RESULT_OK and an adapter exists, the rows are
 * cleared and the same request runs again. The header's right button hands the counters, the
 * intent coordinates and a StoreBean copy of the rows to TaskMapActivity. _list_sd backs both the
 * adapter and the row-click lookup, while _list_storebean mirrors the latest non-empty response
 * for the map screen. A pending request is cancelled in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.StoreBean;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentRouteVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//今日任务
public class TaskListActivity extends BaseActivity{
    /**
     * Bound by ButterKnife in onCreate; the row index of each item click is looked up in _list_sd.
     */
    @BindView(R.id.tasklist_pulllistview)
    PullToRefreshListView tasklist_pulllistview;
    private TaskAdapter _taskAdapter;
    @BindView(R.id.header)
    NewHeader mHeader;
    /**
     * Server rows appended by each non-empty response; they are emptied only in onActivityResult
     * before re-querying, so the same list object stays shared with the adapter and with click
     * lookup.
     */
    private List<QueryCurrentRouteVisitStoreListResponse.StoreDto> _list_sd;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>>currentRouteVisitStoreListResponseCall;
    private final String  TAG = "TaskListActivity";
    /**
     * Read from the intent extras (0 when absent) and only forwarded to TaskMapActivity; the
     * server request uses Constant's coordinates instead.
     */
    private double _latitude=0;
    private double _longitude=0;
    @BindView(R.id.tasklist_visit_num)
    TextView tasklist_visit_num;
    @BindView(R.id.tasklist_visited_num)
    TextView tasklist_visited_num;
    @BindView(R.id.tasklist_outplan_num)
    TextView tasklist_outplan_num;
    @BindView(R.id.tasklist_visitrate)
    TextView tasklist_visitrate;
    /**
     * These four summary values are overwritten by each successful response and passed to the map
     * screen as they stand at the time of the click.
     */
    private int _totalCount=0; //拜访总数
    private int _visitCount=0; //已拜访
    private double _visitRate=0; //拜访率
    private int _unplanCount=0;//计划之外拜访数
    /**
     * StoreBean copies of the latest non-empty row set, cleared and rebuilt in the response
     * callback.
     */
    private List<StoreBean>_list_storebean=new ArrayList<StoreBean>();  //门店对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUi and initData, because both touch bound views and
        // a null field would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tasklist);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initData();
        initListener();
    }

    /**
     * 获取数据
     */
    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if(b!=null){
            _latitude = b.getDouble("latitude");
            _longitude = b.getDouble("longitude");
        }
    }
    /**
     * 处理ui
     */
    private void initUi() {
        // Called again once rows arrive, after the new adapter is set.
        tasklist_pulllistview.displayGrid();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created before the request is sent so that the callback's addAll has a list to fill.
        _list_sd=new ArrayList<QueryCurrentRouteVisitStoreListResponse.StoreDto>();
        doSearchData();
    }
    /**
     * 绑定事件
     */
    private void initListener() {
        // Left button closes the screen, the middle one does nothing, and the right one opens the
        // map view.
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
                recordOperation("vender.switchmap");

                // If this runs before the response arrives, the counts are zero and the store list
                // is empty.
                Intent intent = new Intent(TaskListActivity.this,TaskMapActivity.class);
                Bundle bundle =new Bundle();
                bundle.putInt("totalCount",_totalCount);
                bundle.putInt("visitCount",_visitCount);
                bundle.putInt("unplanCount",_unplanCount);
                bundle.putDouble("visitRate",_visitRate);
                bundle.putDouble("latitude",_latitude);
                bundle.putDouble("longitude",_longitude);
                // The field is an ArrayList, which is Serializable, so the cast holds.
                bundle.putSerializable("list_storebean", (Serializable) _list_storebean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tasklist_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is used directly as the index into _list_sd, the same list
                // the adapter displays.
                QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto = _list_sd.get(position);
                toStroe(storeDto);

            }
        });
    }
    /**
     * 进入店铺详情
     * @param storeDto
     */
    private void toStroe(QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto){

        // The row is sent both as a MapBean with source 0 (Parcelable) and as the raw StoreDto
        // (Serializable).
        MapBean mapBean = MapBean.toSelf(storeDto);

        Intent intent = new Intent(this,
                StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(0);
        bundle.putParcelable("MapBean", mapBean);
        bundle.putSerializable("storeDto", storeDto);

        intent.putExtras(bundle);
        // Request code 1 is the case onActivityResult handles to refresh the list.
        startActivityForResult(intent, 1);
    }
    /**
     * Shows a progress dialog that both callbacks close, then posts the request built from
     * Constant.CUR_LATITUDE/CUR_LONGITUDE, converted to a parameter map.
     */
    private void doSearchData(){
        QueryCurrentRouteVisitStoreListRequest request = new QueryCurrentRouteVisitStoreListRequest();

        request.setLatitude(Constant.CUR_LATITUDE);
        request.setLongitude(Constant.CUR_LONGITUDE);
        Base.getInstance().showProgressDialog(this);
        Map<String,Object> paramsMap = NetworkUtil.objectToMap(request);
        currentRouteVisitStoreListResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).queryCurrentRouteVisitStoreList(paramsMap);
        currentRouteVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Response<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<QueryCurrentRouteVisitStoreListResponse> cvsresponse = response.body();
                // There are three outcomes: success with a result fills the views; success with a
                // null result shows a failure toast; a null body or an unsuccessful flag shows the
                // server message, or the HTTP message when there is no body.
                if (cvsresponse != null && cvsresponse.isSuccess()) {
                    if (cvsresponse.getResult()!=null){
                        _totalCount = cvsresponse.getResult().getTotalCount();
                        _visitCount = cvsresponse.getResult().getVisitCount();
                        _unplanCount = cvsresponse.getResult().getUnplanCount();
                        _visitRate = cvsresponse.getResult().getVisitRate();
                        String vistit = "应拜访:";
                        String vistited = "已拜访:";
                        String outPlan = "计划外:";
                        String visitrate = "当天拜访达成率:";
                        tasklist_visit_num.setText(vistit+_totalCount);
                        tasklist_visited_num.setText(vistited+_visitCount);
                        tasklist_outplan_num.setText(outPlan+_unplanCount);
                        // The formatted rate gets a "%" suffix, so the value from the server is
                        // shown directly as a percentage.
                        tasklist_visitrate.setText(visitrate+ FormatUtil.formatNum(_visitRate)+"%");
                        // Rows are appended rather than replacing what is there, which is why any
                        // refresh must clear _list_sd first. A new adapter is built on each
                        // response.
                        if (cvsresponse.getResult().getRows()!=null && cvsresponse.getResult().getRows().size()>0){
                            _list_sd.addAll(cvsresponse.getResult().getRows());

                            _list_storebean.clear();
                            convertBean(cvsresponse.getResult().getRows());
                            _taskAdapter = new TaskAdapter(TaskListActivity.this,_list_sd);
                            tasklist_pulllistview.setAdapter(_taskAdapter);
                            tasklist_pulllistview.displayGrid();
                            tasklist_pulllistview.onRefreshComplete();
                        }else{
                            // With no rows, the counters above are still updated, refreshing
                            // stops, and an empty-state view with a custom image and message
                            // replaces the list.
                            tasklist_pulllistview.onRefreshComplete();
                            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "抱歉，没有找到符合条件的任务!");
                            try {
                                tasklist_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));//没有查询到对应的记录，提示用户
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }


                    }else{
                        Toast.makeText(TaskListActivity.this,"获取今日任务数据失败！",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // When the body is null, response.message() is shown instead of a server
                    // message.
                    ToastShow.showMyToast(TaskListActivity.this,cvsresponse != null ? cvsresponse.getRetMsg() : response.message(),2000);
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Throwable t) {
                // Transport failure: the dialog is closed and a message derived from the throwable
                // is shown.
                Base.getInstance().closeProgressDialog();
                String message = NetworkUtil.getHttpExceptionMessage(t);
                ToastShow.showToast(TaskListActivity.this, message, 2000);
            }
        });


    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the callback from running against views of a destroyed activity.
        if (currentRouteVisitStoreListResponseCall!=null){
            currentRouteVisitStoreListResponseCall.cancel();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the user from the "user" preferences when the session has lost it, for example
        // after the process was recreated.
        if (Session.instance().getUser()==null){
            SharedPreUtil _spu = new SharedPreUtil(this,"user");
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


    /**
     * 获取空记录View
     * @param gridEmptyValue 空记录信息对象
     * @return
     * @throws Exception
     */
    public View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        // A null argument gets every default: the default layout, the default image and the
        // grid_norecord string.
        if (gridEmptyValue == null){
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        // Ids of zero or below fall back to the defaults; the (-1, skyline_result_null, message)
        // value from doSearchData therefore uses plug_norecord1 with the given image and text.
        int layouRId = gridEmptyValue.getLayouRId() <= 0? R.layout.plug_norecord1: gridEmptyValue.getLayouRId();
        int imgRId = gridEmptyValue.getImgRId() <= 0? R.drawable.plug_norecrod1: gridEmptyValue.getImgRId();
        String s = gridEmptyValue.getPromptMess() == null? TempletApplication.getInstance().getResources().getString(R.string.grid_norecord):gridEmptyValue.getPromptMess();

        View view = getLayoutInflater().inflate(layouRId,null);
        ((ImageView)view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView)view.findViewById(R.id.tv_norecord)).setText(s);
        // -1 is MATCH_PARENT, so the empty view fills the list in both directions.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle b = data.getExtras();
                    int storeId = b.getInt("storeId");
                    int status = b.getInt("status");
                    String signTime=b.getString("signTime");
                    // A refresh happens only if an earlier response had rows. Clearing both the
                    // adapter data and _list_sd stops the callback's addAll from duplicating rows.
                    if (_taskAdapter != null){
                        //更新列表
                        _taskAdapter.clearData();

                        _list_sd.clear();
                        doSearchData();
                    }
                }
                break;
            default:
                break;
        }
    }
    //将数据转换成bean
    private void convertBean(List<QueryCurrentRouteVisitStoreListResponse.StoreDto> list){
        // Copies the fields one by one; the DTO's eid goes into custeid. Null or empty input
        // leaves _list_storebean unchanged.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto=list.get(i);
                StoreBean storeBean=new StoreBean();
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
