package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * Asks for a whole quantity; 确定 hands it to bckResult (empty counts as 0).
 */
public abstract class NumInputDialog extends Dialog {
    private final EditText input;

    public NumInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText("请输入数量");
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setSelectAllOnFocus(true);
        ((LinearLayout) findViewById(R.id.dialog_ll_content)).addView(input);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                Integer qty;
                try {
                    qty = text.length() == 0 ? 0 : Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    input.selectAll();
                    return;
                }
                dismiss();
                bckResult(qty);
            }
        });
    }

    public abstract void bckResult(Integer qty);

    public void show(Integer current) {
        input.setText(current == null ? "" : String.valueOf(current));
        input.selectAll();
        show();
    }
}
