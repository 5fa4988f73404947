/*
 * Dialog with a title, one text field and cancel/OK buttons that passes the entered text to a
 * listener when it is not empty. OK with a listener set and text present calls the listener and
 * then dismisses. Empty text shows a toast and keeps the dialog open, and cancel just dismisses.
 * The setters return this so the title, button labels and listener can be chained after
 * construction.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;

/**
 * Describe: 编辑信息弹出框
 */
public class EditMessageDialog extends Dialog {

    private TextView mTvTitle;

    private EditText mEtMessageAll;

    private TextView mTvCancel;

    private TextView mTvOk;

    private OnEditMessageListener onEditMessageListener;

    private Context mContext;


    public EditMessageDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        // Views must be found before initListener attaches click handlers to them.
        initView(context);
        initListener();
    }


    private void initView(Context context) {
        this.mContext = context;
        setContentView(R.layout.layout_dialog_edit_devicemsg);
        mTvTitle = findViewById(R.id.tv_edit_msg_title);
        mEtMessageAll = findViewById(R.id.et_message_all);
        mTvCancel = findViewById(R.id.tv_edit_msg_cancel);
        mTvOk = findViewById(R.id.tv_edit_msg_ok);


    }

    private void initListener() {
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, OK does nothing at all: no toast and no dismiss.
                if (onEditMessageListener != null) {
                    String message = mEtMessageAll.getText().toString();
                    // Only the length is checked, so whitespace-only text such as "  " counts as
                    // input and is passed on.
                    if (message != null && message.length() > 0) {
                        onEditMessageListener.onEditListener(message);
                        // The listener runs before the dialog closes.
                        dismiss();
                    }else {
                        Toast.makeText(mContext,"请输入相关信息！",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Safe to call right after construction, because the constructor has already bound the views.
     */
    public EditMessageDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public EditMessageDialog setCancelText(String cancelText) {
        mTvCancel.setText(cancelText);
        return this;
    }

    public EditMessageDialog setOkText(String okText) {
        mTvOk.setText(okText);
        return this;
    }

    public EditMessageDialog setOnEditMessageListener(OnEditMessageListener onEditMessageListener) {
        this.onEditMessageListener = onEditMessageListener;
        return this;
    }


    public interface OnEditMessageListener {
        void onEditListener(String message);
    }
}
