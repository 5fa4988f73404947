package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one distributor: the pick comes back as a one-entry list with its position; 清除 clears it.
 */
public class RetailerFilterDialog extends FilterBaseDialog {

    public RetailerFilterDialog(Context context, int themeResId, final List<FilterDialogEntity> entities, int selPos,
                                BackResultLister lister) {
        super(context, themeResId, lister);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dialog_tv_message)).setText("选择配送商");
        TextView clear = (TextView) findViewById(R.id.dialog_btn_cancel);
        clear.setText("清除");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backResultLister.backResult(null, -1);
            }
        });
        findViewById(R.id.dialog_btn_ok).setVisibility(View.GONE);
        List<String> names = new ArrayList<String>();
        for (FilterDialogEntity entity : entities) {
            names.add(entity.getName());
        }
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        if (selPos >= 0 && selPos < names.size()) {
            listView.setItemChecked(selPos, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                ArrayList<FilterDialogEntity> picked = new ArrayList<FilterDialogEntity>();
                picked.add(entities.get(position));
                backResultLister.backResult(picked, position);
            }
        });
        ((LinearLayout) findViewById(R.id.dialog_ll_content)).addView(listView);
    }
}
