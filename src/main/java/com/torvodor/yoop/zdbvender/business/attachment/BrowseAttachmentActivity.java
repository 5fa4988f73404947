package com.torvodor.yoop.zdbvender.business.attachment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import framework.utils.ImageHelperUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows the photos of an attachment list (each address and its picture): the ones handed in, else the ones kept on
 * the device for the bill's sheet id. Where adding is allowed, 拍照 takes one with the device's camera
 * and keeps it for that bill and store, not uploaded yet; where deleting is allowed, 删除 takes a kept one off.
 */
public class BrowseAttachmentActivity extends BaseActivity {
    private AttachmentParam param;
    private TextView mList;
    private LinearLayout mImages;
    private boolean mEdited;

    public static void start(Context context, AttachmentParam param, boolean forResult) {
        context.startActivity(new Intent(context, BrowseAttachmentActivity.class).putExtra("param", param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (AttachmentParam) getIntent().getSerializableExtra("param");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new TextView(this);
        root.addView(mList);
        if (param.isCanAdd()) {
            Button take = new Button(this);
            take.setText("拍照");
            take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                }
            });
            root.addView(take);
        }
        mImages = new LinearLayout(this);
        mImages.setOrientation(LinearLayout.VERTICAL);
        root.addView(mImages);
        setContentView(root);
        show();
    }

    private void show() {
        List<VisitPhotoBean> photos = mEdited ? null : param.getPhotoList();
        if (photos == null) {
            VisitPhotoBean sheet = new VisitPhotoBean();
            sheet.setSheetid(param.getSheetid());
            photos = new StoreTakeHelper(this).getAttachmentsBySheetid(sheet);
        }
        StringBuilder sb = new StringBuilder("附件");
        mImages.removeAllViews();
        for (VisitPhotoBean p : photos) {
            sb.append('\n').append(p.getFileUrl());
            ImageView image = new ImageView(this);
            mImages.addView(image, new LinearLayout.LayoutParams(320, 240));
            if (p.getFileUrl().startsWith("http")) {
                ImageHelperUtils.getImageLoaderView(getResources(), image, p.getFileUrl(), 0, 0, 0, 0);
            } else {
                image.setImageBitmap(BitmapFactory.decodeFile(p.getFileUrl()));
            }
            if (param.isCanDelete()) {
                final VisitPhotoBean photo = p;
                Button delete = new Button(this);
                delete.setText("删除");
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new StoreTakeHelper(BrowseAttachmentActivity.this).deletePhoto(photo);
                        mEdited = true;
                        show();
                    }
                });
                mImages.addView(delete);
            }
        }
        mList.setText(sb);
    }

    /** 相机拍回的照片存成文件，记为该单据的照片 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && keep(this, resultCode, data, param)) {
            mEdited = true;
            show();
        }
    }

    /** 相机拍回的照片存成文件，记为该单据（门店）的照片，还未上传；没拍成时返回 false */
    public static boolean keep(Context context, int resultCode, Intent data, AttachmentParam param) {
        if (resultCode != RESULT_OK || data == null || !(data.getExtras().get("data") instanceof Bitmap)) {
            return false;
        }
        long now = System.currentTimeMillis();
        File file = new File(context.getFilesDir(), "photo_" + now + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
        VisitPhotoBean photo = new VisitPhotoBean();
        photo.setBusid(String.valueOf(now));
        photo.setDeviceId(Constant.IMEI);
        photo.setEid(Session.instance().getUser().getEid());
        photo.setUserId(Session.instance().getUser().getUserId());
        photo.setCoEid(param.getCustid());
        photo.setStoreName(param.getCustname());
        photo.setPhotoDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        photo.setFileUrl(file.getPath());
        photo.setSheetid(param.getSheetid());
        photo.setLocal_sheetid(param.getLocalSheetid());
        photo.setType(param.getType());
        photo.setPhototitle("附件");
        new StoreTakeHelper(context).savePhoto(photo);
        return true;
    }
}
