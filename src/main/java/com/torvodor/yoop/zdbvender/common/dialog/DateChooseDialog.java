package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a day on year/month/day wheels and hands it on as yyyy-MM-dd. Mode 0 (delivery dates)
 * starts on tomorrow and offers this year and the next; mode 1 (queries) starts on today and
 * offers the last two years and this one.
 */
public class DateChooseDialog extends Dialog {
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final int firstYear;
    private OnItemOKDate onItemOKDate;

    public interface OnItemOKDate {
        void onItemOKDate(String date);
    }

    public DateChooseDialog(Context context, int mode) {
        super(context);
        setContentView(R.layout.dialog_date_choose);
        year = (WheelView) findViewById(R.id.date_choose_year);
        month = (WheelView) findViewById(R.id.date_choose_month);
        day = (WheelView) findViewById(R.id.date_choose_day);
        Calendar start = Calendar.getInstance();
        if (mode == 0) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        int now = Calendar.getInstance().get(Calendar.YEAR);
        firstYear = mode == 0 ? now : now - 2;
        year.setItems(numbers(firstYear, mode == 0 ? now + 1 : now, "年"));
        month.setItems(numbers(1, 12, "月"));
        year.setSeletion(start.get(Calendar.YEAR) - firstYear);
        month.setSeletion(start.get(Calendar.MONTH));
        fillDays(start.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView.OnWheelViewListener monthChanged = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                fillDays(day.getSeletedIndex());
            }
        };
        year.setOnWheelViewListener(monthChanged);
        month.setOnWheelViewListener(monthChanged);
        findViewById(R.id.date_choose_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemOKDate != null) {
                    onItemOKDate.onItemOKDate(String.format("%04d-%02d-%02d", firstYear + year.getSeletedIndex(),
                            month.getSeletedIndex() + 1, day.getSeletedIndex() + 1));
                }
            }
        });
    }

    private void fillDays(int dayIndex) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(firstYear + year.getSeletedIndex(), month.getSeletedIndex(), 1);
        day.setItems(numbers(1, cal.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        day.setSeletion(dayIndex);
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    public WheelView getYear() {
        return year;
    }

    public WheelView getMonth() {
        return month;
    }

    public WheelView getDay() {
        return day;
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDate) {
        this.onItemOKDate = onItemOKDate;
    }
}
