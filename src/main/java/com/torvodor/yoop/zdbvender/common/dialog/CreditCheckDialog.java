package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;

import java.util.List;

/**
 * 带标题和条目列表（名称 + 说明）的确认框
 */
public class CreditCheckDialog extends Dialog {
    private OnClickChoose onClickChoose;

    public interface OnClickChoose {
        void onClickOK();

        void onClickCancel();
    }

    public CreditCheckDialog(Context context, String title, String ok, String cancel) {
        super(context);
        setContentView(R.layout.dialog_choose);
        TextView titleView = (TextView) findViewById(R.id.dialog_tv_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        findViewById(R.id.dialog_tv_message).setVisibility(View.GONE);
        TextView okView = (TextView) findViewById(R.id.dialog_btn_ok);
        TextView cancelView = (TextView) findViewById(R.id.dialog_btn_cancel);
        okView.setText(ok);
        cancelView.setText(cancel);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChoose != null) {
                    onClickChoose.onClickOK();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChoose != null) {
                    onClickChoose.onClickCancel();
                }
            }
        });
    }

    public CreditCheckDialog showData(List<CreditCheckBean> list) {
        LinearLayout content = (LinearLayout) findViewById(R.id.dialog_ll_content);
        content.removeAllViews();
        for (CreditCheckBean bean : list) {
            TextView item = new TextView(getContext());
            item.setPadding(0, 8, 0, 8);
            item.setText(bean.getHandlename() + "：" + bean.getHandleretmsg());
            content.addView(item);
        }
        return this;
    }

    public CreditCheckDialog showOkButton(boolean show) {
        findViewById(R.id.dialog_btn_ok).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public CreditCheckDialog showCancelButton(boolean show) {
        findViewById(R.id.dialog_btn_cancel).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChoose) {
        this.onClickChoose = onClickChoose;
    }
}
