package com.torvodor.yoop.zdbvender.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoginLogImpl;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.LoginLogRequest;
import com.torvodor.ypb.proto.common.response.UserLoginResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录信息的本地读写（"user" 文件）
 */
public class LoginUtil {
    public static final String FLAG_ACCOUNT = "account";
    public static final String FLAG_PHONE = "phone";
    private static final String FILE = "user";

    public static PreferenceAccountInfo getLocalAccountInfo(Context context) {
        SharedPreUtil pre = new SharedPreUtil(context, FILE);
        String flag = pre.getString(SharedPreUtil.KEY_FLAG);
        return new PreferenceAccountInfo(TextUtils.isEmpty(flag) ? FLAG_ACCOUNT : flag,
                pre.getString(SharedPreUtil.KEY_ACCOUNT), pre.getString(SharedPreUtil.KEY_PASSWORD),
                pre.getString(SharedPreUtil.KEY_PHONE));
    }

    /** 账号与密码都已保存时自动登录 */
    public static boolean shouldAutoLogin(PreferenceAccountInfo info) {
        return !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getPassword());
    }

    /** 登录成功：设置会话并保存登录方式、账号、密码与业务员信息 */
    public static void saveLogin(Context context, String flag, String password, User user) {
        Session.instance().setUser(user);
        SharedPreUtil pre = new SharedPreUtil(context, FILE);
        pre.putString(SharedPreUtil.KEY_FLAG, flag);
        pre.putString(SharedPreUtil.KEY_ACCOUNT, user.getLoginName());
        pre.recordPassword(password);
        pre.recordPhone(user.getMobilePhone());
        pre.saveUserInfo(user);
    }

    /**
     * 登录成功：保存会话与登录信息，上报登录日志，带着菜单（及推送消息）进入首页
     */
    public static void onLoginSuccess(Activity activity, UserLoginResponse resp, String flag, String password, Bundle args) {
        User user = new User();
        user.setEid(resp.getEid());
        user.setUserId(resp.getUserId());
        user.setLoginName(resp.getLoginName());
        user.setRealName(resp.getRealName());
        user.setMobilePhone(resp.getMobilePhone());
        user.setEmail(resp.getEmail());
        user.setVenderName(resp.getVenderName());
        user.setUserType(resp.getUserType());
        user.setModifyPriceFlag(resp.getModifyPriceFlag());
        user.setStockName(resp.getStockName());
        user.setCarstockid(resp.getCarstockid());
        saveLogin(activity, flag, password, user);

        LoginLogRequest log = new LoginLogRequest();
        log.setEid(user.getEid());
        log.setUserId(user.getUserId());
        log.setLoginName(user.getLoginName());
        log.setMobile(user.getMobilePhone());
        log.setMobileKey(Constant.IMEI);
        log.setMobileBrand(DeviceUtil.getDeviceBrand());
        log.setMobileType(DeviceUtil.getDeviceModel());
        log.setMachineType("android");
        log.setLoginAdd(Constant.CUR_BAIDUADDRESS);
        new InterfaceLoginLogImpl().loginLog(activity, log, new YoopResponseListener());

        ArrayList<SysModuleBean> menu = new ArrayList<>();
        if (resp.getMenuList() != null) {
            for (UserLoginResponse.MenuDTO dto : resp.getMenuList()) {
                menu.add(new SysModuleBean(dto.getModuleId(), dto.getModuleName(), dto.getModuleType(), dto.getRightValue()));
            }
        }
        Bundle extras = new Bundle();
        extras.putSerializable("menu", menu);
        Serializable message = args == null ? null : args.getSerializable("key_message");
        if (message != null) {
            extras.putSerializable("key_message", message);
        }
        Intent intent = new Intent(activity, HomePageActivty.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.finish();
    }
}
