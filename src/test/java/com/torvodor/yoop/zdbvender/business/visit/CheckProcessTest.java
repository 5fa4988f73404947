package com.torvodor.yoop.zdbvender.business.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 流程审批: the forms waiting for the user, opened and rejected or passed; another user has none. */
@RunWith(RobolectricTestRunner.class)
public class CheckProcessTest extends HomeTestBase {
    private CheckTechnologicalProcessListActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.process_list);
    }

    private void open(int row) {
        list().performItemClick(null, row, row);
        waitFor(() -> screen.findViewById(R.id.process_details).getVisibility() == View.VISIBLE);
    }

    @Test
    public void formsAreRejectedOrPassedOnce() {
        login("zhangsan", "123456");
        screen = Robolectric.buildActivity(CheckTechnologicalProcessListActivity.class).setup().get();
        waitFor(() -> "待审批 4 单".equals(text(R.id.process_count)) && list().getAdapter() != null && list().getCount() == 4);
        assertTrue(list().getAdapter().getItem(2).toString().startsWith("低于最低价销售  李四"));

        open(2);
        assertTrue(text(R.id.process_details_content).contains("1.80 元/瓶"));
        ((EditText) screen.findViewById(R.id.process_notes)).setText("价格过低");
        screen.findViewById(R.id.process_reject).performClick();
        waitFor(() -> "审批已驳回!".equals(ShadowToast.getTextOfLatestToast()) && list().getCount() == 3 && "待审批 3 单".equals(text(R.id.process_count)));
        assertEquals(View.GONE, screen.findViewById(R.id.process_details).getVisibility());

        open(0);
        assertTrue(text(R.id.process_details_content).contains("黄龙食品店【特价】"));
        screen.findViewById(R.id.process_pass).performClick();
        waitFor(() -> "审批已通过!".equals(ShadowToast.getTextOfLatestToast()) && list().getCount() == 2);
        assertTrue(list().getAdapter().getItem(0).toString().startsWith("促销申请  张三"));

        login("lisi", "123456");
        screen = Robolectric.buildActivity(CheckTechnologicalProcessListActivity.class).setup().get();
        waitFor(() -> "待审批 0 单".equals(text(R.id.process_count)) && screen.findViewById(R.id.process_empty).getVisibility() == View.VISIBLE);
    }
}
