package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;

/**
 * The search drop-down of the order lists. type 1 date range and 2 status are lists (mode 1
 * sales/stock bills, 2 returns); 3 store name is one text field; 4 filter is a text field plus a
 * sheet number. The choice goes to onItemChooseParam(type, picked or typed text, second text, the
 * text that was there before).
 */
public class OrderSeachDialog extends PopupWindow {
    private static final String[] DATES = {"全部", "今日", "本周", "本月", "本年", "自定义"};
    private static final String[] STATES_1 = {"全部", "未完成", "已完成"};
    private static final String[] STATES_2 = {"全部", "待审核", "已审核", "已驳回", "已完成"};

    private final EditText input1;
    private final EditText input2;
    private OnItemChooseParam onItemChooseParam;

    public interface OnItemChooseParam {
        void onItemChooseParam(int type, String text, String intputtext, String cursettext);
    }

    public OrderSeachDialog(Context context, final int type, final String choosetext, String intputtext,
                            final String cursettext, int mode) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_input, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        input1 = (EditText) view.findViewById(R.id.popup_input_1);
        input2 = (EditText) view.findViewById(R.id.popup_input_2);
        view.findViewById(R.id.popup_input_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (type == 1 || type == 2) {
            final String[] items = type == 1 ? DATES : (mode == 2 ? STATES_2 : STATES_1);
            ListView list = (ListView) view.findViewById(R.id.popup_input_list);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items));
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(choosetext)) {
                    list.setItemChecked(i, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    dismiss();
                    if (onItemChooseParam != null) {
                        onItemChooseParam.onItemChooseParam(type, items[position], "", cursettext);
                    }
                }
            });
            return;
        }
        input1.setVisibility(View.VISIBLE);
        input1.setText(choosetext);
        input1.setHint(type == 3 ? "请输入门店名称" : "请输入商品名称");
        if (type == 4) {
            input2.setVisibility(View.VISIBLE);
            input2.setText(intputtext);
            input2.setHint("请输入单号");
        }
        View ok = view.findViewById(R.id.popup_input_ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemChooseParam != null) {
                    onItemChooseParam.onItemChooseParam(type, input1.getText().toString().trim(),
                            input2.getText().toString().trim(), cursettext);
                }
            }
        });
    }

    /** Hints of the first and (when not null) the second field. */
    public void setEditTextHint(String hint1, String hint2) {
        input1.setHint(hint1);
        if (hint2 != null) {
            input2.setHint(hint2);
        }
    }

    public void setOnItemChooseParamLister(OnItemChooseParam onItemChooseParam) {
        this.onItemChooseParam = onItemChooseParam;
    }
}
