/*
 * Lets the user enter a store manager's mobile number, checks it with isMobile, and looks up the
 * matching customers for the logged-in user's eid and userId. setData appends each returned row to
 * mCustomerList as a CustomerListResponseBean and passes the list to toCustomerInfo. That method
 * opens CustomerInfoActivity directly for zero or one match, or shows a pick list for several.
 * With a list shown, the confirm button sends the chosen customer, or the first one if none was
 * tapped, and resets the list, selection and next button so the next lookup starts clean.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryCustomerListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCustomerListRequest;
import com.torvodor.ypb.proto.visit.response.QueryCustomerListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机验证
 */
public class PhoneVerificationActivity extends BaseActivity {
    @ViewInject(R.id.btn_phone_verification_confirm)
    Button mButton_confirm;
    @ViewInject(R.id.btn_phone_verification_next)
    Button mButton_next;
    @ViewInject(R.id.customer_edittext_managerMobile)
    private ClearEditText mEditText_managerMobile;
    @ViewInject(R.id.show_customerinfo_list)
    private LinearLayout show_customerinfo_list;
    @ViewInject(R.id.customerinfo_list_total)
    private TextView customerinfo_list_total;
    @ViewInject(R.id.customerinfo_list)
    ListViewForScrollView customerinfo_list;
    private final String TAG = "PhoneVerification";

    /**
     * Shared by setData, toCustomerInfo and the confirm button. setData only appends, so the list
     * is cleared after every navigation to keep one lookup's rows from mixing with the next.
     */
    private List<CustomerListResponseBean> mCustomerList = new ArrayList<CustomerListResponseBean>();
    private String mManagerMobile;
    /**
     * The row chosen in the pick list; null means no row has been tapped since the last confirm.
     */
    private CustomerListResponseBean selectedItem = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_verification);
        // Injection finds the annotated views by id in the content view. It must follow
        // setContentView and come before initListener, which uses the injected buttons.
        ViewUtils.inject(this);
        initUi();
        initListener();
    }

    private void initUi() {
        // 初始化Header
        Header header = (Header) getSupportFragmentManager()
                .findFragmentById(R.id.phone_vertfication_header);
        header.initView();
        header.setTitle("手机验证");
        header.img_right.setVisibility(View.GONE);
        header.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(String mManagerMobile) {
        queryMobile(mManagerMobile);
    }


    /**
     * 初始化事件监听
     */
    private void initListener() {
        /**
         * 手机号码下一步
         */
        mButton_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed and stored in mManagerMobile before validation, so later
                // bundles carry exactly what was checked. An invalid entry only shows a centered
                // toast.
                mManagerMobile = mEditText_managerMobile.getText().toString()
                        .trim();
                if (isMobile(mManagerMobile)) {
                    loadData(mManagerMobile);
                } else {
                    Toast toast = Toast.makeText(PhoneVerificationActivity.this,
                            "请输入正确的11位手机号！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        /**
         * 选择确定按钮
         */
        mButton_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to the first customer when the user confirms without tapping a row.
                CustomerListResponseBean bean = getSelectedItem();
                if (bean == null) {
                    bean = mCustomerList.get(0);
                }


                Intent intent = new Intent(
                        com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity.this, CustomerInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "phoneVerification");
                bundle.putString("mManagerMobile", mManagerMobile);
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                startActivity(intent);

                //页面跳转以后，清除显示的ListView中的所有数据源
                selectedItem = null;
                // Resets state for the next lookup: clears the rows, re-enables the next button
                // that toCustomerInfo disabled, and hides the pick list.
                mCustomerList.clear();
                mButton_next.setClickable(true);
                show_customerinfo_list.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据手机号码查询所对应的门店列表
     *
     * @param managerMobile
     */
    public void queryMobile(final String managerMobile) {
        // The request carries the session user's eid and userId along with the number. Only a
        // successful response is cast to QueryCustomerListResponse and passed to setData; any
        // other response changes nothing on screen.
        QueryCustomerListRequest request = new QueryCustomerListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setMobile(managerMobile);
        InterfaceQueryCustomerListImpl interfaceQueryCustomerListImpl = new InterfaceQueryCustomerListImpl();
        interfaceQueryCustomerListImpl.queryCustomerList(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    QueryCustomerListResponse queryCustomerListResponse = (QueryCustomerListResponse) response;
                    setData(queryCustomerListResponse);
                }
            }
        });


    }

    /**
     * 设置数据
     *
     * @param queryCustomerListResponse
     */
    public void setData(QueryCustomerListResponse queryCustomerListResponse) {
        // Copies each row field by field into a bean that can be put into the Intent bundle as a
        // Serializable.
        for (int i = 0; i < queryCustomerListResponse.getRows().size(); i++) {
            CustomerListResponseBean bean = new CustomerListResponseBean();
            QueryCustomerListResponse.CustomerDto customerDto = queryCustomerListResponse
                    .getRows().get(i);
            bean.setAddress(customerDto.getAddress());
            bean.setArearId(customerDto.getArearId());
            bean.setArearName(customerDto.getArearName());
            bean.setBaiduAddr(customerDto.getBaiduAddr());
            bean.setContact(customerDto.getContact());
            bean.setContactMobile(customerDto.getContactMobile());
            bean.setContactTele(customerDto.getContactTele());
            bean.setCustType(customerDto.getCustType());
            bean.setCustTypeName(customerDto.getCustTypeName());
            bean.setGroupName(customerDto.getGroupName());
            bean.setLatitude(customerDto.getLatitude());
            bean.setLongitude(customerDto.getLongitude());
            bean.setManager(customerDto.getManager());
            bean.setManagerMobile(customerDto.getManagerMobile());
            bean.setPicUrl(customerDto.getPicUrl());
            bean.setStoreId(customerDto.getStoreId());
            bean.setStoreName(customerDto.getStoreName());
            mCustomerList.add(bean);
        }
        toCustomerInfo(mCustomerList);
    }

    /**
     * 导航到门店信息完善页面
     *
     * @param mCustomerList
     */
    private void toCustomerInfo(final List<CustomerListResponseBean> mCustomerList) {
        // With several matches, the next button is disabled and the list is shown with a count
        // line; for example, three rows give a line reporting 3 customers. The rows stay in
        // mCustomerList until confirm.
        if (mCustomerList.size() > 1) {
            mButton_next.setClickable(false);
            show_customerinfo_list.setVisibility(View.VISIBLE);
            customerinfo_list_total.setText("共发现 " + mCustomerList.size() + " 家客户，请选择：");
            final PhoneVerificationAdapter adapter = new PhoneVerificationAdapter(this, mCustomerList);
            customerinfo_list.setAdapter(adapter);

            //条目点击事件设置
            customerinfo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selection flags live in the adapter's static isSelected map. Every known
                    // position is set to false, then the tapped one to true, so tapping row 2
                    // after row 0 leaves only row 2 marked before the redraw.
                    for (Integer p : PhoneVerificationAdapter.isSelected.keySet()) {
                        PhoneVerificationAdapter.isSelected.put(p, false);
                    }
                    PhoneVerificationAdapter.isSelected.put(i, true);
                    setSelectedItem(mCustomerList.get(i));
                    adapter.notifyDataSetChanged();
                }
            });

        } else if (mCustomerList.size() == 0 || mCustomerList.size() == 1) {
            Intent intent = new Intent(
                    PhoneVerificationActivity.this, CustomerInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "phoneVerification");
            bundle.putString("mManagerMobile", mManagerMobile);
            // One match sends that bean; no match sends a null data extra. Either way the list is
            // cleared right after, since no choice is pending.
            if (mCustomerList.size() == 1) {
                bundle.putSerializable("data", mCustomerList.get(0));
            } else {
                bundle.putSerializable("data", null);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            mCustomerList.clear();
        }
    }


    public CustomerListResponseBean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(CustomerListResponseBean selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * 验证输入的手机号码是不是正确
     *
     * @param str
     * @return bool
     */
    public static boolean isMobile(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Accepts exactly 11 digits whose first digit is 1 and second is 3, 4, 5, 7 or 8. A
        // 10-digit string, or one whose second digit is 2, fails. Because the caller trims first,
        // surrounding spaces never cause a rejection.
        p = Pattern.compile("^[1][34578][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;

    }
}
