/*
 * Adapts the pending-customer rows for the approval list, showing each store's picture, sign time,
 * name and address in a recycled item view. It keeps a reference to the caller's list rather than
 * a copy, so the activity's appends and clears act on the same data. setList and clear both redraw
 * the list after changing it.
 */
package com.torvodor.yoop.zdbvender.business.cooperationapproval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.ypb.proto.approval.response.QueryUnApprovalCusListResponse.UnApprovalCustDto;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class CooperationApprovalAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied; the activity passes in its own list, so changes made there
	 * show up after notifyDataSetChanged.
	 */
	private List<UnApprovalCustDto> list;

	protected CooperationApprovalAdapter(Context context, List<UnApprovalCustDto> list) {
		this.context = context;
		this.list = list;
	}

	public List<UnApprovalCustDto> getList() {
		return list;
	}

	public void setList(List<UnApprovalCustDto> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null instead of throwing, but a position past the end of a
		// non-empty list still throws.
		return list.isEmpty() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A view is inflated only when no recycled one is offered. The ViewHolder stored in the
		// tag saves repeated findViewById calls when a view is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cooperation_approval, null);
			vh = new ViewHolder();
			vh.cus_img = (CustomView) convertView.findViewById(R.id.item_frm_approval_img);
			vh.tv_apply_date = (TextView) convertView.findViewById(R.id.tv_apply_date);
			vh.tv_apply_name = (TextView) convertView.findViewById(R.id.tv_apply_name);
			vh.tv_apply_address = (TextView) convertView.findViewById(R.id.tv_apply_address);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		UnApprovalCustDto uacd = list.get(position);
		if (uacd != null) {
			// The stored picture path is turned into a full image URL, and icon_store is passed to
			// the loader as the default drawable.
			String picUrl = FileServiceUtil.getImgUrl(list.get(position).getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(context.getResources(), vh.cus_img, picUrl, -1, -1, -1, R.drawable.icon_store);
			vh.tv_apply_date.setText(uacd.getSignTime());
			vh.tv_apply_name.setText(uacd.getStoreName());
			vh.tv_apply_address.setText(uacd.getAddress());
		}
		return convertView;
	}

	/**
	 * Empties the list in place, which also empties the activity's list that was handed in.
	 */
	public void clear() {
		this.list.clear();
		notifyDataSetChanged();
	}

	class ViewHolder {
		private CustomView cus_img;// 图片
		private TextView tv_apply_date;// 日期
		private TextView tv_apply_name;// 名称
		private TextView tv_apply_address;// 地址

	}

}
