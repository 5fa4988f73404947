package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusStatusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VisitBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 轨迹明细：员工一天的停留点（出发、停留、结束）和拜访（抵达、离开），按时间排列。extras "locationBean"（员工）和
 * "stack_data"（StockViewActivity 查到的当天轨迹）。
 */
public class SalesManTrackDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_department_selector);
        EmployeeLocationBean employee = (EmployeeLocationBean) getIntent().getSerializableExtra("locationBean");
        LocationMgrBean track = (LocationMgrBean) getIntent().getSerializableExtra("stack_data");
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle(employee.getRealname() + "的轨迹明细");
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
        // each row starts with its HH:mm; sorted on it, a stop stays before a visit of the same minute
        List<String> rows = new ArrayList<>();
        if (track.getLocusstatuslist() != null) {
            for (LocusStatusBean s : track.getLocusstatuslist()) {
                if (s.getStatus() != 1 && s.getStatus() != 3 && s.getStatus() != 5) {
                    continue; // a place passed, not a stop: only the map's route shows it
                }
                String what = s.getStatus() == 1 ? "出发" : s.getStatus() == 5 ? "结束" : "停留";
                rows.add(DateUtils.cutTimehm(s.getStarttime()) + "-" + DateUtils.cutTimehm(s.getEndtime())
                        + " " + what + (s.getTimedsp() == null ? "" : "，" + s.getTimedsp()) + "\n" + s.getLocataddr());
            }
        }
        if (track.getVisitlist() != null) {
            for (VisitBean v : track.getVisitlist()) {
                rows.add(DateUtils.cutTimehm(v.getVisittime()) + " 拜访" + v.getCustname() + "，抵达登记\n" + v.getSignaddr());
                if (v.getSignouttime() != null) {
                    rows.add(DateUtils.cutTimehm(v.getSignouttime()) + " 拜访" + v.getCustname() + "，离开登记\n" + v.getSignoutaddr());
                }
            }
        }
        Collections.sort(rows, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.substring(0, 5).compareTo(b.substring(0, 5));
            }
        });
        ((ListView) findViewById(R.id.lv_department_employee)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
