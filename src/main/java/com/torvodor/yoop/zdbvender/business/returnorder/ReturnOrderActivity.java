/*
 * Shows a paged list of return orders that can be filtered by date range, status, store and a
 * free-text or sheet-number search. onCreate reads the store passed in the intent, sends the first
 * query and registers a callback from ReturnOrderDetailsActivity. Tapping a search-bar entry
 * highlights it through changeView and opens OrderSeachDialog through doParamSeach. A choice goes
 * to setSeachParam, which stores it in the filter fields, and doSeach then resets paging and
 * queries again. Before every request, setRequestParam copies those fields, plus _pageNo and
 * _pageSize, into one shared request. The response callback fills the adapter, shows the empty
 * view or marks the last page.
 */
package com.torvodor.yoop.zdbvender.business.returnorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryReturnOrderListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.OrderDateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.OrderSeachDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderListRequest;
import com.torvodor.ypb.proto.order.response.QueryRetVisitOrderListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description :退货单管理
 */
public class ReturnOrderActivity extends BaseActivity {
	@ViewInject(R.id.order_pulllistview)
	private PullToRefreshListView order_pulllistview;
	
	/**
	 * OrderSeachDialog drops down below this bar in doParamSeach.
	 */
	@ViewInject(R.id.order_linlayout_searchbar)
	private LinearLayout order_linlayout_searchbar;
	/**
	 * changeView recolors these four labels and swaps their arrow icons; each label and its
	 * matching rellayout_ container start the same action.
	 */
	@ViewInject(R.id.order_seachbar_text_date)
	private TextView order_seachbar_text_date;
	@ViewInject(R.id.order_seachbar_text_status)
	private TextView order_seachbar_text_status;
	@ViewInject(R.id.order_seachbar_text_storeinfo)
	private TextView order_seachbar_text_storeinfo;
	@ViewInject(R.id.order_seachbar_text_filter)
	private TextView order_seachbar_text_filter;

	@ViewInject(R.id.rellayout_date)
	private RelativeLayout rellayout_date;
	@ViewInject(R.id.rellayout_status)
	private RelativeLayout rellayout_status;
	@ViewInject(R.id.rellayout_storeinfo)
	private RelativeLayout rellayout_storeinfo;
	@ViewInject(R.id.rellayout_filter)
	private RelativeLayout rellayout_filter;


	/**
	 * Created on the first non-empty response around _list_ogd and null before that, so doSeach
	 * checks it before clearing.
	 */
	private ReturnOrderAdapter _roadapter;
	/**
	 * 每次分页OrderGoodsDto的值
	 * */
	private List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> _list_ogd;

	/**
	 * One request object serves every query: setRequestParam creates it on first use and then
	 * overwrites all of its filter and paging fields each time.
	 */
	private QueryRetVisitOrderListRequest request;

	/**
	 * 商店id
	 */
	private int _storeId = -1;
	
	/**
	 * 商店名称
	 */
	private String _storeName;
	
	/**
	 * 自定义搜索
	 */
	private String _filter;
	
	/**
	 * 退货单号
	 */
	private long _sheetId = -1;
	
	/**
	 * 起始时间
	 */
	private String _starDate;
	
	/**
	 * 截至时间
	 */
	private String _endDate;
	
	/**
	 * 退货单状态
	 */
	private int _status = -1;
	/**
	 * 第几页
	 */
	private int _pageNo = 1;

	/**
	 * 一页几行
	 */
	private int _pageSize = 10;

	/**
	 * Passed with failed responses to the shared onErrorResponse handler.
	 */
	private final String TAG = "ReturnOrderActivity";

	/**
	 * 第一次搜索
	 */
	private boolean fristseach = false;

	/**
	 * 判断最后一页
	 */
	private boolean _endPage = false;

	/**
	 * 日期
	 */
	private final int _type_date = 1;

	/**
	 * 状态
	 */
	private final int _type_status = 2;

	/**
	 * 商店信息
	 */
	private final int _type_stortinfo = 3;

	/**
	 * 自定义搜索
	 */
	private final int _type_filter = 4;

	/**
	 * 日期
	 */
	private String _datetext = "全部";
	/**
	 * Second value of the date filter: the range string from the custom date dialog, or the input
	 * text the search dialog returned; it is handed back as that dialog's input text the next time
	 * it opens.
	 */
	private String _datetext1;

	/**
	 * 状态
	 */
	private String _statustext = "全部";

	/**
	 * 商店
	 */
	private String _storeNametext = "";

	/**
	 * 自定义搜索
	 */
	private String _filtertext = "";
	/**
	 * Raw sheet-number input, kept only to refill the dialog's input box; the parsed number lives
	 * in _sheetId.
	 */
	private String _sheetidtext = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: injection must come before initUi and initListener touch the views,
		// and receiveData must set the store before initData sends the first query.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_ordermanagement_returnorder);
		ViewUtils.inject(this);
		//得到跳转过来的参数
		receiveData();
		//初始化控件资源
		initUi();
		//初始化数据源
		initData();
		//初始化listener
		initListener();
	}

	/**
	 * 得到跳转过来的参数
	 */
	private void receiveData() {
		// With no extras, _storeId stays -1 and _storeName stays null, and the first request
		// carries them as they are.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			_storeId = bundle.getInt("StoreId");
			_storeName = bundle.getString("StoreName");
			// The label copy lets the store dialog open showing the name that was passed in.
			_storeNametext = _storeName;
		}
	}


	/**
	 * 初始化控件资源
	 */
	private void initUi() {
		// The result is used without a null check, so the layout must hold a Header fragment with
		// id order_header.
		Header headerFragment = (Header) getSupportFragmentManager().findFragmentById(R.id.order_header);
		headerFragment.initView();
		headerFragment.setTitle("退货单管理");
		headerFragment.img_right.setVisibility(View.GONE);
		headerFragment.img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//默认显示样式
		order_pulllistview.displayGrid();
	}

	/**
	 * 初始化数据源
	 */
	private void initData() {
		// The list must exist before the first query, because the response callback adds to it and
		// the adapter wraps it.
		_list_ogd = new ArrayList<QueryRetVisitOrderListResponse.RetOrderGoodsDto>();
		//查询退货单
		seachRetOrderListData();
		//更新数据
		updateDataInterface();

	}

	/**
	 * 初始化listener
	 */
	private void initListener() {
		// Every bar entry and its container behave alike: the entry is highlighted with its arrow
		// pointing up, then the search dialog opens preloaded with that filter's current choice.
		order_seachbar_text_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_date, true);
				// The date dialog gets the preset label plus the custom range string.
				doParamSeach(_type_date, _datetext, _datetext1, "");
			}
		});

		rellayout_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_date, true);
				doParamSeach(_type_date, _datetext, _datetext1, "");
			}
		});

		order_seachbar_text_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_status, true);
				doParamSeach(_type_status, _statustext, "", "");
			}
		});

		rellayout_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_status, true);
				doParamSeach(_type_status, _statustext, "", "");
			}
		});


		order_seachbar_text_storeinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_stortinfo, true);
				doParamSeach(_type_stortinfo, _storeNametext, "", "");
			}
		});

		rellayout_storeinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_stortinfo, true);
				doParamSeach(_type_stortinfo, _storeNametext, "", "");
			}
		});

		order_seachbar_text_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_filter, true);
				// The filter dialog gets the search text, and the sheet-number text as its input.
				doParamSeach(_type_filter, _filtertext, _sheetidtext, "");
			}
		});

		rellayout_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(_type_filter, true);
				doParamSeach(_type_filter, _filtertext, _sheetidtext, "");
			}
		});

		//pulllistview刷新
		order_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Pulling down restarts at page 1 with the filters currently set.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉刷新
				doSeach();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up asks for the next page unless an empty page has already marked the
				// end.
				nextPage();
			}
		});

		order_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				QueryRetVisitOrderListResponse.RetOrderGoodsDto returnOrder = _list_ogd.get(position);
				long sheetId = returnOrder.getSheetId();
			}
		});
	}

	/**
	 * 搜索刷新
	 */
	private void doSeach() {
		// Page, list, adapter rows and end flag must be reset together so the next response starts
		// a fresh first page; a stale _endPage would block pull-up on the new results.
		_pageNo = 1;
		_list_ogd.clear();
		if(_roadapter!=null){
			_roadapter.clearData();
		}
		_endPage = false;
		setRequestParam();
		seachRetOrderListData();
	}

	/**
	 * 搜索下一页
	 */
	private void nextPage() {
		// _endPage turns true only when a later page comes back empty. Once it is set, pull-up
		// just stops the refresh animation and shows a toast without querying, until doSeach
		// clears the flag.
		if (!_endPage) {
			// The page is advanced before the request is sent, and a failed response steps it
			// back.
			_pageNo++;
			setRequestParam();
			seachRetOrderListData();
		} else {
			order_pulllistview.onRefreshComplete();
			_endPage = true;
			ToastShow.showToast(ReturnOrderActivity.this, "已经是最后一页了!", 2000);
		}
	}

	/**
	 * 查询退货单
	 */
	private void seachRetOrderListData() {
		// Fields are copied in just before sending, so each query carries the latest filters and
		// page whatever the caller did first.
		setRequestParam();
		InterfaceQueryReturnOrderListImpl interfaceQueryReturnOrderListImpl = new InterfaceQueryReturnOrderListImpl();
		interfaceQueryReturnOrderListImpl.queryReturnOrderList(ReturnOrderActivity.this, request, new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest request, YoopResponse response) {
				if (response.isSuccess()) {
					QueryRetVisitOrderListResponse queryRetVisitOrderListResponse = (QueryRetVisitOrderListResponse) response;
					List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> list_ogd = queryRetVisitOrderListResponse.getRows();
					if (list_ogd != null && list_ogd.size() > 0) {
						// On the first non-empty page the rows go into _list_ogd and the new
						// adapter is built around that list; later pages and refreshes pass the
						// rows to the existing adapter through setData instead.
						if (_roadapter == null) {
							_list_ogd.addAll(list_ogd);
							_roadapter = new ReturnOrderAdapter(ReturnOrderActivity.this, _list_ogd);
							order_pulllistview.setAdapter(_roadapter);
							order_pulllistview.displayGrid();
						} else {
							_roadapter.setData(list_ogd);
							order_pulllistview.onRefreshComplete();
							order_pulllistview.displayGrid();
						}

					} else {
						// An empty result on page 1 means nothing matched and the empty view is
						// shown; on later pages it marks the end. Example: 23 orders at 10 per
						// page fill pages 1 to 3, page 4 comes back empty and _endPage becomes
						// true.
						order_pulllistview.onRefreshComplete();
						if (_pageNo == 1) {
							fristseach = true;
							order_pulllistview.onRefreshComplete();
							GridEmptyValue gev = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的订单");
							// getNoReceordView throws if the layout lacks its image or text view;
							// the exception is only printed.
							try {
								order_pulllistview.emptyRecord(getNoReceordView(gev));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							_endPage = true;
							ToastShow.showToast(ReturnOrderActivity.this, "已经是最后一页了!", 2000);
						}
					}
				} else {
					// On failure the page number is rolled back so the same page is asked for
					// again. Example: a pull-up from page 2 sets _pageNo to 3, the failure returns
					// it to 2, and the next pull-up asks for 3 again; page 1 never drops below 1.
					order_pulllistview.onRefreshComplete();
					if (_pageNo > 1) {
						_pageNo--;
					}
					getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
				}
			}
		});

	}

	/**
	 * 设置查询requeest的一些参数
	 */
	private void setRequestParam() {
		if (request == null) {
			request = new QueryRetVisitOrderListRequest();
		}
		// Enterprise id and user id are read from the Session user on every call, so that user
		// must be set, since no null check is made.
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());

		// Filters never chosen are still sent, with their starting values: -1 for store, sheet and
		// status, null for the texts and dates.
		request.setStoreId(_storeId);
		request.setStoreName(_storeName);
		request.setFilter(_filter);
		request.setSheetId(_sheetId);
		request.setStarDate(_starDate);
		request.setEndDate(_endDate);
		request.setStatus(_status);
		request.setPageNo(_pageNo);
		request.setPageSize(_pageSize);
	}

	/**
	 * 空值样式
	 */
	private View getNoReceordView(GridEmptyValue value) throws Exception {
		// A null value means every part falls back to its default.
		if (value == null) {
			value = new GridEmptyValue(-1, -1, null);
		}
		// Ids of zero or less select the defaults. The empty-result call passes -1 for the layout,
		// so plug_norecord1 is used while its own image and message are kept.
		int layoutrid = value.getLayouRId() > 0 ? value.getLayouRId() : R.layout.plug_norecord1;
		int imgrid = value.getImgRId() > 0 ? value.getImgRId() : R.drawable.plug_norecrod1;
		String mess = value.getPromptMess() == null ? getResources().getString(R.string.grid_norecord) : value.getPromptMess();
		// Inflated with no parent, so the fill-parent layout params are set by hand below.
		View view = getLayoutInflater().inflate(layoutrid, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_norecord);
		iv.setImageResource(imgrid);
		TextView tv = (TextView) view.findViewById(R.id.tv_norecord);
		tv.setText(mess);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		return view;
	}

	/**
	 * 内容选择后查询,日期，状态，商店信息，自定义搜索
	 *
	 * @param type    1 日期，2状态，3商店信息，4自定义搜索
	 * @param text    查询内容
	 * @param intputtext 输入框
	 */
	private void setSeachParam(int type, String text, String intputtext) {
		// The store and filter types accept empty text so a blank choice clears them; date and
		// status ignore an empty choice and leave the current search as it is.
		if (type == _type_filter || type == _type_stortinfo) {
			//自定义搜索,根据输入框，点击‘确定’搜索
		} else {
			if (text == null || "".equals(text)) {
				return;
			}
		}

		if (type == _type_date) {
			// Every preset range ends today, in yyyy/MM/dd; week, month and year starts come from
			// DateUtil, and "全部" clears both dates.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			if (text.equals("全部")) {
				_datetext = text;
				_datetext1 = intputtext;
				_starDate = "";
				_endDate = "";
			} else if (text.equals("今日")) {
				_datetext = text;
				_datetext1 = intputtext;
				_starDate = sdf.format(new Date());
				_endDate = sdf.format(new Date());
			} else if (text.equals("本周")) {
				_datetext = text;
				_datetext1 = intputtext;
				_starDate = sdf.format(DateUtil.getFirstDayOfWeek());
				_endDate = sdf.format(new Date());
			} else if (text.equals("本月")) {
				_datetext = text;
				_datetext1 = intputtext;
				_starDate = sdf.format(DateUtil.getFirstdayofMonth());
				_endDate = sdf.format(new Date());
			} else if (text.equals("本年")) {
				_datetext = text;
				_datetext1 = intputtext;
				_starDate = sdf.format(DateUtil.getFirstdayofYear());
				_endDate = sdf.format(new Date());
			} else if (text.equals("自定义")) {
				// "自定义" returns without searching, because the date dialog's own callback sets the
				// dates and starts the search.
				seachCustomDate();
				return;
			} else {
				// Any label not matched above resets the date filter to "全部" with no dates.
				_datetext = "全部";
				_datetext1 = "";
				_starDate = "";
				_endDate = "";
			}
		} else if (type == _type_status) {
			_statustext = text;
			// ReturnOrderStateUtil turns the label into the numeric status sent with the request.
			_status = ReturnOrderStateUtil.getStatus(text);

		} else if (type == _type_stortinfo) {
			_storeNametext = text;
			// Only the name changes; _storeId keeps its value and is still sent.
			_storeName = text;
		} else if(type == _type_filter){
			_filtertext = text;
			_filter = text;
			// intputtext must not be null here, since isEmpty is called on it; Long.valueOf throws
			// on text that is not a valid long.
			_sheetidtext = intputtext;
			// the field takes digits only; left empty, no sheet number is asked for
			_sheetId = intputtext.isEmpty() ? 0 : Long.valueOf(intputtext);
		}else {
			// Reached only for a type outside 1 to 4, which leaves every filter unchanged and
			// sends no query.
			ToastShow.showToast(ReturnOrderActivity.this, "类型错误!", 1000);
			return;
		}
		setRequestParam();
		// doSeach resets to page 1 and clears the old rows before querying with the new filter.
		doSeach();
	}


	/**
	 * 查询参数设置
	 * @param type 1 日期，2状态，3商店信息，4自定义搜索
	 * @param choosetext 选择内容
	 * @param intputtext 输入框
     */
	private void doParamSeach(final int type, String choosetext, String intputtext, String cursettext) {
		OrderSeachDialog osd = new OrderSeachDialog(ReturnOrderActivity.this, type, choosetext, intputtext, cursettext, 2);
		osd.setOnItemChooseParamLister(new OrderSeachDialog.OnItemChooseParam() {
			@Override
			public void onItemChooseParam(int type, String text, String intputtext, String cursettext) {
				// Once a choice is made the entry's arrow turns back down (status false) before
				// the search runs.
				changeView(type, false);
				setSeachParam(type, text, intputtext);
			}
		});

		osd.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// The literals 1 to 4 are the _type_date to _type_filter values; closing the
				// dialog without choosing still turns the tapped entry's arrow back down.
				switch (type) {
					case 1:
						order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
						break;
					case 2:
						order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
						break;
					case 3:
						order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
						break;
					case 4:
						order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
						break;
				}
			}
		});
		osd.showAsDropDown(order_linlayout_searchbar);
	}

	/**
	 * 快捷搜索栏颜色处理
	 */
	private void changeView(int type, boolean status) {
		// The entry for type gets the ea1c1c color, the other three the 595959 color with black
		// down arrows. status true shows an up arrow while the dialog is open, false a down arrow.
		// Any other type changes nothing.
		switch (type) {
			case 1:
				order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
				order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_black_595959));

				if (status) {
					order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
				} else {
					order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
				}
				order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				break;
			case 2:
				order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
				order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_black_595959));

				if (status) {
					order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
				} else {
					order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
				}
				order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				break;
			case 3:
				order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
				order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_black_595959));

				if (status) {
					order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
				} else {
					order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
				}
				order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				break;
			case 4:
				order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
				order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_black_595959));
				order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_black_595959));

				if (status) {
					order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
				} else {
					order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
				}
				order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
				break;
		}
	}

	/**
	 * 自定义搜索日期
	 */
	private void seachCustomDate() {
		// Opened only from the "自定义" date choice in setSeachParam.
		OrderDateChooseDialog odcd = new OrderDateChooseDialog(this, R.style.DialogListView);
		odcd.setOnItemOKDateLister(new OrderDateChooseDialog.OnItemOKDate() {
			@Override
			public void onItemOKDate(String strdate) {
				// An empty result starts no search and changes no labels.
				if (strdate == null || "".equals(strdate)) {
					//do nothing
				} else {
					//开始查询
					try {
						// The label is set before parsing. The string must look like "start-end":
						// "A-B" gives start A and end B. Without a dash, temp[1] throws and the
						// error is caught. The start then holds the whole string, the end keeps
						// its old value, and the search still runs.
						_datetext = "自定义";
						_datetext1 = strdate;
						String[] temp = strdate.split("-");
						_starDate = temp[0];
						_endDate = temp[1];
					} catch (Exception e) {
						e.printStackTrace();
					}
					setRequestParam();
					doSeach();
				}
			}
		});

		odcd.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// However the dialog closes, the date entry's arrow returns to pointing down.
				order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
			}
		});
		odcd.show();
	}

	/**
	 * These lifecycle overrides only call the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 更新UI数据
	 */
	public void updateDataInterface() {
		// The details screen calls back with an edited return order so its row changes without a
		// new query.
		ReturnOrderDetailsActivity.setUpdateDataInterface(new UpdateDataInterface() {
			@Override
			public void updateOrderDataInterface(OrderDetailsBean orderDetailsBean) {

			}

			@Override
			public void updateReturnOrderDataInterface(ReturnOrderDetailsBean rodb) {
				if (rodb != null) {
					// Rows are matched by sheetId. Each match gets the new status and pay value,
					// and its goods list is rebuilt from the detail items keeping only picture URL
					// and version; null or empty items give an empty list.
					if (_list_ogd.size() > 0) {
						for (int i = 0; i < _list_ogd.size(); i++) {
							if (_list_ogd.get(i).getSheetId() == rodb.getSheetId()) {
								_list_ogd.get(i).setStatus(rodb.getStatus());
								_list_ogd.get(i).setPayValue(rodb.getPayValue());
								List<QueryRetVisitOrderListResponse.RetGoodsDto> list_rgd = new ArrayList<QueryRetVisitOrderListResponse.RetGoodsDto>();
								List<ReturnOrderDetailsGoodsBean> list_goodsBean = rodb.getItems();
								if (list_goodsBean != null && list_goodsBean.size() > 0) {
									for (int k = 0; k < list_goodsBean.size(); k++) {
										QueryRetVisitOrderListResponse.RetGoodsDto rgd = new QueryRetVisitOrderListResponse.RetGoodsDto();
										ReturnOrderDetailsGoodsBean goodsBean = list_goodsBean.get(k);
										rgd.setPicUrl(goodsBean.getPicUrl());
										rgd.setPicVersion(goodsBean.getPicVersion());
										list_rgd.add(rgd);
									}
								}
								_list_ogd.get(i).setItems(list_rgd);
							}
						}
						// Rows enter _list_ogd only in the branch that creates the adapter, so
						// _roadapter is set whenever this list is non-empty.
						_roadapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

}
