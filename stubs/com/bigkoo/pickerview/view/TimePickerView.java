/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the date picker shown in a dialog.
 * The caller's layout is inflated and handed to its CustomListener; the date wheels are a platform
 * DatePicker placed in the layout's "timepicker" container (or under the layout), limited to the range.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker picker;
    private final OnTimeSelectListener listener;
    private final View content;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, root, false) : root;
        if (content != root) {
            root.addView(content);
        }
        picker = new DatePicker(context);
        int holderId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View holder = holderId == 0 ? null : content.findViewById(holderId);
        (holder instanceof ViewGroup ? (ViewGroup) holder : root).addView(picker);
        if (start != null && end != null) {
            picker.setMinDate(start.getTimeInMillis());
            picker.setMaxDate(end.getTimeInMillis());
        }
        Calendar c = date != null ? date : Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (customListener != null) {
            customListener.customLayout(content);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked day to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(c.getTime(), content);
    }
}
