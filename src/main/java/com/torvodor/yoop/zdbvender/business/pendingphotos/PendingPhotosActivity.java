package com.torvodor.yoop.zdbvender.business.pendingphotos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理照片：本机拍下还没上传（状态不为 6）的门店照片，可一次全部上传
 */
public class PendingPhotosActivity extends BaseActivity {
    private static final String KEY_STORE = "storeId";
    private StoreTakeHelper mHelper;
    private ListView mList;
    private View mEmpty;
    private final List<VisitPhotoBean> mPhotos = new ArrayList<>();
    private long mStoreId;

    /** storeId：只看该门店的照片；-1 为全部 */
    public static void start(Context context, int storeId) {
        context.startActivity(new Intent(context, PendingPhotosActivity.class).putExtra(KEY_STORE, storeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pending_photos);
        mStoreId = getIntent().getIntExtra(KEY_STORE, -1);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("待处理照片");
        header.setRightVisibility(View.GONE);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            /** 拍照：拜访拍照（PictureActivity）显示它 */
            @Override
            public void onRightButtonClick() {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            }
        });
        mHelper = new StoreTakeHelper(this);
        mList = (ListView) findViewById(R.id.pending_photos_list);
        mEmpty = findViewById(R.id.pending_photos_empty);
        findViewById(R.id.pending_photos_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhotos.isEmpty()) {
                    upload(0);
                }
            }
        });
        load();
    }

    protected void load() {
        mPhotos.clear();
        List<String> rows = new ArrayList<>();
        for (VisitPhotoBean p : mHelper.getAllTakeData(String.valueOf(Session.instance().getUser().getEid()),
                String.valueOf(Session.instance().getUser().getUserId()))) {
            if (p.getStatus() != 6 && (mStoreId == -1 || p.getCoEid() == mStoreId)) {
                mPhotos.add(p);
                rows.add(p.getStoreName() + "  " + p.getPhotoDate() + (p.getNotes() == null ? "" : "\n" + p.getNotes()));
            }
        }
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        mEmpty.setVisibility(mPhotos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 依次上传第 index 张起的照片；上传成功的记为状态 6 */
    private void upload(final int index) {
        if (index >= mPhotos.size()) {
            load();
            return;
        }
        final VisitPhotoBean photo = mPhotos.get(index);
        boolean sent = UploadPhotoService.send(this, photo, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    mHelper.updateStatus(photo.getBusid(), 6);
                    upload(index + 1);
                } else {
                    load();
                }
            }
        });
        if (!sent) {
            ToastShow.showToast(this, "照片文件读取失败：" + photo.getStoreName(), 2000);
            load();
        }
    }
}
