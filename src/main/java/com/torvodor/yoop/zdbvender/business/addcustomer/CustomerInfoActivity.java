package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.ApprovalDetail;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateCooperationApprovalImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCustomerInfoImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryAreaImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryGroupListImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceStroeErrorCorrectionImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.CreateApprovalCusRequest;
import com.torvodor.ypb.proto.common.request.QueryAreaListRequest;
import com.torvodor.ypb.proto.common.request.QueryGroupListRequest;
import com.torvodor.ypb.proto.common.response.QueryAreaListResponse;
import com.torvodor.ypb.proto.common.response.QueryGroupListResponse;
import com.torvodor.ypb.proto.visit.request.AddShopInfoRequest;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.response.LoadShopInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息：扫码名片（from = "scan"）只显示门店；合作审批（from = "approval"）审批通过申请的门店；
 * 手机验证（from = "phoneVerification"，未查到门店时 data 为空，只带输入的手机号）、附近商机（from = "new"，带 storeId）
 * 或发现新店完善门店信息后提交为自己的客户。
 * 区域、分组取自服务器列表，位置取当前定位（门店自带坐标时用门店的；附近商机的商机从服务器载入它的名称、地址和位置）。
 */
public class CustomerInfoActivity extends BaseActivity {
    private String mFrom;
    private ApprovalDetail mData;
    private EditText mName, mManager, mMobile, mContact, mContactMobile, mAddress;
    private Spinner mArea, mGroup;
    private final List<QueryAreaListResponse.AreaDto> mAreas = new ArrayList<>();
    private final List<QueryGroupListResponse.GroupDto> mGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_info);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.customer_info_header);
        header.initView();
        header.setTitle("门店信息");
        header.img_right.setVisibility(View.GONE);
        mName = (EditText) findViewById(R.id.customer_info_name);
        mManager = (EditText) findViewById(R.id.customer_info_manager);
        mMobile = (EditText) findViewById(R.id.customer_info_mobile);
        mContact = (EditText) findViewById(R.id.customer_info_contact);
        mContactMobile = (EditText) findViewById(R.id.customer_info_contact_mobile);
        mAddress = (EditText) findViewById(R.id.customer_info_address);
        mArea = (Spinner) findViewById(R.id.customer_info_area);
        mGroup = (Spinner) findViewById(R.id.customer_info_group);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mFrom = extras.getString("from", "");
        if (extras.getSerializable("data") instanceof ApprovalDetail) {
            mData = (ApprovalDetail) extras.getSerializable("data");
        } else if (extras.getSerializable("data") instanceof CustomerListResponseBean) {
            mData = toDetail((CustomerListResponseBean) extras.getSerializable("data"));
        } else {
            mData = new ApprovalDetail();
            mData.setStoreId(extras.getInt("storeId"));   // 附近商机's lead (from = "new")
            mData.setManagerMobile(extras.getString("mManagerMobile"));
            mData.setAddress(Constant.CUR_BAIDUADDRESS);
        }
        if (mData.getLatitude() == 0 && mData.getLongitude() == 0) {
            mData.setLatitude(Constant.CUR_LATITUDE);
            mData.setLongitude(Constant.CUR_LONGITUDE);
            mData.setBaiduAddr(Constant.CUR_BAIDUADDRESS);
        }
        mName.setText(mData.getStoreName());
        mManager.setText(mData.getManager());
        mMobile.setText(mData.getManagerMobile());
        mContact.setText(mData.getContact());
        mContactMobile.setText(mData.getContactMobile());
        mAddress.setText(mData.getAddress());
        if ("scan".equals(mFrom)) {
            for (EditText field : new EditText[]{mName, mManager, mMobile, mContact, mContactMobile, mAddress}) {
                field.setEnabled(false);
            }
            findViewById(R.id.customer_info_form).setVisibility(View.GONE);
            return;
        }
        showLocation();
        TextView save = (TextView) findViewById(R.id.customer_info_save);
        save.setText("approval".equals(mFrom) ? "审批通过" : "保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if ("new".equals(mFrom)) {
            loadLead();
        }
        queryAreas();
        queryGroups();
    }

    private void showLocation() {
        ((TextView) findViewById(R.id.customer_info_location)).setText(mData.getBaiduAddr() + "\n" + mData.getLongitude() + ", " + mData.getLatitude());
    }

    /** 附近商机的商机：名称、联系人、地址和位置取商机自己的（loadshopinfo） */
    private void loadLead() {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(mData.getStoreId());
        new InterfaceStroeErrorCorrectionImpl().loadShopInfo(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    LoadShopInfoResponse lead = (LoadShopInfoResponse) response;
                    mName.setText(lead.getStoreName());
                    mContact.setText(lead.getContact());
                    mContactMobile.setText(lead.getContactMobile());
                    mAddress.setText(lead.getAddress());
                    mData.setLatitude(lead.getLatitude());
                    mData.setLongitude(lead.getLongitude());
                    mData.setBaiduAddr(lead.getAddress());
                    showLocation();
                }
            }
        });
    }

    private static ApprovalDetail toDetail(CustomerListResponseBean bean) {
        ApprovalDetail ad = new ApprovalDetail();
        ad.setStoreId(bean.getStoreId());
        ad.setStoreName(bean.getStoreName());
        ad.setManager(bean.getManager());
        ad.setManagerMobile(bean.getManagerMobile());
        ad.setManagerTele(bean.getContactTele());
        ad.setContact(bean.getContact());
        ad.setContactMobile(bean.getContactMobile());
        ad.setAreaId(bean.getArearId());
        ad.setLongitude(bean.getLongitude());
        ad.setLatitude(bean.getLatitude());
        ad.setBaiduAddr(bean.getBaiduAddr());
        ad.setAddress(bean.getAddress());
        ad.setCustType(bean.getCustType());
        ad.setGroupName(bean.getGroupName());
        return ad;
    }

    private void queryAreas() {
        QueryAreaListRequest request = new QueryAreaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setParentId(-1);
        new InterfaceQueryAreaImpl().queryArea(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    List<String> names = new ArrayList<>();
                    int selected = 0;
                    for (QueryAreaListResponse.AreaDto area : ((QueryAreaListResponse) response).getRows()) {
                        selected = area.getAreaId() == mData.getAreaId() ? names.size() : selected;
                        mAreas.add(area);
                        names.add(area.getAreaName());
                    }
                    fill(mArea, names, selected);
                }
            }
        });
    }

    private void queryGroups() {
        QueryGroupListRequest request = new QueryGroupListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        new InterfaceQueryGroupListImpl().queryGroupList(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    List<String> names = new ArrayList<>();
                    int selected = 0;
                    for (QueryGroupListResponse.GroupDto group : ((QueryGroupListResponse) response).getRows()) {
                        selected = group.getGroupName().equals(mData.getGroupName()) ? names.size() : selected;
                        mGroups.add(group);
                        names.add(group.getGroupName());
                    }
                    fill(mGroup, names, selected);
                }
            }
        });
    }

    /** Shows the names in the spinner with the store's own one selected. */
    private void fill(Spinner spinner, List<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void save() {
        if (TextUtils.isEmpty(text(mName))) {
            ToastShow.showToast(this, "门店名称不能为空", 2000);
            return;
        }
        int areaId = mAreas.isEmpty() ? mData.getAreaId() : mAreas.get(mArea.getSelectedItemPosition()).getAreaId();
        int groupId = mGroups.isEmpty() ? 0 : mGroups.get(mGroup.getSelectedItemPosition()).getGroupId();
        final boolean approval = "approval".equals(mFrom);
        YoopResponseListener listener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    ToastShow.showToast(CustomerInfoActivity.this, approval ? "审批成功" : "保存成功", 2000);
                    finish();
                }
            }
        };
        if (approval) {
            CreateApprovalCusRequest request = new CreateApprovalCusRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setStoreId(mData.getStoreId());
            request.setSource(mData.getSource());
            request.setStoreName(text(mName));
            request.setManager(text(mManager));
            request.setManagerMobile(text(mMobile));
            request.setContact(text(mContact));
            request.setContactMobile(text(mContactMobile));
            request.setContactTele(mData.getManagerTele());
            request.setAddress(text(mAddress));
            request.setBaiduAddr(mData.getBaiduAddr());
            request.setLatitude(mData.getLatitude());
            request.setLongitude(mData.getLongitude());
            request.setArearId(areaId);
            request.setGroupId(groupId);
            request.setCustType(mData.getCustType());
            new InterfaceCreateCooperationApprovalImpl().create(this, request, listener);
        } else {
            AddShopInfoRequest request = new AddShopInfoRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setStoreId(mData.getStoreId());
            request.setStoreName(text(mName));
            request.setManager(text(mManager));
            request.setManagerMobile(text(mMobile));
            request.setContact(text(mContact));
            request.setContactMobile(text(mContactMobile));
            request.setContactTele(mData.getManagerTele());
            request.setAddress(text(mAddress));
            request.setBaiduAddr(mData.getBaiduAddr());
            request.setLatitude(mData.getLatitude());
            request.setLongitude(mData.getLongitude());
            request.setCurLatitude(Constant.CUR_LATITUDE);
            request.setCurLongitude(Constant.CUR_LONGITUDE);
            request.setCurBaiduAddr(Constant.CUR_BAIDUADDRESS);
            request.setArearId(areaId);
            request.setGroupId(groupId);
            request.setCustType(mData.getCustType());
            new InterfaceCustomerInfoImpl().addShopInfo(this, request, listener);
        }
    }
}
