package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 拜访拍照：用相机给门店拍照，照片留在本机；门店还没上传的照片同待处理照片一样列出、全部上传
 */
public class PictureActivity extends PendingPhotosActivity {
    private final AttachmentParam mStore = new AttachmentParam();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MapBean store = getIntent().getParcelableExtra("MapBean");
        mStore.setCustid(store.getStoreId());
        mStore.setCustname(store.getStoreName());
        getIntent().putExtra("storeId", store.getStoreId());
        super.onCreate(savedInstanceState);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("拜访拍照");
        header.getRightTitle().setText("拍照");
        header.setRightVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && BrowseAttachmentActivity.keep(this, resultCode, data, mStore)) {
            load();
        }
    }
}
