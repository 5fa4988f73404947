package com.torvodor.yoop.zdbvender.business.plan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryvisitplanImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryVisitPlanRequest;
import com.torvodor.ypb.proto.visit.response.QueryVisitPlanResponse;

/**
 * 拜访计划：往后 7 天，每天一格；选中一天，列出那天线路上要拜访的门店
 */
public class PlanListActivity extends BaseActivity {
    private LinearLayout mWeek;
    private TextView mRoute;
    private TextView mVisitNum;
    private ListView mList;
    private TextView mEmpty;
    private PlanAdapter mAdapter;
    private final String[] mDates = DateUtil.getCurDateAfterWeekDateYMD();
    private String mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_planlist);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("拜访计划");
        header.setRightVisibility(View.GONE);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        mWeek = (LinearLayout) findViewById(R.id.planlist_week);
        mRoute = (TextView) findViewById(R.id.planlist_route);
        mVisitNum = (TextView) findViewById(R.id.planlist_visitnum);
        mList = (ListView) findViewById(R.id.planlist_list);
        mEmpty = (TextView) findViewById(R.id.planlist_empty);
        mAdapter = new PlanAdapter(this, null);
        mList.setAdapter(mAdapter);
        String[] days = DateUtil.getCurDateAfterWeekDateDM();
        for (int i = 0; i < mDates.length; i++) {
            TextView cell = new TextView(this);
            cell.setGravity(Gravity.CENTER);
            cell.setText(DateUtil.getWeekOfDate(DateUtil.afterNDayDate(i + 1)) + "\n" + days[i]);
            final int index = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            mWeek.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        choose(0);
    }

    /** 选中一天：标红那一格并查询那天的计划 */
    private void choose(int index) {
        for (int i = 0; i < mWeek.getChildCount(); i++) {
            ((TextView) mWeek.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_red_ea1c1c : R.color.color_black_3D3D3D));
        }
        final String date = mDates[index];
        mDate = date;
        QueryVisitPlanRequest request = new QueryVisitPlanRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setVisitDate(date);
        new InterfaceQueryvisitplanImpl().query(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // 只显示仍选中那天的回复
                if (!response.isSuccess() || !date.equals(mDate)) {
                    return;
                }
                QueryVisitPlanResponse plan = (QueryVisitPlanResponse) response;
                mRoute.setText(plan.getRouteName());
                mVisitNum.setText("应拜访门店数:" + plan.getVisitNum());
                mAdapter.setList(plan.getItems());
                mAdapter.notifyDataSetChanged();
                mEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
