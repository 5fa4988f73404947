/*
 * Password-reset contract: the request method takes a Context, a RestPswdRequest and a
 * YoopResponseListener, and a no-argument method is named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.RestPswdRequest;

public interface InterfaceResetPassword {
    void resetPassword(Context context, RestPswdRequest request, YoopResponseListener listener);
    void resetPasswordOffline();
}
