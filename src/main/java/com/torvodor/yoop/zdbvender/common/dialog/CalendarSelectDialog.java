package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.torvodor.commonutils.DateUtil;

/**
 * Drops down a month calendar up to today with the given day (yyyy-M-d) selected; the day picked is
 * handed on and the calendar closes.
 */
public class CalendarSelectDialog extends PopupWindow {
    private final MaterialCalendarView calendarView;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(@NonNull CalendarDay date);

        void onShow();

        void onDismiss();
    }

    public CalendarSelectDialog(Context context, String date) {
        super(context);
        calendarView = new MaterialCalendarView(context);
        calendarView.setBackgroundColor(Color.WHITE);
        calendarView.setSelectedDate(CalendarDay.from(DateUtil.getCalendar(date, "yyyy-M-d")));
        calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean isSelected) {
                dismiss();
                if (listener != null) {
                    listener.onClick(date);
                }
            }
        });
        setContentView(calendarView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public MaterialCalendarView getCalendarView() {
        return calendarView;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }
}
