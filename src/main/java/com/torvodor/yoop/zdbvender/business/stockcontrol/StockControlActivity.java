/*
 * Screen where the user reviews and saves the stock goods on their car. onCreate injects views,
 * sets up the header, creates the query and update interfaces, starts the stock query and wires
 * the save button. The query response builds a StockAdapter over the returned rows; the adapter
 * edits those rows and records their indexes in itemList. Save turns each recorded index into a
 * modify item built from the edited row. It sends these with the session user's eid and userId,
 * then empties itemList.
 */
package com.torvodor.yoop.zdbvender.business.stockcontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryStockGoodsListImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceUpdateStockGoodsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.ModifyStockGoodsRequest;
import com.torvodor.ypb.proto.stock.request.QueryStockGoodsListRequest;
import com.torvodor.ypb.proto.stock.response.QueryStockGoodsListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StockControlActivity extends BaseActivity {
    private final String TAG = "StockControlActivity";
    @ViewInject(R.id.stock_goods)
    private ListView stock_ListView;
    @ViewInject(R.id.cx_category_save)
    private TextView cx_category_save;                         //applyed button
    @ViewInject(R.id.cx_goods_total_category)
    public TextView goods_total_category;

    private QueryStockGoodsListRequest request;
    private InterfaceQueryStockGoodsListImpl iqsgl;

    private ModifyStockGoodsRequest msgRequest;
    private InterfaceUpdateStockGoodsImpl iusgi;

    private List<QueryStockGoodsListResponse.CarStockGoodsDto> _list_cdgd;

    /**
     * Indexes into _list_cdgd of the rows edited since the last save, filled by StockAdapter
     * without duplicates.
     */
    public List<Integer> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_stockcontrol);
        // Fills the @ViewInject fields from the layout, so it must follow setContentView and come
        // before initUi and initListener, which use those fields.
        ViewUtils.inject(this);
        initUi();
        iqsgl = new InterfaceQueryStockGoodsListImpl();
        iusgi = new InterfaceUpdateStockGoodsImpl();
        // Results arrive later through the listener, and a save tapped before then only shows the
        // toast, because itemList starts empty.
        searchStockListData();
        initListener();
    }

    private void initUi() {
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_stockcontrol_header);
        header.initView();
        header.setTitle("库存管理");
        header.img_right.setVisibility(View.GONE);
        header.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockControlActivity.this.finish();
            }
        });
    }

    private void initListener() {
        cx_category_save.setOnClickListener(new OnClickSubmit());
    }


    private void setRequestParam() {
        // The request object is reused across calls, but eid and userId are re-read from the
        // session each time.
        if (request == null) request = new QueryStockGoodsListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
    }

    private void searchStockListData() {
        this.setRequestParam();
        YoopResponseListener listener = new YoopResponseListener() {

            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // On failure nothing is shown or changed, so the list stays as it was.
                if (response.isSuccess()) {
                    QueryStockGoodsListResponse qslr = (QueryStockGoodsListResponse) response;
                    if (qslr != null) {
                        _list_cdgd = qslr.getRows();
                        // The adapter gets the same list stored in _list_cdgd, which lets
                        // getUpdateStockData read the edited values by index.
                        stock_ListView.setAdapter(new StockAdapter(StockControlActivity.this, _list_cdgd));
                        goods_total_category.setText("种类数:" + _list_cdgd.size());
                    }
                }
            }
        };
        iqsgl.query(this, request, listener);
    }

    private void updateStockData() {
        if (msgRequest == null) msgRequest = new ModifyStockGoodsRequest();
        msgRequest.setEid(Session.instance().getUser().getEid());
        msgRequest.setUserId(Session.instance().getUser().getUserId());
        // getUpdateStockData returns null when nothing is recorded, but OnClickSubmit calls this
        // method only when itemList is non-empty.
        msgRequest.setItems(getUpdateStockData());
        YoopResponseListener listener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // The result is only reported by a toast; the list is not queried again after
                // saving.
                if (response.isSuccess()) {
                    ToastShow.showToast(StockControlActivity.this, "更新成功", 1000);
                } else {
                    ToastShow.showToast(StockControlActivity.this, "数据更新失败", 1000);
                }
            }
        };
        iusgi.update(this, msgRequest, listener);
    }

    private List<ModifyStockGoodsRequest.MStockGoodsDto> getUpdateStockData() {
        List<ModifyStockGoodsRequest.MStockGoodsDto> mslist = null;
        // Returns null, not an empty list, when no row was edited.
        if (itemList.size() > 0) {
            mslist = new ArrayList<ModifyStockGoodsRequest.MStockGoodsDto>();
            for (Integer id : itemList) { //根据id获取当前数据
                System.out.println(id);
                // Each id is a row index, so _list_cdgd must still be the list the adapter edited.
                QueryStockGoodsListResponse.CarStockGoodsDto csgd = _list_cdgd.get(id);
                ModifyStockGoodsRequest.MStockGoodsDto msgd = new ModifyStockGoodsRequest.MStockGoodsDto();
                msgd.setGoodsId(csgd.getGoodsId());
                // The row's current totals are sent, not the amounts by which they changed.
                msgd.setPackQty(csgd.getPackQty());
                msgd.setBulkQty(csgd.getBulkQty());
                msgd.setPackUnitQty(csgd.getPackUnitQty());
                mslist.add(msgd);
            }
        }
        return mslist;
    }


    class OnClickSubmit implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemList.size() > 0) {
                updateStockData();
            } else {
                Toast.makeText(StockControlActivity.this, "库存数量没有修改,不需要提交!", Toast.LENGTH_SHORT).show();
            }
            // Cleared right after the request is started, whatever its result, so the next save
            // only includes rows edited after this tap.
            itemList.clear();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (_list_cdgd != null) {
            // This list is the same object the adapter holds, so the adapter sees it emptied too.
            _list_cdgd.clear();
        }
    }
}
