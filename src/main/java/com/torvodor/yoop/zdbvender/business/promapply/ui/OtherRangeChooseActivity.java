package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.view.CustSaleBrandView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleCatView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleSeriesView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the brands, categories or series (by "prom_range") of a promotion among those the store has
 * bought; the ones in "goods_list" start checked. "确定" returns the checked ones as "range_list".
 */
public class OtherRangeChooseActivity extends BaseActivity implements CustSaleBrandView, CustSaleCatView, CustSaleSeriesView {
    private CommonPresenter mPresenter;
    private ListView mList;
    private List<PromApplyGoodsBean> mChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        final String range = ((PromTypeBean) getIntent().getSerializableExtra("prom_range")).getName();
        mChosen = (List<PromApplyGoodsBean>) getIntent().getSerializableExtra("goods_list");
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle("选择" + range);
        header.getRightTitle().setText("确定");
        header.getRightTitle().setVisibility(View.VISIBLE);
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
                ArrayList<PromApplyGoodsBean> list = new ArrayList<>();
                for (int i = 0; i < mList.getCount(); i++) {
                    if (mList.isItemChecked(i)) {
                        list.add(PromApplyGoodsBean.range((String) mList.getItemAtPosition(i)));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("range_list", (Serializable) list));
                finish();
            }
        });
        ((TextView) findViewById(R.id.sheet_list_empty)).setText("该门店没有进过货的" + range);
        mList = (ListView) findViewById(R.id.sheet_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        int eid = Session.instance().getUser().getEid();
        long storeId = getIntent().getLongExtra("store_id", -1);
        mPresenter = new CommonPresenter(this);
        if ("品牌".equals(range)) {
            mPresenter.attach((CustSaleBrandView) this);
            mPresenter.queryCustSaleBrand(eid, storeId, null);
        } else if ("系列".equals(range)) {
            mPresenter.attach((CustSaleSeriesView) this);
            mPresenter.queryCustSaleSeriest(eid, storeId, null);
        } else {
            mPresenter.attach((CustSaleCatView) this);
            mPresenter.queryCustSaleCat(eid, storeId, null);
        }
    }

    private void show(List<String> names) {
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (PromApplyGoodsBean chosen : mChosen) {
            int at = names.indexOf(chosen.getRangename());
            if (at >= 0) {
                mList.setItemChecked(at, true);
            }
        }
        findViewById(R.id.sheet_list_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBrandSuccess(List<CustSaleBrandBean> list) {
        List<String> names = new ArrayList<>();
        for (CustSaleBrandBean b : list) {
            names.add(b.getBrand());
        }
        show(names);
    }

    @Override
    public void onCatSuccess(List<CustSaleCatBean> list) {
        List<String> names = new ArrayList<>();
        for (CustSaleCatBean b : list) {
            names.add(b.getCatname());
        }
        show(names);
    }

    @Override
    public void onSeriesSuccess(List<CustSaleMyseriesBean> list) {
        List<String> names = new ArrayList<>();
        for (CustSaleMyseriesBean b : list) {
            names.add(b.getSeries());
        }
        show(names);
    }

    @Override
    public void onBrandFild(String message) {
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onCatFild(String message) {
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onSeriesFild(String message) {
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dettach();
    }
}
