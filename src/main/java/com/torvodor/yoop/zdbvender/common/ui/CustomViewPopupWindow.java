package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;

/**
 * The "more" search drop-down: up to three text fields; 确定 hands on their texts (hidden fields
 * give their preset text back). setTypeOrder 23: customer, sheet number and sender; 24: the same
 * with the customer fixed. setType 6: goods; 7: store name.
 */
public class CustomViewPopupWindow extends PopupWindow {
    private final EditText[] inputs = new EditText[3];
    private OnCustomViewPopupClickListener listener;

    public interface OnCustomViewPopupClickListener {
        void onCustomViewPopupItemClick(String text1, String text2, String text3);
    }

    public CustomViewPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_input, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        inputs[0] = (EditText) view.findViewById(R.id.popup_input_1);
        inputs[1] = (EditText) view.findViewById(R.id.popup_input_2);
        inputs[2] = (EditText) view.findViewById(R.id.popup_input_3);
        view.findViewById(R.id.popup_input_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View ok = view.findViewById(R.id.popup_input_ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCustomViewPopupItemClick(text(0), text(1), text(2));
                }
            }
        });
    }

    private String text(int i) {
        return inputs[i].getText().toString().trim();
    }

    private void show(String[] hints, String... texts) {
        for (int i = 0; i < 3; i++) {
            inputs[i].setVisibility(hints[i] == null ? View.GONE : View.VISIBLE);
            inputs[i].setHint(hints[i] == null ? "" : hints[i]);
            inputs[i].setText(texts[i]);
        }
    }

    public void setTypeOrder(int type, String custKey, String sheetId, String sendKey) {
        show(new String[]{type == 24 ? null : "请输入客户名称", "请输入单号", "请输入送货人"}, custKey, sheetId, sendKey);
    }

    public void setType(int type, String text1, String text2, String text3) {
        show(new String[]{type == 6 ? "请输入商品名称或条码" : "请输入门店名称", null, null}, text1, text2, text3);
    }

    public void setOnPopupWindowClickListener(OnCustomViewPopupClickListener listener) {
        this.listener = listener;
    }
}
