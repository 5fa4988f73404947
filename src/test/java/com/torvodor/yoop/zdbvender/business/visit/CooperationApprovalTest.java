package com.torvodor.yoop.zdbvender.business.visit;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cooperationapproval.CooperationApprovalActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 合作审批: the stores waiting for approval, searched by name, paged, and opened. */
@RunWith(RobolectricTestRunner.class)
public class CooperationApprovalTest extends HomeTestBase {
    private CooperationApprovalActivity screen;

    private PullToRefreshListView pull() {
        return (PullToRefreshListView) screen.findViewById(R.id.frm_apply_pulllistview);
    }

    private ListView list() {
        ListView l = pull().getRefreshableView();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return l;
    }

    private String text(int row, int id) {
        ListView l = list();
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    private void search(String name) {
        EditText box = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        box.setText(name);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listsPagesSearchesAndOpensAnApplication() {
        login("zhangsan", "123456");
        screen = Robolectric.buildActivity(CooperationApprovalActivity.class).setup().get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        assertEquals("文一路水果店", text(0, R.id.tv_apply_name));
        assertEquals("杭州市西湖区文一路12号", text(0, R.id.tv_apply_address));

        list().setSelection(9);
        list();
        swipe(pull(), 1000, 100);                 // pull up: the last two of twelve
        waitFor(() -> list().getAdapter().getCount() == 12);

        search("古荡");
        waitFor(() -> list().getAdapter().getCount() == 1);
        assertEquals("古荡烟酒店", text(0, R.id.tv_apply_name));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list().performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CustomerInfoActivity info = startNext(CustomerInfoActivity.class);
        assertEquals("冯女士", ((TextView) info.findViewById(R.id.customer_info_contact)).getText().toString());
        assertEquals("杭州市西湖区古荡湾3号", ((TextView) info.findViewById(R.id.customer_info_address)).getText().toString());
    }

    @Test
    public void aFullLastPageEndsOnTheNextPullAndNoMatchShowsTheEmptyView() {
        login("zhangsan", "123456");
        screen = Robolectric.buildActivity(CooperationApprovalActivity.class).setup().get();
        waitFor(() -> list().getAdapter() != null);
        search("申请门店");                        // exactly ten: a full page
        waitFor(() -> list().getAdapter().getCount() == 10 && text(0, R.id.tv_apply_name).equals("申请门店3"));
        list().setSelection(9);
        list();
        swipe(pull(), 1000, 100);
        waitFor(() -> "已经是最后一页了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, list().getAdapter().getCount());

        search("没有这家");
        waitFor(() -> list().getVisibility() == View.GONE);
        assertEquals("您暂时没有待审批的客户!", textIn(pull().getChildAt(pull().getChildCount() - 1)));
    }

    private static String textIn(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = textIn(((ViewGroup) v).getChildAt(i));
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "";
    }
}
