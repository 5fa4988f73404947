package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 缺少权限提示：0 去设置，1 取消
 */
public class PermissionTipDialog extends Dialog {
    private OnClickChooseListener listener;

    public interface OnClickChooseListener {
        void onClickChoose(int choice);
    }

    public PermissionTipDialog(Context context) {
        this(context, "缺少必要的权限，部分功能无法使用，请前往设置开启权限。");
    }

    public PermissionTipDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText(content);
        TextView okView = (TextView) findViewById(R.id.dialog_btn_ok);
        okView.setText("去设置");
        okView.setOnClickListener(choose(0));
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(choose(1));
    }

    private View.OnClickListener choose(final int choice) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickChoose(choice);
                } else {
                    dismiss();
                }
            }
        };
    }

    public void setOnClickChooseListener(OnClickChooseListener listener) {
        this.listener = listener;
    }
}
