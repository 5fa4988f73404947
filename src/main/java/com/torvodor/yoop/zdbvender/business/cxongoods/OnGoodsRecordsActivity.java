/*
 * Lists stock-in records for the logged-in user in a pull-to-refresh list. The records are fetched
 * ten at a time from the server through InterfaceQueryStorageListImpl. Three tabs in the filter
 * bar (date, goods, sheet id) each open an OrderSeachDialog, and the value the user picks comes
 * back through setSeachParam, which sets the filter fields and calls doSearch. doSearch copies the
 * shared paging and filter fields into the one reused request. Its async callback then either
 * replaces or appends to ongoodsRecordes, the list the adapter holds by reference. Pulling down
 * reloads page 1, pulling up fetches the next page, and returning from OnGoodsActivity with
 * intentResultCode reloads from page 1.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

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
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryStorageListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.OrderDateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.OrderSeachDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageListRequest;
import com.torvodor.ypb.proto.storage.response.QueryStorageListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 上货记录
 */
public class OnGoodsRecordsActivity extends BaseActivity{

    //上货记录LIST
    private List<QueryStorageListResponse.StorageOrderDto> ongoodsRecordes;
    /**
     * Holds the same list object as ongoodsRecordes, so changing that list and then calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private OnGoodsRecordsAdapter adapter;

    //上货记录ListView
    @ViewInject(R.id.record_pulllistview)
    private PullToRefreshListView record_pulllistview;

    //筛选办
    @ViewInject(R.id.order_linlayout_searchbar)
    private LinearLayout order_linlayout_searchbar;

    /**
     * The three tab labels below are recoloured and given arrows by setFilterTextViewColor and the
     * dialog dismiss listeners.
     */
    @ViewInject(R.id.record_seachbar_text_date)
    private TextView  record_seachbar_text_date;

    @ViewInject(R.id.record_seachbar_text_good)
    private TextView  record_seachbar_text_good;

    @ViewInject(R.id.record_seachbar_text_sheetid)
    private TextView  record_seachbar_text_sheetid;

    /**
     * type_date, type_search and type_sheetid are the dialog type codes 1, 3 and 5, matched by
     * literal in setSeachParam; type_index is a separate 1 to 3 code for the highlighted tab.
     */
    private  int type_date = 1;
    private  int type_search = 3;
    private  int type_sheetid = 5;
    private  int type_index = 1;
    private  int last_type_index = 1;//上一次的状态

    //分页参数
    private int pageSize = 10;
    /**
     * Page numbers start at 1; queryNextPage increments it and a failed next-page response rolls
     * it back.
     */
    private int pageNo = 1;
    /**
     * Set true when a page returns fewer rows than pageSize or none at all; for example, 7 rows
     * with pageSize 10 gives true, which blocks further pull-up loads.
     */
    private boolean _endPage = false;
    /**
     * When true, the response replaces the list; when false, it is appended after the existing
     * rows.
     */
    private boolean firstSearch = true;
    /**
     * Empty start and end dates mean no date bound; otherwise they hold dates formatted as
     * yyyy/MM/dd.
     */
    private String _starDate = "";
    private String _endDate = "";
    private String _filter = "";

    /**
     * The label and text of the current choice in each tab, passed back into the dialog when the
     * tab is opened again.
     */
    private String _datetext = "全部" ;
    private String _datetext1;
    private String _filtertext = "";
    private String _sheetidtext = "";
    /**
     * -1 means no sheet id filter is sent.
     */
    private long _sheetId = -1;

    /**
     * onActivityResult reloads only when both the request code and the result code match these
     * values.
     */
    public static final int intentRequestCode = 1001;
    public static final int intentResultCode = 1002;

    /**
     * Together with dialog type 3, selects the dialog hint and decides whether the typed text
     * becomes _filter.
     */
    private int search_type = 1;//全局的搜索模式： 1：按照商品搜索   2：按照订单搜索


    /**
     * A single request instance is reused; initRequestParams rewrites every field before each
     * call, so nothing stale from a previous search is sent.
     */
    QueryStorageListRequest request = new QueryStorageListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_ongoods);
        // Must run before initView, because the annotated view fields are null until injection
        // fills them.
        ViewUtils.inject(this);
        receiveData();
        initView();
        // The first load has page 1, no filters and firstSearch true.
        doSearch();
    }

    private void receiveData() {
    }

    private void initView() {
        initListView();
        initHeader();
    }

    private void initHeader() {
        // The header is a fragment declared in the layout; initView must run before the title and
        // right icon are set.
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_record_header);
        header.initView();
        header.setTitle("上货记录");
        header.img_right.setBackgroundResource(R.drawable.icon_add);
        header.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OnGoodsRecordsActivity.this,OnGoodsActivity.class);
                // Started for a result so that onActivityResult can reload the list once goods
                // have been added.
                startActivityForResult(intent,intentRequestCode);
            }
        });
    }

    private void initAdapter() {
        ongoodsRecordes = new ArrayList<QueryStorageListResponse.StorageOrderDto>();
        adapter = new OnGoodsRecordsAdapter(this);
        adapter.setData(ongoodsRecordes);
    }

    private void initListView() {
        record_pulllistview.displayGrid();
        // Builds the adapter and its backing list, which setAdapter on the next line needs to be
        // non-null.
        initAdapter();

        record_pulllistview.setAdapter(adapter);

        record_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and replaces the current rows.
                firstSearch = true;
                pageNo = 1 ;
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up appends to the rows, or only toasts if the last page was already
                // reached.
                firstSearch = false;
                queryNextPage();
            }
        });

        record_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into ongoodsRecordes.
                goOnGoodsDetais(ongoodsRecordes.get(position));
            }
        });


    }

    private void goOnGoodsDetais(QueryStorageListResponse.StorageOrderDto onGoodsRecord) {
        Intent intent = new Intent(this,OnGoodsDetailsActivity.class);
        // The details screen receives the record's sheet id under the key "sheetId".
        intent.putExtra("sheetId",onGoodsRecord.getSheetId());
        startActivity(intent);
    }


    /**
     * 点击弹出日期选择的popwindows
     * @param view
     */
    @OnClick(R.id.search_linlayout_date)
    private void showDateChooseDialog(View view){
        // Each tab handler follows the same order: remember the old tab, highlight the new one,
        // clear the other filter kinds, then open the dialog with the tab's current values.
        last_type_index = type_index;
        type_index = 1;

        // Only one filter kind stays active; the date tab keeps the date bounds but clears _filter
        // and _sheetId.
        resetParams(type_date);
        setFilterTextViewColor(type_index,true);
        doParamSeach(type_date,_datetext,_datetext1,"");
    }


    @OnClick(R.id.search_linlayout_search)
    private void showSearchByGoodName(View view){

        search_type = 1;//按照商品搜索

        last_type_index = type_index;
        type_index = 2;

        // Choosing the goods tab drops the date bounds and the sheet id.
        resetParams(type_search);
        setFilterTextViewColor(type_index,true);
        doParamSeach(type_search,_filtertext,"","");
    }


    @OnClick(R.id.search_linlayout_sheetid)
    private void showSearchBySheedId(View view){
        last_type_index = type_index;
        type_index = 3;

        // Choosing the sheet id tab drops the date bounds and the goods filter.
        resetParams(type_sheetid);
        setFilterTextViewColor(type_index,true);
        doParamSeach(type_sheetid,_sheetidtext,"","");
    }

    /**
     * 回调数据
     * @param type
     * @param text
     * @param text1
     */
    private void setSeachParam(int type,String text,String text1){
        //初始化参数
        pageNo = 1;
        // A new filter value always restarts from page 1 and replaces the list, including on the
        // custom-date path, which returns early.
        firstSearch = true;

        // Date presets map to a range ending today; for example, "本月" gives the first day of the
        // month through today, and "今日" gives today for both ends.
        if(type == 1){
            //格式化时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            if(text.equals("全部")){
                _datetext = text;
                _datetext1 = text1;
                _starDate = "";
                _endDate = "";
            }else if(text.equals("今日")){
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
            }else if(text.equals("本周")){
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
            }else if(text.equals("本月")){
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
            }else if(text.equals("本年")){
                _datetext = text;
                _datetext1 = text1;
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
            }else if(text.equals("自定义")){

                //首先选择时间然后在设置针对value设置 seachcustom
                seachCustomDate();
                // No search here; the custom date dialog's OK callback runs doSearch itself.
                return;
            }else{
                // Any unrecognised date label falls back to no date bounds.
                _datetext = "全部";
                _datetext1 = "";
                _starDate = "";
                _endDate = "";
            }
        }else if(type == 3){
            // The typed text is stored only in goods search mode.
            if(this.search_type == 1 ){
                _filtertext = text;
                _filter = text;
            }
        }else if(type == 5){
            _sheetidtext = text;
            // A non-empty sheet id must parse as a long; input like "12a" shows a toast and
            // returns without searching, although _sheetidtext already holds the typed text.
            if (_sheetidtext != null && !_sheetidtext.equals("")) {
                try{
                    _sheetId = Long.valueOf(text);
                }catch(NumberFormatException ex){
                    ToastShow.showToast(this,"订单号必须由纯数字组成！",1000);
                    return ;
                }
            }else{
                // An empty sheet id clears that filter.
                _sheetId = -1 ;
            }

        }else{
            ToastShow.showToast(this,"类型错误!",1000);
            return;
        }

        doSearch();


    }


    private void initRequestParams(){
        // Reads eid and userId from Session, so a logged-in user must be present.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPageSize(pageSize);
        // pageNo is copied here on every call, so the request always matches the current paging
        // state.
        request.setPageNo(pageNo);
        request.setStarDate(_starDate);
        request.setEndDate(_endDate);
        request.setFilter(_filter);
        request.setSheetId(_sheetId);
    }


    /**
     * 创建dialog对话框
     */
    private void seachCustomDate(){
        OrderDateChooseDialog odcd = new OrderDateChooseDialog(this, R.style.DialogListView);
        odcd.setOnItemOKDateLister(new OrderDateChooseDialog.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
               // An empty or null result leaves every filter unchanged and runs no search.
               if(date != null && !"".equals(date)){
                   try{
                       _datetext = "自定义";
                       _datetext1 = date;
                       // The chosen range is split on '-', giving start then end; if there is no
                       // '-', temp[1] throws, the exception is caught, and the search still runs
                       // with _starDate set to the whole string.
                       String temp[] = date.split("-");
                       _starDate = temp[0];
                       _endDate = temp[1];

                   }catch (Exception ex){
                       ex.printStackTrace();
                   }

                   doSearch();
               }

            }
        });
        odcd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Closing the date dialog turns the date tab's arrow back to pointing down.
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

            }
        });
        odcd.show();
    }


    /**
     * 重置查询参数
     * @param type
     */
    private void resetParams(int type){
        // Clears every filter kind except the one given, so the next search combines at most one
        // kind.
        if(type == type_date){
            _filter = "";
            _sheetId = -1;
        }else if(type == type_search){
            _starDate = "";
            _endDate = "";
            _sheetId = -1;
        }else if(type == type_sheetid){
            _starDate = "";
            _endDate = "";
            _filter = "";
        }
    }

    /**
     * 设置筛选栏的文字颜色和箭头
     * @param type   状态
     * @param up     是否是向上箭头
     */
    private void setFilterTextViewColor(int type,boolean up){
        // The active tab gets red text and a red arrow, up or down as given; the other two tabs
        // get grey text and black down arrows.
        switch (type){

            case 1:{
                record_seachbar_text_date.setTextColor(this.getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_good.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_sheetid.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                if(up) {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                }else{
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            }

            case 2:{
                record_seachbar_text_good.setTextColor(this.getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_date.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_sheetid.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                if(up) {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                }else{
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;

            }

            case 3:{
                record_seachbar_text_sheetid.setTextColor(this.getResources().getColor(R.color.color_black_ea1c1c));
                record_seachbar_text_date.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                record_seachbar_text_good.setTextColor(this.getResources().getColor(R.color.color_black_595959));
                if(up) {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                }else{
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                break;
            }
            default:break;
        }


    }

    /**
     * 查询下一页
     */
    private void queryNextPage() {
        // pageNo is only advanced while more pages may exist; otherwise the refresh spinner is
        // stopped and a toast is shown.
        if (!_endPage) {
            pageNo ++;
            request.setPageNo(pageNo);
            doSearch();
        } else {
            record_pulllistview.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(this, "已经是最后一页了!", 2000);
        }
    }


    /**
     * 请求服务器
     */
    private void doSearch() {
        // Takes a snapshot of the current paging and filter fields into the request before sending
        // it.
        initRequestParams();

        InterfaceQueryStorageListImpl impl = new InterfaceQueryStorageListImpl();
        // The listener runs when the server replies; the paging fields may change between the call
        // and the reply.
        impl.querystoragelist(this,request,new YoopResponseListener(){
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {

                if(response.isSuccess()){

                    QueryStorageListResponse qslrresponse = (QueryStorageListResponse) response;
                    List<QueryStorageListResponse.StorageOrderDto> sod = qslrresponse.getRows();
                    if(sod != null && sod.size() > 0){


                        // A full page suggests more rows may follow; for example, 10 rows with
                        // pageSize 10 leaves _endPage false.
                        _endPage = (sod.size() == pageSize) ? false	: true;
                        if(firstSearch){
                            // Clears the list and refills it in place rather than replacing the
                            // object, because the adapter holds this same reference.
                            ongoodsRecordes.clear();
                            ongoodsRecordes.addAll(sod);
                            adapter.setData(ongoodsRecordes);
                        }else{
                            ongoodsRecordes.addAll(sod);
                        }
                        adapter.notifyDataSetChanged();
                        record_pulllistview.onRefreshComplete();
                        record_pulllistview.displayGrid();

                    }else {

                        _endPage = true;
                        record_pulllistview.onRefreshComplete();
                        // An empty first page shows the no-record view; an empty later page only
                        // shows a toast.
                        if (pageNo == 1) {
                            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null,
                                    "没有找到符合条件的订单");
                            try {
                                record_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastShow.showToast(OnGoodsRecordsActivity.this, "已经是最后一页了!", 2000);

                        }
                    }
                }else{
                    // A failed next-page load undoes the increment, so the next pull-up asks for
                    // the same page again.
                    if(!firstSearch && pageNo > 1){
                        pageNo--;
                    }
                    record_pulllistview.onRefreshComplete();
                }
            }
        });
    }



    /**
     * Builds the empty-list view from the given GridEmptyValue. A layout or image id of 0 or below
     * falls back to the default plug_norecord1 resources, and a null message falls back to the
     * grid_norecord string.
     */
    private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        int layouRId;
        if(gridEmptyValue.getLayouRId()<=0){
            layouRId = R.layout.plug_norecord1;
        }else{
            layouRId = gridEmptyValue.getLayouRId();
        }

        int imgRId;
        if(gridEmptyValue.getImgRId()<=0){
            imgRId = R.drawable.plug_norecrod1;
        }else{
            imgRId = gridEmptyValue.getImgRId();
        }

        String promptMess ;
        if(gridEmptyValue.getPromptMess() == null){
            promptMess = getResources().getString(R.string.grid_norecord);
        }else{
            promptMess = gridEmptyValue.getPromptMess();
        }

        // Inflated with no parent, so the layout's own size is ignored; the fill-parent
        // LayoutParams set below restores a full-size view.
        View view = getLayoutInflater().inflate(layouRId, null);
        ((ImageView)view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView)view.findViewById(R.id.tv_norecord)).setText(promptMess);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        return view;
    }

    /**
     * dialog带东西回来
     * @param type
     * @param choosetext
     * @param text1
     * @param text2
     */
    private void doParamSeach(int type,String choosetext,String text1,String text2){
        // The dialog opens pre-filled with the tab's type code and its current text values.
        OrderSeachDialog osd = new OrderSeachDialog(this,type,choosetext,text1,text2,1);

        // The hint depends on both the dialog type and search_type; other types keep the dialog's
        // default hint.
        if(type == 3 && this.search_type == 1){//按照商品搜索
            osd.setEditTextHint("请输入商品名称或者商品条形码",null);
        }else if(type == 3 && this.search_type == 2) {//按照订单号搜索
            osd.setEditTextHint("请输入上货单号",null);
        }

        osd.setOnItemChooseParamLister(new OrderSeachDialog.OnItemChooseParam() {
            @Override
            public void onItemChooseParam(int type,String text, String text1, String text2) {
                // The dialog reports its own type code, which setSeachParam uses to decide which
                // filter fields to set.
                setSeachParam(type,text,text1);

            }
        });

        osd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the highlighted tab's arrow flips back to red down; the other tabs
                // are left unchanged.
                switch (type_index){
                    case 1:{
                        record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    }
                    case 2:{
                        record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;

                    }
                    case 3:{
                        record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                    }
                    default:break;
                }


            }
        });

        // The dialog drops down anchored below the whole filter bar.
        osd.showAsDropDown(order_linlayout_searchbar);
    }

    /**
     * 上货完成返回后，重新进行搜索
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from OnGoodsActivity with intentResultCode reloads, starting again from
        // page 1 and replacing the rows.
        if(requestCode==intentRequestCode && resultCode==intentResultCode){
            pageNo = 1;
            firstSearch = true;
            doSearch();
        }
        super.onActivityResult(requestCode, resultCode, data);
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
