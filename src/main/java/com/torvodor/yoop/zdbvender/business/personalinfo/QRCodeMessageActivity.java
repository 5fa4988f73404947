package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceShareServiceImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ShareRequest;
import com.torvodor.ypb.proto.common.response.ShareResponse;

/**
 * 二维码信息：向服务器取本应用的分享内容（标题、说明、下载地址及其二维码图）
 */
public class QRCodeMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qrcode_message);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.qrcode_header);
        header.initView();
        header.setTitle("二维码信息");
        header.img_right.setVisibility(View.GONE);
        ShareRequest request = new ShareRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setServerType(TempletApplication.appType);
        new InterfaceShareServiceImpl().shareService(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response != null && response.isSuccess()) {
                    ShareResponse share = (ShareResponse) response;
                    ((TextView) findViewById(R.id.qrcode_title)).setText(share.getTitle());
                    ((TextView) findViewById(R.id.qrcode_notes)).setText(share.getNotes());
                    ((TextView) findViewById(R.id.qrcode_link)).setText(share.getLinkUrl());
                    DisplayImageUtils.display(share.getPicUrl(), (ImageView) findViewById(R.id.qrcode_image), -1);
                }
            }
        });
    }
}
