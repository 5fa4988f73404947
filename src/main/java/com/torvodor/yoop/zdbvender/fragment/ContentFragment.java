package com.torvodor.yoop.zdbvender.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.controller.CouriermanagerTabController;
import com.torvodor.yoop.zdbvender.controller.MessageTabController;
import com.torvodor.yoop.zdbvender.controller.StatisticanalysisTabController;

/**
 * 首页的内容：各个标签页（TabController）与底部导航
 */
public class ContentFragment extends Fragment {
    private CouriermanagerTabController mCourierController;
    private MessageTabController mMessageController;
    private StatisticanalysisTabController mStatisticController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        FrameLayout page = (FrameLayout) view.findViewById(R.id.content_fl_page);
        RadioGroup bar = (RadioGroup) view.findViewById(R.id.home_bottom_bar);
        mCourierController = new CouriermanagerTabController(getActivity());
        // 标签页的字段初始化在 TabController 的构造之后执行，会清掉构造中建好的数据，这里重新加载
        mCourierController.initData();
        // act_home 还带着旧首页的底部导航，标签页里不要
        removeOldBottomBar(mCourierController.mRootView);
        page.addView(mCourierController.mRootView);
        mMessageController = new MessageTabController(getActivity());
        mMessageController.initData();
        mMessageController.mRootView.setVisibility(View.GONE);
        page.addView(mMessageController.mRootView);
        mStatisticController = new StatisticanalysisTabController(getActivity());
        hideOldStatisticParts(mStatisticController.mRootView);
        mStatisticController.mRootView.setVisibility(View.GONE);
        page.addView(mStatisticController.mRootView);
        bar.check(R.id.home_rb_couriermanager);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCourierController.mRootView.setVisibility(checkedId == R.id.home_rb_couriermanager ? View.VISIBLE : View.GONE);
                mMessageController.mRootView.setVisibility(checkedId == R.id.home_rb_message ? View.VISIBLE : View.GONE);
                mStatisticController.mRootView.setVisibility(checkedId == R.id.home_rb_statisticanalysis ? View.VISIBLE : View.GONE);
                if (checkedId == R.id.home_rb_mine) {
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    /** Back from 选择车销仓 (or any screen), the workbench label names the session's car stock. */
    @Override
    public void onResume() {
        super.onResume();
        User user = Session.instance().getUser();
        if (user != null && user.getCarstockid() > -1 && user.getStockName() != null) {
            mCourierController.getActhome_tv_cx().setText(user.getStockName());
        }
    }

    /** fx_act_statisticanalysis also holds the older statistics screen's parts; the tab shows only its own */
    private static void hideOldStatisticParts(View root) {
        ((NewHeader) root.findViewById(R.id.header)).setTitle("统计分析");
        ((View) root.findViewById(R.id.statisticanalysis_rellayout_arrows_left).getParent()).setVisibility(View.GONE);
        int[] old = {R.id.statisticanalysis_rellayout_category, R.id.include_customervisit, R.id.include_orderstatistics,
                R.id.include_salesstatistics};
        for (int id : old) {
            root.findViewById(id).setVisibility(View.GONE);
        }
        removeOldBottomBar(root);
    }

    /** removed rather than hidden, so the home's own bar is the only one its ids find */
    private static void removeOldBottomBar(View root) {
        View old = root.findViewById(R.id.home_bottom_bar);
        ((ViewGroup) old.getParent()).removeView(old);
    }
}
