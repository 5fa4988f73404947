package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;

/**
 * Picks a custom date range for the order lists: "yyyy/MM/dd-yyyy/MM/dd".
 */
public class OrderDateChooseDialog extends Dialog {
    private OnItemOKDate onItemOKDate;

    public interface OnItemOKDate {
        void onItemOKDate(String strdate);
    }

    public OrderDateChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_date_two);
        final DatePicker begin = (DatePicker) findViewById(R.id.date_two_begin);
        final DatePicker end = (DatePicker) findViewById(R.id.date_two_end);
        findViewById(R.id.date_two_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemOKDate != null) {
                    onItemOKDate.onItemOKDate(DateTwoPopupWindow.range(begin, end));
                }
            }
        });
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDate) {
        this.onItemOKDate = onItemOKDate;
    }
}
