package com.torvodor.yoop.zdbvender.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * The store screen's bottom bar of five buttons (order, return, photo, terminal business,
 * untreated goods); initCX turns it into the car-sale bar (terminal business, my sales, photo,
 * untreated goods with their count).
 */
public class BottomBar extends Fragment {
    public TextView frm_bbtm_tv_txt3_num;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frm_bottombar, container, false);
        frm_bbtm_tv_txt3_num = (TextView) root.findViewById(R.id.frm_bbtm_tv_txt3_num);
        return root;
    }

    public void initCX() {
        String[] names = {"终端业务", "我的销售", "拍照", "待处理"};
        int[] ids = {R.id.frm_bbtm_tv_txt0, R.id.frm_bbtm_tv_txt1, R.id.frm_bbtm_tv_txt2, R.id.frm_bbtm_tv_txt3};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) root.findViewById(ids[i])).setText(names[i]);
        }
        getFrm_bbtm_lyt4().setVisibility(View.GONE);
    }

    public View getFrm_bbtm_lyt0() {
        return root.findViewById(R.id.frm_bbtm_lyt0);
    }

    public View getFrm_bbtm_lyt1() {
        return root.findViewById(R.id.frm_bbtm_lyt1);
    }

    public View getFrm_bbtm_lyt2() {
        return root.findViewById(R.id.frm_bbtm_lyt2);
    }

    public View getFrm_bbtm_lyt3() {
        return root.findViewById(R.id.frm_bbtm_lyt3);
    }

    public View getFrm_bbtm_lyt4() {
        return root.findViewById(R.id.frm_bbtm_lyt4);
    }
}
