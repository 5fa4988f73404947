package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;

/**
 * Drops down a month calendar up to today; the selected day (shown above it in the given date
 * pattern) is handed on and the calendar closes.
 */
public class CalendarSelectDialog extends PopupWindow {
    private final MaterialCalendarView calendarView;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(@NonNull CalendarDay date);

        void onShow();

        void onDismiss();
    }

    public CalendarSelectDialog(Context context, String pattern) {
        super(context);
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final TextView selected = new TextView(context);
        selected.setPadding(24, 12, 24, 12);
        selected.setText(format.format(CalendarDay.today().getDate()));
        content.addView(selected);
        calendarView = new MaterialCalendarView(context);
        calendarView.setSelectedDate(CalendarDay.today());
        calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean isSelected) {
                selected.setText(format.format(date.getDate()));
                dismiss();
                if (listener != null) {
                    listener.onClick(date);
                }
            }
        });
        content.addView(calendarView);
        setContentView(content);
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
