package com.torvodor.yoop.zdbvender.business.carsale;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.robolectric.shadows.ShadowDialog;

/** Helpers for driving the car-sale screens: rows of their lists, the number dialog, the search key. */
public abstract class CarSaleTestBase extends HomeTestBase {

    /** The list's row views, after laying the screen out at phone size. */
    static ListView laidOut(Activity a, ListView list) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return list;
    }

    static ListView list(Activity a, int pullId) {
        return laidOut(a, ((PullToRefreshListView) a.findViewById(pullId)).getRefreshableView());
    }

    /** Taps the list's row at the adapter position. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types a number into the open number dialog and confirms it. */
    static void enterNumber(String n) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup content = d.findViewById(R.id.dialog_ll_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EditText) {
                ((EditText) content.getChildAt(i)).setText(n);
            }
        }
        d.findViewById(R.id.dialog_btn_ok).performClick();
    }

    static void pressEnter(EditText box) {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
