package com.torvodor.yoop.zdbvender.business.visit;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessListActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 附近商机: the shops around the salesman, nearest first, paged and searched; a shop opens the store menu; 新增客户 opens the phone check. */
@RunWith(RobolectricTestRunner.class)
public class NearBusinessListTest extends HomeTestBase {
    private NearBusinessListActivity screen;

    private PullToRefreshListView pull() {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return (PullToRefreshListView) screen.findViewById(R.id.nearbusinesslist_pulllistview);
    }

    private ListView list() {
        return pull().getRefreshableView();
    }

    private String text(int row, int id) {
        ListView l = list();
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    @Test
    public void nearestFirstPagedSearchedAndOpened() {
        login("zhangsan", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NearBusinessListActivity.class);
        i.putExtra("latitude", 30.2741);
        i.putExtra("longitude", 120.1551);
        screen = Robolectric.buildActivity(NearBusinessListActivity.class, i).setup().get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        assertEquals("文三路烟酒店", text(0, R.id.item_visit_store_name));
        assertEquals("222m", text(0, R.id.item_visit_store_distance));
        assertEquals("学院路超市", text(1, R.id.item_visit_store_name));
        assertTrue(((TextView) screen.findViewById(R.id.new_header_right_title)).getText().toString().equals("新增客户")
                && screen.findViewById(R.id.new_header_right_title).getWidth() > 0);
        screen.findViewById(R.id.new_header_right).performClick();
        startNext(PhoneVerificationActivity.class);

        list().setSelection(9);
        swipe(pull(), 1000, 100);
        waitFor(() -> list().getAdapter().getCount() == 12);
        assertEquals("环城北路烟酒店", text(11, R.id.item_visit_store_name));

        EditText box = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        box.setText("超市");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list().getAdapter().getCount() == 2);
        assertEquals("凤起路超市", text(1, R.id.item_visit_store_name));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list().performItemClick(null, 1, 0);
        StoreMenuActivity menu = startNext(StoreMenuActivity.class);
        MapBean bean = menu.getIntent().getParcelableExtra("MapBean");
        assertEquals(7010, bean.getStoreId());
        assertEquals(2, bean.getSource());
        assertEquals("凤起路超市", ((TextView) menu.findViewById(R.id.new_header_title)).getText().toString());
    }
}
