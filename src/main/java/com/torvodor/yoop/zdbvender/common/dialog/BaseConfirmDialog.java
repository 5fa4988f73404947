package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * A confirm dialog set up by chained calls; its buttons only report to the listener, which
 * dismisses it.
 */
public class BaseConfirmDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final TextView cancel;
    private final TextView ok;
    private onDialogClickListener listener;

    public interface onDialogClickListener {
        void onOk(BaseConfirmDialog dialog);

        void onCancel(BaseConfirmDialog dialog);
    }

    public BaseConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose);
        title = (TextView) findViewById(R.id.dialog_tv_title);
        content = (TextView) findViewById(R.id.dialog_tv_message);
        cancel = (TextView) findViewById(R.id.dialog_btn_cancel);
        ok = (TextView) findViewById(R.id.dialog_btn_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(BaseConfirmDialog.this);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOk(BaseConfirmDialog.this);
                }
            }
        });
    }

    /** Which of the two buttons show. */
    public BaseConfirmDialog setButton(boolean showCancel, boolean showOk) {
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        ok.setVisibility(showOk ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseConfirmDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    public BaseConfirmDialog setButtonText(String cancelText, String okText) {
        cancel.setText(cancelText);
        ok.setText(okText);
        return this;
    }

    public BaseConfirmDialog setOnDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
