/*
 * Binds each goods line of a return order into a recycled list row and lets the user edit its pack
 * and loose counts and choose a return reason. getView reuses the row's CacheView holder, then
 * setValues fills the row from its LocalGoodDto and setChildListener attaches the quantity
 * handlers. Both run on every bind, so the handlers act on the dto of the position currently
 * shown. Each quantity change writes back into the dto, refreshes its line amount and calls
 * setTotal, which recalculates the activity's overall amount and category count. Return reasons
 * are loaded on the first reason tap and kept in paraDtos, which every row shares.
 */
package com.torvodor.yoop.zdbvender.business.rebateGoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryparalistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseStateDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryParaListRequest;
import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class RebateGoodsAdapter extends BaseAdapter{

	/**
	 * Host activity, used for inflating rows, dialogs and toasts, and for the total labels that
	 * setTotal updates.
	 */
	private RebateGoodsActivity context;

	/**
	 * Holds the most recently opened quantity dialog; each tap on a count label replaces it with a
	 * new one.
	 */
	private NumInputDialog numInputDialog;

	/**
	 * Shared reason cache: null means not loaded (or the last load gave no row list), and an empty
	 * list means the server returned no reasons.
	 */
	private List<QueryParaListResponse.ParaDto> paraDtos;

	/**
	 * Backing list; the constructor and firstData substitute an empty list for null so that
	 * getCount can always call size().
	 */
	private List<LocalGoodDto> goods;

	public RebateGoodsAdapter(RebateGoodsActivity context, List<LocalGoodDto> goods) {
		this.context = context;
		this.goods = goods == null ? new ArrayList<LocalGoodDto>() : goods;
	}

	public void setGoods(List<LocalGoodDto> goods) {
		this.goods = goods;
	}

	public List<QueryParaListResponse.ParaDto> getParaDtos() {
		return paraDtos;
	}

	public void setParaDtos(List<QueryParaListResponse.ParaDto> paraDtos) {
		this.paraDtos = paraDtos;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public LocalGoodDto getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CacheView cv;

		// No recycled row is available, so inflate one and store its looked-up child views in a
		// CacheView tag; later binds of this view then skip the id lookups.
		if (convertView == null) {
			cv = new CacheView();
			convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_rebate_goods, null);
			cv.setCV(convertView);
			convertView.setTag(cv);
		} else {
			cv = (CacheView) convertView.getTag();
		}

		final LocalGoodDto dto = getItem(position);
		
		// Values and listeners are re-applied on every bind because a recycled row still carries
		// the previous position's text and handlers tied to that position's dto.
		setValues(cv, dto, position);
		setChildListener(cv, dto, position);
		 
		return convertView;
	}


	private void setValues(final CacheView cv, final LocalGoodDto dto, int position) {

		// Builds the image address from the goods picture path and hands it to the image loader
		// for the row's image view.
		String picUrl = FileServiceUtil.getImgUrl(dto.getGoodDto().getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left, picUrl,
				-1, -1, -1, -1);
		// The promotion logo and container are hidden on every bind; nothing in this adapter makes
		// them visible again.
		cv.fx_prom_good_logo.setVisibility(View.INVISIBLE);
		cv.prom_container_ll.setVisibility(View.GONE);

		// 设置商品基础信息
		cv.wsc_item_goods_name_tv.setText(dto.getGoodDto().getGoodsName());
		cv.cx_good_spec.setText("规格：" + dto.getGoodDto().getSpec());
		// Pack and bulk prices are parsed with Double.valueOf, formatted by FormatUtil, and
		// followed by '/' and the matching unit.
		cv.fx_prom_good_pack_price.setText("件价："+ FormatUtil.formatNum(Double.valueOf(dto.getGoodDto().getPackPrice()))+"/"+dto.getGoodDto().getPackUnit());
		cv.fx_prom_good_bulk_price.setText("散价："+FormatUtil.formatNum(Double.valueOf(dto.getGoodDto().getBulkPrice()))+"/"+dto.getGoodDto().getBulkUnit());

		cv.fx_pack_qty_number.setText(dto.getPackQty()+ "");
		cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
		cv.cx_good_barcode.setText("条码："+dto.getGoodDto().getBarCode());
		// Stock is shown as the raw stock quantity followed by the pack unit.
		cv.rebate_stock_msg.setText("库存："+dto.getGoodDto().getStockQty()+dto.getGoodDto().getPackUnit());

		cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
		//退货原因
		cv.fx_item_line_above_reason.setVisibility(View.VISIBLE);
		cv.fx_item_reason_ll.setVisibility(View.VISIBLE);
		String reason=dto.getRebateNote();
		// A null or empty note shows the prompt text instead, so a recycled row never keeps
		// another item's reason.
		if (reason!=null&&!reason.equals("")){
			cv.reason_content.setText(reason);
		}else{
			cv.reason_content.setText("请选择");
		}
		cv.fx_item_reason_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The cache is read at tap time, so reasons loaded from any row serve later taps
				// on all rows.
				final List<QueryParaListResponse.ParaDto> paraDtos = RebateGoodsAdapter.this.getParaDtos();
				if (paraDtos == null){
					// No cached reasons yet: query the parameter list for the logged-in user's eid
					// and userId against the site service address.
					InterfaceQueryparalistImpl impl = new InterfaceQueryparalistImpl();
					QueryParaListRequest request = new QueryParaListRequest();
					request.setEid(Session.instance().getUser().getEid());
					request.setUserId(Session.instance().getUser().getUserId());
					request.setParaId(1004);

					impl.queryparalist(context, request, new YoopResponseListener() {
						@Override
						public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
							// On a failed response nothing is shown and the cache stays null, so
							// the next tap sends the query again.
							if (response.isSuccess()) {
								QueryParaListResponse paraResponse = (QueryParaListResponse)response;
								// Rows are cached before the empty check, so an empty result makes
								// later taps take the size()==0 branch and toast without another
								// request. A null row list leaves the cache null, and the next tap
								// queries again.
								RebateGoodsAdapter.this.setParaDtos(paraResponse.getRows());
								if (paraResponse.getRows() != null && paraResponse.getRows().size() == 0) {
									ToastShow.showToast(context,"该批发商还没有设置退货原因",1000);
									return;
								}

								// The dialog receives the row's currently displayed reason text
								// along with the reason rows.
								ChooseStateDialog stateDialog = new ChooseStateDialog(context, -1, cv.reason_content.getText().toString(), paraResponse.getRows());

								stateDialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
									@Override
									public void onResult(QueryParaListResponse.ParaDto paradto) {
										// The chosen name goes to the label and to rebateNote, and
										// its value goes to reasonId; keeping it on the dto is
										// what lets setValues restore it when the row is rebound.
										cv.reason_content.setText(paradto.getParaName());
										dto.setRebateNote(paradto.getParaName());
										dto.setReasonId(paradto.getParaVal());
									}


								});
								stateDialog.show();
							}
						}
					}, VenderRemoteService.instance().getSiteServiceUrl());
				}else if(paraDtos != null && paraDtos.size()  > 0){

					ChooseStateDialog stateDialog = new ChooseStateDialog(context, -1, cv.reason_content.getText().toString(), paraDtos);

					stateDialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
						@Override
						public void onResult(QueryParaListResponse.ParaDto paradto) {
							cv.reason_content.setText(paradto.getParaName());
							dto.setRebateNote(paradto.getParaName());
							dto.setReasonId(paradto.getParaVal());
						}


					});
					stateDialog.show();
				}else if (paraDtos != null && paraDtos.size() ==0){
					ToastShow.showToast(context,"该批发商还没有设置退货原因",1000);
				}
			}
		});
	}

	/**
	 * 设置子控件的响应结果
	 */
	private void setChildListener(final CacheView cv, final LocalGoodDto dto, int position){

		cv.fx_plus_pack_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adds one pack, capped at 9999; a tap at 9999 leaves 9999.
				int qty = dto.getPackQty()+1;
				if (qty > 9999){
					qty = 9999;
				}
				dto.setPackQty(qty);
				// The dto's pre-discount total is refreshed after the count changes and before
				// getBeforeDiscTotalVal is displayed, and only then are the page totals
				// recomputed.
				dto.setbeforeTotal(dto.getGoodDto());

				cv.fx_pack_qty_number.setText(dto.getPackQty()+"");
				cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
				setTotal();

			}
		});

		cv.fx_reduce_pack_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int pack_qty = dto.getPackQty();
				--pack_qty;

				// Floors the pack count at zero; tapping minus at 1 gives 0, and tapping it at 0
				// keeps 0.
				if (pack_qty <= 0) {
					dto.setPackQty(0);
				}else {
					dto.setPackQty(pack_qty);
				}
				dto.setbeforeTotal(dto.getGoodDto());
				cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
				cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
				setTotal();
			}
		});

		cv.fx_plus_bulk_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When a loose unit brings the count to exactly one full pack, the count rolls
				// over: with packUnitQty 12 and 11 loose, a tap gives 0 loose and one more pack.
				// If that extra pack would pass 9999, neither count changes.
				int bulk_add = dto.getBulkQty();
				++bulk_add;
				// 散装数量满一件时进位到件数
				if (bulk_add == dto.getGoodDto().getPackUnitQty()) {
					int pack_qty = dto.getPackQty()+1;
					if (pack_qty <= 9999){
						dto.setBulkQty(0);
						dto.setPackQty(pack_qty);
					}

				}
				else {
					dto.setBulkQty(bulk_add);
				}

				dto.setbeforeTotal(dto.getGoodDto());
				cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
				cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
				cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
				setTotal();
			}
		});

		cv.fx_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int bulk_qty = dto.getBulkQty();
				--bulk_qty;
				// Floors the loose count at zero in the same way as the pack minus button.
				if (bulk_qty <= 0) {
					dto.setBulkQty(0);
				}else {
					dto.setBulkQty(bulk_qty);
				}

				// Same order as the other handlers: update the count, refresh the dto total, then
				// redraw the labels and page totals.
				dto.setbeforeTotal(dto.getGoodDto());
				cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");

				cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
				setTotal();

			}
		});
		cv.fx_pack_qty_number.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog starts from the count currently shown in the label, parsed back into
				// an integer.
				Integer defaultQty = Integer.parseInt(cv.fx_pack_qty_number.getText().toString());
				numInputDialog = new NumInputDialog(context){
					@Override
					public void bckResult(Integer qty) {
						// The entered value replaces the pack count outright; the row labels and
						// page totals are then refreshed from the dto.
						dto.setPackQty(qty);
						dto.setbeforeTotal(dto.getGoodDto());
						cv.fx_pack_qty_number.setText(dto.getPackQty() + "");

						cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
						setTotal();
					}
				};
				numInputDialog.show(defaultQty);
			}
		});

		cv.fx_bulk_qty_number.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer defaultQty = Integer.parseInt(cv.fx_bulk_qty_number.getText().toString());
				numInputDialog = new NumInputDialog(context) {

					@Override
					public void bckResult(Integer qty) {
						// 散装数量超过每件数量时换算成件数
						int packUnitQty = dto.getGoodDto().getPackUnitQty();
						// Entered loose units of one full pack or more are split into packs plus a
						// remainder. With packUnitQty 12, entering 30 adds 2 packs and leaves 6
						// loose, while entering 11 keeps 11 loose and adds no packs.
						int turnedPackQty = 0;
						if (qty >= packUnitQty) {
							turnedPackQty = qty / packUnitQty;
							qty = qty % packUnitQty;
						}

						dto.setBulkQty(qty);

						// Converted packs are added to the existing pack count, and the sum is
						// capped at 9999.
						int packQty = dto.getPackQty() + turnedPackQty;
						if (packQty > 9999){
							packQty = 9999;
						}
						dto.setPackQty(packQty);

						dto.setbeforeTotal(dto.getGoodDto());
						cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
						cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");

						cv.cx_good_ammount.setText("¥"+ FormatUtil.formatNum(dto.getBeforeDiscTotalVal()));
						setTotal();
					}

				};
				numInputDialog.show(defaultQty);
			}
		});
	}

	
	//第一次加载数据
	public void firstData(List<LocalGoodDto> goods) {
		// Replaces the list for a fresh load, substituting an empty list for null.
		this.goods = goods == null ? new ArrayList<LocalGoodDto>() : goods;
	}
	//加载更多数据
	public void setData(List<LocalGoodDto> goods) {
		// Appends another page to the current list in place; this method does not notify the list
		// view itself.
		this.goods.addAll(goods);
	}

	//合计数量
  private void setTotal(){
	  // Totals come from the activity's static localData through ResetLocalData, not from this
	  // adapter's goods list. They are written into the activity's amount and category-count
	  // labels.
	  ResetLocalData resetLocalData = ResetLocalData.getInstance();
	  ResetLocalData.TotalBean totalBean = resetLocalData.getTotalaccount1(RebateGoodsActivity.localData);
	  context.getCx_mycustomer_amount().setText("总价：¥"+ FormatUtil.formatNum(Double.valueOf(totalBean.getTotal())));
	  context.getCx_mycustomer_total_category().setText("种类数："+ totalBean.getTotalType());
  }

  /**
   * Row holder stored as the row view's tag; setCV must run once on each newly inflated row before
   * any field is read.
   */
  class CacheView {
	  CustomView item_wsc_goods_msg_img_left;// 商品图片
	  ImageView fx_prom_good_logo;// 促销商品logo
	  TextView wsc_item_goods_name_tv;// 商品名
	  TextView cx_good_spec,cx_good_min_orderqty,cx_good_ammount;//商品规格,起定数,总额
	  TextView fx_prom_good_pack_price,fx_prom_good_bulk_price;//件价,散价
	  TextView fx_pack_qty_number,fx_bulk_qty_number;
	  ImageView fx_reduce_pack_img,fx_plus_pack_img;
	  ImageView  fx_reduce_bulk_img,fx_plus_bulk_img;
	  ImageView fx_dotted_line;
	  LinearLayout prom_title_ll,fx_good_proms;
	  LinearLayout fx_prom_plans_tv;
	  ImageView fx_img_arrow_down;
	  RelativeLayout gift_container;
	  ImageView fx_item_line_above_reason;
	  RelativeLayout fx_item_reason_ll;
	  TextView reason_content;

	  TextView fx_prom_plan_title;
      LinearLayout prom_container_ll;
	  TextView  cx_good_barcode;

	  TextView rebate_stock_msg;
	  /**
	   * Looks up each child view by id in the inflated fx_item_rebate_goods row. The casts require
	   * each id to have the view type given here.
	   */
	  public void setCV(View convertView){
		  item_wsc_goods_msg_img_left = (CustomView)convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
		  fx_prom_good_logo = (ImageView)convertView.findViewById(R.id.fx_prom_good_logo);
		  wsc_item_goods_name_tv = (TextView)convertView.findViewById(R.id.wsc_item_goods_name_tv);
		  cx_good_spec = (TextView)convertView.findViewById(R.id.cx_good_spec);
		  cx_good_min_orderqty = (TextView)convertView.findViewById(R.id.cx_good_min_orderqty);
		  cx_good_ammount = (TextView)convertView.findViewById(R.id.cx_good_ammount);
		  fx_prom_good_pack_price = (TextView)convertView.findViewById(R.id.fx_prom_good_pack_price);
		  fx_prom_good_bulk_price = (TextView)convertView.findViewById(R.id.fx_prom_good_bulk_price);
		  fx_pack_qty_number = (TextView)convertView.findViewById(R.id.fx_pack_qty_number);
		  fx_bulk_qty_number = (TextView)convertView.findViewById(R.id.fx_bulk_qty_number);
		  fx_reduce_pack_img = (ImageView)convertView.findViewById(R.id.fx_reduce_pack_img);
		  fx_plus_pack_img = (ImageView)convertView.findViewById(R.id.fx_plus_pack_img);
		  fx_reduce_bulk_img = (ImageView)convertView.findViewById(R.id.fx_reduce_bulk_img);
		  fx_plus_bulk_img = (ImageView)convertView.findViewById(R.id.fx_plus_bulk_img);
			fx_dotted_line = (ImageView)convertView.findViewById(R.id.fx_dotted_line);
		  prom_title_ll = (LinearLayout)convertView.findViewById(R.id.prom_title_ll);
		  
		  //促销方案
		  fx_prom_plans_tv = (LinearLayout)convertView.findViewById(R.id.fx_prom_plans_tv);
		  fx_img_arrow_down = (ImageView)convertView.findViewById(R.id.fx_img_arrow_down);
		  fx_prom_plan_title = (TextView)convertView.findViewById(R.id.fx_prom_plan_title);
          prom_container_ll = (LinearLayout) convertView.findViewById(R.id.prom_container_ll);
		  //具体商品促销方案
		  fx_good_proms = (LinearLayout)convertView.findViewById(R.id.fx_good_proms);
		  gift_container = (RelativeLayout)convertView.findViewById(R.id.gift_container);
		  //原因
		  fx_item_line_above_reason = (ImageView)convertView.findViewById(R.id.fx_item_line_above_reason);
		  fx_item_reason_ll =(RelativeLayout)convertView.findViewById(R.id.fx_item_reason_ll);
		  reason_content = (TextView)convertView.findViewById(R.id.reason_content);

		  cx_good_barcode = (TextView)convertView.findViewById(R.id.cx_good_barcode);


		  rebate_stock_msg = (TextView) convertView.findViewById(R.id.rebate_stock_msg);
	  }

  }
}
