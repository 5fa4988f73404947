/*
 * Shows a paged, searchable list of customers awaiting cooperation approval, and opens a detail
 * screen for a tapped entry. onCreate wires the header, search box and pull-to-refresh callbacks,
 * then runs the first query. A new keyword or a pull-down resets paging through doSeach, while a
 * pull-up advances through nextPage. Both paths end in searchApprovalList, which fills the shared
 * request from the current filter and page fields; its callback then appends rows to the list that
 * the adapter also holds. Tapping a row fetches that store's detail, copies it into an
 * ApprovalDetail and passes it to CustomerInfoActivity.
 */
package com.torvodor.yoop.zdbvender.business.cooperationapproval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.entity.ApprovalDetail;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCooperationApproval;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCooperationApprovalDetail;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCooperationApprovalDetailImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCooperationApprovalImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusListRequest;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusRequest;
import com.torvodor.ypb.proto.approval.response.QueryUnApprovalCusListResponse;
import com.torvodor.ypb.proto.approval.response.QueryUnApprovalCusListResponse.UnApprovalCustDto;
import com.torvodor.ypb.proto.approval.response.QueryUnApprovalCusResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作审批
 *
 */
public class CooperationApprovalActivity extends BaseActivity {
	private final String TAG = "CooperationApprovalActivity";
	private InterfaceCooperationApproval ica;
	/**
	 * Rebuilt on every successful detail reply in getApprovalDetail and handed to the next screen
	 * as a serializable extra.
	 */
	private ApprovalDetail ad = null;
	private CooperationApprovalAdapter caaAdapter;
	/**
	 * The same list object is given to the adapter, so clearing or appending here changes what the
	 * adapter shows once it is notified.
	 */
	private List<UnApprovalCustDto> list;
	/**
	 * Created once and reused for every page request; setRequestParam overwrites all the fields it
	 * sends before each query.
	 */
	private QueryUnApprovalCusListRequest request;

	private String filter = "";// 过滤关键字
	/**
	 * One-based page index: doSeach resets it to 1, nextPage raises it, and a failed later page
	 * lowers it again.
	 */
	private int _pageNo = 1;// 分页
	private int _pageSize = 10;// 每页显示数量

	/**
	 * Set to true only by a pull-down, which makes the next reply replace the list instead of
	 * appending; a pull-up sets it back to false.
	 */
	private boolean firstseach = false;
	/**
	 * Set when a page comes back shorter than _pageSize or empty; after that a pull-up only shows
	 * a toast and sends no query.
	 */
	private boolean _endPage = false;

	@ViewInject(R.id.frm_apply_pulllistview)
	private PullToRefreshListView pullListView;// 下拉刷新
	@ViewInject(R.id.frm_apply_lyt_list)
	private LinearLayout frm_apply_lyt_list;

	@ViewInject(R.id.search_bar_left_lyt)
	protected LinearLayout search_bar_left_lyt;// 搜索区域左边内容
	@ViewInject(R.id.search_bar_right_lyt)
	protected LinearLayout search_bar_right_lyt;// 搜索区域右边内容
	@ViewInject(R.id.search_bar_mid_rlyt)
	protected RelativeLayout search_bar_mid_rlyt;// 搜索区域中间内容
	@ViewInject(R.id.search_bar_txt_name)
	protected TextView search_bar_txt_name;// 搜索门店

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_cooperation_approval);
		ViewUtils.inject(this);
		ica = new InterfaceCooperationApprovalImpl();
		list = new ArrayList<UnApprovalCustDto>();

		/** 初始化导航栏 */
		initHeader();
		/** 设置监听 */
		initListener();
		/** 搜索审批列表 */
		searchApprovalList();

	}

	/**
	 * 设置过滤关键字并重新搜索
	 * 
	 * @param filter
	 */
	private void setFilter(String filter) {
		this.filter = filter;
		doSeach();
	}

	/**
	 * 初始化导航栏
	 */
	public void initHeader() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.apply_header);
		header.initView(null, true, "合作审批", null, false);

		pullListView.displayGrid();

		initSearch();
	}

	/**
	 * 初始化搜索框
	 */
	public void initSearch() {
		search_bar_left_lyt.setVisibility(View.GONE);
		search_bar_mid_rlyt.setVisibility(View.VISIBLE);
		search_bar_right_lyt.setVisibility(View.GONE);
		search_bar_txt_name.setHint("请输入门店名称");
		// Pressing Enter in the search box hides the soft keyboard and restarts the search from
		// page 1, using the typed text as the keyword.
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// 关键字
					String filter = search_bar_txt_name.getText().toString();
					setFilter(filter);
				}
				// Returning false leaves the key event unconsumed, so the text view still gets its
				// default handling.
				return false;
			}
		});
	}

	/**
	 * 设置监听
	 */
	public void initListener() {
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				firstseach = true;
				doSeach();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				firstseach = false;
				nextPage();
			}
		});

		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes straight into the activity's list. The row's sign
				// time is carried along because the detail data takes it as the apply time.
				int storeId = list.get(position).getStoreId();
				String applyTime = list.get(position).getSignTime();// 申请时间
				getApprovalDetail(storeId, applyTime);
			}
		});
	}

	/**
	 * 执行搜索
	 */
	private void doSeach() {
		// Paging restarts from page 1 with an empty list, so new results are not appended after
		// the old ones.
		_pageNo = 1;
		list.clear();
		if (caaAdapter != null) {
			// The adapter's list is the same object as list, so this mostly redraws the view and
			// removes the old rows before the reply arrives.
			caaAdapter.clear();
		}
		this._endPage = false;
		searchApprovalList();
	}

	/**
	 * 下一页
	 */
	private void nextPage() {
		if (!_endPage) {
			_pageNo++;
			searchApprovalList();
		} else {
			// No request is made here, but the pull indicator still has to be closed or it would
			// keep spinning.
			pullListView.onRefreshComplete();
			_endPage = true;
			ToastShow.showToast(this, "已经是最后一页了!", 2000);
		}

	}

	/**
	 * 扩展请求参数
	 */
	private void setRequestParam() {
		if (request == null) {
			request = new QueryUnApprovalCusListRequest();
		}
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		// A blank keyword is sent as null rather than as whitespace, so the query is not filtered
		// by it.
		if (!StringUtil.isBlank(filter)) {
			request.setFilter(filter);
		} else {
			request.setFilter(null);
		}
		// Page fields are copied on each call, so the request always carries the current _pageNo;
		// for example, it is 2 after one pull-up from a fresh search.
		request.setPageNo(_pageNo);
		request.setPageSize(_pageSize);
	}

	/**
	 * 待审批客户列表
	 */
	public void searchApprovalList() {
		setRequestParam();
		ica.query(this, request, new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				if (response.isSuccess()) {
					QueryUnApprovalCusListResponse quacrResponse = (QueryUnApprovalCusListResponse) response;
					List<UnApprovalCustDto> uacds = quacrResponse.getRows();
					if (uacds != null && uacds.size() > 0) {
						// A full page means more rows may follow. With _pageSize 10, a reply of 10
						// rows keeps _endPage false, and a reply of 7 rows sets it true.
						_endPage = (uacds.size() == _pageSize) ? false : true;
						// On a pull-down the fresh page replaces whatever the list holds;
						// otherwise it is appended after the pages already loaded.
						if (firstseach) {
							list.clear();
							list.addAll(uacds);
						} else {
							list.addAll(uacds);
						}
						// The adapter is created on the first non-empty reply and reused
						// afterwards. Calling setList with the same list only triggers a redraw.
						if (caaAdapter == null) {
							caaAdapter = new CooperationApprovalAdapter(CooperationApprovalActivity.this, list);
							pullListView.setAdapter(caaAdapter);
							pullListView.onRefreshComplete();
							pullListView.displayGrid();
						} else {
							caaAdapter.setList(list);
							pullListView.onRefreshComplete();
							pullListView.displayGrid();
						}
					} else {
						// An empty reply ends paging. On page 1 it means there are no pending
						// customers, so the empty-record view is shown; on a later page only a
						// toast appears.
						_endPage = true;
						pullListView.onRefreshComplete();
						if (_pageNo == 1) {
							GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.frm_no_apply, "您暂时没有待审批的客户!");
							try {
								pullListView.emptyRecord(getNoReceordView(gridEmptyValue));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							ToastShow.showToast(CooperationApprovalActivity.this, "已经是最后一页了!", 2000);
						}
					}
				} else {
					pullListView.onRefreshComplete();
					// The failed page is taken back, so the next pull-up asks for that same page
					// again; the index never drops below 1.
					if (_pageNo > 1) {
						_pageNo--;
					}
					// A non-success reply is routed through the shared error handler, carrying the
					// server's message.
					getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
				}
			}
		});
	}

	/**
	 * 空View
	 * 
	 * @param gridEmptyValue
	 * 
	 * @return
	 */
	private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
		if (gridEmptyValue == null) {
			gridEmptyValue = new GridEmptyValue(-1, -1, null);
		}
		// A layout id of zero or less falls back to the default empty layout. The caller here
		// passes -1, so it always gets the default.
		int i = gridEmptyValue.getLayouRId() <= 0 ? R.layout.frm_no_apply : gridEmptyValue.getLayouRId();
		View view = getLayoutInflater().inflate(i, null);
		// Match-parent parameters let the empty view fill the list area.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * 待审批客户详情
	 * 
	 * @param storeId
	 * @param applyTime
	 */
	public void getApprovalDetail(int storeId, final String applyTime) {
		// The detail request carries the logged-in user's eid and userId plus the tapped store's
		// id.
		QueryUnApprovalCusRequest quacRequest = new QueryUnApprovalCusRequest();
		quacRequest.setEid(Session.instance().getUser().getEid());
		quacRequest.setUserId(Session.instance().getUser().getUserId());
		quacRequest.setStoreId(storeId);
		InterfaceCooperationApprovalDetail icad = new InterfaceCooperationApprovalDetailImpl();
		icad.query(this, quacRequest, new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				if (response.isSuccess()) {
					QueryUnApprovalCusResponse quacResponse = (QueryUnApprovalCusResponse) response;
					ad = new ApprovalDetail();
					ad.setStoreId(quacResponse.getStoreId());
					ad.setSource(quacResponse.getSource());
					ad.setStoreName(quacResponse.getStoreName());
					ad.setManager(quacResponse.getManager());
					ad.setManagerMobile(quacResponse.getManagerMobile());
					ad.setManagerTele(quacResponse.getContactTele());
					ad.setContact(quacResponse.getContact());
					ad.setContactMobile(quacResponse.getContactMobile());
					ad.setAreaId(quacResponse.getAreaId());
					ad.setAreaName(quacResponse.getAreaName());
					ad.setLongitude(quacResponse.getLongitude());
					ad.setLatitude(quacResponse.getLatitude());
					ad.setBaiduAddr(quacResponse.getBaiduAddr());
					ad.setAddress(quacResponse.getAddress());
					ad.setSmallLogoFile(quacResponse.getSmallLogoFile());
					// The apply time comes from the list row passed in, not from the detail reply.
					ad.setApplyTime(applyTime);// 申请时间
					ad.setCustType(0);
					ad.setCustTypeName("");
					ad.setGroupName("");
					Intent intent = new Intent(CooperationApprovalActivity.this, CustomerInfoActivity.class);
					Bundle bundle = new Bundle();
					// The detail is passed under the key "data" and tagged with "from" set to
					// "approval".
					bundle.putString("from", "approval");
					bundle.putSerializable("data", ad);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
				}
			}

		});

	}

}
