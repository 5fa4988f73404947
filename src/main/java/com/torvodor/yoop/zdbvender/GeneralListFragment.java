/*
 * Shows a pull-to-refresh list and keeps its paging state: the current page, the page size, a
 * first-search flag and an end-of-list flag. Loading is handed to an InterfacePulLlistSearch
 * callback, which gets the list view and the page number to load. When the view is built, the
 * fragment registers itself with its hosting activity as the refresh handler. The activity then
 * reports each result through doRefresh with a status code. Status 0 installs the pull listeners,
 * so pulling down calls doSeach (page 1) and pulling up calls nextPage.
 */
package com.torvodor.yoop.zdbvender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.GeneralBaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfacePulLlistSearch;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfacePullListRefresh;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

/**
 * @Description 列表 Fragment
 */
public class GeneralListFragment extends BaseFragment implements InterfacePullListRefresh {
    /**
     * 分页 - 当前页数
     */
    private int              _pageNo   = 1;
    /**
     * 分页 - 每页数据量
     */
    private int              _pageSize = 10;
    /**
     * 第一次查询
     */
    private boolean          fristseach = false;
    /**
     * 是否是最后一页
     */
    private boolean          _endPage = false;
    /**
     * Assigned in initUi when the view is created; doRefresh and nextPage use it without a null
     * check, so they must run after onCreateView.
     */
    private PullToRefreshListView pulllistview;

    public PullToRefreshListView getPulllistview() {
        return pulllistview;
    }

    public void setPulllistview(PullToRefreshListView pulllistview) {
        this.pulllistview = pulllistview;
    }


    /**
     * When this is null, doSeach and nextPage still change the paging state but no page is
     * requested.
     */
    private InterfacePulLlistSearch pulLlistSearch;

    public InterfacePulLlistSearch getPulLlistSearch() {
        return pulLlistSearch;
    }

    public void setPulLlistSearch(InterfacePulLlistSearch pulLlistSearch) {
        this.pulLlistSearch = pulLlistSearch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_tasklist, null);
        initUi(view);
        return view;
    }

    private void initUi(View view) {
        pulllistview = (PullToRefreshListView) view.findViewById(R.id.frm_task_pulllistview);
        // The cast requires the hosting activity to be a GeneralBaseActivity; registering here is
        // how results reach doRefresh.
        GeneralBaseActivity tact = (GeneralBaseActivity) getActivity();
        tact.setPullListRefresh(this);
        pulllistview.displayGrid();
    }


    /**
     * 检索
     */
    public void doSeach() {
        // Going back to page 1 and clearing the end flag lets pull-up paging work again after an
        // earlier search reached the end.
        _pageNo = 1;
        fristseach = true;
        _endPage = false;
        if (getPulLlistSearch() != null) {
            getPulLlistSearch().doSeach(pulllistview, _pageNo);
        }
    }

    /**
     * 下一页
     */
    public void nextPage() {
        fristseach = false;
        // Example: after a search on page 1, the first pull-up requests page 2; once doRefresh has
        // set _endPage, pull-ups only end the refresh and show the last-page toast.
        if (!_endPage) {
            // The page is incremented before the call, so the callback receives the page being
            // requested.
            _pageNo++;
            if (getPulLlistSearch() != null) {
                getPulLlistSearch().doSeach(pulllistview, _pageNo);
            }
        } else {
            // No request is made here, so the refresh indicator has to be stopped directly.
            pulllistview.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(HomePageActivty.getInstance(), "已经是最后一页了!", 2000);
        }
    }
    @Override
    public void doRefresh(int status,AdapterView.OnItemClickListener listener){
        // Status 0 shows the list, stops the indicator and replaces the item-click and pull
        // listeners; until a status 0 arrives, pulling triggers nothing in this class.
        if (status==0){
            pulllistview.displayGrid();
            pulllistview.onRefreshComplete();
            pulllistview.setOnItemClickListener(listener);
            pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    doSeach();
                }
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    nextPage();
                }
            });
        }else if (status==1){
            // Status 1 redraws and stops the indicator but leaves the current listeners in place.
            pulllistview.displayGrid();
            pulllistview.onRefreshComplete();
        }else if (status==2){
            // Status 2 shows an empty placeholder; layout id -1 makes getNoReceordView use its
            // default layout with the image and text given here.
            pulllistview.onRefreshComplete();
            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "抱歉，没有找到符合条件的数据!");
            // If building the placeholder fails, the error is printed and no placeholder is set.
            try {
                pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(status==3){
            // Status 3 marks the last page, so later pull-ups stop without requesting.
            pulllistview.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(HomePageActivty.getInstance(), "已经是最后一页了!", 2000);
        }else{
            // Any other status also sets the end flag, but shows the no-data toast instead.
            pulllistview.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(HomePageActivty.getInstance(), "抱歉，没有找到符合条件的数据!", 2000);
        }
    }

    /**
     * 获得当数据为空的时候展示的控件
     */
    public View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        // Each field of gridEmptyValue falls back to a default: a layout or image id at or below
        // 0, or a null message. A null argument gets the defaults for all three.
        int layouRId;
        int imgRId;
        String message;
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        // Example: the value (-1, skyline_result_null, text) from doRefresh gives the
        // plug_norecord1 layout, the given image and the given text.
        if (gridEmptyValue.getLayouRId() <= 0) {
            layouRId = R.layout.plug_norecord1;
        } else {
            layouRId = gridEmptyValue.getLayouRId();
        }
        if (gridEmptyValue.getImgRId() <= 0) {
            imgRId = R.drawable.plug_norecrod1;
        } else {
            imgRId = gridEmptyValue.getImgRId();
        }
        if (gridEmptyValue.getPromptMess() == null) {
            message = TempletApplication.getInstance().getResources().getString(R.string.grid_norecord);
        } else {
            message = gridEmptyValue.getPromptMess();
        }
        // Whichever layout is used must contain iv_norecord and tv_norecord, or the casts below
        // fail.
        View view = getActivity().getLayoutInflater().inflate(layouRId, null);
        ((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView) view.findViewById(R.id.tv_norecord)).setText(message);
        // The placeholder fills its parent in both directions.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return view;
    }

}
