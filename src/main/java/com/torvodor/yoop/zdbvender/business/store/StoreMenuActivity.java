package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryuntreatedgoodsnumImpl;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.RebateGoodsActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ui.ReportStockActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.business.terminal.UntreatedGoodsActivity;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsNumRequest;
import com.torvodor.ypb.proto.carsale.response.QueryUntreatedGoodsNumResponse;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.Date;
import java.util.List;

/**
 * 拜访门店：门店的联系人与地址，常规 / 访销 / 车销三组功能；返回时把门店的拜访状态交回列表
 */
public class StoreMenuActivity extends BaseActivity {
    NewHeader header;
    TextView tv_General;
    TextView tv_tips;
    GridViewForScollview gv_General;
    TextView tv_Fx;
    GridViewForScollview gv_Fx;
    TextView tv_Cx;
    GridViewForScollview gv_Cx;
    private MapBean mMapBean;
    /** 门店的未处理商品数，查到之前为 -1 */
    private int untreatedgoodsqty = -1;
    private long mDraftSheetId;
    private int mDraftType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_storemenu);
        ButterKnife.bind(this);
        mMapBean = getIntent().getParcelableExtra("MapBean");
        header.setRightVisibility(android.view.View.GONE);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                back();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        if (mMapBean != null) {
            header.setTitle(mMapBean.getStoreName());
        }
        showTips();
        AdapterView.OnItemClickListener open = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open((String) parent.getItemAtPosition(position));
            }
        };
        gv_General.setOnItemClickListener(open);
        gv_Fx.setOnItemClickListener(open);
        gv_Cx.setOnItemClickListener(open);
        // 附近商机的门店还不是客户：只能看地图、新增为客户
        if (mMapBean != null && mMapBean.getSource() == 2) {
            gv_General.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"新增客户", "地图"}));
            tv_Fx.setVisibility(View.GONE);
            gv_Fx.setVisibility(View.GONE);
            tv_Cx.setVisibility(View.GONE);
            gv_Cx.setVisibility(View.GONE);
            return;
        }
        gv_General.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"签到", "地图", "报库存", "待处理照片"}));
        gv_Fx.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"下单", "退货", "报单", "旧货", "待处理单据"}));
        // 车销只给有车仓的业务员
        if (Session.instance().getUser().getCarstockid() > -1) {
            showCx("未处理商品");
        } else {
            tv_Cx.setVisibility(View.GONE);
            gv_Cx.setVisibility(View.GONE);
        }
    }

    private void showCx(String untreated) {
        gv_Cx.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"我的销售", untreated}));
    }

    /** 回到菜单时重查门店的未处理商品数 */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapBean == null || gv_Cx.getVisibility() != View.VISIBLE) {
            return;
        }
        QueryUntreatedGoodsNumRequest request = new QueryUntreatedGoodsNumRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(mMapBean.getStoreId());
        new InterfaceQueryuntreatedgoodsnumImpl().query(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    untreatedgoodsqty = ((QueryUntreatedGoodsNumResponse) response).getCountNum();
                    showCx("未处理商品(" + untreatedgoodsqty + ")");
                }
            }
        });
    }

    /** 联系人、电话、地址；签到过的加上签到时间 */
    private void showTips() {
        if (mMapBean == null) {
            return;
        }
        if (mMapBean.getSource() == 2) {
            tv_tips.setText(mMapBean.getStoreAddress());
            return;
        }
        tv_tips.setText(mMapBean.getContact() + "  " + mMapBean.getTelephone() + "\n" + mMapBean.getStoreAddress()
                + (mMapBean.getStatus() == 1 ? "\n已签到 " + mMapBean.getSignTime() : ""));
    }

    private void open(String item) {
        Parcelable store = mMapBean;
        switch (item) {
            case "签到":
                startActivityForResult(new Intent(this, SignInActivity.class).putExtra("map_bean", store), 2);
                break;
            case "地图":
                startActivity(new Intent(this, CustomerMapActivity.class).putExtra("MapBean", store));
                break;
            case "报库存":
                startActivity(new Intent(this, ReportStockActivity.class).putExtra("storeBean", store));
                break;
            case "待处理照片":
                PendingPhotosActivity.start(this, mMapBean.getStoreId());
                break;
            case "新增客户":
                startActivity(new Intent(this, CustomerInfoActivity.class).putExtra("from", "new").putExtra("storeId", mMapBean.getStoreId()));
                break;
            case "下单":
                openDraft(OrderCacheBean.TYPE_ORDER, OrderGoodsChooseActivity.class, TempletApplication.mTempOrderGoodsList);
                break;
            case "退货":
                startActivity(new Intent(this, RebateGoodsActivity.class).putExtra("storeBean", store));
                break;
            case "报单":
                openDraft(OrderCacheBean.TYPE_REPORT, ReportOrderChooseActivity.class, TempletApplication.mTempReportOrderGoodsList);
                break;
            case "旧货":
                startActivity(new Intent(this, JunkGoodsChooseActivity.class).putExtra("from", "StroeActivity")
                        .putExtra("enter_type", JunkGoodsChooseActivity.ENTERTYPE_ORDER).putExtra("storeBean", store));
                break;
            case "待处理单据":
                startActivity(new Intent(this, PendingOrderActivity.class).putExtra("storeId", (long) mMapBean.getStoreId()));
                break;
            case "我的销售":
                startActivity(new Intent(this, MySaleActivity.class).putExtra("mapbean", store));
                break;
            default:
                // 未处理商品：查到有未处理的商品才打开
                if (untreatedgoodsqty > 0) {
                    startActivity(new Intent(this, UntreatedGoodsActivity.class).putExtra("mapbean", store));
                } else {
                    ToastShow.showToast(this, "没有未处理的商品!", 2000);
                }
                break;
        }
    }

    /** 下单 / 报单：为门店开一张草稿（待提交单据，按类型），在它的商品选择中填写 */
    private void openDraft(int type, Class<?> chooser, List<GoodsBean> goods) {
        OrderBean order = new OrderBean();
        order.setSheetId(Long.valueOf(DateUtil.dateToString(new Date(), "yyyyMMddHHmmss")));
        order.setStoreId(mMapBean.getStoreId());
        order.setStoreName(mMapBean.getStoreName());
        order.setContact(mMapBean.getContact());
        order.setTelephone(mMapBean.getTelephone());
        order.setStoreAddress(mMapBean.getStoreAddress());
        order.setSource(1);
        OrderCacheBean draft = new OrderCacheBean();
        draft.setSheetId(order.getSheetId());
        draft.setEid(Session.instance().getUser().getEid());
        draft.setUserId(Session.instance().getUser().getUserId());
        draft.setStoreId(order.getStoreId());
        draft.setStoreName(order.getStoreName());
        draft.setContact(order.getContact());
        draft.setContactTele(order.getTelephone());
        draft.setStoreAddress(order.getStoreAddress());
        draft.setStockId(order.getStockId());
        draft.setOrderType(type);
        new OrderCacheHelper(this).addOrderCache(draft);
        mDraftSheetId = order.getSheetId();
        mDraftType = type;
        goods.clear();
        startActivityForResult(new Intent(this, chooser).putExtra("OrderBean", order).putExtra("storeBean", (Parcelable) mMapBean), 3);
    }

    /** 打卡回来：签到过的门店记为已拜访；下单、报单回来：没有选商品的草稿不留 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            OrderCacheHelper drafts = new OrderCacheHelper(this);
            OrderCacheBean draft = drafts.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(),
                    mDraftType, mMapBean.getStoreId(), mDraftSheetId);
            if (draft != null && draft.getRows().isEmpty()) {
                drafts.deleteOrderCache(mDraftSheetId);
            }
        }
        if (requestCode == 2 && resultCode == 100 && data != null && data.getBooleanExtra("sign_ed", false)) {
            mMapBean.setStatus(1);
            mMapBean.setSignTime(data.getStringExtra("signTime"));
            showTips();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 把门店的拜访状态交回列表（storeId 为 long） */
    private void back() {
        if (mMapBean != null) {
            Intent data = new Intent();
            data.putExtra("storeId", (long) mMapBean.getStoreId());
            data.putExtra("status", mMapBean.getStatus());
            data.putExtra("signTime", mMapBean.getSignTime());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
