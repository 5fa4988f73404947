package com.torvodor.yoop.zdbvender.remote;

import android.app.Activity;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.AppTestBase;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoginImpl;
import com.torvodor.yoop.zdbvender.business.login.model.LoginService;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.UserLoginRequest;
import com.torvodor.ypb.proto.common.response.UserLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both protocols through the app's own RPCEngine and NetworkUtil against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRoundTripTest extends AppTestBase {

    private static UserLoginResponse rpcLogin(Activity activity, String name, String password) {
        final AtomicReference<YoopResponse> reply = new AtomicReference<>();
        UserLoginRequest request = new UserLoginRequest();
        request.setLoginName(name);
        request.setPswd(password);
        new InterfaceLoginImpl().login(activity, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                reply.set(response);
            }
        });
        waitFor(() -> reply.get() != null);
        return (UserLoginResponse) reply.get();
    }

    private static <T> T call(Call<T> call) {
        final AtomicReference<T> body = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            public void onResponse(Call<T> c, Response<T> response) {
                body.set(response.body());
            }

            public void onFailure(Call<T> c, Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void rpcDecodesTheTypedMenuListAndShowsTheServersRefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginResponse ok = rpcLogin(activity, "zhangsan", "123456");
        assertTrue(ok.isSuccess());
        assertEquals(1001, ok.getEid());
        assertEquals(5, ok.getCarstockid());
        assertEquals(34, ok.getMenuList().size());
        assertEquals("我的客户", ok.getMenuList().get(0).getModuleName());

        UserLoginResponse refused = rpcLogin(activity, "zhangsan", "wrong");
        assertFalse(refused.isSuccess());
        assertEquals("用户名或密码错误", refused.getMessage());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retrofitReachesTheServerSettingAndCarriesItsRefusal() {
        LoginService service = NetworkUtil.getRetrofitInstance(4).create(LoginService.class);
        server.store().version = "2.1.0";
        CheckVersionResponse version = call(service.checkUpdate("version/check", "{}"));
        assertTrue(version.isSuccess());
        assertEquals("2.1.0", version.getVersion());
        assertEquals(server.url() + "file/app.apk", version.getFileurl());

        BaseNewResponse<UserLoginResponse> refused = call(service.phoneLogin("13800000001", "000000"));
        assertFalse(refused.isSuccess());
        assertEquals("验证码错误", refused.getRetMsg());
    }
}
