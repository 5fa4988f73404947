package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * Asks for a note; the button pressed (0 取消, 1 确定) and the text field go to response.
 */
public class MessageInputDialog extends Dialog {
    private final EditText input;
    private OnclickResponse onclickResponse;

    public interface OnclickResponse {
        void response(int index, EditText text);
    }

    public MessageInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText("备注");
        input = new EditText(context);
        input.setHint("请输入备注");
        ((LinearLayout) findViewById(R.id.dialog_ll_content)).addView(input);
        button(R.id.dialog_btn_cancel, 0);
        button(R.id.dialog_btn_ok, 1);
    }

    private void button(int id, final int index) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onclickResponse != null) {
                    onclickResponse.response(index, input);
                }
            }
        });
    }

    public void setOnclickResponse(OnclickResponse onclickResponse) {
        this.onclickResponse = onclickResponse;
    }
}
