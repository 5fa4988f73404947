/*
 * Shows one return order that arrives as the Serializable "data" extra, fills the header fields
 * and a goods list from it, and offers actions that depend on the order status and on whether the
 * user holds the approval right. A pending order the user may approve gets an editable list, an
 * add-goods link, an optional agent picker and cancel/approve buttons. Other orders get a print
 * icon, and a pending one also gets a lone cancel button. Cancel and approve send requests built
 * from the shared ReturnOrderDetailsBean and adapter; on success they change the bean's status,
 * notify the static UpdateDataInterface listener and close the screen. receiveData must run before
 * initData, which reads _rodb and sets _isCheck before setBottomView uses it.
 */
package com.torvodor.yoop.zdbvender.business.returnorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCheckRetVisitOrderServiceImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryAgentListServiceImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryReturnOrderListImpl;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnOrderChoosenActivity;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.ypb.proto.order.request.CancelVRetSaleOrderRequest;
import com.torvodor.ypb.proto.order.request.CheckRetVisitOrderRequest;
import com.torvodor.ypb.proto.order.response.CancelVRetSaleOrderResponse;
import com.torvodor.ypb.proto.order.response.CheckRetVisitOrderResponse;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;
import com.torvodor.ypb.proto.visit.response.QueryAgentListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderDetailsActivity extends BaseActivity {
	/**
	 * Log tag, also passed as the source name when a failed cancel is reported through
	 * BaseActivity.
	 */
	private final String TAG = "ReturnOrderDetailsActivity";
	/**
	 * Module id handed to FunctionRights together with right 8; the result decides whether a
	 * pending order may be approved here.
	 */
	private final int _moduleId = 910060;

	@ViewInject(R.id.returnreturnorderdetails_scrollview)
	private ScrollView returnreturnorderdetails_scrollview;
	@ViewInject(R.id.returnorderdetails_listview)
	private ListView returnorderdetails_listview;
	@ViewInject(R.id.returnorderdetails_bottom_button1)
	private Button bottom_button1;
	@ViewInject(R.id.returnorderdetails_bottom_button2)
	private Button bottom_button2;
	@ViewInject(R.id.returnorderdetails_bottom_image)
	private ImageView bottom_image;
	@ViewInject(R.id.returnorderdetails_text_status)
	private TextView text_status;
	@ViewInject(R.id.returnorderdetails_text_createDate)
	private TextView text_createDate;
	@ViewInject(R.id.returnorderdetails_text_deliveryDate)
	private TextView text_retDate;
	@ViewInject(R.id.returnorderdetails_text_operator)
	private TextView text_operator;
	@ViewInject(R.id.returnorderdetails_text_operatorTele)
	private TextView text_operatorTele;
	@ViewInject(R.id.returnorderdetails_text_payValue)
	private TextView text_payValue;
	@ViewInject(R.id.returnorderdetails_text_sheetid)
	private TextView text_sheetid;
	@ViewInject(R.id.returnorderdetails_text_type)
	private TextView text_type;
	@ViewInject(R.id.returnorderdetails_text_goodsNum)
	private TextView text_goodsNum;
	@ViewInject(R.id.returnorderdetails_pic_print)
	private ImageView pic_print;
	@ViewInject(R.id.returnorderdetails_text_storeName)
	private TextView text_storeName;
	@ViewInject(R.id.returnorderdetails_text_manager)
	private TextView text_manager;
	@ViewInject(R.id.returnorderdetails_text_managerMoblie)
	private TextView text_managerMoblie;
	@ViewInject(R.id.returnorderdetails_text_address)
	private TextView text_address;
	@ViewInject(R.id.returnorderdetails_text_note)
	private TextView text_note;
	@ViewInject(R.id.returnorderdetails_choosedistributor_text_agent)
	private TextView text_agent;
	@ViewInject(R.id.returnorderdetails_rellayout_chooseagent)
	private RelativeLayout rellayout_chooseagent;
	@ViewInject(R.id.returnorderdetails_line_chooseagent)
	private View line_chooseagent;
	// 零售商相关 下面布局
	@ViewInject(R.id.orderdetails_rlyt_retailer_bar)
	private RelativeLayout rlyt_retailer_bar;
	@ViewInject(R.id.orderdetails_txt_retailer_name)
	private TextView txt_retailer_name;
	@ViewInject(R.id.orderdetails_txt_retailer_num_value)
	private TextView txt_retailer_num_value;
	@ViewInject(R.id.orderdetails_retailer_status_value)
	private TextView txt_retailer_status_value;

	/**
	 * True only for a status-0 order whose user holds the right. initData overwrites the default
	 * whenever an order was received, and the value then drives list editability, the add-goods
	 * link, the agent row and the bottom buttons.
	 */
	private boolean _isCheck = true;
	/**
	 * The order shown and edited. It stays null when the intent has no extras, and initData then
	 * fills nothing.
	 */
	private ReturnOrderDetailsBean _rodb;
	/**
	 * Rebuilt in initData and again after goods are chosen. checkReOrder reads its list and pay
	 * value, so an approval sends what the adapter holds.
	 */
	private ReturnOrderDetailsAdapter _roadapter;
	/**
	 * Request code that pairs the goods chooser launch with onActivityResult.
	 */
	private static final int REQ_ADD_GOODS = 3;

	/**
	 * Static, so one listener is shared by every instance of this screen. It receives the updated
	 * bean after a successful cancel or approval, and nothing is notified while it is null.
	 */
	private static UpdateDataInterface updateDataInterface = null;
	/**
	 * Position last reported by the agent dialog, passed back as the preselected entry when the
	 * dialog is reopened; starts at 0.
	 */
	private int selPos;

	/**
	 * Printer address for PrintBill, read once in onCreate from the default print configuration.
	 */
	private String _address;
	private ReturnOrderDetailsGoodsBean _rodgb;

	private BluetoothPrintCFG bluetoothPrintCFG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_returnorder_orderdetalis);
		ViewUtils.inject(this);
		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Takes the second element of the returned array, so the configuration must hold at least
		// two entries.
		_address = bluetoothPrintCFG.getDefaultPrint(this)[1];
		receiveData();
		initUi();
		initData();
		initListener();
	}

	private void receiveData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The whole order, goods lines included, comes in under the "data" key; cancelOrder
			// relaunches this screen with the same key.
			_rodb = (ReturnOrderDetailsBean) b.getSerializable("data");
		}
	}

	private void initUi() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(
				R.id.returnreturnorderdetails_header);
		// initView must run before setTitle and before img_right is used.
		header.initView();
		header.setTitle("退货单详情");
		// The right header image opens the home page on top of this screen without finishing it.
		header.img_right.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReturnOrderDetailsActivity.this,
						HomePageActivty.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// Checked once; only a status-0 order looks at it below.
		boolean rights = new FunctionRights(_moduleId,
				8).checkFunctionRights();
		if (_rodb != null) {
			// Maps the order source to a label and badge. Sources 2, 4 and 5 share one drawable, 4
			// and 5 also share a label, and any other value leaves text_type as the layout defines
			// it.
			switch (_rodb.getSource()) {
			case 0:
				text_type.setText("电脑打单");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_dzdd));
				break;
			case 1:
				text_type.setText("访销");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_fx));
				break;
			case 2:
				text_type.setText("车销");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_gx));
				break;
			case 3:
				text_type.setText("分销");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_agent));
				break;
			case 4:
				text_type.setText("购销");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_gx));
				break;
			case 5:
				text_type.setText("购销");
				text_type.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fx_ordertype_gx));
				break;
			}
			// Status 0 with the right gives _isCheck true and hides printing. Status 0 without it,
			// or any other status, gives false and shows the print icon.
			if (_rodb.getStatus() == 0) {
				if (rights) {
					_isCheck = true;
					pic_print.setVisibility(View.GONE);
				} else {
					_isCheck = false;
					pic_print.setVisibility(View.VISIBLE);
				}
			} else {
				_isCheck = false;
				pic_print.setVisibility(View.VISIBLE);
			}
			text_sheetid.setText(String.valueOf(_rodb.getSheetId()));
			text_status.setText(ReturnOrderStateUtil.statusSwitch(_rodb.getStatus()));
			text_retDate.setText(_rodb.getRetDate());
			text_createDate.setText(_rodb.getCreateDate());
			text_operator.setText(_rodb.getOperator());
			text_operatorTele.setText(_rodb.getOperatorTele());
			// The amount is shown with a yen sign through FormatUtil; onActivityResult rewrites
			// this view with a recomputed total.
			text_payValue.setText("¥" + FormatUtil.formatNum(_rodb.getPayValue()));
			// The retailer bar appears only for a non-pending order that already has a positive
			// agent id.
			if (_rodb.getStatus() != 0&&_rodb.getAgentId()>0) {
				rlyt_retailer_bar.setVisibility(View.VISIBLE);
				txt_retailer_name.setText(_rodb.getAgentName());
				txt_retailer_num_value.setText(_rodb.getRefSheetId()
						+ "");
				String agentStatus = ReturnOrderStateUtil
						.statusSwitch(_rodb.getAgentStatus());
				txt_retailer_status_value.setText(agentStatus);
			}
			text_goodsNum.setText(String.valueOf(_rodb.getGoodsNum()));
			text_storeName.setText(_rodb.getStoreName());
			text_manager.setText(_rodb.getManager());
			text_managerMoblie.setText(_rodb.getManagerMoblie());
			text_address.setText(_rodb.getAddress());
			text_note.setText(_rodb.getNote());
			// The adapter gets _isCheck so editing follows the approval right, plus the two
			// summary views it may update.
			_roadapter = new ReturnOrderDetailsAdapter(this, _rodb.getItems(),
					_isCheck, text_payValue, text_goodsNum);
			returnorderdetails_listview.setAdapter(_roadapter);
			// A pending order the user may approve can get more goods (商品选择) first.
			findViewById(R.id.returnorderdetails_text_addgoods).setVisibility(_isCheck ? View.VISIBLE : View.GONE);
			if (_isCheck) {
                //待审状态
				if (_rodb.getAgentMode() == 1) {
					line_chooseagent.setVisibility(View.VISIBLE);
					rellayout_chooseagent.setVisibility(View.VISIBLE);
					if(_rodb.getAgentId()!=-1)
						text_agent.setText(_rodb.getAgentName());
				} else {
					line_chooseagent.setVisibility(View.GONE);
					rellayout_chooseagent.setVisibility(View.GONE);
				}
			} else {
				line_chooseagent.setVisibility(View.GONE);
				rellayout_chooseagent.setVisibility(View.GONE);
				// This branch also covers a status-0 order without the right, which the status
				// check above excludes, so such an order still shows its agent bar when the id is
				// positive.
				if(_rodb.getAgentId()>0){
					rlyt_retailer_bar.setVisibility(View.VISIBLE);
					txt_retailer_name.setText(_rodb.getAgentName());
					txt_retailer_num_value.setText(_rodb.getRefSheetId()
							+ "");
					String agentStatus = ReturnOrderStateUtil
							.statusSwitch(_rodb.getAgentStatus());
					txt_retailer_status_value.setText(agentStatus);
				}

			}
			// Must come after _isCheck is settled, because the status-0 case branches on it.
			setBottomView(_rodb.getStatus());
			// 滚动到顶端
			returnreturnorderdetails_scrollview.smoothScrollTo(0, 20);
		}
	}

	/** The goods chosen for the order come back as its new lines, each valued at its prices. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser, another request code or a missing intent leaves the current lines
		// untouched.
		if (requestCode == REQ_ADD_GOODS && resultCode == RESULT_OK && data != null) {
			// Replaces the whole goods list with the chooser's list instead of merging it.
			_rodb.setItems((List<ReturnOrderDetailsGoodsBean>) data.getSerializableExtra("goodBean"));
			double total = 0;
			for (ReturnOrderDetailsGoodsBean goods : _rodb.getItems()) {
				// Example: 2 packs at 12.5 plus 3 loose units at 1.0 give a line value of 28.0,
				// and the total is the sum of these line values.
				goods.setPayValue(goods.getPackQty() * goods.getPackPrice() + goods.getBulkQty() * goods.getBulkPrice());
				total += goods.getPayValue();
			}
			text_payValue.setText("¥" + FormatUtil.formatNum(total));
			// The goods count is the number of lines, not the sum of quantities. _rodb's own pay
			// value is left unchanged here; approval reads it from the adapter.
			text_goodsNum.setText(String.valueOf(_rodb.getItems().size()));
			// A new adapter is needed because the bean now holds a different list object.
			_roadapter = new ReturnOrderDetailsAdapter(this, _rodb.getItems(), _isCheck, text_payValue, text_goodsNum);
			returnorderdetails_listview.setAdapter(_roadapter);
		}
	}

	private void initListener() {
		// Both bottom buttons dispatch on their current label text, so the labels set in
		// setBottomView decide the action.
		bottom_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonclick(bottom_button1.getText().toString().trim());
			}
		});
		bottom_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonclick(bottom_button2.getText().toString().trim());
			}
		});
		pic_print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bill takes the customer and store name from the order and the wholesaler
				// name from the session user. The printed lines are the current items, including
				// any added through the chooser.
				BillBean bb = new BillBean();
				bb.setCustomerName(_rodb.getStoreName());
				bb.setBillTitel("退货单");
				bb.setWholesalerName(Session.instance().getUser().getVenderName());
				bb.setSheetId(_rodb.getSheetId());
				bb.setBillDate(_rodb.getCreateDate());
				bb.setStoreName(_rodb.getStoreName());
				new PrintBill(ReturnOrderDetailsActivity.this,
						3, _address, bb, _rodb.getItems());
			}
		});
		// Every tap fetches the agent list again before the picker opens.
		rellayout_chooseagent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryAgentData();
			}
		});
		findViewById(R.id.returnorderdetails_text_addgoods).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the whole bean under "goodBean" so the chooser sees the current lines; the
				// result returns under the same key.
				startActivityForResult(new Intent(ReturnOrderDetailsActivity.this, ReturnOrderChoosenActivity.class)
						.putExtra("goodBean", _rodb), REQ_ADD_GOODS);
			}
		});
	}
	
	/**
	 * Only status 0 shows any button. Without the right, a lone cancel button with weight 2 sits
	 * beside the image with weight 1, taking two-thirds of the width. With it, cancel and approve
	 * split the row 1:1 and the image is hidden. Every other status, including unknown values,
	 * hides all three views.
	 */
	public void setBottomView(int status) {
		switch (status) {
		case 0:
			if (!_isCheck) {
				bottom_button1.setVisibility(View.GONE);
				bottom_button2.setVisibility(View.VISIBLE);
				bottom_button2.setText("取消申请");
				bottom_button2.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 2));
				bottom_image.setVisibility(View.VISIBLE);
				bottom_image.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
			} else {
				bottom_button1.setVisibility(View.VISIBLE);
				bottom_button1.setText("取消申请");
				bottom_button2.setVisibility(View.VISIBLE);
				bottom_button2.setText("审核通过");
				bottom_button1.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				bottom_button2.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				bottom_image.setVisibility(View.GONE);
				bottom_image.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			break;
		case 1:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		case 2:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		case 3:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		case 4:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		case 5:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		case 6:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		default:
			bottom_button1.setVisibility(View.GONE);
			bottom_button2.setVisibility(View.GONE);
			bottom_image.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Requests only page 1 with 10 records per page, so the picker offers just the agents on that
	 * first page. A null or unsuccessful response opens no dialog.
	 */
	private void queryAgentData() {
		QueryAgentListRequest request = new QueryAgentListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setPageNo(1);// 当前页码
		request.setPageSize(10);// 每页的记录数
		InterfaceQueryAgentListServiceImpl impl = new InterfaceQueryAgentListServiceImpl();
		impl.queryAgentListService(this, request, new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				QueryAgentListResponse queryAgentListResponse = (QueryAgentListResponse) response;
				if (queryAgentListResponse != null
						&& queryAgentListResponse.isSuccess()) {
					List<QueryAgentListResponse.AngentListDto> dtos = queryAgentListResponse.getRows();
					List<FilterDialogEntity> itemEntitys = new ArrayList<FilterDialogEntity>();
					for (QueryAgentListResponse.AngentListDto dto : dtos) {
						FilterDialogEntity entity = new FilterDialogEntity();
						entity.setName(dto.getAgentName());
						entity.setId(dto.getAgentId());
						itemEntitys.add(entity);
					}
					int style = R.style.DialogFilter;
					FilterBaseDialog.BackResultLister backResultListe = new FilterBaseDialog.BackResultLister() {
						@Override
						public void backResult(ArrayList<?> lists, int pos) {
							// The position is kept even when the dialog returns no list, so the
							// next opening preselects it.
							selPos = pos;
							if (lists != null) {
								ArrayList<FilterDialogEntity> _list_filter = (ArrayList<FilterDialogEntity>) lists;
								if (_list_filter != null) {
									// Only the first entity of the returned list is used; its id
									// becomes the bean's agent id, which getRequest sends on
									// approval.
									FilterDialogEntity filterDialogEntity = _list_filter
											.get(0);
									LogUtil.dBug(TAG,
											"name:"
													+ filterDialogEntity
															.getName()
													+ " AgentId:"
													+ filterDialogEntity
															.getId());
									text_agent.setText(filterDialogEntity
											.getName());
									_rodb.setAgentId(filterDialogEntity.getId());
								}
							} else {
								// Returning no list clears the choice: the label is emptied and
								// the id set to -1, the same value initData treats as no agent.
								text_agent.setText("");
								_rodb.setAgentId(-1);
							}
						}
					};
					RetailerFilterDialog dialog = new RetailerFilterDialog(
							ReturnOrderDetailsActivity.this, style, itemEntitys,
							selPos, backResultListe);
					dialog.show();
				}
			}
		});
	}

	/**
	 * The compared strings must exactly match the labels written by setBottomView; any other label
	 * does nothing.
	 */
	private void buttonclick(String text) {
		if (text.equals("删除")) {
			deleteOrder();
		} else if (text.equals("取消申请")) {
			cancelOrder();
		} else if (text.equals("审核通过")) {
			checkReOrder();
		}
	}

	private void deleteOrder() {

	}

	/**
	 * Cancels by sheet id for the session user's eid and user id.
	 */
	private void cancelOrder() {
		CancelVRetSaleOrderRequest request = new CancelVRetSaleOrderRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(_rodb.getSheetId());
		InterfaceQueryReturnOrderListImpl interfaceQueryReturnOrderListImpl = new InterfaceQueryReturnOrderListImpl();
		interfaceQueryReturnOrderListImpl.cancelReturnOrder(this, request,
				new YoopResponseListener() {
					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						CancelVRetSaleOrderResponse cancelVRetSaleOrderResponse = (CancelVRetSaleOrderResponse) response;
						if (cancelVRetSaleOrderResponse.isSuccess()) {
							ToastShow.showToast(
									ReturnOrderDetailsActivity.this,
									"退货单取消申请成功!", 1000);
							// The order is marked status 4 and this screen is restarted with it,
							// so the new instance shows the status-4 layout: no bottom buttons and
							// a visible print icon. Calling finish first does not stop the
							// following startActivity.
							finish();
							Intent intent = new Intent(
									ReturnOrderDetailsActivity.this,
									ReturnOrderDetailsActivity.class);
							Bundle bundle = new Bundle();
							_rodb.setStatus(4);
							bundle.putSerializable("data", _rodb);
							intent.putExtras(bundle);
							startActivity(intent);
							if (updateDataInterface != null) {
								updateDataInterface
										.updateReturnOrderDataInterface(_rodb);
							}

						} else {
							// A failed cancel is reported through the shared BaseActivity error
							// path, using the server message.
							BaseActivity.getInstance().onErrorResponse(TAG,
									new VolleyError(response.getMessage()));
						}
					}
				});
	}

	/**
	 * On success the status becomes 1 when the order has no default agent (-1) and 7 otherwise.
	 * The pay value is taken from the adapter so edited quantities carry over, then the listener
	 * is notified and the screen closes. On failure only the server message is shown as a toast
	 * and the screen stays open.
	 */
	private void checkReOrder() {
		CheckRetVisitOrderRequest request = getRequest();
		InterfaceCheckRetVisitOrderServiceImpl interfaceCheckRetVisitOrderServiceImpl = new InterfaceCheckRetVisitOrderServiceImpl();
		interfaceCheckRetVisitOrderServiceImpl.checkReVisitOrder(this, request,
				new YoopResponseListener() {
					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						CheckRetVisitOrderResponse checkRetVisitOrderResponse = (CheckRetVisitOrderResponse) response;
						if (checkRetVisitOrderResponse.isSuccess()) {
							ToastShow.showMyToast(
									ReturnOrderDetailsActivity.this, "退货单审核成功!",
									2000);
							if (_rodb.getDefAgentId() == -1) {
								_rodb.setStatus(1);
							} else {
								_rodb.setStatus(7);
							}
							_rodb.setPayValue(_roadapter.getPayValue());
							if (updateDataInterface != null) {
								updateDataInterface
										.updateReturnOrderDataInterface(_rodb);
							}
							finish();
						} else {
							ToastShow.showToast(ReturnOrderDetailsActivity.this,
									checkRetVisitOrderResponse.getMessage(),
									2000);
						}
					}
				});
	}

	/**
	 * Builds the approval payload from the session user, the order's store, sheet and agent ids,
	 * and the adapter's current lines.
	 */
	private CheckRetVisitOrderRequest getRequest() {
		CheckRetVisitOrderRequest request = new CheckRetVisitOrderRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setStoreId(_rodb.getStoreId());
		request.setSheetId(_rodb.getSheetId());
		// Sends whatever the agent picker last set, including -1 after the choice was cleared.
		request.setAgentId(_rodb.getAgentId());
		// 商品信息明细
		List<CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto> list_goodsDto = new ArrayList<CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto>();
		// A missing adapter or an empty list still yields an empty items list rather than null.
		if (_roadapter != null) {
			List<ReturnOrderDetailsGoodsBean> _list_odgb = _roadapter.getList();
			if (_list_odgb != null && _list_odgb.size() > 0) {
				for (int i = 0; i < _list_odgb.size(); i++) {
					ReturnOrderDetailsGoodsBean goodsBean = _list_odgb.get(i);
					CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto goodsDto = new CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto();
					goodsDto.setGoodsId(goodsBean.getGoodsId());
					goodsDto.setPackQty(goodsBean.getPackQty());
					goodsDto.setPackPrice(goodsBean.getPackPrice());
					goodsDto.setBulkQty(goodsBean.getBulkQty());
					goodsDto.setBulkPrice(goodsBean.getBulkPrice());
					// Each line is sent with promotion sheet 0 and gift count 0; quantities,
					// prices, note, reason and sale pack are copied from the line.
					goodsDto.setPromSheetId(0L);
					goodsDto.setGiftNum(0);
					goodsDto.setNote(goodsBean.getNote());
					goodsDto.setReasonId(goodsBean.getReasonId());
					goodsDto.setSalePack(goodsBean.getSalePack());
					list_goodsDto.add(goodsDto);
				}
			}
		}
		request.setItems(list_goodsDto);
		return request;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    /**
     * Instance getter for the static listener, so it returns the value shared by every instance of
     * this screen.
     */
    public UpdateDataInterface getUpdateDataInterface() {
		return updateDataInterface;
	}

	/**
	 * Must be called before a cancel or approval succeeds for the caller to receive the updated
	 * bean.
	 */
	public static void setUpdateDataInterface(
			UpdateDataInterface updateDataInterface) {
		ReturnOrderDetailsActivity.updateDataInterface = updateDataInterface;
	}
}
