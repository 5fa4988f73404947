package com.torvodor.yoop.zdbvender.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CodeUtil {
    /**
     * Makes a ListView inside a ScrollView as tall as its first count rows and the dividers
     * between them, so it shows them all without scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int count) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = Math.min(count, adapter.getCount());
        int height = 0;
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(rows - 1, 0);
        listView.setLayoutParams(params);
    }
}
