package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.List;

/**
 * 门店照片：本机保存的本业务员的门店拍照记录（门店、标题、拍照时间、是否已上传）
 */
public class StorePicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_pic);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.store_pic_header);
        header.initView();
        header.setTitle("门店照片");
        header.img_right.setVisibility(View.GONE);
        User user = Session.instance().getUser();
        List<VisitPhotoBean> photos = new StoreTakeHelper(this).getAllTakeData(String.valueOf(user.getEid()), String.valueOf(user.getUserId()));
        ListView list = (ListView) findViewById(R.id.store_pic_list);
        list.setEmptyView(findViewById(R.id.store_pic_empty));
        list.setAdapter(new ArrayAdapter<VisitPhotoBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                VisitPhotoBean photo = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(photo.getStoreName() + "  " + photo.getPhototitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(photo.getPhotoDate() + (photo.getStatus() == 6 ? "  已上传" : "  未上传"));
                return row;
            }
        });
    }
}
