/*
 * Binds an order's promotion groups and their goods lines to an expandable list. Each
 * OrderDetailsPromBean is a group header, and each OrderDetailsGoodsBean in its goods list is a
 * child row; headers of promotion type 0 are hidden, so their goods appear without a header. Child
 * rows show picture, stock, amount, gift and edit state, and the editable flag and orderStatus
 * decide which edit and delete controls appear. Editing goes through a GoodsDataInputDialog and
 * deleting through a ChooseDialog, and both change the group list in place. After a change,
 * sumTotal, setGoodsQty and setPayValue write fresh totals into the three TextViews given at
 * construction, and the list is redrawn.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the total views by reference, so every recalculation writes straight into views owned by
 * the caller.
 */
public class ManageOrderDetailsAdapter extends BaseExpandableListAdapter {

	/**
	 * Edits and deletes change this list in place; getGroupCount and getGroup treat a null list as
	 * empty.
	 */
	private List<OrderDetailsPromBean> _list_odpb;// 活动商品信息 = 单名头部+商品
	private Context _context;
	private boolean auditable = false;// 是否可审核
	/**
	 * When false, child rows hide stock text, minimum-order text and edit/delete buttons, and
	 * group headers hide their delete button.
	 */
	private boolean editable = true;//订单详情是否可编辑
	// 通過總價
	private TextView text_payValue;
	// 優惠金額
	private TextView text_discValue;
	// 商品數量
	private TextView text_goodsNum;
	/**
	 * Passed as the store id to the goods details screen in goToGoodDetails.
	 */
	private long _storeEid;
	/**
	 * Pay amount after discount, seeded by the constructor and replaced each time setPayValue
	 * runs; read back through getPayValue.
	 */
	private double _payValue = 0.0;
	/**
	 * One instance reused across edits: editGoodsData refills it each time, and the confirm
	 * callback reads the edited values back from it.
	 */
	private GoodsDataValue goodsData;
	private NumInputDialog numInputDialog;// 数量输入框
	// 订单状态
	private int orderStatus = -2;
	/**
	 * Any value above zero hides and blocks editing and deleting of goods lines; the second
	 * constructor leaves it at 0.0.
	 */
	private double mPrePayMoney;
	/**
	 * Set only through setStockData; supplies the stock name and id copied into every edit.
	 */
	private QueryStockResponse.Stock mStock;
	/**
	 * Besides the group list, the order's safe-percent value is read from it when editing.
	 */
	private QueryVisitOrderDetailsResponse mResponse;

	/**
	 * Takes pay value, store id, status and prepay amount as given; orderStatus stays -2 until a
	 * constructor sets it, 0 is the state in which rows can be edited or deleted, and 3 stops
	 * setPayValue from touching the totals. A null response leaves the group list null, so
	 * getGroupCount reports 0.
	 */
	public ManageOrderDetailsAdapter(Context _context, QueryVisitOrderDetailsResponse response, boolean auditable,
									 boolean editable, TextView text_payValue, TextView text_discValue, TextView text_goodsNum,
									 long mStoreEid, double mPayValue, int orderStatus, double mPrePayMoney) {

		this._context = _context;
		this.mResponse = response;
		if (mResponse != null) {
			this._list_odpb = mResponse.getPromotionInfos();
		}
		this.auditable = auditable;
		this.editable = editable;
		this.text_payValue = text_payValue;
		this.text_discValue = text_discValue;
		this.text_goodsNum = text_goodsNum;
		this._storeEid = mStoreEid;
		this._payValue = mPayValue;
		this.orderStatus = orderStatus;
		this.mPrePayMoney = mPrePayMoney;
	}

	/**
	 * Derives store id, status and pay value from the detail, e.g. pay 120 and discount 20 give
	 * _payValue 100; mDetail must not be null here.
	 */
	public ManageOrderDetailsAdapter(Context context, boolean auditable,
									 boolean editable, TextView text_payValue,
									 TextView text_discValue, TextView text_goodsNum,
									 QueryVisitOrderDetailsResponse mDetail) {
		this._context = context;
		this.mResponse = mDetail;
		this._list_odpb = mDetail.getPromotionInfos();
		this.auditable = auditable;
		this.editable = editable;
		this.text_payValue = text_payValue;
		this.text_discValue = text_discValue;
		this.text_goodsNum = text_goodsNum;
		this._storeEid = mDetail.getStoreId();
		this._payValue = mDetail.getPayValue() - mDetail.getDiscValue();
		this.orderStatus = mDetail.getStatus();
	}

	/**
	 * Stores the stock whose name and id are copied into every later edit dialog.
	 */
	public void setStockData(QueryStockResponse.Stock stock){
		this.mStock = stock;
	}

	/**
	 * Caches the header views of one group row and is stored as the view's tag, so recycled
	 * headers skip the lookups.
	 */
	public class ViewHolderGroup {
		public RelativeLayout item_group_orderdetails_rellayout;// 整体布局
		public RelativeLayout item_group_orderdetails_rellayout_fixPack;// 固定套餐布局
		public TextView item_group_orderdetails_promType; // 活动类型
		public TextView item_group_orderdetails_promTitel; // 活动标题
		public TextView item_group_orderdetails_favInfo; // 优惠信息
		public ImageView item_group_orderdetails_delete; // 删除按钮
		public TextView item_group_orderdetails_text_setPrice;// 套餐价
		public TextView item_group_orderdetails_text_goodsQty;// 套餐数量
		public View item_group_orderdetails_line;// 分割线

	}

	/**
	 * Caches the views of one goods row; created once per inflated view and reused through the
	 * tag.
	 */
	public class ViewHolderChild {
		public LinearLayout ll_order_detail_item_root_layout;//容器
		public ImageView img_iv_goods;// 商品的缩略图
		public TextView tv_goods_Name; // 商品名称
		public TextView tv_goods_barcode;// 条码
		public TextView tv_goods_spec; // 规格
		public TextView tv_goods_minQty; // 最小起订量
		public LinearLayout ll_order_data_layout;
		public TextView tv_order_data; // 订货数量
		public TextView tv_stock_data; // 库存数量
		public TextView mProcessMsg;//加工数据
		public ImageView img_order_detail_order_data;// 订货编辑按钮
		public ImageView iv_no_stock_label;// 库存不足标签
		public ImageView iv_off_shelves_label;// 商品下架标签
		public ImageView iv_img_edit;// 编辑按钮
		public ImageView iv_img_del;// 删除按钮
		public ImageView iv_goods_edit_flag;// 商品被编辑过的标志
		public LinearLayout price_layout;
		public ImageView iv_detils_goods;
		public TextView tv_nostore_goods;//无库存的文字显示
		public ImageView image_notes;
		public LinearLayout giftView; //赠品显示
		public TextView giftText,mPackUnitQty;
		private TextView mStockTag; //库存不足标签
		private TextView mProDate; //是否显示生产日期
	}

	/**
	 * 根据父菜单位置和子菜单位置确定需要展示的子菜单文本
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Both branches return the same element; an out-of-range position throws from the list
		// itself.
		return _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition) == null ? null
				: _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition);
	}

	/**
	 * 返回子菜单位置
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	/*
	 * 将下级显示场景中的每个ItemBean绑定到视图
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		final ViewHolderChild viewHolderChild;

		// Views are inflated and looked up only for a new row; recycled rows reuse their holder,
		// so setView has to reset every view state it may have changed for an earlier row.
		if (convertView == null) {
			viewHolderChild = new ViewHolderChild();

			convertView = LayoutInflater.from(_context).inflate(R.layout.act_choose_goods_contain_pic_item, null);

			viewHolderChild.ll_order_detail_item_root_layout = (LinearLayout) convertView.findViewById(R.id.layout_ll_choosegoods);

			// 商品名称
			viewHolderChild.tv_goods_Name = (TextView) convertView.findViewById(R.id.text_tv_goodsname);

			//加工信息
			viewHolderChild.mProcessMsg = (TextView) convertView.findViewById(R.id.tv_order_process_msg);

			// 调整按钮
			viewHolderChild.iv_img_edit = (ImageView) convertView.findViewById(R.id.item_returnorderdetails_img_edith);

			// 删除按钮
			viewHolderChild.iv_img_del = (ImageView) convertView.findViewById(R.id.item_returnorderdetails_img_delete);

			// 商品条码
			viewHolderChild.tv_goods_barcode = (TextView) convertView.findViewById(R.id.barcode_tv_choosegoods);

			// 商品规格
			viewHolderChild.tv_goods_spec = (TextView) convertView.findViewById(R.id.spec_tv_choosegoods);

			// 最小起订量
			viewHolderChild.tv_goods_minQty = (TextView) convertView.findViewById(R.id.frombulk_tv_choosegoods);

			// 需要隐藏的，订单数据
			viewHolderChild.ll_order_data_layout = (LinearLayout) convertView.findViewById(R.id.order_data_layout_ll_choosegoods);
			// 订货数量
			viewHolderChild.tv_order_data = (TextView) convertView.findViewById(R.id.order_amount_tv_choosegoods);

			// 订货库存
			viewHolderChild.tv_stock_data = (TextView) convertView.findViewById(R.id.tv_order_detail_stock_data);

			// 订货编辑按钮
			viewHolderChild.img_order_detail_order_data = (ImageView) convertView.findViewById(R.id.order_img_iv_choosegoods);
			// 无库存标志
			viewHolderChild.iv_no_stock_label = (ImageView) convertView.findViewById(R.id.nostock_iv_choosegoods);
			// 商品已下架标志
			viewHolderChild.iv_off_shelves_label = (ImageView) convertView.findViewById(R.id.shelves_iv_choosegoods);
			// 商品被编辑过标志
			viewHolderChild.iv_goods_edit_flag = (ImageView) convertView.findViewById(R.id.isedith_iv_choosegoods);
			// 图片缩略图
			viewHolderChild.img_iv_goods = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
			viewHolderChild.price_layout = (LinearLayout) convertView.findViewById(R.id.pricelayout_ll_choosegoods);
			viewHolderChild.iv_detils_goods = (ImageView) convertView.findViewById(R.id.imgdetils_iv_choosegoods);
			viewHolderChild.tv_nostore_goods = (TextView) convertView.findViewById(R.id.nostock_tv_choosegoods);
			viewHolderChild.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
			viewHolderChild.giftView = (LinearLayout) convertView.findViewById(R.id.ll_gift_view);
			viewHolderChild.giftText = (TextView) convertView.findViewById(R.id.tv_gift_text);
			viewHolderChild.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_orderdetails_packunitqty);
			viewHolderChild.mProDate = (TextView) convertView.findViewById(R.id.tv_orderdetails_prodate);
			viewHolderChild.mStockTag = (TextView)convertView.findViewById(R.id.tv_order_stock_tag);

			convertView.setTag(viewHolderChild);
		} else {
			viewHolderChild = (ViewHolderChild) convertView.getTag();
		}
		// Binding happens in setView for both new and recycled rows.
		setView(viewHolderChild, groupPosition, childPosition);
		return convertView;
	}

	/**
	 * Fills one goods row and installs its listeners; visibilities are set explicitly on every
	 * call because the holder may still carry another row's state.
	 */
	private void setView(final ViewHolderChild viewHolderChild, final int groupPosition, final int childPosition) {
		final OrderDetailsPromBean odpb = _list_odpb.get(groupPosition);

		if (odpb != null) {
			final OrderDetailsGoodsBean odgb = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition);
			if (odgb != null) {
				// Picture loading is skipped entirely when Constant.IS_SPARE is set.
				if (!Constant.IS_SPARE) {

					String picUrl = FileServiceUtil.getImgUrl(odgb.getPicUrl(), null, 0);
					DisplayImageUtils.display(picUrl, viewHolderChild.img_iv_goods, -1);
					// 需要显示的，图片
					viewHolderChild.img_iv_goods.setVisibility(View.VISIBLE);
				} else {
					viewHolderChild.img_iv_goods.setVisibility(View.GONE);
				}
				viewHolderChild.price_layout.setVisibility(View.GONE);
				viewHolderChild.iv_detils_goods.setVisibility(View.GONE);
				// 隐藏所有背景图
				viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);
				viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
				// Total stock in bulk units, e.g. 2 packs of 12 plus 5 loose gives 29.
				double stockTotal = odgb.getStockBulkQty() + CalcUtil.multiply((double) odgb.getStockPackQty(), odgb.getPackUnitQty());
				// 库存为0或NUll
				if (stockTotal <= 0) {
					// With no stock, the no-stock tag shows only in editable mode, and both stock
					// texts are hidden.
					if (editable) {
						viewHolderChild.mStockTag.setVisibility(View.VISIBLE);
						viewHolderChild.mStockTag.setText("无库存");
					} else {
						viewHolderChild.mStockTag.setVisibility(View.GONE);
					}
					viewHolderChild.tv_stock_data.setVisibility(View.GONE);
					viewHolderChild.tv_nostore_goods.setVisibility(View.GONE);
				} else {
					//添加了库存的文本
					viewHolderChild.tv_nostore_goods.setVisibility(View.VISIBLE);
					//订货数量
					double temp = odgb.getBulkQty() + CalcUtil.multiply(odgb.getPackQty(), odgb.getPackUnitQty());
					// The ordered total in bulk units is compared with stock: 1 pack of 12 plus 20
					// loose is 32, which exceeds 29 and shows the shortage tag.
					if (temp > stockTotal) {
						if (editable) {
							viewHolderChild.mStockTag.setVisibility(View.VISIBLE);
							viewHolderChild.mStockTag.setText("库存不足");
						} else {
							viewHolderChild.mStockTag.setVisibility(View.GONE);
						}
					} else {
						// 库存足够 隐藏库存不足标志
						viewHolderChild.mStockTag.setVisibility(View.GONE);
					}
					if (editable) {
						viewHolderChild.tv_stock_data.setVisibility(View.VISIBLE);
						// Loose stock is folded into whole packs for display: 2 packs and 30 loose
						// at 12 per pack give 2 + 2 = 4 packs, with 30 % 12 = 6 loose, rounded
						// half-up to 4 decimals.
						int packQty = odgb.getStockPackQty() + (int) (odgb.getStockBulkQty() / odgb.getPackUnitQty());
						// 散装数量
						double bulkQty = FormatUtil.formatHalfUp(odgb.getStockBulkQty() % odgb.getPackUnitQty(), 4);
						StringBuffer buffer = new StringBuffer();
						// Shows only the loose part when there are no whole packs, only packs when
						// nothing is left over, and otherwise both, e.g. 4 plus pack unit followed
						// by 6 plus bulk unit.
						if (packQty <= 0) {
							buffer.append(FormatUtil.formatDoubleValueUselessZero(bulkQty) + odgb.getBulkUnit());
						} else {
							if (bulkQty <= 0) {
								buffer.append(FormatUtil.formatDoubleValueUselessZero(packQty) + odgb.getPackUnit());
							} else {
								buffer.append(FormatUtil.formatDoubleValueUselessZero(packQty) + odgb.getPackUnit()
										+ FormatUtil.formatDoubleValueUselessZero(bulkQty) + odgb.getBulkUnit());
							}
						}
						viewHolderChild.tv_nostore_goods.setText("(库存: " + buffer.toString() + ")");
					}else{
						viewHolderChild.tv_stock_data.setVisibility(View.GONE);
						viewHolderChild.tv_nostore_goods.setVisibility(View.GONE);
					}
				}

				// Processing text shows only when it is present and non-empty.
				if(odgb.getProcessflag() != null && odgb.getProcessflag().length() > 0){
					viewHolderChild.mProcessMsg.setVisibility(View.VISIBLE);
					viewHolderChild.mProcessMsg.setText(odgb.getProcessflag());
				}else{
					viewHolderChild.mProcessMsg.setVisibility(View.GONE);
				}

				// 件装数
				viewHolderChild.mPackUnitQty.setVisibility(View.VISIBLE);
				// Pieces per pack are shown rounded half-up to 2 decimals.
				viewHolderChild.mPackUnitQty.setText("件装数:"+ FormatUtil.formatHalfUp(odgb.getPackUnitQty(), 2));
				// 名称
				viewHolderChild.tv_goods_Name.setText(odgb.getGoodsName());
				// 条码
				viewHolderChild.tv_goods_barcode.setText("条码:" + odgb.getBarCode());
				// 规格
				viewHolderChild.tv_goods_spec.setText("规格:" + odgb.getSpec());

				// The production date shows whichever of start and end exist, joined by a dash
				// only when both do.
				if((odgb.getBprodate() != null && odgb.getBprodate().length() > 0)
						|| (odgb.getEprodate() != null && odgb.getEprodate().length() > 0)){
					viewHolderChild.mProDate.setVisibility(View.VISIBLE);
					StringBuffer stringBuffer = new StringBuffer();
					if(odgb.getBprodate() != null && odgb.getBprodate().length() > 0 ){
						stringBuffer.append(odgb.getBprodate());
					}
					if((odgb.getBprodate() != null && odgb.getBprodate().length() > 0) &&
							(odgb.getEprodate() != null && odgb.getEprodate().length() > 0)){
						stringBuffer.append("  -  ");
					}

					if(odgb.getEprodate() != null && odgb.getEprodate().length() > 0 ){
						stringBuffer.append(odgb.getEprodate());
					}
					viewHolderChild.mProDate.setText("生产日期 : "+stringBuffer.toString());
					stringBuffer.reverse();
				}else{
					viewHolderChild.mProDate.setVisibility(View.GONE);
				}

				// The notes icon shows only when the line has non-empty notes.
				viewHolderChild.image_notes.setVisibility(TextUtils.isEmpty(odgb.getNotes()) ? View.GONE : View.VISIBLE);

				// 判断是否有商品数量
				StringBuffer text = new StringBuffer();
				// The amount line depends on which quantities are positive: 2 packs at 10 and 3
				// loose at 1.5 read "10*2" plus pack unit, then "+ 1.5*3" plus bulk unit, then "=
				// ¥" and the result of CalcUtil.AmountMixed. The pack quantity is cast to int for
				// that call.
				if (odgb.getPackQty() > 0 && odgb.getBulkQty() > 0) {
					viewHolderChild.ll_order_data_layout.setVisibility(View.VISIBLE);
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getPackPrice()) + "*");
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getPackQty()) + odgb.getPackUnit() + " + ");
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getBulkPrice()) + "*");
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getBulkQty()) + odgb.getBulkUnit());
					text.append(" = ¥" + CalcUtil.AmountMixed(odgb.getPackPrice(), (int) odgb.getPackQty(), odgb.getBulkPrice(),
							odgb.getBulkQty(), null));

				} else if (odgb.getPackQty() > 0) {
					viewHolderChild.ll_order_data_layout.setVisibility(View.VISIBLE);
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getPackPrice()) + "*");
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getPackQty()) + odgb.getPackUnit());
					text.append(" = ¥" + CalcUtil.AmountMixed(odgb.getPackPrice(), (int) odgb.getPackQty(), 0.0, 0.0, null));
				} else if (odgb.getBulkQty() > 0) {
					viewHolderChild.ll_order_data_layout.setVisibility(View.VISIBLE);
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getBulkPrice()) + "*");
					text.append(FormatUtil.formatDoubleValueUselessZero(odgb.getBulkQty()) + odgb.getBulkUnit());
					text.append(" = ¥" + CalcUtil.AmountMixed(0.0, 0, odgb.getBulkPrice(), odgb.getBulkQty(), null));
				} else {
					// With no positive quantity the amount block is hidden and the text below is
					// set empty.
					viewHolderChild.ll_order_data_layout.setVisibility(View.GONE);
				}
				// Always set, even when empty, so a recycled row never keeps an older amount.
				viewHolderChild.tv_order_data.setText(text.toString());


				// The gift count is in bulk units and is split into packs and remainder: 30 at 12
				// per pack shows 2 plus pack unit, then 6 plus bulk unit; the pack count is
				// printed even when it is 0.
				if (odgb.getGiftNum() <= 0) {
					viewHolderChild.giftView.setVisibility(View.GONE);
				} else {
					viewHolderChild.giftView.setVisibility(View.VISIBLE);
					double giftQty = odgb.getGiftNum();
					int packQty = (int) (giftQty / odgb.getPackUnitQty());
					double bulkQty = giftQty % odgb.getPackUnitQty();
					String gift_text = packQty + odgb.getPackUnit() + FormatUtil.formatSum(bulkQty) + odgb.getBulkUnit();
					viewHolderChild.giftText.setText(gift_text);
				}
				// In type 3 groups (labelled 满赠 in the header) this overrides the gift display
				// above: gift-flagged lines show their own quantities in the gift area instead of
				// an amount, and other lines show the amount with the gift area hidden.
				if (_list_odpb.get(groupPosition).getPromType() == 3) {
					// Zero loose shows packs only, zero packs shows loose only, and otherwise both
					// are joined by "+", e.g. 1 plus pack unit, "+", 4 plus bulk unit.
					if (odgb.getGiftflag() == 1) {
						viewHolderChild.ll_order_data_layout.setVisibility(View.GONE);
						viewHolderChild.giftView.setVisibility(View.VISIBLE);
						// 散装数量为0
						if (odgb.getBulkQty() == 0) {
							viewHolderChild.giftText.setText(FormatUtil.formatDoubleValueUselessZero(odgb.getPackQty()) + odgb.getPackUnit());
						} else {
							if (odgb.getPackQty() == 0) {
								viewHolderChild.giftText.setText(FormatUtil.formatDoubleValueUselessZero(odgb.getBulkQty()) + odgb.getBulkUnit());
							} else {
								viewHolderChild.giftText.setText(FormatUtil.formatDoubleValueUselessZero(odgb.getPackQty()) + odgb.getPackUnit()
										+ "+" + FormatUtil.formatDoubleValueUselessZero(odgb.getBulkQty()) + odgb.getBulkUnit());
							}
						}
					} else {
						viewHolderChild.ll_order_data_layout.setVisibility(View.VISIBLE);
						viewHolderChild.giftView.setVisibility(View.GONE);
					}
				}
				// 是否有被编辑过
				if (odgb.isEdited()) {
					// An added line gets the new-goods label; any other edited line gets the
					// adjusted icon.
					viewHolderChild.iv_goods_edit_flag.setVisibility(View.VISIBLE);
					if (odgb.isAdded()) {
						viewHolderChild.iv_goods_edit_flag.setImageResource(R.drawable.label_addnewgood);
					} else {
						viewHolderChild.iv_goods_edit_flag.setImageResource(R.drawable.icon_confirm_trim);
					}
				} else {
					viewHolderChild.iv_goods_edit_flag.setVisibility(View.GONE);
				}
				// The remaining controls depend on editable; in read-only mode the minimum-order
				// text and both buttons are hidden.
				if (editable) {
					// 根据商品状态设置下架标签
					if (odgb.getStatus() == 1 || odgb.getStatus() == 0) {
						// Each status branch leaves the off-shelves label hidden; status 0 also
						// changes its image.
						if (odgb.getStatus() == 1) {
							viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
						} else {
							viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
							viewHolderChild.iv_off_shelves_label.setImageResource(R.drawable.icon_wait_shelves);
						}
					} else if (odgb.getStatus() == 2) {
						viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
					}
					// Fixed-package lines (type 4) hide the stock label and stock data view.
					if (_list_odpb.get(groupPosition).getPromType() == 4) {
						viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);
						viewHolderChild.tv_stock_data.setVisibility(View.GONE);
					}
					// 判断有没有最小起订量，没有则隐藏左侧图标
					if (odgb.getMinOrderQty() == 0) {
						// A zero minimum hides the text; otherwise the minimum is shown half-up to
						// 3 decimals with the bulk unit.
						viewHolderChild.tv_goods_minQty.setVisibility(View.GONE);
					} else {
						viewHolderChild.tv_goods_minQty.setVisibility(View.VISIBLE);
						viewHolderChild.tv_goods_minQty.setText(FormatUtil.formatHalfUp(odgb.getMinOrderQty(), 3) + odgb.getBulkUnit() + "起批");
					}
					// When orderStatus is 0, type 0 lines get both edit and delete, type 1 lines
					// get delete only, and every other type gets neither; any other status hides
					// both buttons.
					if (odpb.getPromType() == 0) {
						if (orderStatus != 0) {
							viewHolderChild.iv_img_edit.setVisibility(View.GONE);
							viewHolderChild.iv_img_del.setVisibility(View.GONE);
						} else {
							viewHolderChild.iv_img_edit.setVisibility(View.VISIBLE);
							viewHolderChild.iv_img_del.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolderChild.iv_img_edit.setVisibility(View.GONE);
						if (odpb.getPromType() == 1) {
							if (orderStatus != 0) {
								viewHolderChild.iv_img_del.setVisibility(View.GONE);
							} else {
								viewHolderChild.iv_img_del.setVisibility(View.VISIBLE);
							}
						} else {
							viewHolderChild.iv_img_del.setVisibility(View.GONE);
						}
					}
					//当预付款抵用发生后，则不能编辑和删除商品
					if(mPrePayMoney > 0.0d){
						// This check runs last, so a positive prepay hides both buttons whatever
						// the type rules chose above.
						viewHolderChild.iv_img_edit.setVisibility(View.GONE);
						viewHolderChild.iv_img_del.setVisibility(View.GONE);
					}
				} else {
					viewHolderChild.tv_goods_minQty.setVisibility(View.GONE);
					viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);
					// 调整按钮
					viewHolderChild.iv_img_edit.setVisibility(View.GONE);
					// 删除按钮
					viewHolderChild.iv_img_del.setVisibility(View.GONE);
				}
				// In an editable order of status 0, a tap opens the edit dialog for type 0 lines
				// (unless prepay is positive, in which case it does nothing) and opens goods
				// details for other types; in every other case the tap opens goods details.
				viewHolderChild.ll_order_detail_item_root_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 是否可以下单
						if (editable && orderStatus == 0) {
							// The line is re-read by position at tap time, while goods details use
							// the odgb captured when the row was bound.
							OrderDetailsGoodsBean goods = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition);
							if (_list_odpb.get(groupPosition).getPromType() == 0) {
								if(mPrePayMoney > 0.0d){
									return;
								}
								editGoodsData(goods);
							}else{
								goToGoodDetails(odgb);
							}
						}else{
							//进入详情界面
							goToGoodDetails(odgb);
						}
					}
				});
				// Edit and delete listeners are rebound on every bind, so they carry this row's
				// current positions.
				setViewListener(viewHolderChild, groupPosition, childPosition);
			}
		}
	}

	/**
	 * Builds the header for one promotion group; type 0 headers are hidden, and the others show
	 * label, title, discount note and delete button.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
							 ViewGroup parent) {
		final ViewHolderGroup holdergroup;
		if (null == convertView) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_group_orderdetails, null);
			holdergroup = new ViewHolderGroup();
			// 整体布局
			holdergroup.item_group_orderdetails_rellayout = (RelativeLayout) convertView.findViewById(R.id.item_group_orderdetails_rellayout);
			// 固定套餐整体布局
			holdergroup.item_group_orderdetails_rellayout_fixPack = (RelativeLayout) convertView
					.findViewById(R.id.item_group_orderdetails_rellayout_fixPack);
			// 活动类型
			holdergroup.item_group_orderdetails_promType = (TextView) convertView.findViewById(R.id.item_group_orderdetails_promType);
			// 活动标题
			holdergroup.item_group_orderdetails_promTitel = (TextView) convertView.findViewById(R.id.item_group_orderdetails_promTitel);
			// 优惠信息
			holdergroup.item_group_orderdetails_favInfo = (TextView) convertView.findViewById(R.id.item_group_orderdetails_favInfo);
			// 删除按钮
			holdergroup.item_group_orderdetails_delete = (ImageView) convertView.findViewById(R.id.item_group_orderdetails_delete);
			// 套餐价
			holdergroup.item_group_orderdetails_text_setPrice = (TextView) convertView
					.findViewById(R.id.item_group_orderdetails_text_setPrice);
			// 数量信息
			holdergroup.item_group_orderdetails_text_goodsQty = (TextView) convertView
					.findViewById(R.id.item_group_orderdetails_text_goodsQty);
			// 分割线
			holdergroup.item_group_orderdetails_line = (View) convertView.findViewById(R.id.item_group_orderdetails_line);

			convertView.setTag(holdergroup);
			// 消耗了点击事件
			convertView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		} else {
			holdergroup = (ViewHolderGroup) convertView.getTag();
		}
		final OrderDetailsPromBean odpb = _list_odpb.get(groupPosition);
		if (odpb != null) {

			if (odpb.getPromType() == 0) {
				// Type 0 hides the view and each inner layout; the else branch must set VISIBLE
				// again because header views are recycled.
				convertView.setVisibility(View.GONE);
				holdergroup.item_group_orderdetails_rellayout.setVisibility(View.GONE);
				holdergroup.item_group_orderdetails_rellayout_fixPack.setVisibility(View.GONE);
				holdergroup.item_group_orderdetails_line.setVisibility(View.GONE);
			} else {

				convertView.setVisibility(View.VISIBLE);
				holdergroup.item_group_orderdetails_rellayout.setVisibility(View.VISIBLE);
				// The package layout and divider start hidden and are turned on only for type 4
				// below.
				holdergroup.item_group_orderdetails_rellayout_fixPack.setVisibility(View.GONE);
				holdergroup.item_group_orderdetails_line.setVisibility(View.GONE);
				// Types 1 and 4 use the group's title, and types 2 and 3 use its rule description;
				// a type outside 1 to 4 sets no label or title.
				switch (odpb.getPromType()) {
					case 1:
						holdergroup.item_group_orderdetails_promType.setText("特价");
						holdergroup.item_group_orderdetails_promTitel.setText(odpb.getTitle());
						break;
					case 2:
						holdergroup.item_group_orderdetails_promType.setText("满减");
						holdergroup.item_group_orderdetails_promTitel.setText(odpb.getOrderRuleDsp());
						break;
					case 3:
						holdergroup.item_group_orderdetails_promType.setText("满赠");
						holdergroup.item_group_orderdetails_promTitel.setText(odpb.getOrderRuleDsp());
						break;
					case 4:
						holdergroup.item_group_orderdetails_promType.setText("固定套餐");
						holdergroup.item_group_orderdetails_rellayout_fixPack.setVisibility(View.VISIBLE);
						holdergroup.item_group_orderdetails_line.setVisibility(View.VISIBLE);
						// 套餐价
						holdergroup.item_group_orderdetails_text_setPrice.setText("套餐价:¥" + FormatUtil.formatNum(Double.valueOf(odpb.getSetPrice())));
						holdergroup.item_group_orderdetails_text_goodsQty.setText("数量:" + FormatUtil.formatNum(Double.valueOf(odpb.getQty())));
						holdergroup.item_group_orderdetails_promTitel.setText(odpb.getTitle());
						break;
				}

				// 如果已经享受优惠
				if (odpb.getIsGetPrefer() == 1) {
					// Shown only when isGetPrefer is 1: types 1, 2 and 4 show the amount taken
					// off, and type 3 shows a given-away note.
					holdergroup.item_group_orderdetails_favInfo.setVisibility(View.VISIBLE);
					switch (odpb.getPromType()) {
						case 1:
							holdergroup.item_group_orderdetails_favInfo.setText("(已减" + FormatUtil.formatSum(Double.valueOf(odpb.getPreferAmount()))
									+ "元)");
							break;
						case 2:
							holdergroup.item_group_orderdetails_favInfo.setText("(已减" + FormatUtil.formatSum(Double.valueOf(odpb.getPreferAmount()))
									+ "元)");
							break;
						case 3:
							holdergroup.item_group_orderdetails_favInfo.setText("(已赠送)");
							break;
						case 4:
							holdergroup.item_group_orderdetails_favInfo.setText("(已减" + FormatUtil.formatSum(Double.valueOf(odpb.getPreferAmount()))
									+ "元)");
							break;
					}
				} else {
					holdergroup.item_group_orderdetails_favInfo.setVisibility(View.GONE);
				}
				// The group delete button shows only in editable mode.
				if (editable) {
					holdergroup.item_group_orderdetails_delete.setVisibility(View.VISIBLE);
				} else {
					holdergroup.item_group_orderdetails_delete.setVisibility(View.GONE);
				}
				// 删除按钮
				holdergroup.item_group_orderdetails_delete.setOnClickListener(new View.OnClickListener() {
					// The listener captures groupPosition at bind time; confirming removes the
					// whole group, then recounts goods and pay.
					@Override
					public void onClick(View v) {
						// 弹出提示框
						ChooseDialog cd = new ChooseDialog(_context, "确定要删除该商品吗？");
						cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
							@Override
							public void onClickOK() {
								// 去删除
								deleteGroupData(groupPosition);
							}

							@Override
							public void onClickCancel() {
							}
						});
						cd.show();
					}
				});
			}
		}
		return convertView;
	}

	@Override
	public int getGroupCount() {
		// A null list means no groups.
		return _list_odpb == null ? 0 : _list_odpb.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose goods list is null reports no children.
		return _list_odpb.get(groupPosition).getGoodsInfos() == null ? 0 : _list_odpb.get(groupPosition).getGoodsInfos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null for a null list instead of throwing.
		return _list_odpb == null ? null : _list_odpb.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they shift after any delete.
		return false;
	}


	/**
	 * 设置子视图可否被触发
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Row taps are handled by the click listener installed in setView, not by the list's child
		// click.
		return false;
	}

	/**
	 * 编辑条目
	 */
	private void editGoodsData(final OrderDetailsGoodsBean goods) {
		// Copies the line into the shared GoodsDataValue; because the instance is reused, every
		// field the dialog reads has to be set here on each edit.
		if (null == goodsData) {
			goodsData = new GoodsDataValue();
		}
		goodsData.setGoodsId(goods.getGoodsId());// 商品ID
		goodsData.setGoodsName(goods.getGoodsName());// 商品名称
		goodsData.setGoodsType(goods.getGoodsType());// 商品类型
		goodsData.setBarCode(goods.getBarCode());// 商品条码
		goodsData.setStatus(goods.getStatus());// 商品状态
		goodsData.setMinOrderQty(goods.getMinOrderQty());// 商品最小起批订量
		goodsData.setSpec(goods.getSpec());// 商品规格
		goodsData.setBulkUnit(goods.getBulkUnit());// 商品散装单位
		goodsData.setPackUnit(goods.getPackUnit());// 商品件装单位
		goodsData.setBulkPrice(goods.getBulkPrice());// 商品散装单价
		goodsData.setPackPrice(goods.getPackPrice());// 商品件装单价
		goodsData.setPackUnitQty(goods.getPackUnitQty());// 商品件装数量
		goodsData.setSalePack(goods.getSalePack());// 商品销售类型
		goodsData.setUnit(goods.getUnit());// 商品单位
		goodsData.setIsProm(goods.getIsProm());// 是否促销商品
		goodsData.setGiftNum(goods.getGiftNum());
		goodsData.setOrderStatus(orderStatus);// 订单状态
		// Stock sent to the dialog is in bulk units, e.g. 3 packs of 6 plus 4 loose gives 22.
		double stockTotal = CalcUtil.plus(goods.getStockBulkQty(), CalcUtil.multiply((double) goods.getStockPackQty(), goods.getPackUnitQty()));
		goodsData.setStockQty(stockTotal);// 商品库存
		goodsData.setPackQty(goods.getPackQty());// 件装数量
		goodsData.setBulkQty(goods.getBulkQty());// 散装数量
		goodsData.setNotes(goods.getNotes());
		goodsData.setRawPackPrice(goods.getOldpackprice());
		goodsData.setRawBulkPrice(goods.getOldbulkprice());
		// Cost prices are filled from the same old prices as the raw prices.
		goodsData.setCostPackPrice(goods.getOldpackprice());
		goodsData.setCostBulkPrice(goods.getOldbulkprice());
		goodsData.setBprodate(goods.getBprodate());
		goodsData.setEprodate(goods.getEprodate());
		goodsData.setOrderDetails(true);
		goodsData.setSafeday(goods.getSafeday());
		goodsData.setCost(goods.getCost());
		goodsData.setSafepercent(goods.getSafepercent());
		// Editing needs setStockData to have been called and mResponse to be set. Both
		// constructors set mResponse.
		goodsData.setStockName(mStock.getStockName());//获取订单仓库名称
		goodsData.setStockId(mStock.getStockId());//获取仓库ID
		goodsData.setMiniprice(goods.getMiniprice());
		goodsData.setHispackprice(goods.getHispackprice());
		goodsData.setHisbulkprice(goods.getHisbulkprice());
		// This call overwrites the goods' own safe percent, set a few lines above, with the order
		// response's value.
		goodsData.setSafepercent(mResponse.getSafepercent());

		// The confirm callback below reads the results from goodsData and uses its argument only
		// for a null check.
		GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(_context, "录入", goodsData, 1);
		inputDialog.show();
		inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
			@Override
			public void onClickConfirm(GoodsDataValue value) {
				// The goods id is compared so values are written back only to the line the dialog
				// was opened for.
				if (value != null
						&& goodsData.getGoodsId() == goods.getGoodsId()) {
					goods.setPackPrice(goodsData.getPackPrice());
					goods.setBulkPrice(goodsData.getBulkPrice());
					goods.setPackQty(goodsData.getPackQty());
					goods.setBulkQty(goodsData.getBulkQty());
					goods.setGiftNum(goodsData.getGiftNum());
					goods.setNotes(goodsData.getNotes());
					goods.setBprodate(goodsData.getBprodate());
					goods.setEprodate(goodsData.getEprodate());
					// A line counts as edited when any quantity, gift count, price or note differs
					// from its raw value; restoring all of them clears the flag.
					if (goods.getBulkQty() != goods.getRawBulkQty()
							|| goods.getPackQty() != goods.getRawPackQty()
							|| goods.getGiftNum() != goods.getRawGiftNum()
							|| goods.getBulkPrice() != goods.getRawBulkPrice()
							|| goods.getPackPrice() != goods.getRawPackPrice()
							|| !goods.getNotes().equals(goods.getRawnotes())
							) {
						goods.setEdited(true);
					} else {
						goods.setEdited(false);
					}
					//计算支付金额
					sumTotal();
					// sumTotal runs first because setPayValue reads the original amounts it
					// writes.
					setGoodsQty();//设置商品总数
					setPayValue();
				}
				// The list is redrawn even when the dialog returns null.
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * 根据groupPosition 删除条目
	 */
	private void deleteGroupData(int groupPosition) {
		// Removes the group at the given position and redraws, then recounts goods and pay from
		// the groups left; sumTotal is not re-run here.
		if (_list_odpb != null && _list_odpb.size() > 0) {
			for (int i = 0; i < _list_odpb.size(); i++) {
				if (i == groupPosition) {
					_list_odpb.remove(i);
					notifyDataSetChanged();
					break;
				}
			}
			setGoodsQty();
			setPayValue();
		}
	}

	/**
	 * 根据整个列表索引 删除单个商品
	 */
	private void deleteGoods(int index, int goodsIndex) {
		// Removes one goods line by group and child index, keeping the group even if it becomes
		// empty, then recomputes totals with sumTotal first.
		if (_list_odpb != null && _list_odpb.size() > 0) {
			for (int i = 0; i < _list_odpb.size(); i++) {
				if (i == index) {
					for (int j = 0; j < _list_odpb.get(i).getGoodsInfos().size(); j++) {
						if (j == goodsIndex) {
							_list_odpb.get(i).getGoodsInfos().remove(j);
							notifyDataSetChanged();
							break;
						}
					}
				}
			}
			sumTotal();
			setGoodsQty();
			setPayValue();
		}
	}

	/**
	 * 返回数据
	 */
	public List<OrderDetailsPromBean> getData() {
		// Returns the live list, so changes made through it and by this adapter are seen by both
		// sides.
		return _list_odpb;
	}

	/**
	 * 根据整单中的商品 计算未折扣前的总额
	 */
	private void sumTotal() {
		// Recomputes the original amount for type 0 groups only. Each line's bulk and pack totals
		// are added, rounded half-up to 2 decimals, and summed, e.g. 2 packs at 10.5 and 3 loose
		// at 1.2 give 24.6. The running total is not reset between groups, so a second type 0
		// group receives the sum of both.
		double sumTotal = 0.0;
		if (_list_odpb != null && _list_odpb.size() > 0) {
			for (int i = 0; i < _list_odpb.size(); i++) {
				OrderDetailsPromBean odpb = _list_odpb.get(i);
				if (odpb.getPromType() == 0) {//0-整单
					for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
						double goodsTotal = CalcUtil.plus(CalcUtil.multiply(odpb.getGoodsInfos().get(j).getBulkQty(), odpb.getGoodsInfos()
								.get(j).getBulkPrice()), CalcUtil.multiply(odpb.getGoodsInfos().get(j).getPackQty(), odpb.getGoodsInfos()
								.get(j).getPackPrice()));
						sumTotal = CalcUtil.plus(sumTotal, FormatUtil.formatHalfUp(goodsTotal, 2));
					}
					_list_odpb.get(i).setOrgionAmount(sumTotal);
				}
			}
		}
	}

	/**
	 * 设置支付金额
	 */
	private void setPayValue() {
		// Status 3 leaves both views and _payValue untouched.
		if (orderStatus == 3) {
			return;
		}
		double payValue = 0.0;
		double discValue = 0.0;
		// Pay is the sum of every group's original amount minus every group's discount: 100 and 15
		// show ¥85 paid and ¥15 off.
		if (_list_odpb != null && _list_odpb.size() > 0) {
			for (int i = 0; i < _list_odpb.size(); i++) {
				OrderDetailsPromBean odpb = _list_odpb.get(i);
				if (odpb != null) {
					payValue += odpb.getOrgionAmount();
					discValue += odpb.getPreferAmount();
				}
			}
		}
		text_payValue.setText("¥"
				+ FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(CalcUtil.minus(Double.valueOf(payValue), Double.valueOf(discValue)), 2))));
		text_discValue.setText("¥" + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(discValue, 2))));
		// _payValue keeps the unrounded difference, while the views show it rounded to 2 decimals.
		_payValue = payValue - discValue;
	}

	/**
	 * 设置商品种类数量
	 */
	private void setGoodsQty() {
		// Counts distinct goods ids across all groups, so a goods line in two groups counts once;
		// an empty or null list shows 0.
		int goodsQty = 0;
		boolean b;
		if (_list_odpb != null && _list_odpb.size() > 0) {
			List<Integer> list = new ArrayList<>();
			for (int i = 0; i < _list_odpb.size(); i++) {
				OrderDetailsPromBean odpb = _list_odpb.get(i);
				if (odpb != null && odpb.getGoodsInfos() != null && odpb.getGoodsInfos().size() > 0) {
					for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
						b = repeatGoodsId(list, odpb.getGoodsInfos().get(j).getGoodsId());
						if (!b) {
							list.add(odpb.getGoodsInfos().get(j).getGoodsId());
						}
					}
				}
			}
			goodsQty = list.size();
		}
		text_goodsNum.setText(String.valueOf(goodsQty));
	}

	/**
	 * A linear search that returns true once goodsId is found; a null or empty list gives false.
	 */
	private boolean repeatGoodsId(List<Integer> list, int goodsId) {
		boolean result = false;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				int j = list.get(i);
				if (j == goodsId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 散装单位换算
	 */
	private void bulkQtyToPackQty(int groupPosition, int childPosition) {
		// Moves whole packs out of the loose quantity: 30 loose at 12 per pack with 1 pack stores
		// 3 packs and 6 loose. Only loose amounts strictly above the pack size are converted, and
		// the pack count is capped at 9999.
		if (_list_odpb != null) {
			int packQty = (int) _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition).getPackQty();
			double bulkQty = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition).getBulkQty();
			double packUnitQty = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition).getPackUnitQty();
			if (bulkQty > 0 && packUnitQty > 0) {
				if (bulkQty > packUnitQty) {
					int temppack = (int) (bulkQty / packUnitQty);
					double tempbulk = bulkQty % packUnitQty;
					int temp = temppack + packQty;
					bulkQty = tempbulk;
					if (temp >= 9999) {
						packQty = 9999;
					} else {
						packQty = temp;
					}
					_list_odpb.get(groupPosition).getGoodsInfos().get(childPosition).setPackQty(packQty);
					_list_odpb.get(groupPosition).getGoodsInfos().get(childPosition).setBulkQty(bulkQty);
				}
			}
		}
	}

	/**
	 * 跳转商品详情
	 */
	private void goToGoodDetails(OrderDetailsGoodsBean odgb) {
		// Opens goods details for this store with from id 2 and promotions hidden, started from
		// _context.
		Intent intent = new Intent(_context, GoodsDetailsActivity.class);
		GoodDetailsPara value = new GoodDetailsPara();
		value.setGoodsId(odgb.getGoodsId());
		value.setStoreEid(_storeEid);
		value.setFromId(2);
		value.setShowProm(false);
		intent.putExtra("key_gooddetailsvalue", value);
		_context.startActivity(intent);
	}

	/**
	 * Returns the constructor's value until setPayValue first runs.
	 */
	public double getPayValue() {
		return _payValue;
	}

	/**
	 * 重新计算订单金额和商品数量
	 */
	public void reCalcOrderSum() {
		// Public entry for callers that changed the data; the order matters because setPayValue
		// uses the amounts written by sumTotal.
		sumTotal();
		setGoodsQty();
		setPayValue();
	}

	/**
	 * 设置图片相关监听
	 */
	private void setViewListener(final ViewHolderChild viewHolderChild, final int groupPosition, final int childPosition) {
		// Edit opens the input dialog for the line at these positions. Delete asks for
		// confirmation first, and in a type 1 group, deleting its only line removes the whole
		// group.
		viewHolderChild.iv_img_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDetailsGoodsBean goods = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition);
				// 录入数据
				editGoodsData(goods);
			}
		});
		viewHolderChild.iv_img_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出提示框
				ChooseDialog cd = new ChooseDialog(_context, "确定要删除该商品吗？");
				cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

					@Override
					public void onClickOK() {
						if (_list_odpb.get(groupPosition).getPromType() == 1) {
							if (_list_odpb.get(groupPosition).getGoodsInfos().size() == 1) {
								deleteGroupData(groupPosition);
							} else {
								deleteGoods(groupPosition, childPosition);
							}
						} else {
							deleteGoods(groupPosition, childPosition);
						}
					}

					@Override
					public void onClickCancel() {
					}
				});
				cd.show();
			}
		});
	}

	public void refresh(final ExpandableListView expandableListView, final int groupposition) {
		// The message is handled later on the handler's thread, so that redraw follows the
		// collapse and expand done right away.
		mHandler.sendMessage(new Message());
		expandableListView.collapseGroup(groupposition);
		expandableListView.expandGroup(groupposition);
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the adapter; each message just redraws the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};
}
