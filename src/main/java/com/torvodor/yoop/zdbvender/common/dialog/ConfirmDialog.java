package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * A yes/no question: the answer goes to onClickOK(true for 确定, false for 取消).
 */
public class ConfirmDialog extends Dialog {
    private OnClickChoose onClickChoose;

    public interface OnClickChoose {
        void onClickOK(boolean ok);
    }

    public ConfirmDialog(Context context, String msg) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText(msg);
        answer(R.id.dialog_btn_ok, true);
        answer(R.id.dialog_btn_cancel, false);
    }

    private void answer(int id, final boolean ok) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickChoose != null) {
                    onClickChoose.onClickOK(ok);
                }
            }
        });
    }

    public void setOnClickChooseLister(OnClickChoose onClickChoose) {
        this.onClickChoose = onClickChoose;
    }
}
