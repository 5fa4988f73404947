package com.torvodor.yoop.zdbvender.business.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 新接口（Retrofit）：按服务器类型取保存的地址；登录后每个请求带上业务员的 eid 与 userid
 */
public class NetworkUtil {
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    User user = Session.instance().getUser();
                    if (user != null) {
                        builder.header("eid", String.valueOf(user.getEid()))
                                .header("userid", String.valueOf(user.getUserId()))
                                .header("carstockid", String.valueOf(user.getCarstockid()));
                    }
                    return chain.proceed(builder.build());
                }
            }).build();

    public static Retrofit getDefaultRetrofitInstance() {
        return getRetrofitInstance(ServerUrlManagerUtils.VENDER);
    }

    public static Retrofit getRetrofitInstance(int serverType) {
        return new Retrofit.Builder()
                .baseUrl(ServerUrlManagerUtils.getServerAddrByType(TempletApplication.getInstance(), serverType))
                .client(CLIENT)
                .callbackExecutor(MAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static boolean isSuccess(String retCode) {
        return "SUCCESS".equals(retCode);
    }

    public static String requestToJson(Object request) {
        return new Gson().toJson(request);
    }

    /** 请求对象中不为空的字段 */
    public static Map<String, Object> objectToMap(Object request) {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(request);
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }

    public static String getHttpExceptionMessage(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return "网络异常：" + t.getMessage();
    }
}
