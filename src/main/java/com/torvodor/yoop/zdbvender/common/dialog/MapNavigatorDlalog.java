package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * Lets the user pick the map app for route guidance.
 */
public class MapNavigatorDlalog extends Dialog {
    private OnMapDlgButtonClickListener callBack;

    public interface OnMapDlgButtonClickListener {
        void GaodeClick();

        void BaiduClick();

        void TengxunClick();
    }

    public MapNavigatorDlalog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText("选择地图导航");
        findViewById(R.id.dialog_btn_ok).setVisibility(View.GONE);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout content = (LinearLayout) findViewById(R.id.dialog_ll_content);
        String[] names = {"高德地图", "百度地图", "腾讯地图"};
        for (int i = 0; i < names.length; i++) {
            final int map = i;
            Button button = new Button(context);
            button.setText(names[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callBack == null) {
                        return;
                    }
                    if (map == 0) {
                        callBack.GaodeClick();
                    } else if (map == 1) {
                        callBack.BaiduClick();
                    } else {
                        callBack.TengxunClick();
                    }
                }
            });
            content.addView(button);
        }
    }

    public void setCallBack(OnMapDlgButtonClickListener callBack) {
        this.callBack = callBack;
    }
}
