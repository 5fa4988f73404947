/*
 * Home screen that builds a permission-based menu of three grids from a module list passed in the
 * launching Intent, and opens a business screen for each tapped tile by its display name. onCreate
 * injects the views, loads and splits the module list, then sets the listeners. It also stores the
 * current location, converted from GPS coordinates, in a shared static field, registers a
 * broadcast receiver and starts the push service named by the application. The module lists are
 * static, so a later instance started without extras reuses the last menu. Back must be pressed
 * twice to stop the push service and finish every activity.
 */
package com.torvodor.yoop.zdbvender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceRecordsActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsRecordsActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryApprovalNumImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.StatisticAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.stockcontrol.StockControlActivity;
import com.torvodor.yoop.zdbvender.business.util.MessageSetUtil;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.MapUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryApprovalNumRequest;
import com.torvodor.ypb.proto.approval.response.QueryApprovalNumResponse;
import com.tencent.tauth.Tencent;

import framework.utils.ViewUtils;
import framework.utils.controller.Command;
import framework.utils.controller.Operation;
import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    public static final String TAG = HomeActivity.class.getName();
    @ViewInject(R.id.act_home_gv_general)
    GridViewForScollview act_home_gv_general;
    @ViewInject(R.id.act_home_gv_cx)
    GridViewForScollview act_home_gv_cx;
    @ViewInject(R.id.act_home_gv_fx)
    GridViewForScollview act_home_gv_fx;
    @ViewInject(R.id.home_bottom_bar)
    RadioGroup home_bottom_bar;
    /**
     * Full module list from the last Intent that carried one; being static, it outlives this
     * activity and is reused by receiveData when a new instance gets no extras.
     */
    private static List<SysModuleBean> list_mmb;
    /**
     * Filled by setMenu and read by the grid click listeners, so each list's order must match the
     * order of its grid's adapter.
     */
    private static List<SysModuleBean> list_general;
    private static List<SysModuleBean> list_cx;
    private static List<SysModuleBean> list_fx;
    private TextView text_applynum;
    /**
     * 消息接收
     **/
    public MessageReceiver mMessageReceiver;

    /**
     * Static, so the instance is created once and shared by later HomeActivity instances in the
     * same process.
     */
    public static Tencent mTencent;
    private String appId = "TENCENT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        // Must run before receiveData, because setMenu sets adapters on the injected grid fields.
        ViewUtils.inject(this);

        receiveData();
        initTencent();
        // Runs after receiveData; the grid listeners only read the lists that setMenu has already
        // filled.
        initListener();

        LatLng sourceLatLng = MapUtil.getGPSLatLng(this);
        // Kept in a shared static field that onDestroy sets back to null.
        MapUtil.CUR_LATLNG = MapUtil.gpsToBaiduLatLng(sourceLatLng);

        new MessageSetUtil(this);
        registerMessageReceiver();
        //消息推送上线
        try {
            // The service class is looked up by the name the application holds; if it cannot be
            // found, the error is only logged and the home screen still opens.
            Intent intent = new Intent(TempletApplication.getInstance(), Class.forName(TempletApplication.pushServiceClassName));
            startService(intent);
            LogUtil.dBug(TAG, "消息服务启动成功....");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.dBug(TAG, "消息服务启动失敗....");
        }
    }


    private void initTencent() {
        // Only the first call in the process creates the instance; later activities keep the
        // existing one.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(appId, this);
        }
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                // A missing "menu" key leaves list_mmb null, and removeMessage and setMenu then
                // skip their work; a wrong type throws and is only printed, leaving the grids
                // empty.
                list_mmb = (ArrayList<SysModuleBean>) b.getSerializable("menu");
                removeMessage();
                setMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without extras, the menu from an earlier instance is rebuilt only if it has at least
            // one module.
            if (list_mmb != null && list_mmb.size() > 0) {
                setMenu();
            }
        }
    }

    /**
     * 方法名：setMenu()
     * 功能：设置权限生成的九宫格
     */
    private void setMenu() {
        // Splits modules by type: 1 goes to the general grid, 2 to the fx list, 3 to the cx list,
        // and any other type is shown nowhere. For example, types [1, 3, 2, 5] put the first
        // module in general, the third in cx, the second in fx, and drop the fourth.
        if (list_mmb != null) {
            // New lists are created on each call, so a rebuilt menu never keeps tiles from the
            // previous one.
            list_general = new ArrayList<SysModuleBean>();
            list_fx = new ArrayList<SysModuleBean>();
            list_cx = new ArrayList<SysModuleBean>();

            for (int i = 0; i < list_mmb.size(); i++) {
                if (list_mmb.get(i).getModuleType() == 1) {
                    list_general.add(list_mmb.get(i));
                } else if (list_mmb.get(i).getModuleType() == 2) {
                    list_fx.add(list_mmb.get(i));
                } else if (list_mmb.get(i).getModuleType() == 3) {
                    list_cx.add(list_mmb.get(i));
                }
            }
            act_home_gv_general.setAdapter(new HomeMenuAdapter(list_general, this));
            act_home_gv_cx.setAdapter(new HomeMenuAdapter(list_cx, this));
            act_home_gv_fx.setAdapter(new HomeMenuAdapter(list_fx, this));

        }

    }

    /**
     * Matches the tile's display name exactly; a name with no case does nothing. Some targets open
     * by a direct Intent, others by class name through the Operation helper.
     */
    private void gotoMatchPage(String modulName) {
        Intent intent = new Intent();
        switch (modulName) {
            case "上货":
                // This case replaces the empty Intent made above, while the other direct cases
                // call setClass on it.
                intent = new Intent(this, OnGoodsRecordsActivity.class);
                startActivity(intent);
                break;
            case "订单管理":
                order();
                break;
            case "库存管理":
                intent.setClass(this, StockControlActivity.class);
                startActivity(intent);
                break;
            case "清仓管理":
                intent.setClass(this, ClearanceRecordsActivity.class);
                startActivity(intent);
                break;
            case "我的销售":
                intent.setClass(this, MySaleActivity.class);
                startActivity(intent);
                break;
            case "拜访计划":
                visitplan();
                break;
            case "我的客户":
                customer();
                break;
            case "合作审批":
                cooperationApproval();
                break;
            case "发现新店":
                newstore();
                break;
            case "今日任务":
                task();
                break;
            case "附近商机":
                business();
                break;
            case "退货单管理":
                refund();
                break;

        }

    }


    /**
     * 方法名：initListener()
     * 功能：设置监听
     */
    private void initListener() {
        // Checked before the listener is attached, so this initial selection does not fire
        // onCheckedChanged.
        home_bottom_bar.check(R.id.home_rb_couriermanager);
        home_bottom_bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.home_rb_couriermanager:

                        break;
                    case R.id.home_rb_message:
                        message();
                        break;
                    // The personal and statistics tabs open their screen and then finish this one,
                    // so returning from them does not land on this instance.
                    case R.id.home_rb_mine:
                        personal();
                        finish();
                        break;
                    case R.id.home_rb_statisticanalysis:
                        Intent intent = new Intent(HomeActivity.this, StatisticAnalysisActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
        act_home_gv_general.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list that setMenu gave to this grid's adapter; a grid
                // without an adapter has no items, so the click cannot happen before setMenu runs.
                gotoMatchPage(list_general.get(position).getModuleName());
            }
        });

        act_home_gv_cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoMatchPage(list_cx.get(position).getModuleName());
            }
        });
        act_home_gv_fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoMatchPage(list_fx.get(position).getModuleName());
            }
        });

    }

    /**
     * 方法名：removeMessage()
     * 功能：删除消息列表
     */
    private void removeMessage() {
        // Removes every module whose ID equals either of the two listed values, before setMenu
        // splits the list. For example, IDs [920090, 910070, 5] leave only the module with ID 5.
        if (list_mmb != null && list_mmb.size() > 0) {
            for (int i = 0; i < list_mmb.size(); i++) {
                if (list_mmb.get(i).getModuleId() == 920090
                        || list_mmb.get(i).getModuleId() == 910070) {
                    list_mmb.remove(i);
                    // stay on the same index, the next element has shifted into it
                    i--;
                }
            }
        }
    }

    //任务的跳转
    private void task() {
        // The screen is named as a class-name string under the package prefix and started by the
        // Operation singleton, not by a direct Intent.
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".business.task.TaskActivity";
        Operation.getInstance(HomeActivity.this).sendTurnActivityCmd(cmd);
    }

    //我的客户的跳转
    private void customer() {
        // Same by-name launch as task(), aimed at the customer list screen.
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".business.myclient.MyClientActivity";
        Operation.getInstance(HomeActivity.this).sendTurnActivityCmd(cmd);
    }

    //附近商机的跳转
    private void business() {
        // Same by-name launch as task(), aimed at the nearby business screen.
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".business.nearbusn.NearBusinessActivity";
        Operation.getInstance(HomeActivity.this).sendTurnActivityCmd(cmd);
    }

    //发现新店的跳转
    private void newstore() {
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        startActivity(intent);
    }


    private void order() {
        Intent intent = new Intent(HomeActivity.this, OrderActivity.class);
        startActivity(intent);

    }

    /**
     * 退货单管理
     */
    private void refund() {
        Intent intent = new Intent(this, ReturnOrderActivity.class);
        startActivity(intent);
    }



    private void message() {
    }

    /**
     * 方法名：visitplan()
     * 功能：拜访计划跳转
     */
    private void visitplan() {
        // Same by-name launch as task(), aimed at the visit plan screen.
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".business.plan.PlanActivity";
        Operation.getInstance(HomeActivity.this).sendTurnActivityCmd(cmd);
    }

    /**
     * Same by-name launch as task(); unlike the other launch methods it is public.
     */
    public void cooperationApproval() {
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".business.cooperationapproval.CooperationApprovalActivity";
        Operation.getInstance(HomeActivity.this).sendTurnActivityCmd(cmd);
    }

    private void personal() {
        Intent intent = new Intent(HomeActivity.this, PersonalActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared location set in onCreate, so later readers see null rather than a
        // stale position.
        MapUtil.CUR_LATLNG = null;
        // The receiver is unregistered only if registerMessageReceiver created it.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * Set on the first back press and left true afterwards; startExit marks when the current exit
     * window began.
     */
    boolean mExit = false;
    long startExit = 0;
    long endExit = 0;

    /**
     * Two back presses within 3000 ms close the app. For example, a press at 0 ms and another at
     * 2500 ms exits. A second press at 4000 ms shows the toast again and starts a new window.
     */
    public boolean HomeExit() {
        // Later presses compare against startExit; a press outside the window restarts the window
        // and shows the prompt again instead of exiting.
        if (mExit) {
            endExit = System.currentTimeMillis();
            if ((endExit - startExit) <= 3000) {
                // Finishes this activity through the superclass, then stops the push service
                // started in onCreate and finishes every activity the manager tracks.
                super.finish();
                try {
                    Intent intent = new Intent(TempletApplication.getInstance(), Class.forName(TempletApplication.pushServiceClassName));
                    stopService(intent);
                    System.out.println("停止服务成功!!!!");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    System.out.println("停止服务失败!!!!");
                }
                ZdbVenderActivityManager.getInstance().finishAllActivity();
            } else {
                startExit = System.currentTimeMillis();
                endExit = 0;
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                mExit = true;
            }
            LogUtil.dBug("key_back", "mExit");
        } else {
            startExit = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            mExit = true;
            LogUtil.dBug("key_back", "再按一次退出！");
        }
        // Always reports the back key as handled, so the default back action never runs here.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return HomeExit();
        }
        // Only back is consumed here; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The approval count is requested on each resume, but only when the badge view is present.
        if (text_applynum != null) {
            queryApprovalNum(); //查询申请入驻审批数量
        }
    }

    /**
     * 查询申请入驻审批数量
     */
    private void queryApprovalNum() {
        QueryApprovalNumRequest request = new QueryApprovalNumRequest();
        // The request carries the enterprise ID and user ID of the current session user, so a user
        // must be logged in.
        request.setEid(Session.instance().getUser().getEid());//企业ID
        request.setUserId(Session.instance().getUser().getUserId());//用户ID
        InterfaceQueryApprovalNumImpl interfaceQueryApprovalNumImpl = new InterfaceQueryApprovalNumImpl();
        interfaceQueryApprovalNumImpl.queryApprovalNum(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                QueryApprovalNumResponse qResponse = (QueryApprovalNumResponse) response;
                // On failure the badge keeps whatever it showed before; on success a count of zero
                // hides it, and any other count is shown as text.
                if (qResponse.isSuccess()) {
                    if (qResponse.getApplyNum() == 0) {
                        text_applynum.setVisibility(View.GONE);
                    } else {
                        text_applynum.setText(String.valueOf(qResponse.getApplyNum()));
                        text_applynum.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }


    /**
     * Listens for the app's internal broadcast action; it is the receiver that
     * registerMessageReceiver registers and onDestroy unregisters.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constant.ACTION_INSIDE_RECEIVER)) {
            }
        }

    }

    /**
     * Called from onCreate; the filter admits only the one internal action, and the field keeps
     * the receiver so onDestroy can unregister it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ACTION_INSIDE_RECEIVER);
        registerReceiver(mMessageReceiver, filter);
    }
}
