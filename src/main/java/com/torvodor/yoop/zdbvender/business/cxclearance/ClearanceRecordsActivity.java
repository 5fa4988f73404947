/*
 * Lists clearance records page by page and filters them by date range, goods name or barcode, or
 * sheet id. onCreate injects the views, sets up the pull-to-refresh list and the header, then runs
 * doSearch for page 1. Each filter tap marks its tab, clears the other filters and opens an
 * OrderSeachDialog, whose choice goes to setSeachParam; that method stores the filter and searches
 * again from page 1. doSearch copies the filter fields and pageNo into one shared request, and the
 * response either replaces or appends to ongoodsRecordes, the list the adapter shows. Tapping a
 * row opens the details screen, and a matching result from the add screen reloads page 1.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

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
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryClearanceListImpl;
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
import com.torvodor.ypb.proto.stock.request.QueryClearanceListRequest;
import com.torvodor.ypb.proto.stock.response.QueryClearanceListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClearanceRecordsActivity extends BaseActivity {
	

    @ViewInject(R.id.record_pulllistview)
    private PullToRefreshListView record_pulllistview;
    private ClearanceAdapter adapter;
    /**
     * The same list object is given to the adapter, and doSearch clears and fills it in place; row
     * clicks index it by position, so it must stay in the adapter's order.
     */
    private List<QueryClearanceListResponse.ClearanceGoodsDto> ongoodsRecordes;
    
    @ViewInject(R.id.record_seachbar_text_date)
    private TextView record_seachbar_text_date;
    
    @ViewInject(R.id.record_seachbar_text_good)
    private TextView record_seachbar_text_good;
    
    @ViewInject(R.id.record_seachbar_text_sheetid)
    private TextView record_seachbar_text_sheetid;
	
	@ViewInject(R.id.order_linlayout_searchbar)
	private LinearLayout order_linlayout_searchbar;
	
	//选择的类型
	private int type_date=1;
	/**
	 * These type codes (1 date, 3 goods, 5 sheet id) go to the dialog, resetParams and
	 * setSeachParam, and they differ from the tab numbers 1, 2, 3 kept in type_index.
	 */
	private int type_search=3;
	private int type_sheetid=5;
	

	//当前选择的筛选类型
	private int type_index =1;
	/**
	 * type_index chooses which search-bar label setFilterTextViewColor and the dialog's dismiss
	 * listener turn red; last_type_index holds the tab that was active before the latest tap.
	 */
	private int last_type_index =1;
	
	
	/**
	 * pageSize is both the requested page size and the end-of-data test: a page with fewer rows
	 * than this ends paging.
	 */
	private int pageSize=10;
	private int pageNo=1;
		//是否结束分页
	private boolean _endPage=false;
		//是否是第一次查询，主要是刷新使用
	private boolean firstSearch = true;
	/**
	 * These fields are what initRequestParams sends: empty dates mean no date bound, and dates are
	 * formatted as yyyy/MM/dd.
	 */
	private String _starDate="";
	private String _endDate="";
	private String _filter="";

	/**
	 * The _*text fields are the texts shown again when a filter dialog reopens; resetParams leaves
	 * them alone, so a dialog keeps showing its last choice.
	 */
	private String _datetext="全部";
	private String _datetext1;
	private String _filtertext="";
	private String _sheetidtext="";
	/**
	 * A value of -1 means the request has no sheet-id filter.
	 */
	private long _sheetId=-1;
	
	/**
	 * The reload in onActivityResult runs only when the add screen returns with resultCode 1004
	 * for requestCode 1003.
	 */
	public static final int requestCode= 1003;//请求码
	public static final int resultCode= 1004;//结果码

	//商品搜索类型
	private int search_type=1;

	
	/**
	 * One request object is reused for every search, and initRequestParams rewrites its fields
	 * before each send.
	 */
	QueryClearanceListRequest request =new QueryClearanceListRequest();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_ongoods);
		ViewUtils.inject(this);
		// The order matters here: views must be injected before initView uses them, and the
		// adapter list must exist before doSearch's response writes into it.
		receiveData();
		initView();
		doSearch();
	}

	private void receiveData() {
	}

	private void initView() {
		initListView();
		initHeader();
	}
	
	private void initHeader() {
		Header header = (Header)getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_record_header);
		header.initView();
		header.setTitle("清仓记录");
		header.img_right.setBackgroundResource(R.drawable.icon_add);
		header.img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ClearanceRecordsActivity.this, ClearanceActivity.class);
				startActivityForResult(intent, requestCode);
			}
		});
	}

	private void initAdapter() {
		ongoodsRecordes = new ArrayList<QueryClearanceListResponse.ClearanceGoodsDto>();
		adapter = new ClearanceAdapter(this);
		adapter.setData(ongoodsRecordes);
	}
	
    private void initListView() {
        record_pulllistview.displayGrid();
        initAdapter();
		record_pulllistview.setAdapter(adapter);
        record_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//刷新
                // Pull-down goes back to page 1 in replace mode, so the list is rebuilt rather
                // than extended.
                firstSearch = true;
                pageNo=1;
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up switches to append mode before loading the next page.
                firstSearch = false;
                queryNextPage();
            }
        });
        record_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goOnGoodsDetais(ongoodsRecordes.get(position));
            }
        });
    }

	private void goOnGoodsDetais(QueryClearanceListResponse.ClearanceGoodsDto onGoodsRecord) {
		Intent intent = new Intent(this, ClearanceDetailsActivity.class);
		// The details screen gets only the sheet id, passed under the key "sheetId".
		intent.putExtra("sheetId",onGoodsRecord.getSheetId());
		startActivity(intent);
	}

	@OnClick(R.id.order_seach_date)
	private void showDateChooseDialog(View v){
		// Each filter handler follows the same steps: remember the previous tab, clear the other
		// filters, highlight this tab with an up arrow, then open the dialog filled with the last
		// chosen text.
		last_type_index = type_index;
		type_index = 1;
		resetParams(type_date);
		setFilterTextViewColor(type_index,true);
		doParamSeach(type_date,_datetext,_datetext1,"");
	}

	@OnClick(R.id.order_seach_GoodName)
	private void showSearchByGoodName(View v){
		// search_type 1 is goods-name or barcode mode; setSeachParam stores the goods filter only
		// in this mode.
		search_type=1;
		last_type_index = type_index;
		type_index = 2;
		resetParams(type_search);
		setFilterTextViewColor(type_index,true);
		doParamSeach(type_search,_filtertext,"","");
	}


	@OnClick(R.id.order_seach_sheetid)
	private void showSearchBySheedId(View v){
		last_type_index = type_index;
		type_index =3;
		resetParams(type_sheetid);
		setFilterTextViewColor(type_index,true);
		doParamSeach(type_sheetid,_sheetidtext,"","");
	}
	

	/**
	 * Every accepted choice restarts paging at page 1 in replace mode. For dates, the label sets
	 * the range, for example "本月" gives start = DateUtil.getFirstdayofMonth() and end = today,
	 * both formatted as yyyy/MM/dd; "全部" or an unknown label clears both dates. "自定义" opens the
	 * custom date dialog and returns without searching, because that dialog's callback runs
	 * doSearch itself.
	 */
	private void setSeachParam(int type, String text,String dateText) {
		pageNo  = 1;
		firstSearch = true;
		if(type == 1){
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy/MM/dd");
			if (text.equals("全部")) {
				_datetext = text;
				_datetext1 = dateText;
				_starDate = "";
				_endDate = "";
			} else  if (text.equals("今日")) {
				_datetext = text;
				_datetext1 = dateText;
				_starDate =  sdf.format(new Date());
				_endDate =  sdf.format(new Date());
			} else if (text.equals("本周")) {
				_datetext =text;
				_datetext1 = dateText;
				_starDate =  sdf.format(DateUtil.getFirstDayOfWeek());
				_endDate =  sdf.format(new Date());
			}else if (text.equals("本月")) {
				_datetext =text;
				_datetext1 = dateText;
				_starDate =  sdf.format(DateUtil.getFirstdayofMonth());
				_endDate =  sdf.format(new Date());
			}else if (text.equals("本年")) {
				_datetext = text;
				_datetext1 = dateText;
				_starDate =  sdf.format(DateUtil.getFirstdayofYear());
				_endDate =  sdf.format(new Date());
			}else if (text.equals("自定义")) {
				seachCustomDate();
				return;
			}else{
				_datetext = "全部";
				_datetext1 = "";
				_starDate = "";
				_endDate = "";
			}

		}else if(type == 3){
			if(search_type ==1){
				_filtertext = text;
				_filter = text;//商品名称或者商品条形码
			}
		}else if(type == 5){
			_sheetidtext = text;
			// Empty text clears the sheet filter to -1. Non-numeric text shows a toast and returns
			// before any search, so _sheetId keeps its previous value while _sheetidtext already
			// holds the new text.
			if(_sheetidtext!=null&&!_sheetidtext.equals("")){
				try{
					_sheetId = Long.valueOf(text);
				}catch (NumberFormatException e){
					ToastShow.showToast(this,"订单号必须由纯数字组成！",1000);
					return;
				}

			}else{
				_sheetId = -1;
			}
		}else{
			// Type codes other than 1, 3 and 5 show a toast and run no search.
			ToastShow.showToast(this,"类型错误!",1000);
			return;
		}
		doSearch();
	}
	
	
	/**
	 * This runs at the start of every doSearch, so the current field values always replace
	 * whatever the request held before.
	 */
	private void initRequestParams() {
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());

		request.setPageSize(pageSize);
		request.setPageNo(pageNo);
		request.setStartDate(_starDate);
		request.setEndDate(_endDate);
		request.setFilter(_filter);
		request.setSheetId(_sheetId);
		
	}

	 /**
	  * Clearing the filters that belong to the other tabs keeps only one kind of filter active per
	  * request; for example, picking the sheet-id tab drops both dates and the goods filter.
	  */
	 private void resetParams(int type){
			if(type ==type_date){
				_filter = "";
				_sheetId = -1;
			}else if(type == type_search){
				_starDate = "";
				_endDate = "";
				_sheetId = -1;
			}else if(type ==type_sheetid){
				_starDate = "";
				_endDate = "";
				_filter = "";
			}
		}
		
		/**
		 * The dialog returns a "start-end" string, split on '-' into start and end. If the split
		 * gives fewer than two parts, the exception is printed, but the labels are already updated
		 * and doSearch still runs with the old dates. Paging was reset by setSeachParam before
		 * this dialog opened.
		 */
		private void seachCustomDate() {
			OrderDateChooseDialog odcd = new OrderDateChooseDialog(this, R.style.DialogListView);
	    	odcd.setOnItemOKDateLister(new OrderDateChooseDialog.OnItemOKDate() {
				@Override
				public void onItemOKDate(String date) {
	                if(date != null && !"".equals(date)){
	                    try{
	                        _datetext = "自定义";
	                        _datetext1 = date;
	                        String[] temp  = date.split("-");
	                        _starDate = temp[0];
	                        _endDate = temp[1];
	                    }catch (Exception e){
	                        e.printStackTrace();
	                    }
	                    doSearch();
	                }
				}
			});
	    	odcd.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Closing the custom dialog turns the date arrow back to pointing down.
					record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
					
				}
			});
	    	odcd.show();
		}
	
	/**
	 * The active tab turns red, with an up arrow while its dialog is open and a down arrow
	 * otherwise; the other two turn grey with down arrows. Values other than 1 to 3 change
	 * nothing.
	 */
	private void setFilterTextViewColor(int type,boolean arrowUp) {
		switch (type) {
		case 1:
			record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
			record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_595959));
			record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_595959));
			
			if(arrowUp){
				record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
			}else{
				record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
			}
			record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
			record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
			break;
		case 2:
			record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
			record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
			record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_595959));
			if(arrowUp){
				record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
			}else{
				record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
			}
			record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
			record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
			break;

			case 3:
				record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
				record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
				record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_black_595959));
				if(arrowUp){
					record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
				}else{
					record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
				}
				record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				break;
			
		default:
			break;
		}
	}
	
	/**
	 * Once _endPage is set, pull-up only stops the spinner and shows a toast; otherwise it moves
	 * pageNo forward and searches.
	 */
	private void queryNextPage() {
		if (!_endPage) {
			pageNo++;
			request.setPageNo(pageNo);
			doSearch();
		} else {
			record_pulllistview.onRefreshComplete();
			_endPage = true;
			ToastShow.showToast(this, "已经是最后一页了!", 2000);
		}
	}
	
	private void doSearch(){
		initRequestParams();
		InterfaceQueryClearanceListImpl impl = new InterfaceQueryClearanceListImpl();
		impl.queryClearanceList(this, request, new YoopResponseListener() {

			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				if (response.isSuccess()) {
					QueryClearanceListResponse qslrresponse = (QueryClearanceListResponse)response;
					List<QueryClearanceListResponse.ClearanceGoodsDto> sod = qslrresponse.getRows();
					if(sod!=null&&sod.size()>0){
						// A full page keeps paging open: 10 rows continue, 7 rows end. If the last
						// page holds exactly 10 rows, the next pull returns no rows and, since
						// pageNo > 1, shows the last-page toast.
						_endPage = sod.size() != pageSize ? true:false;
						// firstSearch chooses between replacing the list (refresh or a new filter)
						// and appending to it (next page).
						if(firstSearch){
							ongoodsRecordes.clear();
							ongoodsRecordes.addAll(sod);//替换
							adapter.setData(ongoodsRecordes);
						}else{
							ongoodsRecordes.addAll(sod);//叠加
						}
						adapter.notifyDataSetChanged();	
						record_pulllistview.onRefreshComplete();
						record_pulllistview.displayGrid();
					}else{
						_endPage = true;
						record_pulllistview.onRefreshComplete();
						// Empty results on page 1 show the no-record view; on later pages they
						// only show a toast.
						if(pageNo==1){
							GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的订单");
							try {
								record_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							ToastShow.showToast(ClearanceRecordsActivity.this, "已经是最后一页了!", 2000);
						}
					}
				} else {
					// A failed next-page request undoes the increment from queryNextPage, so the
					// next pull-up asks for the same page again.
					if (!firstSearch && pageNo > 1) {
						pageNo--;
					}
					record_pulllistview.onRefreshComplete();
				}
			}
		}, VenderRemoteService.instance().getSiteServiceUrl());
	}
	/**
	 * Builds the empty-state view, filling in defaults for a non-positive layout or image id and
	 * for a null prompt. For example, GridEmptyValue(-1, skyline_result_null, text) uses layout
	 * plug_norecord1 with the given image and text. The chosen layout must contain iv_norecord and
	 * tv_norecord.
	 */
	private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception{
		if(gridEmptyValue==null) gridEmptyValue = new GridEmptyValue(-1, -1, null);
		int layouRId = 0;
		int imgRId = 0;
		String prompt = "";
		View view = null;
		if(gridEmptyValue.getLayouRId()<=0) layouRId=R.layout.plug_norecord1; else layouRId = gridEmptyValue.getLayouRId();
		if(gridEmptyValue.getImgRId()<=0) imgRId=R.drawable.plug_norecrod1; else imgRId=gridEmptyValue.getImgRId();
		if(gridEmptyValue.getPromptMess()==null) prompt=getResources().getString(R.string.grid_norecord); else prompt=gridEmptyValue.getPromptMess();
		view = getLayoutInflater().inflate(layouRId, null);
		ImageView iv_norecord = (ImageView)view.findViewById(R.id.iv_norecord);
		iv_norecord.setImageResource(imgRId);
		TextView tv_norecord = (TextView)view.findViewById(R.id.tv_norecord);
		tv_norecord.setText(prompt);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	private void doParamSeach(int type ,String chooseText,String extra1,String extra2) {
        OrderSeachDialog osd = new OrderSeachDialog(this,type,chooseText,extra1,extra2,1);
		// The hint is set only for the goods search type; the other dialogs keep their default
		// hint.
		if(type ==3 && search_type == 1){
			osd.setEditTextHint("请输入商品名称或者商品条形码",null);
		}else if(type ==3 && search_type == 2){
			osd.setEditTextHint("请输入清仓单号",null);
		}

        osd.setOnItemChooseParamLister(new OrderSeachDialog.OnItemChooseParam() {
			
			@Override
			public void onItemChooseParam(int type, String text, String dateText, String extra) {
				// The dialog's choice comes back with the same type code it was opened with, which
				// setSeachParam uses to pick its branch.
				setSeachParam(type,text,dateText);
			}
		});
        osd.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// On dismiss, the arrow of the tab in type_index turns back to pointing down,
				// matching setFilterTextViewColor with arrowUp false.
				switch (type_index) {
				case 1:
					record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
					break;
				case 2:
					record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
					break;
					case 3:
						record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
						break;
				default:
					break;
				}
				
			}
		});
        osd.showAsDropDown(order_linlayout_searchbar);
	}

	/** 调用startActivityForResult函数,每次结果返回时都会自动回调该函数 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result from the add screen with the agreed code reloads page 1 in replace mode;
		// any other result leaves the list as it is.
		if (requestCode == ClearanceRecordsActivity.requestCode && resultCode == ClearanceRecordsActivity.resultCode) {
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
