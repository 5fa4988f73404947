package com.torvodor.yoop.zdbvender.business.attachment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

/** Shows the photos of an attachment list (their addresses). */
public class BrowseAttachmentActivity extends BaseActivity {

    public static void start(Context context, AttachmentParam param, boolean forResult) {
        context.startActivity(new Intent(context, BrowseAttachmentActivity.class).putExtra("param", param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttachmentParam param = (AttachmentParam) getIntent().getSerializableExtra("param");
        StringBuilder sb = new StringBuilder("附件");
        for (VisitPhotoBean p : param.getPhotoList()) {
            sb.append('\n').append(p.getFileUrl());
        }
        TextView tv = new TextView(this);
        tv.setText(sb);
        setContentView(tv);
    }
}
