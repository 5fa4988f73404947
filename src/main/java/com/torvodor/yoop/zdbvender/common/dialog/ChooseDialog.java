package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 确认/取消选择框
 */
public class ChooseDialog extends Dialog {
    private OnClickChoose onClickChoose;

    public interface OnClickChoose {
        void onClickOK();

        void onClickCancel();
    }

    public ChooseDialog(Context context, String msg) {
        this(context, msg, "确定", "取消");
    }

    public ChooseDialog(Context context, String msg, String ok, String cancel) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText(msg);
        TextView okView = (TextView) findViewById(R.id.dialog_btn_ok);
        TextView cancelView = (TextView) findViewById(R.id.dialog_btn_cancel);
        okView.setText(ok);
        cancelView.setText(cancel);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickChoose != null) {
                    onClickChoose.onClickOK();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickChoose != null) {
                    onClickChoose.onClickCancel();
                }
            }
        });
    }

    public void setOnClickChooseLister(OnClickChoose onClickChoose) {
        this.onClickChoose = onClickChoose;
    }
}
