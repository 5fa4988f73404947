package com.torvodor.yoop.zdbvender.business.terminal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.response.QueryUntreatedGoodsResponse;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 终端业务：在门店车销。列出车仓里的商品（价格和车上的数量），点一行填卖给门店的整件、散件数；
 * 合计、实收、提交和打印同未处理商品
 */
public class TerminalBusinessActivity extends UntreatedGoodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeader.setTitle("终端业务");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                input((GoodsBean) parent.getItemAtPosition(position));
            }
        });
    }

    /** 车仓里的商品，先都不选 */
    @Override
    void queryUntreatedGoods() {
        NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class).queryCarStockGoods(Session.instance().getUser().getCarstockid())
                .enqueue(new Callback<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call,
                                           Response<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> response) {
                        if (response.isSuccessful()) {
                            converList(response.body());
                            if (listview.getAdapter() != null) {
                                for (GoodsBean gb : rows()) {
                                    gb.setSelect(false);
                                }
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call, Throwable t) {
                        ToastShow.showToast(TerminalBusinessActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    private List<GoodsBean> rows() {
        return ((UntreatedGoodsAdapter) listview.getAdapter()).getList_gb();
    }

    private void refresh() {
        count(rows());
        ((UntreatedGoodsAdapter) listview.getAdapter()).setFristData(rows());
    }

    /** 填一种商品卖给门店的数量（不超过车上的），填了数量的才选上 */
    private void input(final GoodsBean gb) {
        GoodsDataValue value = new GoodsDataValue();
        value.setGoodsName(gb.getGoodsName());
        value.setSpec(gb.getSpec());
        value.setPackUnit(gb.getPackUnit());
        value.setBulkUnit(gb.getBulkUnit());
        value.setPackUnitQty(gb.getPackUnitQty());
        value.setStockQty(gb.getPackQty() * gb.getPackUnitQty() + gb.getBulkQty());
        value.setPackQty(gb.getSpackQty());
        value.setBulkQty(gb.getSbulkQty());
        value.setPackPrice(gb.getSpackPrice());
        value.setBulkPrice(gb.getSbulkPrice());
        GoodsDataInputDialog dialog = new GoodsDataInputDialog(this, "车销数量", value, 1);
        dialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(GoodsDataValue v) {
                gb.setSpackQty((int) v.getPackQty());
                gb.setSbulkQty((int) v.getBulkQty());
                gb.setSpackPrice(v.getPackPrice());
                gb.setSbulkPrice(v.getBulkPrice());
                gb.setPayValue(gb.getSpackQty() * gb.getSpackPrice() + gb.getSbulkQty() * gb.getSbulkPrice());
                gb.setTotalVal(gb.getPayValue());
                gb.setSelect(gb.getSpackQty() + gb.getSbulkQty() > 0);
                refresh();
            }
        });
        dialog.show();
    }
}
