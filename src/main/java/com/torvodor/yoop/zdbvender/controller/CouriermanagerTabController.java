/*
 * Builds the courier home tab by inflating the home layout, binding its views, sorting the shared
 * module list into four grids by module type, and sending taps on a grid item to a feature screen
 * chosen by module name. initContentView sets the call order: initData fills the four lists before
 * initListener reads them, so listeners go only on non-empty grids. At the same time, reqCxStore
 * asks the server for car-sale warehouses, picks one for the session user, shows its name and
 * saves that choice as JSON in shared preferences. Badge counts on some grid items come from a
 * local photo table, a local order cache and a route-visit request.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.NetUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomeMenuAdapter;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CarStoreUserBean;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CxstoreChosenActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementActivity;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentListActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipListListActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.AttendanceActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.business.loans.LoansActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessListActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.payee.PayeeRecordsActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentRouteVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreCurrentPromotionActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskListActivity;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.VenderGoodsListAct;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import framework.utils.controller.Command;
import framework.utils.controller.Operation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快递员
 */
public class CouriermanagerTabController extends TabController {
    /**
     * Request code used when the scan screen is started for a result. The hosting Activity gets
     * the scan result back under this code.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Each grid below has a header or container view. setMenu hides both when the grid's module
     * list ends up empty, so a missing section means it had no modules, not that it failed to
     * load.
     */
    @BindView(R.id.act_home_gv_general)
    GridViewForScollview act_home_gv_general;
    @BindView(R.id.act_home_gv_business_management)
    GridViewForScollview act_home_gv_business_management;
    @BindView(R.id.act_home_gv_fx)
    GridViewForScollview act_home_gv_fx;
    @BindView(R.id.act_home_gv_cx)
    GridViewForScollview act_home_gv_cx;
    /**
     * Shows the chosen car-sale warehouse name, or the unassigned text when none can be chosen.
     * Tapping it opens the warehouse chooser, and the public getter lets the host screen update
     * it.
     */
    @BindView(R.id.act_home_tv_cx)
    TextView acthome_tv_cx;
    @BindView(R.id.home_ll_general)
    LinearLayout home_ll_general;
    @BindView(R.id.home_tv_general)
    TextView home_tv_general;
    @BindView(R.id.home_ll_fx)
    LinearLayout home_ll_fx;
    @BindView(R.id.home_tv_fx)
    TextView home_tv_fx;
    @BindView(R.id.home_rl_cx)
    RelativeLayout home_rl_cx;
    @BindView(R.id.home_ll_business_management)
    LinearLayout home_ll_business_management;
    @BindView(R.id.home_tv_cx)
    TextView home_tv_cx;

    /**
     * These views form the loan banner. setViewByAppType shows it only when
     * TempletApplication.mShowLoan is true. Closing it only hides the layout in this inflated view
     * and stores nothing.
     */
    @BindView(R.id.fragment_home_beeimage)
    ImageView fragment_home_beeimage;
    @BindView(R.id.fragment_home_beelayout)
    RelativeLayout fragment_home_beelayout;
    @BindView(R.id.fragment_home_closebee)
    ImageView fragment_home_closebee;


    /**
     * After initData this field points to the same list object as HomePageActivty.list_mmb, so the
     * module removal in setMenu also changes that shared list.
     */
    private List<SysModuleBean> list_mmb = new ArrayList<>();  //模块列表
    /**
     * The four lists below are rebuilt in setMenu. The click listeners read them by grid position,
     * so each list must stay the one its adapter was built with.
     */
    private List<SysModuleBean> list_general = new ArrayList<>();  //普通模块列表
    private List<SysModuleBean> list_cx = new ArrayList<>();  //商品车销模块列表
    private List<SysModuleBean> list_business_management = new ArrayList<>();  //业务管理
    private List<SysModuleBean> list_fx = new ArrayList<>();  //订单分销模块列表

    /**
     * Adapters are kept as fields so the badge queries can call setApplynum on them. An adapter
     * stays null while its section has no modules, which is why the query methods check for null
     * first.
     */
    public HomeMenuAdapter _generalAdapter = null;
    public HomeMenuAdapter _fxAdapter = null;
    public HomeMenuAdapter mBusinessManagerAdapter = null;

    public TextView getActhome_tv_cx() {
        return acthome_tv_cx;
    }

    public CouriermanagerTabController(Context context) {
        super(context);
    }

    @Override
    public View initContentView(Context mContext) {
        // The view is inflated with the field mContext; the mContext parameter is not used.
        View v = View.inflate(this.mContext, R.layout.act_home, null);
        // Binding has to come before initData, because setMenu sets adapters and visibility on the
        // bound views.
        ButterKnife.bind(this,v);
        initData();
        // The warehouse request is asynchronous. Its callback sets the session warehouse and the
        // label some time after this method returns.
        reqCxStore();
        // Has to run after initData, because it decides which grids get listeners from the sizes
        // of the lists setMenu just filled.
        initListener();
        setViewByAppType();
        return v;
    }

    private void setViewByAppType() {
        // The banner shows or hides only from the application-wide flag.
        fragment_home_beelayout.setVisibility(TempletApplication.mShowLoan ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Takes the module list the home activity already holds instead of loading one.
        list_mmb = HomePageActivty.list_mmb;

        // Both branches call setMenu. With entries, any exception from setMenu is caught and
        // printed, so the tab still inflates with whatever setMenu finished. When the list is
        // null, setMenu does nothing; when it is empty, setMenu hides all four sections.
        if (list_mmb != null && list_mmb.size() > 0) {
            try {
                setMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setMenu();
        }
    }

    private void setMenu() {
        // A null module list leaves the four lists empty and changes no visibility, so the
        // sections stay as the layout declares them and initListener attaches no grid listeners.
        if (list_mmb != null) {
            // An explicit iterator is used so entries can be removed during the pass. Calling
            // list.remove inside a for-each loop would throw ConcurrentModificationException.
            Iterator<SysModuleBean> iterator = list_mmb.iterator();
            while (iterator.hasNext()) {
                SysModuleBean module = iterator.next();
                if (module.getModuleId() == 910160 || module.getModuleId() == 910050) {
                    // Only the two listed module ids go through this rights check. Each one's
                    // right value is turned into a binary string and tested with
                    // FunctionRights.checkRights at argument 1, and a failing module is dropped
                    // before sorting.
                    if(!FunctionRights.checkRights(Integer.toBinaryString(module.getRightValue()),1)){
                        iterator.remove();
                    }
                }
            }
            // New lists on every call, so calling setMenu again does not duplicate entries in any
            // section.
            list_general = new ArrayList<SysModuleBean>();
            list_fx = new ArrayList<SysModuleBean>();
            list_cx = new ArrayList<SysModuleBean>();
            list_business_management = new ArrayList<SysModuleBean>();

            // Sorts by module type: 1 goes to general, 2 to distribution, 3 to car sale and 6 to
            // business management. A module of any other type is in no grid. For example, a type 6
            // module shows only in the business management grid.
            for (int i = 0; i < list_mmb.size(); i++) {
                if (list_mmb.get(i).getModuleType() == 1) {  //其他类型1
                    list_general.add(list_mmb.get(i));
                } else if (list_mmb.get(i).getModuleType() == 2) {  //分销2
                    SysModuleBean moduleBean = list_mmb.get(i);
                    if(moduleBean!=null) {
                        list_fx.add(moduleBean);
                    }
                } else if (list_mmb.get(i).getModuleType() == 3) {  //车销3
                    list_cx.add(list_mmb.get(i));
                } else if (list_mmb.get(i).getModuleType() == 6) {  //业务管理6
                    list_business_management.add(list_mmb.get(i));
                }
            }


            // Badge queries run only after _generalAdapter is assigned, because both write their
            // counts into it. queryPicNum reads the database right away, while querydayTaskNum
            // fills its badge when the server replies.
            if (!list_general.isEmpty()) {
                _generalAdapter = new HomeMenuAdapter(list_general, mContext);
                act_home_gv_general.setAdapter(_generalAdapter);
                queryPicNum();
                querydayTaskNum();
            } else {
                home_ll_general.setVisibility(View.GONE);
                act_home_gv_general.setVisibility(View.GONE);
            }

            // This section's adapter gets no badge queries.
            if (!list_business_management.isEmpty()) {
                mBusinessManagerAdapter = new HomeMenuAdapter(list_business_management, mContext);
                act_home_gv_business_management.setAdapter(mBusinessManagerAdapter);
            } else {
                home_ll_business_management.setVisibility(View.GONE);
                act_home_gv_business_management.setVisibility(View.GONE);
            }

            // The draft-order badge needs _fxAdapter, so queryOrderNum is called only after it is
            // set.
            if (!list_fx.isEmpty()) {
                _fxAdapter = new HomeMenuAdapter(list_fx, mContext);
                act_home_gv_fx.setAdapter(_fxAdapter);
                queryOrderNum();
            } else {
                home_ll_fx.setVisibility(View.GONE);
                act_home_gv_fx.setVisibility(View.GONE);
            }


            // The car-sale adapter is not kept in a field, so no badge count can be set on this
            // grid from here.
            if (!list_cx.isEmpty()) {
                act_home_gv_cx.setAdapter(new HomeMenuAdapter(list_cx, mContext));
            } else {
                home_rl_cx.setVisibility(View.GONE);
                act_home_gv_cx.setVisibility(View.GONE);
            }
        }
    }


    private void initListener() {
        // A listener is attached only to a grid that got modules in setMenu. A hidden, empty grid
        // gets no listener.
        if (list_general.size() > 0) {
            act_home_gv_general.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long arg3) {
                    // The position indexes the same list the adapter shows. The module name picks
                    // the target screen and the right value decides whether it may open.
                    gotoMatchPage(list_general.get(position).getModuleName(),
                            list_general.get(position).getRightValue());
                }
            });
        }

        if (list_business_management.size() > 0) {
            act_home_gv_business_management.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long arg3) {
                    gotoMatchPage(list_business_management.get(position).getModuleName(),
                            list_business_management.get(position).getRightValue());
                }
            });
        }

        if (list_cx.size() > 0) {
            act_home_gv_cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long arg3) {
                    gotoMatchPage(list_cx.get(position).getModuleName(), list_cx.get(position)
                            .getRightValue());
                }
            });
        }

        if (list_fx.size() > 0) {
            act_home_gv_fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long arg3) {
                    gotoMatchPage(list_fx.get(position).getModuleName(), list_fx.get(position)
                            .getRightValue());
                }
            });
        }

        // The warehouse label always gets its listener, even when the car-sale section is hidden
        // because it has no modules.
        acthome_tv_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CxstoreChosenActivity.class);
                mContext.startActivity(intent);
            }
        });

        fragment_home_beeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the loan screen from the banner image.
                Intent intent = new Intent(mContext, LoansActivity.class);
                mContext.startActivity(intent);
            }
        });
        fragment_home_closebee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner only until this view is inflated again; no preference is saved.
                fragment_home_beelayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击跳转页面
     *
     * @param modulName
     */
    private void gotoMatchPage(String modulName, int right_value) {
        // A right value of exactly 0 blocks every module with a no-permission toast. Any other
        // value, negative included, goes on to the switch.
        if (right_value == 0) {//无权限
            Toast.makeText(mContext, "您没有权限进行此操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stores the current Wi-Fi state in a static field on every allowed tap, before the target
        // screen starts, so screens opened from here can read it.
        Constant.IS_WIFI_CONNECTED = NetUtil.isWifiConnected(TempletApplication.getInstance());
        // Cases that open a screen with setClass share this intent. The other cases build their
        // own intent or use a helper.
        Intent intent = new Intent();
        // A switch on a String compares with equals, so the module name from the server must match
        // a label here exactly, including every character.
        switch (modulName) {
            // Cases that log an operation cast mContext to HomePageActivty, so this controller has
            // to be created with that activity as its context, or those taps throw
            // ClassCastException.
            case "拜访计划"://拜访计划
                ((HomePageActivty) mContext).recordOperation("vender.visitplan");
                visitplan();
                break;
            case "当前促销"://当前促销
                ((HomePageActivty) mContext).recordOperation("vender.prombill");
                promPosters();
                break;
            case "业务报单管理"://业务报单管理
                reportOrder();
                break;
            case "新增客户"://新增客户
                newstore();
                break;
            case "附近商机"://附近商机
                ((HomePageActivty) mContext).recordOperation("vender.nbo");
                business();
                break;
            case "我的客户"://我的客户
                ((HomePageActivty) mContext).recordOperation("vender.myclient");
                customer();
                break;
            case "今日任务"://今日任务
                ((HomePageActivty) mContext).recordOperation("vender.todaytask");
                task();
                break;
            case "退货单管理"://退货单管理
                refund();
                break;
            case "上货"://上货
                ((HomePageActivty) mContext).recordOperation("vender.exhibitgoods");
                // Warehouse-bound screens open only when the session's car stock id is above -1.
                // reqCxStore sets this id from the server list. Otherwise a toast asks the user to
                // contact the company administrator.
                if (Session.instance().getUser().getCarstockid() > -1) {
                    intent.setClass(mContext, CXOrdersActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您当前未分配车销仓，请联系公司管理员", Toast.LENGTH_SHORT).show();
                }
                break;
            case "退仓管理"://退仓管理
                ((HomePageActivty) mContext).recordOperation("vender.purstockmanage");
                if (Session.instance().getUser().getCarstockid() > -1) {
                    intent.setClass(mContext, ReturnStockManageActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您当前未分配车销仓，请联系公司管理员", Toast.LENGTH_SHORT).show();
                }
                break;
            case "订单管理"://订单管理
                order();
                break;
            case "商品清单": //商品清单
                ((HomePageActivty) mContext).recordOperation("vender.commodity");
                intent.setClass(mContext, VenderGoodsListAct.class);
                mContext.startActivity(intent);
                break;
            case "库存管理":
                ((HomePageActivty) mContext).recordOperation("vender.stockmanage");
                if (Session.instance().getUser().getCarstockid() > -1) {
                    intent.setClass(mContext, InventoryManagementActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您当前未分配车销仓，请联系公司管理员", Toast.LENGTH_SHORT).show();
                }
                break;
            case "车销单":
                if (Session.instance().getUser().getCarstockid() > -1) {
                    intent.setClass(mContext, MySaleActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您当前未分配车销仓，请联系公司管理员", Toast.LENGTH_SHORT).show();
                }
                break;
            case "补货":
                toReplenishment();
                break;
            case "合作审批":
                cooperationApproval();
                break;
            case "日报":
                toReportFormList();
                break;
            case "待处理照片":
                ((HomePageActivty) mContext).recordOperation("vender.pendingphotos");
                toHandlingPic();
                break;
            case "待提交单据":
                toSheetDraft();
                break;
            case "扫码合作":
                toScan();
                break;
            case "客户欠款":
                toCustomerArrars();
                break;
            case "收款确认":
                ((HomePageActivty) mContext).recordOperation("vender.confirmreceive");
                payeeRecords();
                break;
            case "收款记录":
                toReceiptsRecord();
                break;
            case "考勤":
                toAttendance();
                break;
            case "车辆里程":
                toVehicleManagement();
                break;
            case "工作轨迹":
                toOperationTrochoid();
                break;
            case "缺货记录":
                toOutOfStockRecord();
                break;
            case "往来单据":
                toContactBill();
                break;
            case "送货单":
                toSendGoodsBill();
                break;
            case "旧货单管理":
                toJunkOrderList();
                break;
            case "对账单":
                toAccountStatement();
                break;
            case "流程审批":
                toProcess();
                break;
            case "促销申请":
                toPromApply();
                break;
            case "派车单":
                toDispatchCar();
                break;

            // A module name not listed here does nothing on tap: no screen, no toast. The
            // permission check and the Wi-Fi update above have still run.
            default:
                break;
        }

    }

    /**
     * 派车单
     */
    private void toDispatchCar() {
        Intent intent=new Intent(mContext, DispatchSlipListListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 促销申请
     */
    private void toPromApply() {
        Intent intent=new Intent(mContext, PromApplyListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 考勤
     */
    private void toAttendance() {
        Intent intent=new Intent(mContext,AttendanceActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 车辆里程管理
     */
    private void toVehicleManagement() {
        // The vehicle and track screens are started through their own static start methods, which
        // take an Activity, so mContext must be one.
        VehicleManagementActivity.start((Activity) mContext);
    }

    /**
     * 工作轨迹
     */
    private void toOperationTrochoid() {
        WorkingTrackActivity.start((Activity) mContext);
    }

    /**
     * 收款记录
     */
    private void toReceiptsRecord() {
        Intent intent=new Intent(mContext, ReceiptsRecordActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 缺货记录
     */
    private void toOutOfStockRecord() {
        Intent intent=new Intent(mContext, OutOfStockRecordActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 往来单据
     */
    private void toContactBill() {
        Intent intent=new Intent(mContext, ContactBillActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 送货单
     */
    private void toSendGoodsBill() {
        Intent intent=new Intent(mContext, DeliveryDocumentsActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 对账单
     */
    private void toAccountStatement() {
        Intent intent=new Intent(mContext, AccountStatementActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 补货
     */
    private void toReplenishment() {
        Intent intent = new Intent(mContext, ReplenishmentListActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 旧货单管理
     */
    private void toJunkOrderList() {
        Intent intent = new Intent(mContext, JunkOrderListActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 日报
     */
    private void toReportFormList() {
        Intent intent = new Intent(mContext, ReportFormActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 客户欠款
     */
    private void toCustomerArrars() {
        Intent intent=new Intent(mContext, CustomerarrearsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 待提交单
     */
    private void toSheetDraft() {
        Intent intent = new Intent(mContext, PendingOrderActivity.class);
        // Passes -1L as the long extra storeId to the pending order screen.
        intent.putExtra("storeId", -1L);
        mContext.startActivity(intent);
    }

    /**
     * 扫码
     */
    private void toScan() {
        // Asks for the camera permission with request code 2 only when PermissionUtil.isMNC() is
        // true and the permission is not granted. In that case this tap does not start the scan;
        // the permission result goes to the hosting BaseActivity.
        if (PermissionUtil.isMNC()) {
            if (!PermissionUtil.checkPermissionStatus(mContext, permission.CAMERA)) {
                PermissionUtil.requestPermission((BaseActivity)mContext,permission.CAMERA,2);
            }else{
                onScan();
            }
        }else{
            onScan();
        }
    }

    private void onScan() {
        // Starts the scan through an action string instead of a class. setPackage limits it to a
        // handler inside this app's own package, and the result comes back to the hosting Activity
        // under REQUEST_CODE.
        Intent _Intent = new Intent("com.google.zxing.client.android.SCAN");
        _Intent.addCategory(Intent.CATEGORY_DEFAULT);
        _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _Intent.setPackage(mContext.getApplicationContext().getPackageName());
        ((Activity) mContext).startActivityForResult(_Intent, REQUEST_CODE);
    }

    /**
     * 跳转到待处理照片画面
     */
    private void toHandlingPic() {
        // Passes -1 to the pending photos screen's start method.
        PendingPhotosActivity.start(mContext, -1);
    }

    /**
     * 每日任务跳转
     */
    private void task() {
        // Either coordinate being exactly 0 counts as having no location yet. For example,
        // latitude 31.2 with longitude 0 is blocked with a toast shown for 2000 ms instead of
        // opening the task list.
        if (Constant.CUR_LATITUDE == 0 || Constant.CUR_LONGITUDE == 0) {
            ToastShow.showToast(mContext,"未获取定位信息,请稍等片刻!",2000);
            return;
        }
        Intent _Intent = new Intent(mContext, TaskListActivity.class);
        Bundle bundle = new Bundle();
        // The coordinates go in a Bundle under latitude and longitude keys, which the task list
        // screen reads to work relative to the user's position.
        bundle.putDouble("latitude", Constant.CUR_LATITUDE);
        bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
        _Intent.putExtras(bundle);
        mContext.startActivity(_Intent);
    }

    /**
     * 我的客户跳转
     */
    private void customer() {
        // Same location rule as the task list: no client list opens until both static coordinates
        // are non-zero.
        if (Constant.CUR_LATITUDE == 0 || Constant.CUR_LONGITUDE == 0) {
            ToastShow.showToast(mContext,"未获取定位信息,请稍等片刻!",2000);
            return;
        }
        Intent _Intent = new Intent(mContext, MyClientListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", Constant.CUR_LATITUDE);
        bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
        _Intent.putExtras(bundle);
        mContext.startActivity(_Intent);
    }

    /**
     * 附近商机跳转
     */
    private void business() {
        // Same location rule: nearby business leads need a non-zero latitude and longitude first.
        if (Constant.CUR_LATITUDE == 0 || Constant.CUR_LONGITUDE == 0) {
            ToastShow.showToast(mContext,"未获取定位信息,请稍等片刻!",2000);
            return;
        }
        Intent _Intent = new Intent(mContext, NearBusinessListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", Constant.CUR_LATITUDE);
        bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
        _Intent.putExtras(bundle);
        mContext.startActivity(_Intent);
    }

    /**
     * 新增客户跳转
     */
    private void newstore() {
        Intent _Intent = new Intent(mContext, PhoneVerificationActivity.class);
        mContext.startActivity(_Intent);
    }

    /**
     * 订单管理跳转
     */
    private void order() {
        Intent _Intent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(_Intent);
    }


    /**
     * 退货单管理
     */
    private void refund() {
        Intent _Intent = new Intent(mContext, ReturnReportActivity.class);
        mContext.startActivity(_Intent);
    }

    /**
     * 业务报单
     */
    private void reportOrder() {
        Intent intent = new Intent(mContext, ReportOrderListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 拜访计划跳转
     */
    private void visitplan() {
        // The visit plan also needs a location before it opens, even though no coordinates are
        // passed to it.
        if (Constant.CUR_LATITUDE == 0 || Constant.CUR_LONGITUDE == 0) {
            ToastShow.showToast(mContext,"未获取定位信息,请稍等片刻!",2000);
            return;
        }
        Command _Command = new Command(1);
        // The target screen is named by a string and opened through the Operation command path
        // instead of an Intent, so the compiler will not catch a rename of that class.
        _Command.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.plan.PlanActivity";
        Operation.getInstance(mContext).sendTurnActivityCmd(_Command);
    }

    /**
     * 合作审批
     */
    private void cooperationApproval() {
        Command _Command = new Command(1);
        // Opens the cooperation approval screen the same way, by a class name string in a Command
        // of type 1.
        _Command.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.cooperationapproval.CooperationApprovalActivity";
        Operation.getInstance(mContext).sendTurnActivityCmd(_Command);
    }

    /**
     * 收款确认
     */
    private void payeeRecords() {
        Intent _Intent = new Intent(mContext, PayeeRecordsActivity.class);
        mContext.startActivity(_Intent);
    }

    /**
     * 当前促销
     */
    private void promPosters() {
        Intent intent = new Intent(mContext, StoreCurrentPromotionActivity.class);
        // Passes enter_type 0 to the current promotion screen.
        intent.putExtra("enter_type", 0);
        mContext.startActivity(intent);
    }


    /**
     * 流程审批
     */
    private void toProcess() {
        Intent intent = new Intent(mContext, CheckTechnologicalProcessListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 获取车销仓
     */
    private void reqCxStore() {
        // Asks the common service for the warehouse list with arguments 3 and 0, passed as given.
        // The result only decides the session warehouse and the label.
        Call<BaseNewResponse<List<StockBean>>> carstockListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryWarehouseList(3,0);
        carstockListResponseCall.enqueue(new Callback<BaseNewResponse<List<StockBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<StockBean>>> call, Response<BaseNewResponse<List<StockBean>>> response) {
                // An unsuccessful HTTP status leaves the session warehouse untouched and only
                // shows the unassigned text.
                if (response.isSuccessful()) {
                    List<StockBean> carStockBeanList = response.body().getResult();
                    if (carStockBeanList != null && carStockBeanList.size() > 0) {
                        // With no saved choices at all, the first warehouse the server returned
                        // becomes the session warehouse.
                        String carStoreData = SharedPreUtil.getPreferString("carstore_data", "");
                        if (TextUtils.isEmpty(carStoreData)) {
                            Session.instance().getUser().setCarstockid(carStockBeanList.get(0).getStockId());
                            Session.instance().getUser().setStockName(carStockBeanList.get(0).getStockName());
                            acthome_tv_cx.setText(carStockBeanList.get(0).getStockName());
                        } else {
                            Gson gson = new Gson();
                            List<CarStoreUserBean> mlist = gson.fromJson(carStoreData, new TypeToken<List<CarStoreUserBean>>() {
                            }.getType());
                            if (mlist != null && mlist.size() > 0) {
                                int count = 0;
                                boolean flag = false;
                                // For each server warehouse, every saved record is checked for the
                                // same warehouse id, enterprise id and user id. A match sets the
                                // session and the label, and if several match, the last one wins.
                                // Example: server list [A id 5, B id 8] with this user's saved id
                                // 8 picks B, while a saved id 9 falls back to A.
                                for (StockBean bean : carStockBeanList) {
                                    count++;
                                    int carId = bean.getStockId();
                                    for (int i = 0; i < mlist.size(); i++) {
                                        CarStoreUserBean saveBean = mlist.get(i);
                                        if (carId == saveBean.getCarStoreId() && Session.instance().getUser().getEid() == saveBean.geteId() && Session.instance().getUser().getUserId() == saveBean
                                                .getUesrId()) {
                                            Session.instance().getUser().setCarstockid(bean.getStockId());
                                            Session.instance().getUser().setStockName(bean.getStockName());
                                            acthome_tv_cx.setText(bean.getStockName());
                                            flag = true;
                                        }

                                    }
                                    // count equals the list size only on the last outer pass. So
                                    // the fallback to the first warehouse is applied once, after
                                    // every server warehouse has been checked against the saved
                                    // records.
                                    if (count == carStockBeanList.size()) {
                                        if (!flag) {
                                            Session.instance().getUser().setCarstockid(carStockBeanList.get(0).getStockId());
                                            Session.instance().getUser().setStockName(carStockBeanList.get(0).getStockName());
                                            acthome_tv_cx.setText(carStockBeanList.get(0).getStockName());
                                        }
                                    }
                                }

                            }

                        }

                        // Saves whatever warehouse the session holds now, so the next launch finds
                        // this user's choice in the saved records.
                        saveCarstoreData();
                    } else {
                        // An empty or null result list shows the unassigned text and leaves the
                        // session warehouse id as it was.
                        acthome_tv_cx.setText("未分配");
                    }
                } else {
                    acthome_tv_cx.setText("未分配");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<StockBean>>> call, Throwable t) {
                // A network failure is treated the same as an empty list: the label shows
                // unassigned and nothing is saved.
                acthome_tv_cx.setText("未分配");
            }
        });
    }

    /**
     * 保存当前默认车销仓
     */
    private void saveCarstoreData() {
        // Builds one record from the session, keyed by enterprise id and user id, that holds the
        // current warehouse id and name.
        CarStoreUserBean carStoreUserBean = new CarStoreUserBean();
        carStoreUserBean.seteId(Session.instance().getUser().getEid());
        carStoreUserBean.setUesrId(Session.instance().getUser().getUserId());
        carStoreUserBean.setCarStoreId(Session.instance().getUser().getCarstockid());
        carStoreUserBean.setCarStoreName(Session.instance().getUser().getStockName());
        String carStoreData = SharedPreUtil.getPreferString("carstore_data", "");
        // With nothing saved yet, a one-element JSON array is written.
        if (TextUtils.isEmpty(carStoreData)) {
            List<CarStoreUserBean> mCarStoreList = new ArrayList<>();
            mCarStoreList.add(carStoreUserBean);
            Gson gs = new Gson();
            String new_record = gs.toJson(mCarStoreList);
            SharedPreUtil.setPreferString("carstore_data", new_record);
        } else {
            Gson gson = new Gson();
            List<CarStoreUserBean> mlist = gson.fromJson(carStoreData, new TypeToken<List<CarStoreUserBean>>() {
            }.getType());
            // If the saved JSON parses to null or an empty list, nothing is written back.
            if (mlist != null && mlist.size() > 0) {
                int count = 0;
                // The first record for this enterprise and user is updated in place and the loop
                // stops. If none matches, the new record is appended when the last record is
                // passed. The list then has one more entry, so the loop checks it next, finds it
                // matches, sets the same values and breaks. Example: saved [eid 1, user 2] with
                // session eid 1, user 3 ends with two records.
                for (int i = 0; i < mlist.size(); i++) {
                    CarStoreUserBean bean = mlist.get(i);
                    if (bean.geteId() == Session.instance().getUser().getEid() && bean.getUesrId() == Session.instance().getUser().getUserId()) {
                        mlist.get(i).setCarStoreId(Session.instance().getUser().getCarstockid());
                        mlist.get(i).setCarStoreName(Session.instance().getUser().getStockName());
                        break;
                    } else {
                        count++;
                        if (count == mlist.size()) {
                            mlist.add(carStoreUserBean);
                        }
                    }

                }
                // The whole list is written back, so records for other users on this device are
                // kept.
                Gson gs = new Gson();
                String new_record = gs.toJson(mlist);
                SharedPreUtil.setPreferString("carstore_data", new_record);
            }
        }

    }

    /**
     * 查询数据库，以状态不为6的照片数量显示待处理照片数量
     */
    private void queryPicNum() {
        // Loads every stored visit photo for the session enterprise and user from the local table.
        // This runs on the calling thread.
        StoreTakeHelper dBImgHelper = new StoreTakeHelper(mContext);
        List<VisitPhotoBean> list = dBImgHelper.getAllTakeData(String.valueOf(Session.instance().getUser().getEid()), String.valueOf(Session.instance().getUser().getUserId()));
        int i = 0;
        // Counts photos with status 6. The badge is the total minus that count, so 5 photos with 2
        // at status 6 show 3.
        for (VisitPhotoBean bean : list) {
            if (bean.getStatus() == 6)
                i++;

        }
        // The adapter matches the badge to a grid item by its label. If no module has that label,
        // nothing is shown.
        if (_generalAdapter != null)
            _generalAdapter.setApplynum("待处理照片", list.size() - i);
    }

    private void querydayTaskNum() {
        QueryCurrentRouteVisitStoreListRequest request = new QueryCurrentRouteVisitStoreListRequest();
        // Sends the current static coordinates, which may still be 0 if no location has arrived
        // when the tab is built.
        request.setLatitude(Constant.CUR_LATITUDE);
        request.setLongitude(Constant.CUR_LONGITUDE);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> currentRouteVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).queryCurrentRouteVisitStoreList(paramsMap);
        currentRouteVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Response<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> response) {
                // Closes the shared progress dialog as soon as any response arrives, before the
                // body is checked.
                Base.getInstance().closeProgressDialog();
                // A missing body or result ends the callback before the success check, so the
                // badge keeps its previous value.
                if (response == null || response.body() == null || response.body().getResult() == null) {
                    return;
                }
                BaseNewResponse<QueryCurrentRouteVisitStoreListResponse> cvsresponse = response.body();
                if (cvsresponse != null && cvsresponse.isSuccess()) {
                    // The badge is the route's total store count minus the visited count. For
                    // example, 12 stores with 9 visited shows 3 for today's tasks.
                    if (_generalAdapter != null)
                        _generalAdapter.setApplynum("今日任务", cvsresponse.getResult().getTotalCount() - cvsresponse.getResult().getVisitCount());
                }
            }

            // A failed request is ignored: no badge update and no message.
            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * 查询未提交单据订单数量
     */
    private void queryOrderNum() {
        // Reads the local order cache for the session enterprise and user, passing -1 for the last
        // two arguments. The number of cached orders becomes the draft documents badge.
        OrderCacheHelper helper = new OrderCacheHelper(mContext);
        List<OrderCacheBean> list_ocb = helper.getOrderCacheList(Session.instance().getUser()
                .getEid(), Session.instance().getUser().getUserId(), -1, -1);
        if (_fxAdapter != null)
            _fxAdapter.setApplynum("待提交单据", list_ocb.size());
    }


}
