package com.torvodor.yoop.zdbvender.common;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.torvodor.yoop.zdbvender.home.HomeTestBase.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The self-paging list: pull-up asks for the next page until a short page ends the list,
 * pull-down starts again at page 1, and a search with no rows shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class PageListTest {
    private final List<String> stored = new ArrayList<String>();
    private final List<Integer> asked = new ArrayList<Integer>();

    @Test
    public void pagesUntilAShortPageThenStartsAgainAndShowsTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PullToRefreshPageListView list = new PullToRefreshPageListView(activity, null);
        final PullToRefreshPageListView.PageAdapter<String> adapter = new PullToRefreshPageListView.PageAdapter<String>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setText(getItem(position));
                row.setHeight(200);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.initParams(4, "没有找到符合条件的记录!", -1, adapter, false);
        list.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                search(list);
            }

            @Override
            public void doPullDown() {
                search(list);
            }

            @Override
            public void doPullMessage() {
            }
        });
        activity.setContentView(list);
        for (int i = 1; i <= 10; i++) {
            stored.add("门店" + i);
        }

        search(list);                          // the screen's first search: rows 1-4
        for (int page = 2; page <= 3; page++) { // each pull at the bottom brings the next page
            layout(list);
            list.getRefreshableView().setSelection(adapter.getCount() - 1);
            layout(list);
            swipe(list, 1000, 100);
        }
        assertEquals(10, adapter.getCount());   // 4 + 4 + 2: the short page ends the list
        assertEquals("[1, 2, 3]", asked.toString());
        layout(list);
        list.getRefreshableView().setSelection(adapter.getCount() - 1);
        layout(list);
        swipe(list, 1000, 100);
        assertEquals("[1, 2, 3]", asked.toString());
        assertEquals("已经是最后一页了!", ShadowToast.getTextOfLatestToast());

        stored.subList(5, 10).clear();          // pulling down at the top reloads from page 1
        list.getRefreshableView().setSelection(0);
        layout(list);
        swipe(list, 100, 1000);
        assertEquals("[1, 2, 3, 1]", asked.toString());
        assertEquals(4, adapter.getCount());
        assertEquals("门店1", adapter.getItem(0));

        stored.clear();                         // nothing found: the empty view replaces the list
        adapter.clearData();
        list.resetSearchParam();
        search(list);
        assertEquals(View.GONE, list.getRefreshableView().getVisibility());
        assertEquals("没有找到符合条件的记录!", ((TextView) list.findViewById(R.id.tv_norecord)).getText().toString());
        stored.add("门店1");
        swipe(list, 100, 1000);
        assertNull(list.findViewById(R.id.tv_norecord));
        assertEquals(1, adapter.getCount());
    }

    /** What a screen's search does: ask for the list's page and hand the rows back. */
    private void search(PullToRefreshPageListView list) {
        int no = list.getPageNO();
        int size = list.getPageSize();
        asked.add(no);
        int from = Math.min((no - 1) * size, stored.size());
        list.display(new ArrayList<String>(stored.subList(from, Math.min(from + size, stored.size()))));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
