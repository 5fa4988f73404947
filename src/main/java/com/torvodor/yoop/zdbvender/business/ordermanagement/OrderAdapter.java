/*
 * Binds a list of order summaries to rows that show the date, the sheet id with its operator, the
 * store, the amount, the pay and order status, a source badge and a horizontal strip of item
 * thumbnails. A tap on the thumbnail strip or on the row container sends an asynchronous details
 * query for that sheet id. The response is converted into an OrderDetailsBean with its goods,
 * promotions and gifts, and passed as a serialized extra to ManageOrderDetailsActivity. The
 * adapter shares its backing list with the caller, and clearData and setData change that list in
 * place before refreshing the view.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOrderDetailsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GiftsBean;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderDetailsRequest;
import com.torvodor.ypb.proto.order.response.QueryVisitOrderDetailsResponse;
import com.torvodor.ypb.proto.order.response.QueryVisitOrderListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter
{
  private Context _context;

  /**
   * Holds the caller's list by reference, so clearData and setData change the caller's list too. A
   * null list shows zero rows and makes both of those methods do nothing.
   */
  private List<QueryVisitOrderListResponse.OrderGoodsDto> _list_ogd;

  /**
   * Reassigned on every getView call, so it only refers to the thumbnail strip of the row bound
   * most recently.
   */
  private LinearLayout layout_image;

  /**
   * Rebuilt on every getView call with one view per goods item of the row being bound; the
   * previous array is replaced.
   */
  private CustomView[] iv;

  public OrderAdapter(Context context, List<QueryVisitOrderListResponse.OrderGoodsDto> list_ogd)
  {
    _context = context;
    _list_ogd = list_ogd;
  }

  @Override
  public int getCount()
  {
    return _list_ogd == null ? 0 : _list_ogd.size();
  }

  @Override
  public Object getItem(int position)
  {
    return _list_ogd.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {

    ContactItemView tag;
    // Inflates the row and caches its child views in a ContactItemView tag only when no recycled
    // view is supplied. Recycled rows reuse the cached lookups instead of calling findViewById
    // again.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(_context).inflate(R.layout.fx_item_ordermanagement_order, null);
      tag = new ContactItemView();

      tag.text_type = (TextView) convertView.findViewById(R.id.item_order_type);
      tag.text_orderdate = (TextView) convertView.findViewById(R.id.item_order_text_orderdate);
      tag.text_status = (TextView) convertView.findViewById(R.id.item_order_text_status);
      tag.text_sheetid = (TextView) convertView.findViewById(R.id.item_order_text_sheetid);
      tag.text_storeName = (TextView) convertView.findViewById(R.id.item_order_storeName);
      tag.text_payValue = (TextView) convertView.findViewById(R.id.item_order_text_payValue);
      tag.img_delete = (ImageView) convertView.findViewById(R.id.item_order_image_delete);
      tag.layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
      tag.order_rellayout = (RelativeLayout) convertView.findViewById(R.id.item_order_rellayout);
      tag.text_payStatus = (TextView) convertView.findViewById(R.id.item_order_text_payStatus);

      convertView.setTag(tag);
    }
    else
    {
      tag = (ContactItemView) convertView.getTag();
    }

    final QueryVisitOrderListResponse.OrderGoodsDto ogdto = _list_ogd.get(position);
    // A null entry leaves the row as inflated, or as the recycled view last showed it, with its
    // old texts and click listeners.
    if (ogdto != null)
    {
      tag.text_orderdate.setText(ogdto.getOrderDate());
      // For example, sheet id 1001 with operator value A shows as 1001(A).
      tag.text_sheetid.setText((ogdto.getSheetId()) + "(" + ogdto.getOperator() + ")");
      tag.text_storeName.setText(ogdto.getStoreName());
      tag.text_payValue.setText("¥" + FormatUtil.formatNum(ogdto.getPayValue()));
      // For status 7 the pay-status text is cleared, which also erases any text left from a
      // recycled row. Any other status shows the pay flag's label in parentheses.
      if(ogdto.getStatus() != 7) {
        tag.text_payStatus.setText("(" + PayInfoUtil.payInfoSwitch(ogdto.getPayFlag()) + ")");
      } else {
        tag.text_payStatus.setText("");
      }

      // The strip is emptied before thumbnails are added, because a recycled row still holds the
      // previous order's images.
      layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
      layout_image.removeAllViews();

      // Creates one thumbnail per goods item, so an order with no items leaves the strip empty.
      // getItems must not be null here.
      iv = new CustomView[ogdto.getItems().size()];

      for (int i = 0; i < iv.length; i++)
      {

        View view = LayoutInflater.from(_context).inflate(R.layout.bitmapcache_customview_item, null);

        iv[i] = (CustomView) view.findViewById(R.id.item_customview);
        iv[i].setBackgroundResource(R.drawable.skyline_order_image_bg);
        // The padding and the margins below are raw pixels, while width and height are converted
        // from 60 dp. On a screen with density 2, each thumbnail is therefore 120 by 120 pixels,
        // with 6-pixel gaps on each side.
        iv[i].setPadding(6, 6, 6, 6);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String picUrl = FileServiceUtil.getImgUrl(ogdto.getItems().get(i).getPicUrl(), null, 0);
        // Passes the view and the resolved URL to the image loader, with a default background
        // drawable as the last argument.
        ImageHelperUtils.getImageLoaderView(_context.getResources(), iv[i], picUrl, -1,-1,-1, R.drawable.img_default_bg_220x220);

        lp1.setMargins(6, 0, 6, 0);
        lp1.height = FormatUtil.dip2px(_context, 60);
        lp1.width = FormatUtil.dip2px(_context, 60);
        layout_image.addView(iv[i], lp1);

      }

      // Sets the source badge and the status text; showView describes how the codes map.
      showView(ogdto.getSource(), tag.text_type, ogdto.getStatus(), tag.text_status);

      // The strip and the row container both send the same details query. Each listener captures
      // this row's ogdto, and setting a new listener on a recycled view replaces the old one.
      tag.layout_image.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          long sheetid = ogdto.getSheetId();
          seachOrderDetailsData(sheetid);
        }
      });

      tag.order_rellayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          long sheetid = ogdto.getSheetId();
          seachOrderDetailsData(sheetid);
        }
      });
      tag.img_delete.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // 删除订单操作。空 停用
          ogdto.getSheetId();
        }
      });

    }

    return convertView;
  }


  /**
   * Holds the child views, looked up once per inflated row and stored as that row's tag.
   */
  class ContactItemView
  {
    public TextView text_type;

    public TextView text_orderdate;

    public TextView text_status;

    public TextView text_payStatus;

    public TextView text_sheetid;

    public TextView text_storeName;

    public TextView text_payValue;

    public ImageView img_delete;

    public LinearLayout layout_image;

    public RelativeLayout order_rellayout;

  }

  /**
   * Empties the shared list and refreshes the view. Does nothing if the adapter was built with a
   * null list.
   */
  public void clearData()
  {
    if(_list_ogd != null) {
      _list_ogd.clear();
      notifyDataSetChanged();
    }
  }
  /**
   * Appends instead of replacing, so call clearData first to show only the new entries. The
   * argument must not be null, because addAll throws a NullPointerException for a null collection.
   */
  public void setData(List<QueryVisitOrderListResponse.OrderGoodsDto> list_ogd) {
    if (_list_ogd != null) {
      _list_ogd.addAll(list_ogd);
      notifyDataSetChanged();
    }
  }

  /**
   * Maps the order source code to a badge label and background. Codes 0 through 5 have labels: 4
   * and 5 are identical, and 2, 4 and 5 share one drawable. Any other code leaves the badge
   * untouched, so a recycled row keeps its previous badge. The status text always comes from
   * OrderStateUtil.statusSwitch.
   */
  private void showView(int type, TextView text_type, int status, TextView text_status)
  {

    String statusdata = "";

    switch (type)
    {
      default:

        break;

      case 0:
        text_type.setText("电脑打单");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_dzdd));
        break;

      case 1:
        text_type.setText("访销");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_fx));
        break;

      case 2:
        text_type.setText("车销");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
        break;

      case 3:
        text_type.setText("分销");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_agent));
        break;

      case 4:
        text_type.setText("购销");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
        break;

      case 5:
        text_type.setText("购销");
        text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
        break;
    }
    String tempstatus = OrderStateUtil.statusSwitch(status);
    statusdata = tempstatus;
    text_status.setText(statusdata);
  }


  /**
   * Builds a details request from the eid and user id of the Session's logged-in user plus the
   * sheet id, then sends it. The listener receives the response later and hands it to
   * gotoOrderDetails, so a Session user must exist when this is called.
   */
  private void seachOrderDetailsData(long sheetid)
  {
    QueryVisitOrderDetailsRequest request = new QueryVisitOrderDetailsRequest();
    request.setEid(Session.instance().getUser().getEid());
    request.setUserId(Session.instance().getUser().getUserId());
    request.setSheetId(sheetid);
    InterfaceQueryOrderDetailsImpl interfaceQueryOrderDetailsImpl = new InterfaceQueryOrderDetailsImpl();
    interfaceQueryOrderDetailsImpl.queryOrderDetails(_context, request, new YoopResponseListener()
    {
      @Override
      public void onResponse(YoopRequest yoopRequest, YoopResponse response)
      {
        // The cast assumes this query always answers with a QueryVisitOrderDetailsResponse.
        QueryVisitOrderDetailsResponse queryVisitOrderDetailsResponse = (QueryVisitOrderDetailsResponse) response;
        gotoOrderDetails(queryVisitOrderDetailsResponse);
      }
    });
  }

  /**
   * Converts a successful response into an OrderDetailsBean and opens ManageOrderDetailsActivity.
   * An unsuccessful response is dropped with no feedback. A successful response with no goods
   * shows an error toast instead.
   */
  private void gotoOrderDetails(QueryVisitOrderDetailsResponse queryVisitOrderDetailsResponse)
  {
    if (queryVisitOrderDetailsResponse.isSuccess())
    {
      OrderDetailsBean odb = new OrderDetailsBean();
      odb.setVenderId(queryVisitOrderDetailsResponse.getVenderId());
      odb.setSource(queryVisitOrderDetailsResponse.getSource());
      odb.setSheetId(queryVisitOrderDetailsResponse.getSheetId());
      odb.setStatus(queryVisitOrderDetailsResponse.getStatus());
      odb.setDeliveryDate(queryVisitOrderDetailsResponse.getDeliveryDate());
      odb.setCreateDate(queryVisitOrderDetailsResponse.getCreateDate());
      odb.setOperator(queryVisitOrderDetailsResponse.getOperators());
      odb.setOperatorTele(queryVisitOrderDetailsResponse.getOperatorTele());
      odb.setPayValue(queryVisitOrderDetailsResponse.getPayValue());
      odb.setDiscValue(queryVisitOrderDetailsResponse.getDiscValue());
      odb.setGoodsNum(queryVisitOrderDetailsResponse.getGoodsNum());
      odb.setStoreId(queryVisitOrderDetailsResponse.getStoreId());
      odb.setStoreName(queryVisitOrderDetailsResponse.getStoreName());
      odb.setManager(queryVisitOrderDetailsResponse.getManager());
      odb.setManagerMoblie(queryVisitOrderDetailsResponse.getManagerMoblie());
      odb.setAddress(queryVisitOrderDetailsResponse.getAddress());
      odb.setNote(queryVisitOrderDetailsResponse.getNote());
      odb.setAgentId(queryVisitOrderDetailsResponse.getAgentId());
      odb.setAgentName(queryVisitOrderDetailsResponse.getAgentName());
      odb.setAgentStatus(queryVisitOrderDetailsResponse.getAgentStatus());
      odb.setRefSheetId(queryVisitOrderDetailsResponse.getRefSheetId());
      odb.setAgentMode(queryVisitOrderDetailsResponse.getAgentMode());
      odb.setDefAgentId(queryVisitOrderDetailsResponse.getDefAgentId());
      odb.setDefAgentName(queryVisitOrderDetailsResponse.getDefAgentName());
      odb.setPayFlag(queryVisitOrderDetailsResponse.getPayFlag());
      odb.setPayMoney(queryVisitOrderDetailsResponse.getPayMoney());

      // 数据体
      List<QueryVisitOrderDetailsResponse.VisitOrderGoodsDto> list_vogo = queryVisitOrderDetailsResponse.getItems();

      List<OrderDetailsGoodsBean> list_odgb = new ArrayList<OrderDetailsGoodsBean>();
      // Calling size here requires getItems to return a non-null list. An order with no goods
      // never opens the details screen; the else branch handles that case.
      if (list_vogo.size() > 0)
      {
        for (int i = 0; i < list_vogo.size(); i++)
        {
          QueryVisitOrderDetailsResponse.VisitOrderGoodsDto vogd = list_vogo.get(i);
          OrderDetailsGoodsBean odgb = new OrderDetailsGoodsBean();
          odgb.setGoodsId(vogd.getGoodsId());
          odgb.setBarcode(vogd.getBarCode());
          odgb.setGoosName(vogd.getGoosName());
          odgb.setSpce(vogd.getSpce());
          odgb.setPackUnit(vogd.getPackUnit());
          odgb.setPackQty(vogd.getPackQty());
          odgb.setPackPrice(vogd.getPackPrice());
          odgb.setBulkUnit(vogd.getBulkUnit());
          odgb.setBulkQty(vogd.getBulkQty());
          odgb.setBulkPrice(vogd.getBulkPrice());
          odgb.setGiftNum(vogd.getGiftNum());
          odgb.setGiftMsg(vogd.getGiftMsg());
          odgb.setPayValue(vogd.getPayValue());
          odgb.setDiscValue(vogd.getDiscValue());
          odgb.setPromSheetId(vogd.getPromSheetId());
          odgb.setPicUrl(vogd.getPicUrl());
          odgb.setPicVersion(vogd.getPicVersion());
          odgb.setSalePack(vogd.getSalePack());
          odgb.setMinOrderQty(vogd.getMinOrderQty());
          odgb.setPackUnitQty(vogd.getPackUnitQty());
          odgb.setStockQty(vogd.getStockQty());

          // The before-discount total is the item's pay value, and the total subtracts the
          // discount. For example, a pay value of 50 with a discount of 5 gives 45.
          odgb.setBeforeDiscTotalVal(vogd.getPayValue());
          odgb.setTotalVal(vogd.getPayValue() - vogd.getDiscValue());
          odgb.setGiftFlag(vogd.getGiftFlag());

          // 添加活动

          List<PromBean> list_pb = new ArrayList<PromBean>();
          List<QueryOrderGoodsListResponse.PromotionDto> list_promotiondto = vogd.getPromotions();

          // A null or empty promotion list gives an empty list_pb, never null.
          if (list_promotiondto != null && list_promotiondto.size() > 0)
          {
            for (int m = 0; m < list_promotiondto.size(); m++)
            {
              QueryOrderGoodsListResponse.PromotionDto promotionDto = list_promotiondto.get(m);
              PromBean promBean = new PromBean();
              promBean.setPromId(promotionDto.getPromId());
              promBean.setPromTitle(promotionDto.getPromTitle());
              promBean.setPreferType(promotionDto.getPreferType());
              promBean.setPreferCond(promotionDto.getPreferCond());
              promBean.setMoney(promotionDto.getMoney());
              promBean.setQty(promotionDto.getQty());
              promBean.setPreferValue(promotionDto.getPreferValue());
              promBean.setPreferValue2(promotionDto.getPreferValue2());
              promBean.setGiftFlag(promotionDto.getGiftFlag());
              promBean.setGiftWay(promotionDto.getGiftWay());

              List<QueryOrderGoodsListResponse.PromGiftDto> list_promGiftDto = promotionDto.getGifts();
              List<GiftsBean> list_gb = new ArrayList<GiftsBean>();
              // Every PromBean gets a gift list, which is empty when the promotion has no gifts.
              if (list_promGiftDto != null && list_promGiftDto.size() > 0)
              {
                for (int n = 0; n < list_promGiftDto.size(); n++)
                {
                  QueryOrderGoodsListResponse.PromGiftDto promGiftDto = list_promGiftDto.get(n);
                  GiftsBean gb = new GiftsBean();
                  gb.setGooodsName(promGiftDto.getGooodsName());
                  gb.setBulkUnit(promGiftDto.getBulkUnit());
                  gb.setQty(promGiftDto.getQty());
                  list_gb.add(gb);
                }
              }
              promBean.setList_gb(list_gb);
              list_pb.add(promBean);
            }
          }

          // Picks the promotion whose id matches the item's promSheetId as the applied one, while
          // setPromotions still keeps all of them.
          PromBean promBean = getProm(vogd.getPromSheetId(), list_pb);
          odgb.setPromBean(promBean);
          odgb.setPromotions(list_pb);

          list_odgb.add(odgb);
        }
        odb.setItems(list_odgb);
        Intent intent = new Intent(_context, ManageOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole bean graph travels as one serializable extra under the key data, so
        // OrderDetailsBean and every bean nested in it must be Serializable.
        bundle.putSerializable("data", odb);
        intent.putExtras(bundle);
        _context.startActivity(intent);
      }
      else
      {
        ToastShow.showToast(_context, "订单明细数据异常!", 1000);
      }
    }

  }

  /**
   * Scans the list in order and returns the first PromBean whose id equals promSheetId, or null if
   * the list is null or empty or nothing matches. For example, with ids 3 and 7 and promSheetId 7,
   * it returns the second bean.
   */
  private PromBean getProm(long promSheetId, List<PromBean> list_pb)
  {

    PromBean promBean = null;

    if (list_pb != null && list_pb.size() > 0)
    {
      for (int i = 0; i < list_pb.size(); i++)
      {
        if (list_pb.get(i).getPromId() == promSheetId)
        {
          promBean = list_pb.get(i);
          break;
        }
      }
    }
    return promBean;
  }

}
