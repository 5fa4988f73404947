package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;

/**
 * Drops down a begin and an end date picker; 确定 hands on "yyyy/MM/dd-yyyy/MM/dd" (begin and end
 * swapped when given the wrong way round). With upToToday no later day can be picked.
 */
public class DateTwoPopupWindow extends PopupWindow {
    private OnItemOKDate onItemOKDate;

    public interface OnItemOKDate {
        void onItemOKDate(String date);
    }

    public DateTwoPopupWindow(Context context, boolean upToToday) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_two, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        final DatePicker begin = (DatePicker) view.findViewById(R.id.date_two_begin);
        final DatePicker end = (DatePicker) view.findViewById(R.id.date_two_end);
        if (upToToday) {
            begin.setMaxDate(System.currentTimeMillis());
            end.setMaxDate(System.currentTimeMillis());
        }
        view.findViewById(R.id.date_two_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemOKDate != null) {
                    onItemOKDate.onItemOKDate(range(begin, end));
                }
            }
        });
        view.findViewById(R.id.date_two_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** "yyyy/MM/dd-yyyy/MM/dd" of two pickers, earlier day first. */
    public static String range(DatePicker begin, DatePicker end) {
        String from = day(begin);
        String to = day(end);
        return from.compareTo(to) <= 0 ? from + "-" + to : to + "-" + from;
    }

    private static String day(DatePicker picker) {
        return String.format("%04d/%02d/%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDate) {
        this.onItemOKDate = onItemOKDate;
    }
}
