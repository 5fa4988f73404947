package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of a dictionary list; the current one is checked. A pick closes the dialog.
 */
public class ChooseStateDialog extends Dialog {
    private OnItemResult onItemResult;

    public interface OnItemResult {
        void onResult(QueryParaListResponse.ParaDto paradto);
    }

    /** themeResId -1 (or 0) takes the default dialog theme. */
    public ChooseStateDialog(Context context, int themeResId, String current, final List<QueryParaListResponse.ParaDto> list) {
        super(context, themeResId > 0 ? themeResId : 0);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText("请选择");
        findViewById(R.id.dialog_btn_ok).setVisibility(View.GONE);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        List<String> names = new ArrayList<String>();
        int checked = -1;
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getParaName());
            if (list.get(i).getParaName() != null && list.get(i).getParaName().equals(current)) {
                checked = i;
            }
        }
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onItemResult != null) {
                    onItemResult.onResult(list.get(position));
                }
            }
        });
        ((LinearLayout) findViewById(R.id.dialog_ll_content)).addView(listView);
    }

    public void setOnItemResult(OnItemResult onItemResult) {
        this.onItemResult = onItemResult;
    }
}
