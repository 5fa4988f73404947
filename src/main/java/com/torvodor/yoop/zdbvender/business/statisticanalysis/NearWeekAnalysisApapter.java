/*
 * Feeds the activity's list of Visitor groups to an ExpandableListView: each group row shows a
 * visit date, salesperson and customer count, and each child row one visited store with its visit
 * time and stop time. The adapter reads the very list the activity passes in, so the activity's
 * clears and refills appear after notifyDataSetChanged. Group and child rows reuse their views
 * through holders bound with ButterKnife and kept as view tags.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;

import java.util.List;

public class NearWeekAnalysisApapter extends BaseExpandableListAdapter {
    /**
     * Used only as the inflation context.
     */
    private NearWeekAnalysisActivity context;
    private List<Visitor> mlist;
    private int count;

    public NearWeekAnalysisApapter(List<Visitor> mlist, NearWeekAnalysisActivity context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups; getChildrenCount likewise counts a null item list as zero
        // children.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mlist.get(groupPosition).getItemList() == null ? 0 : mlist.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mlist.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list view cannot use ids to track
        // rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PViewHolder pvh = null;
        // A new row is inflated and its holder stored as the tag; a recycled row takes that holder
        // back, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customdetils, null);
            pvh = new PViewHolder(convertView);
            convertView.setTag(pvh);
        } else {
            pvh = (PViewHolder) convertView.getTag();
        }
        Visitor visitor = mlist.get(groupPosition);
        if (visitor != null) {
            showPview(visitor, pvh);
        }
        return convertView;
    }

    private void showPview(Visitor visitor, PViewHolder pvh) {
        // Concatenating with "" turns any value into text, and a null value shows as "null".
        pvh.tv_Date.setText("" + visitor.getVisitDate());
        pvh.mSalerName.setText("业务员 : " + visitor.getUsername());
        pvh.mSalerNumber.setText("客户数 : " + visitor.getCustnum());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CViewHolder cvh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_customdetils, null);
            cvh = new CViewHolder(convertView);
            convertView.setTag(cvh);
        } else {
            cvh = (CViewHolder) convertView.getTag();
        }
        // A null child item skips the text updates, so a recycled row keeps what it showed before.
        if (mlist.get(groupPosition).getItemList().get(childPosition) != null) {
            cvh.tv_customName.setText("" + mlist.get(groupPosition).getItemList().get(childPosition).getStoreName());

            cvh.tv_brandTime.setText("" + mlist.get(groupPosition).getItemList().get(childPosition).getVisitTime());
            cvh.mStopTime.setText(mlist.get(groupPosition).getItemList().get(childPosition).getStoptime());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable, so taps on them are not handled as selections by the
        // list.
        return false;
    }

    /**
     * Holds the three text views of a child row, bound once when the row is inflated.
     */
    static class CViewHolder {
        @BindView(R.id.tv_item_subcustomdetils_custom)
        TextView tv_customName;
        @BindView(R.id.tv_item_subcustomdetils_time)
        TextView tv_brandTime;
        @BindView(R.id.tv_item_subcustomdetils_stoptime)
        TextView mStopTime;

        CViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the three text views of a group row, bound once when the row is inflated.
     */
    static class PViewHolder {
        @BindView(R.id.tv_item_customdetils_salername)
        TextView mSalerName;
        @BindView(R.id.tv_item_customdetils_salernumber)
        TextView mSalerNumber;
        @BindView(R.id.tv_item_customdetils_date)
        TextView tv_Date;

        PViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
