/*
 * Contract for changing a mobile number: one method takes a Context, a ModifyMobileRequest and a
 * YoopResponseListener, and a no-argument counterpart is named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyMobileRequest;

public interface InterfaceModifyPhone {
    void modifyPhone(Context context, ModifyMobileRequest request, YoopResponseListener listener);
    void modifyPhoneOffline();
}
