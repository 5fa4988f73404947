/*
 * Chooses a base URL for each backend service (file, login, message, register, update, vender)
 * from a run mode and TempletApplication.appType. It serializes that choice with Gson as JSON
 * under key "server" in the private preferences file "server", and later reads that JSON, patches
 * one entry of it, or replaces it. init or the bean overload of setServerAddr must store a value
 * before getServerAddr, the per-type setServerAddr or getServerAddrByType runs, because with
 * nothing stored Gson turns the empty default string into null. getServerAddrByType fills empty
 * entries with defaults based on appType.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.TempletApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器地址管理工具类
 */

public class ServerUrlManagerUtils {

    /**
     * Stamped into every stored bean as its version; it is not a service type, even though it
     * shares the value 1 with LOGIN.
     */
    public static final int VERSION = 1;
    /**
     * Service-type codes that setServerAddr and getServerAddrByType use to pick which URL field to
     * write or read.
     */
    public static final int LOGIN = 1;
    public static final int FILE = 2;
    public static final int REGISTER = 3;
    public static final int VENDER = 4;
    public static final int MESSAGE = 5;
    public static final int UPDATE = 6;

    /**
     * A lint-only constraint on the type parameters; SOURCE retention keeps it out of the compiled
     * class, so other ints still compile and reach the default branches.
     */
    @IntDef({LOGIN, FILE, REGISTER, VENDER, MESSAGE, UPDATE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ServerType {
    }

    ;

    /*** 初始化显式配置 */
    public static void init(Context context, @ServerAddrBean.RunMode int runMode) {
        // A fresh bean is built on every call, so any per-type overrides stored earlier are
        // discarded when the result is saved below.
        ServerAddrBean serverAddr = new ServerAddrBean();
        serverAddr.setFileServer("https://fc1.vendor-main.example/");
        serverAddr.setVersion(VERSION);
        serverAddr.setRunMode(runMode);
        // Run mode 2 always gets the same set of LAN hosts with explicit ports, while run mode 3
        // and every other mode branch again on appType; for example, runMode 2 with appType 11
        // still gets the LAN hosts.
        switch (runMode) {
            case ServerAddrBean.TEST:
                // appType 11 gets hosts on the alternate domain over plain HTTP; every other
                // appType gets LAN IP hosts with a port per service.
                switch (TempletApplication.appType) {
                    case 11:
                        serverAddr.setFileServer("http://ttfc1.vendor-alt.example/");
                        serverAddr.setLoginServer("http://ttma1.vendor-alt.example/");
                        serverAddr.setMessageServer("http://ttmc1.vendor-alt.example/");
                        serverAddr.setRegisterServer("http://ttreg.vendor-alt.example/");
                        serverAddr.setUpdateServer("http://ttv3.vendor-alt.example/");
                        serverAddr.setVenderServer("http://ttmfp.vendor-alt.example/");
                        break;
                    default:
                        serverAddr.setFileServer("http://192.168.20.94:80/");
                        serverAddr.setLoginServer("http://192.168.20.96:8087/");
                        serverAddr.setMessageServer("http://192.168.20.94:80/");
                        serverAddr.setRegisterServer("http://192.168.20.172:8060/");
                        serverAddr.setUpdateServer("http://192.168.20.96:8090/");
                        serverAddr.setVenderServer("http://192.168.20.172:8064/");
                        break;
                }
                break;
            case ServerAddrBean.DEVELOP:
                serverAddr.setFileServer("http://192.168.20.176:80/");
                serverAddr.setLoginServer("http://192.168.20.176:8085/");
                serverAddr.setMessageServer("http://192.168.20.176:8086/");
                serverAddr.setRegisterServer("http://192.168.20.177:8085/");
                serverAddr.setUpdateServer("http://192.168.20.75:8084/");
                serverAddr.setVenderServer("http://192.168.20.177:8091/");
                break;
            default:
                // Any run mode not listed lands here and gets HTTPS hosts, on the alternate domain
                // for appType 11 and on the main domain otherwise; getServerAddrByType falls back
                // to these same hosts.
                switch (TempletApplication.appType) {
                    case 11:
                        serverAddr.setLoginServer("https://ma1.vendor-alt.example/");
                        serverAddr.setMessageServer("https://mc1.vendor-alt.example/");
                        serverAddr.setRegisterServer("https://reg.vendor-alt.example/");
                        serverAddr.setUpdateServer("https://v3.vendor-alt.example/");
                        serverAddr.setVenderServer("https://mfp.vendor-alt.example/");
                        serverAddr.setFileServer("https://fc1.vendor-alt.example/");
                        break;
                    default:
                        serverAddr.setLoginServer("https://ma1.vendor-main.example/");
                        serverAddr.setMessageServer("https://mc1.vendor-main.example/");
                        serverAddr.setRegisterServer("https://reg.vendor-main.example/");
                        serverAddr.setUpdateServer("https://v3.vendor-main.example/");
                        serverAddr.setVenderServer("https://mfp.vendor-main.example/");
                        serverAddr.setFileServer("https://fc1.vendor-main.example/");
                        break;
                }

                break;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getServerAddr in this process already sees the new JSON.
        sharedPreferences.edit().putString("server", new Gson().toJson(serverAddr)).apply();
    }

    /***
     * 获取服务器地址
     */
    public static ServerAddrBean getServerAddr(Context context) {
        // Reads the JSON written by init or setServerAddr; getting the empty-string default means
        // nothing has been stored yet.
        SharedPreferences sharedPreferences = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        String serverStr = sharedPreferences.getString("server", "");
        // Gson maps an empty string to null, so before any save this returns null rather than an
        // empty bean; the TypeToken only supplies the ServerAddrBean type.
        ServerAddrBean serverAddr = new Gson().fromJson(serverStr, new com.google.gson.reflect.TypeToken<ServerAddrBean>() {
        }.getType());
        return serverAddr;
    }

    /**
     * 根据请求地址类型，设置地址
     *
     * @param addr 地址
     * @param type 地址类型
     */
    public static void setServerAddr(Context context, String addr, @ServerType int type) {
        // A null or empty address leaves the stored entry as it is instead of blanking it.
        if (TextUtils.isEmpty(addr)) return;
        // A read-modify-write of the whole JSON: only the field for type changes, and all other
        // URLs, the version and the run mode are written back as read.
        ServerAddrBean serverAddr = getServerAddr(context);
        switch (type) {
            case FILE: {
                serverAddr.setFileServer(addr);
            }
            break;
            case LOGIN: {
                serverAddr.setLoginServer(addr);
            }
            break;
            case REGISTER: {
                serverAddr.setRegisterServer(addr);
            }
            break;
            case VENDER: {
                serverAddr.setVenderServer(addr);
            }
            break;
            case MESSAGE: {
                serverAddr.setMessageServer(addr);
            }
            break;
            case UPDATE: {
                serverAddr.setUpdateServer(addr);
            }
            break;
            // An unknown type changes nothing, but the unchanged bean is still written back.
            default: {

            }
            break;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("server", new Gson().toJson(serverAddr)).apply();
    }

    /**
     * Stores the caller's bean as the complete configuration, first writing VERSION and runMode
     * into that same object, so the caller's instance changes too.
     */
    public static void setServerAddr(Context context,ServerAddrBean serverAddr, @ServerAddrBean.RunMode int runMode) {
        serverAddr.setVersion(VERSION);
        serverAddr.setRunMode(runMode);
        SharedPreferences sharedPreferences = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("server", new Gson().toJson(serverAddr)).apply();
    }

    /**
     * 保持原有不会null的格式
     */
    public static String getServerAddrByType(Context context, @ServerType int type) {
        // The result for a type outside the six codes, which keeps the return value non-null as
        // the method comment promises.
        String serverUrl = "";
        ServerAddrBean serverAddr = ServerUrlManagerUtils.getServerAddr(context);
        // Each case returns the stored URL if it is non-empty, else a hard-coded HTTPS default
        // chosen by appType; for example, LOGIN with an empty stored login URL and appType 11
        // yields the alternate-domain login host, the same one init stores for the default run
        // mode.
        switch (type) {
            case FILE: {
                String serverUrl2 = serverAddr.getFileServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://fc1.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://fc1.vendor-main.example/";
                            break;
                    }
                }
            }
            break;
            case LOGIN: {
                String serverUrl2 = serverAddr.getLoginServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://ma1.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://ma1.vendor-main.example/";
                            break;
                    }
                }
            }
            break;
            case REGISTER: {
                String serverUrl2 = serverAddr.getRegisterServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://reg.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://reg.vendor-main.example/";
                            break;
                    }
                }
            }
            break;
            case VENDER: {
                String serverUrl2 = serverAddr.getVenderServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://mfp.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://mfp.vendor-main.example/";
                            break;
                    }
                }
            }
            break;
            case MESSAGE: {
                String serverUrl2 = serverAddr.getMessageServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://mc1.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://mc1.vendor-main.example/";
                            break;
                    }
                }
            }
            break;
            case UPDATE: {
                String serverUrl2 = serverAddr.getUpdateServer();
                if (!TextUtils.isEmpty(serverUrl2)) serverUrl = serverUrl2;
                else {
                    switch (TempletApplication.appType) {
                        case 11:
                            serverUrl = "https://v3.vendor-alt.example/";
                            break;
                        default:
                            serverUrl = "https://v3.vendor-main.example/";
                            break;
                    }
                }
            }
        }

        return serverUrl;
    }

}
