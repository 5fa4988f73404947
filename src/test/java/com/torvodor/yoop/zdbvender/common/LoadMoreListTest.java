package com.torvodor.yoop.zdbvender.common;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Paging of the load-more lists: the footer asks once per page, a full page lets it ask again,
 * a short page ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListTest {
    private static final int PAGE = 3;
    private final List<String> rows = new ArrayList<String>();
    private int requests;

    @Test
    public void pagesUntilAShortPageEndsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiItemTypeAdapter<String> content = new MultiItemTypeAdapter<String>(activity, rows);
        content.addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_common_singletext;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, String s, int position) {
                ((TextView) holder.getView(R.id.tv_common_singletext)).setText(s);
            }
        });
        final RecyclerViewAdapter<String> wrapper = new RecyclerViewAdapter<String>(content);
        wrapper.setLoadMoreView(list, R.layout.load_more_view);
        wrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                requests++;
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
        list.setAdapter(wrapper);
        activity.setContentView(list);

        addPage(PAGE, wrapper, list);          // first page: the footer shows and asks for page 2
        assertEquals(PAGE + 1, wrapper.getItemCount());
        assertEquals(1, requests);
        layout(list);                           // shown again while loading: no second request
        assertEquals(1, requests);

        wrapper.showLoadComplete();             // page 2 is full: the footer may ask for page 3
        addPage(PAGE, wrapper, list);
        list.scrollToPosition(wrapper.getItemCount() - 1);
        layout(list);
        assertEquals(2, requests);

        wrapper.disableLoadMore();              // page 3 is short: the end of the list
        addPage(1, wrapper, list);
        list.scrollToPosition(wrapper.getItemCount() - 1);
        layout(list);
        assertEquals(2 * PAGE + 1, wrapper.getItemCount());
        assertEquals(2, requests);
    }

    private void addPage(int size, RecyclerViewAdapter<String> wrapper, RecyclerView list) {
        int start = rows.size();
        for (int i = 0; i < size; i++) {
            rows.add("单据" + (start + i));
        }
        wrapper.notifyDataSetChanged();
        layout(list);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }
}
